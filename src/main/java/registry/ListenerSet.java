/*
 * Mutable holder for one focus-failure, focus-start, event and map listener; the fields start null
 * and nothing here checks them.
 */
package registry;

import io.flutter.plugins.googlemaps.MapListener;

import listeners.EventHandler;
import listeners.FocusFailureListener;
import listeners.FocusStartListener;

public class ListenerSet {
   public FocusFailureListener focusFailureListener;
   public FocusStartListener focusStartListener;
   public EventHandler eventHandler;
   public MapListener mapListener;
}
