/*
 * Empty class, passed as the value to Completer.complete.
 */
package camera;

public class ResultValue {
}
