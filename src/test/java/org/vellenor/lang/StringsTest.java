/*
 * Checks the Strings helpers: shrink by character count or by encoded bytes, soft and sharp with
 * their trimming variants, join with glue and optional wrappers, and part with indices counted
 * from either end.
 */
package org.vellenor.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class StringsTest {

  @Test
  public void shrinksByCharactersAndBytesWithZeroAsNoLimit() throws Exception {
    assertEquals("abc", Strings.shrink("abcdef", 3));
    // A limit of zero leaves the string whole, for both the character and the byte form.
    assertEquals("abcdef", Strings.shrink("abcdef", 0));
    assertEquals("ab", Strings.shrink("ab", 5));
    // With a charset the limit counts encoded bytes; in UTF-8 each ASCII letter is one byte, so 2
    // keeps "ab".
    assertEquals("ab", Strings.shrink("abcdef", 2, "UTF-8"));
    assertEquals("abcdef", Strings.shrink("abcdef", 0, "UTF-8"));
    assertNull(Strings.shrink(null, 2));
  }

  @Test
  public void softAndSharpWithTheirTrims() {
    assertEquals("", Strings.soft(null));
    assertEquals("a", Strings.softTrim(" a "));
    // sharp turns the empty string into null but keeps whitespace; sharpTrim trims first, so "  "
    // also becomes null.
    assertNull(Strings.sharp(""));
    assertEquals(" ", Strings.sharp(" "));
    assertNull(Strings.sharpTrim("  "));
    assertEquals("a", Strings.sharpTrim(" a "));
  }

  @Test
  public void joinsWithGlueOpeningAndClosing() {
    assertEquals("a,b", Strings.join(new String[] { "a", "b" }, ","));
    assertEquals("[a],[b]", Strings.join(new String[] { "a", "b" }, ",", "[", "]"));
    assertEquals("ab", Strings.join(new String[] { "a", "b" }));
    // A null array joins to the empty string.
    assertEquals("", Strings.join(null));
  }

  @Test
  public void partCountsANegativeIndexFromTheEnd() {
    assertEquals("b", Strings.part("a.b.c", "\\.", 1));
    // Split on a literal dot, -1 picks the last of the three parts.
    assertEquals("c", Strings.part("a.b.c", "\\.", -1));
  }
}
