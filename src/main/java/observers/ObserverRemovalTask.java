/*
 * When run, detaches one ObserverWrapper from the LiveValue held in the owner's primary field.
 */
package observers;

import androidx.camera.core.impl.ObserverWrapper;
import androidx.lifecycle.LiveValue;

import app.dispatch.TaggedDispatcher;

public class ObserverRemovalTask implements Runnable {
   public final int kind;
   private final TaggedDispatcher owner;
   private final ObserverWrapper removed;

   public ObserverRemovalTask(TaggedDispatcher owner, int kind, ObserverWrapper removed) {
      this.owner = owner;
      this.kind = kind;
      this.removed = removed;
   }

   /**
    * The owner's primary field must hold a LiveValue or the cast throws; removing a wrapper that
    * is not registered changes nothing.
    */
   @Override
   public void run() {
      ((LiveValue) this.owner.primary).removeObserver(this.removed);
   }
}
