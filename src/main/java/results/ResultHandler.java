/*
 * Declares success with a result, or failure with a Throwable.
 */
package results;

public interface ResultHandler {
   void success(Object result);

   void fail(Throwable error);
}
