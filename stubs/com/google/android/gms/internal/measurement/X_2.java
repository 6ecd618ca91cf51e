/* Stand-in for the measurement service's query task: 0 instance id, 1 cached instance id, 2 event id,
   3 screen name, 4 screen class. */
package com.google.android.gms.internal.measurement;

import java.util.UUID;

public final class X_2 implements Runnable {
   private final h0_2 store;
   private final E_2 receiver;
   private final int query;

   public X_2(h0_2 store, E_2 receiver, int query) {
      this.store = store;
      this.receiver = receiver;
      this.query = query;
   }

   @Override
   public void run() {
      Object value = null;
      switch (query) {
         case 0:
            if (store.instanceId == null) {
               store.instanceId = UUID.randomUUID().toString().replace("-", "");
            }
            value = store.instanceId;
            break;
         case 1:
            value = store.instanceId;
            break;
         case 2:
            value = store.eventId > 0 ? ++store.eventId : null;
            break;
         case 3:
            value = store.screenName;
            break;
         default:
            value = store.screenClass;
      }
      receiver.answer("r", value);
   }
}
