/*
 * Holds the lowercase hexadecimal digit characters and a shared 64-character buffer.
 */
package util;

public class HexChars {
   public static final char[] DIGITS = "0123456789abcdef".toCharArray();
   public static final char[] BUFFER = new char[64];
}
