/*
 * Wraps a Bitmap together with its BitmapStore; get returns the same Bitmap every time, not a
 * copy.
 */
package bitmapcodec;

import android.graphics.Bitmap;

import bitmaps.BitmapStore;

public class PooledBitmap {
   private final Bitmap bitmap;
   private final BitmapStore store;

   public PooledBitmap(Bitmap bitmap, BitmapStore store) {
      this.bitmap = bitmap;
      this.store = store;
   }

   public Bitmap get() {
      return this.bitmap;
   }
}
