/*
 * Declares a callback that receives either a result value or a failure.
 */
package callbacks;

public interface CompletionCallback {
   void handleResult(Object value);

   void handleError(Throwable error);
}
