// Stand-in for the transport library's discovery service: the manifest hangs the backend meta-data on it.
package com.google.android.datatransport.runtime.backends;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class TransportBackendDiscovery extends Service {
   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }
}
