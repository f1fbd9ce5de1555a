/*
 * Null-tolerant static string helpers: truncation by encoded byte count or by character count,
 * conversion between null and empty strings, array joining with glue and per-element wrapping, and
 * picking one field of a regex split.
 */
package org.vellenor.lang;

import java.io.UnsupportedEncodingException;

public abstract class Strings {

  public static String shrink(String string, int bytes, String encoding) throws UnsupportedEncodingException {
    assert bytes >= 0;
    assert encoding != null;
    if(string != null) {
      byte[] data = string.getBytes(encoding);
      // A limit of 0 means no truncation; a cut inside a multibyte character is decoded as a
      // replacement character, e.g. UTF-8 "é" limited to 1 byte.
      if(bytes > 0 && data.length > bytes) {
        string = new String(data, 0, bytes, encoding);
      }
    }
    return string;
  }

  public static String shrink(String string, int characters) {
    assert characters >= 0;
    if(string != null) {
      char[] data = string.toCharArray();
      // Here too 0 means unlimited, e.g. shrink("abcdef", 3) gives "abc".
      if(characters > 0 && data.length > characters) {
        string = new String(data, 0, characters);
      }
    }
    return string;
  }

  public static String soft(String string) {
    return (string != null) ? string : "";
  }

  public static String softTrim(String string) {
    return soft(string).trim();
  }

  public static String sharp(String string) {
    // Only the empty string becomes null; whitespace-only strings pass through, unlike sharpTrim.
    return (string != null && string.length() <= 0) ? null : string;
  }

  public static String sharpTrim(String string) {
    return (string != null && ((string = string.trim()).length() <= 0)) ? null : string;
  }

  public static String join(String[] strings, String glue, String opening, String closing) {
    String out = "";
    if(strings != null) {
      glue = soft(glue);
      opening = soft(opening);
      closing = soft(closing);
      for (int i = 0; i < strings.length; i++) {
        // A null element appears as "null"; e.g. {"a","b"} with glue "," and wrapping "[" and "]"
        // gives "[a],[b]".
        if(i > 0) out += glue;
        out += opening + strings[i] + closing;
      }
    }
    return out;
  }

  public static String join(String[] strings, String glue) {
    return join(strings, glue, null, null);
  }

  public static String join(String[] strings) {
    return join(strings, null, null, null);
  }

  // A negative index counts from the end
  public static String part(String source, String separators, int parts) {
    assert source != null;
    assert separators != null;
    // separators is a regular expression and split drops trailing empty fields; e.g. part("a,b,c",
    // ",", -1) picks index 2, "c", and an out-of-range index throws
    // ArrayIndexOutOfBoundsException.
    String[] split = source.split(separators);
    return split[(parts < 0) ? (parts + split.length) : parts];
  }
}
