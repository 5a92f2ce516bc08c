/*
 * Declares a callback that receives a string key.
 */
package handlers;

public interface KeyCallback {
   void onKey(String key);
}
