/*
 * Declares a check of whether an event on a marker was handled.
 */
package listeners;

import maps.MapMarker;

public interface EventHandler {
   boolean isEventHandled(MapMarker marker);
}
