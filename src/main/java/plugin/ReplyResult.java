/*
 * Declares reporting a call's result, or an error with a code, message and details.
 */
package plugin;

public interface ReplyResult {
   void success(Object result);

   void error(String code, String message, Object details);
}
