/* Stand-in for the measurement service's user property limit task. */
package com.google.android.gms.internal.measurement;

public final class Z_2 implements Runnable {
   private final h0_2 store;
   private final E_2 receiver;

   public Z_2(h0_2 store, String origin, E_2 receiver) {
      this.store = store;
      this.receiver = receiver;
   }

   @Override
   public void run() {
      receiver.answer("r", store.maxUserProperties);
   }
}
