/*
 * Declares completion with a ResultValue or failure with a Throwable.
 */
package completers;

import camera.ResultValue;

public interface Completer {
   void complete(ResultValue value);

   void fail(Throwable error);
}
