/*
 * When run, swaps one ObserverWrapper for another on the LiveValue held in the owner's primary
 * field.
 */
package requests;

import androidx.camera.core.impl.ObserverWrapper;
import androidx.lifecycle.LiveValue;

import app.dispatch.TaggedDispatcher;

public class ObserverSwapTask implements Runnable {
   public final int kind;
   private final TaggedDispatcher owner;
   private final ObserverWrapper previous;
   private final ObserverWrapper current;

   public ObserverSwapTask(TaggedDispatcher owner, ObserverWrapper previous, ObserverWrapper current, int kind) {
      this.owner = owner;
      this.previous = previous;
      this.current = current;
      this.kind = kind;
   }

   @Override
   public void run() {
      LiveValue liveValue = (LiveValue) this.owner.primary;
      // A null previous wrapper means there is nothing to detach, so the current one is only
      // added.
      if (this.previous != null) {
         liveValue.removeObserver(this.previous);
      }

      // The add comes after the removal, so when previous and current are the same wrapper it
      // still ends up registered.
      liveValue.addObserver(this.current);
   }
}
