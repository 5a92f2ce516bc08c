/*
 * Empty class with no state or behaviour.
 */
package camera;

public class FocusResult {
}
