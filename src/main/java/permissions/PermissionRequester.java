/*
 * Declares requesting a set of permissions and finishing the request.
 */
package permissions;

public interface PermissionRequester {
   void request(String[] permissions);

   void finishRequest();
}
