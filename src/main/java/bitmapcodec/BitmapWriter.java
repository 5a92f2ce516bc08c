/*
 * Writes a pooled bitmap to a file in the format and quality set in EncodeOptions.
 */
package bitmapcodec;

import android.util.Log;

import encoding.EncodeOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapWriter {
   public boolean saveBitmap(PooledBitmap bitmap, File file, EncodeOptions options) {
      try (OutputStream out = new FileOutputStream(file)) {
         // Returns compress's own result, so false can also mean the encoder failed;
         // try-with-resources closes the stream afterwards.
         return bitmap.get().compress(options.format, options.quality, out);
      } catch (IOException e) {
         // Errors opening or closing the file, including a FileNotFoundException, are logged and
         // reported as false.
         Log.d("BitmapWriter", "Failed to encode the bitmap", e);
         return false;
      }
   }
}
