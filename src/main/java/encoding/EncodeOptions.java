/*
 * Mutable encode settings that default to PNG at quality 100.
 */
package encoding;

import android.graphics.Bitmap;

public class EncodeOptions {
   public Bitmap.CompressFormat format = Bitmap.CompressFormat.PNG;
   public int quality = 100;
}
