/*
 * Mutable pair of an active flag and a pending object.
 */
package requests;

public class PendingRequest {
   public boolean active;
   public Object pending;
}
