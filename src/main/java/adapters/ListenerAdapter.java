package adapters;

import androidx.camera.core.impl.h0_2;
import androidx.camera.core.impl.i0_2;

import app.dispatch.TaggedDispatcher;

public class ListenerAdapter implements h0_2 {
   public final int kind;
   private final TaggedDispatcher owner;
   private final h0_2 listener;

   public ListenerAdapter(TaggedDispatcher owner, int kind, h0_2 listener) {
      this.owner = owner;
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public void a(i0_2 reader) {
      this.listener.a(this.owner);
   }
}
