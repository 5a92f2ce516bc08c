/*
 * ImageReaderProxy subtype that adds no members.
 */
package imaging;

import androidx.camera.core.impl.ImageReaderProxy;

public interface ImageSource extends ImageReaderProxy {
}
