/*
 * Enum with a single constant, TRANSFORMED.
 */
package encoding;

public enum EncodeMode {
   TRANSFORMED
}
