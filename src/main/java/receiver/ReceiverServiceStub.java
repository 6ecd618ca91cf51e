/*
 * Binder base for ReceiverService. asInterface returns null for a null binder, and when it builds
 * a proxy it stores the binder in the proxy's remote field.
 */
package receiver;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class ReceiverServiceStub extends Binder implements ReceiverService {
   public static ReceiverService asInterface(IBinder obj) {
      if (obj == null) {
         return null;
      }

      // In-process callers get the local implementation, everyone else a proxy around the binder.
      IInterface iin = obj.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
      if (iin != null && iin instanceof ReceiverService) {
         return (ReceiverService)iin;
      }

      ReceiverServiceProxy proxy = new ReceiverServiceProxy();
      proxy.remote = obj;
      return proxy;
   }
}
