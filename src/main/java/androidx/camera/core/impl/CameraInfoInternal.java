/*
 * Declares queries for a camera's lens facing and its sensor rotation in degrees for a given
 * display rotation.
 */
package androidx.camera.core.impl;

public interface CameraInfoInternal {
   int getLensFacing();

   int getSensorRotationDegrees(int displayRotation);
}
