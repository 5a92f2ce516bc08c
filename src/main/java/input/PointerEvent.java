/*
 * Immutable holder for one event time as a long.
 */
package input;

public class PointerEvent {
   public final long time;

   public PointerEvent(long time) {
      this.time = time;
   }
}
