package observers;

import androidx.camera.core.impl.k0_2;
import androidx.lifecycle.E_2;

import app.dispatch.TaggedDispatcher;

public class ObserverRemovalTask implements Runnable {
   public final int kind;
   private final TaggedDispatcher owner;
   private final k0_2 removed;

   public ObserverRemovalTask(TaggedDispatcher owner, int kind, k0_2 removed) {
      this.owner = owner;
      this.kind = kind;
      this.removed = removed;
   }

   @Override
   public void run() {
      ((E_2) this.owner.primary).d(this.removed);
   }
}
