/*
 * asBinder returns whatever remote holds, so it is null until the field is set.
 */
package receiver;

import android.os.IBinder;

/**
 * A ReceiverService in another process, reached through its binder.
 */
public final class ReceiverServiceProxy implements ReceiverService {
   public IBinder remote;

   @Override
   public IBinder asBinder() {
      return remote;
   }
}
