/*
 * Declares callbacks for resolving permissions and cleaning up afterwards.
 */
package prompts;

public interface PermissionCallback {
   void resolvePermissions();

   void onCleanup();
}
