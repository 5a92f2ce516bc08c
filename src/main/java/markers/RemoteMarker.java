/*
 * RemoteProxy bound to one fixed interface descriptor, which every call it sends carries as its
 * token.
 */
package markers;

import android.os.IBinder;

import binder.RemoteProxy;

public class RemoteMarker extends RemoteProxy {
   public RemoteMarker(IBinder remote) {
      super(remote, "com.google.android.gms.maps.model.internal.IMarkerDelegate");
   }
}
