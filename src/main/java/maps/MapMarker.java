/*
 * Wraps a RemoteMarker delegate in a final field.
 */
package maps;

import markers.RemoteMarker;

public class MapMarker {
   public final RemoteMarker delegate;

   public MapMarker(RemoteMarker delegate) {
      this.delegate = delegate;
   }
}
