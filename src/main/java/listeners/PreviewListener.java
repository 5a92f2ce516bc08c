/*
 * Declares callbacks for preview start, preview stop and capture completion on a marker.
 */
package listeners;

import maps.MapMarker;

public interface PreviewListener {
   void onPreviewStarted(MapMarker marker);

   void onPreviewStopped(MapMarker marker);

   void onCaptureCompleted(MapMarker marker);
}
