/*
 * Declares a callback for when focus starts on a marker.
 */
package listeners;

import maps.MapMarker;

public interface FocusStartListener {
   void onFocusStarted(MapMarker marker);
}
