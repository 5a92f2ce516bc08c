/*
 * Builds and sends binder calls to one remote object: obtainData starts a parcel with the
 * interface token, the caller writes its arguments, then transact sends it and rethrows any
 * exception the remote side reported.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy {
   private final IBinder remote;
   private final String descriptor;

   public RemoteProxy(IBinder remote, String descriptor) {
      this.remote = remote;
      this.descriptor = descriptor;
   }

   public Parcel obtainData() {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken(this.descriptor);
      return data;
   }

   public void transact(Parcel data, int code) throws RemoteException {
      Parcel reply = Parcel.obtain();
      try {
         // Flags 0 makes the call synchronous; the reply is only checked for an exception, never
         // read for data.
         this.remote.transact(code, data, reply, 0);
         reply.readException();
      } finally {
         // Both parcels are recycled even when the call fails, so the caller must not touch data
         // after transact returns or throws.
         data.recycle();
         reply.recycle();
      }
   }
}
