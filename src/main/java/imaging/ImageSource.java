package imaging;

import androidx.camera.core.impl.i0_2;

public interface ImageSource extends i0_2 {
}
