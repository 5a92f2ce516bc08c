/*
 * Declares the callback run when an image reader has a frame ready.
 */
package androidx.camera.core.impl;

public interface OnImageAvailableListener {
   void onImageAvailable(ImageReaderProxy reader);
}
