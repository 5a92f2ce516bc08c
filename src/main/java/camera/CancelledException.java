/*
 * Checked exception with no message or state of its own.
 */
package camera;

public class CancelledException extends Exception {
}
