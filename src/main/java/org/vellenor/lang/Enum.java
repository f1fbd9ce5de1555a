/*
 * Base for enumeration types whose constants are public static final fields of a subclass, each
 * wrapping a non-null value. The constructor rejects a value already registered for the same class
 * and appends the instance to that class's list in enumerationMap, in construction order. Names
 * are filled in lazily: getName and toString call initName, which scans the class's cached
 * enumeration fields and records the name of the field holding this instance. findValue, findName
 * and find search the registered list linearly and return the first match or null.
 */
package org.vellenor.lang;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.vellenor.ProjectLocalizer;
import org.vellenor.util.Localizer;

public abstract class Enum implements Serializable {

  private Value value;
  /**
   * Per concrete class, the filtered list of its declared enumeration fields, built on first use
   * by enumerationFields.
   */
  private final static Map enumerationFields = new Hashtable();
  private final static Map enumerationMap = new Hashtable();
  private final static Localizer localizer = ProjectLocalizer.getLocalizer();

  public Object getValue() {
    return this.value.getValue();
  }

  public String getName() {
    this.initName();
    return this.value.getName();
  }

  /**
   * Returns the registry list itself, or null if no instance of that class has been constructed.
   */
  public static List enumerationValues(Class clazz) {
    return (List) enumerationMap.get(clazz);
  }

  public String toString() {
    this.initName();
    return this.value.toString();
  }

  // The name is taken from the public static final field that holds this instance
  private synchronized void initName() {
    // The method already holds this monitor, so the inner block re-enters it; while no field
    // matches, the name stays null and the scan repeats on every call.
    if(this.value.getName() == null) synchronized(this) {
      if(this.value.getName() == null) {
        List fieldList = this.enumerationFields();
        for (Iterator fit = fieldList.iterator(); fit.hasNext();) {
          final Field field = (Field) fit.next();
          try {
            // Enum does not override equals, so this matches by identity, and if two fields hold
            // the same instance the last one in reflection order names it. A field not yet
            // assigned during static initialization yields null here, and the NullPointerException
            // is rethrown wrapped in a RuntimeException.
            if(field.get(this).equals(this)) {
              this.value.setName(field.getName());
            }
          } catch(Exception x) {
            throw new RuntimeException(x);
          }
        }
      }
    }
  }

  private List enumerationFields() {
    final Class type = this.getClass();
    if(this.enumerationFields.get(type) == null) {
      List fields = new ArrayList() {

              private boolean isEnumerationField(Field field) {
                // Only fields typed exactly as the runtime class qualify, and getDeclaredFields
                // means superclass fields are never scanned.
                return field.getType().equals(type) && Modifier.isStatic(field.getModifiers()) && Modifier.isPublic(field.getModifiers()) && Modifier.isFinal(field.getModifiers());
              }

              public boolean add(Object object) {
                Field field = (Field) object;
                if(this.isEnumerationField(field)) {
                  field.setAccessible(true);
                  return super.add(field);
                } else return false;
              }

              // Overridden so every element passes through the filtering add; rejected fields are
              // simply skipped.
              public boolean addAll(Collection collection) {
                for (final Iterator it = collection.iterator(); it.hasNext();) {
                  this.add(it.next());
                }
                return true;
              }
            };
      fields.addAll(Arrays.asList(type.getDeclaredFields()));
      this.enumerationFields.put(type, fields);
    }
    return (List) this.enumerationFields.get(type);
  }

  /**
   * Matches by equals on the wrapped values; null when the class has no registered instances or
   * none matches.
   */
  public static Enum findValue(Class clazz, Object value) {
    assert value != null;
    if(enumerationMap.get(clazz) != null) {
      List availableValues = (List) enumerationMap.get(clazz);
      for (int i = 0; i < availableValues.size(); i++) {
        final Enum enumeration = (Enum) availableValues.get(i);
        if(value.equals(enumeration.getValue())) return enumeration;
      }
    }
    return null;
  }

  /**
   * Calls getName on each inspected entry, which resolves names through reflection on first use.
   */
  public static Enum findName(Class clazz, String name) {
    assert name != null;
    if(enumerationMap.get(clazz) != null) {
      List availableValues = (List) enumerationMap.get(clazz);
      for (int i = 0; i < availableValues.size(); i++) {
        final Enum enumeration = (Enum) availableValues.get(i);
        if(name.equals(enumeration.getName())) return enumeration;
      }
    }
    return null;
  }

  public static Enum find(Class clazz, Object value) {
    assert value != null;
    if(enumerationMap.get(clazz) != null) {
      List availableValues = (List) enumerationMap.get(clazz);
      for (int i = 0; i < availableValues.size(); i++) {
        final Enum enumeration = (Enum) availableValues.get(i);
        // The name is tested before the value for each entry, and the first entry in construction
        // order that matches either wins.
        if(value.equals(enumeration.getName()) || value.equals(enumeration.getValue())) return enumeration;
      }
    }
    return null;
  }

  protected Enum(Object value) {
    assert value != null;
    final Class type = this.getClass();
    Enum found = findValue(type, value);
    // Duplicate values are reported with the localized enumeration.valueAlreadyExists message,
    // given the value and the class name.
    if(found != null) {
      throw new IllegalArgumentException(this.localizer.format("enumeration.valueAlreadyExists", new Object[] {
              value,
              this.getClass().getName()
      }));
    }
    this.value = new Value(value);
    // Locking the class object keeps two constructors of the same class from each creating a list
    // and one list being lost.
    synchronized(type) {
      if(enumerationMap.get(type) == null) {
        enumerationMap.put(type, new ArrayList());
      }
    }
    List availableValues = (List) enumerationMap.get(type);
    availableValues.add(this);
  }

  /**
   * Holds the constant's value and its lazily set name; equals and hashCode depend only on the
   * value, and toString gives e.g. RED = 1.
   */
  private static final class Value implements Serializable {

    private String name = null;
    private Object value;

    public Value(Object value) {
      this.value = value;
    }

    public void setName(String name) {
      this.name = name;
    }

    public String getName() {
      return this.name;
    }

    public Object getValue() {
      return this.value;
    }

    public String toString() {
      return new StringBuffer().append(this.name).append(" = ").append(this.value).toString();
    }

    public boolean equals(Object object) {
      if(object instanceof Enum.Value) {
        Enum.Value v = (Enum.Value) object;
        return this.value.equals(v.getValue());
      } else return super.equals(object);
    }

    public int hashCode() {
      return this.value.hashCode();
    }
  }
}
