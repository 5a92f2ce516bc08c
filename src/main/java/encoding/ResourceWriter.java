/*
 * Declares choosing an EncodeMode for given options and saving data to a file.
 */
package encoding;

import java.io.File;

public interface ResourceWriter {
   EncodeMode getImageTransform(EncodeOptions options);

   boolean saveBitmap(Object data, File file, EncodeOptions options);
}
