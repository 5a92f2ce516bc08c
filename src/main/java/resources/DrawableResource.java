/*
 * Wraps one Drawable, and get returns that same instance each time.
 */
package resources;

import android.graphics.drawable.Drawable;

public class DrawableResource {
   private final Drawable drawable;

   public DrawableResource(Drawable drawable) {
      this.drawable = drawable;
   }

   public Drawable get() {
      return this.drawable;
   }
}
