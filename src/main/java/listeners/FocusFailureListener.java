/*
 * Declares a callback for when focus fails on a marker.
 */
package listeners;

import maps.MapMarker;

public interface FocusFailureListener {
   void onFocusFailed(MapMarker marker);
}
