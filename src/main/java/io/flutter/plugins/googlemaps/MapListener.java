/*
 * Declares callbacks for preview start, preview stop and capture completion, each given a marker.
 */
package io.flutter.plugins.googlemaps;

import maps.MapMarker;

public interface MapListener {
   void onPreviewStarted(MapMarker marker);

   void onPreviewStopped(MapMarker marker);

   void onCaptureCompleted(MapMarker marker);
}
