/*
 * Declares a small Color enumeration on the project's Enum base and checks that constants get
 * their field names in declaration order, can be looked up by value, by name or by either, and
 * that a second constant reusing a value is refused.
 */
package org.vellenor.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class EnumTest {

  public static final class Color extends Enum {
    public static final Color RED = new Color("red");
    public static final Color GREEN = new Color("green");
    public static final Color BLUE = new Color("blue");

    /**
     * Each constant passes only its value; the tests show the name is taken from the static field
     * holding the constant.
     */
    Color(Object value) {
      super(value);
    }
  }

  @Test
  public void constantsTakeTheirFieldNamesInCreationOrder() {
    assertEquals("GREEN", Color.GREEN.getName());
    // The string form is the field name, then " = ", then the value.
    assertEquals("RED = red", Color.RED.toString());
    assertEquals(Arrays.asList(new Object[] { Color.RED, Color.GREEN, Color.BLUE }), Enum.enumerationValues(Color.class));
  }

  @Test
  public void findsByValueNameOrEither() {
    assertSame(Color.BLUE, Enum.findValue(Color.class, "blue"));
    assertSame(Color.BLUE, Enum.findName(Color.class, "BLUE"));
    assertSame(Color.GREEN, Enum.find(Color.class, "GREEN"));
    assertSame(Color.GREEN, Enum.find(Color.class, "green"));
    assertNull(Enum.findValue(Color.class, "pink"));
    assertNull(Enum.findName(Color.class, "PINK"));
    assertNull(Enum.find(Color.class, "pink"));
  }

  @Test
  public void refusesAValueAlreadyUsed() {
    try {
      // "red" already belongs to RED, so this constructor call must throw, with a message naming
      // both the value and the Color class.
      new Color("red");
      fail();
    } catch(IllegalArgumentException x) {
      assertTrue(x.getMessage(), x.getMessage().contains("red") && x.getMessage().contains(Color.class.getName()));
    }
    // Still three after the refused construction, so a rejected constant is not added to the
    // enumeration's values.
    assertEquals(3, Enum.enumerationValues(Color.class).size());
  }
}
