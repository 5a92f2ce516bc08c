package requests;

import androidx.camera.core.impl.k0_2;
import androidx.lifecycle.E_2;

import app.dispatch.TaggedDispatcher;

public class ObserverSwapTask implements Runnable {
   public final int kind;
   private final TaggedDispatcher owner;
   private final k0_2 previous;
   private final k0_2 current;

   public ObserverSwapTask(TaggedDispatcher owner, k0_2 previous, k0_2 current, int kind) {
      this.owner = owner;
      this.previous = previous;
      this.current = current;
      this.kind = kind;
   }

   @Override
   public void run() {
      E_2 liveValue = (E_2) this.owner.primary;
      if (this.previous != null) {
         liveValue.d(this.previous);
      }

      liveValue.c(this.current);
   }
}
