/*
 * Adapts an image-available listener so the wrapped listener is told about new frames with the
 * owning dispatcher in place of the firing reader.
 */
package adapters;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.OnImageAvailableListener;

import app.dispatch.TaggedDispatcher;

public class ListenerAdapter implements OnImageAvailableListener {
   public final int kind;
   private final TaggedDispatcher owner;
   private final OnImageAvailableListener listener;

   public ListenerAdapter(TaggedDispatcher owner, int kind, OnImageAvailableListener listener) {
      this.owner = owner;
      this.kind = kind;
      this.listener = listener;
   }

   @Override
   public void onImageAvailable(ImageReaderProxy reader) {
      // The incoming reader is ignored and the owner is passed instead, which compiles only
      // because TaggedDispatcher is assignable to ImageReaderProxy.
      this.listener.onImageAvailable(this.owner);
   }
}
