/* Stand-in for the measurement service's exposure task: 0 begins, 1 ends an ad exposure. */
package com.google.android.gms.internal.measurement;

public final class V_2 implements Runnable {
   private final h0_2 store;
   private final String adUnitId;
   private final int mode;

   public V_2(h0_2 store, String adUnitId, int mode) {
      this.store = store;
      this.adUnitId = adUnitId;
      this.mode = mode;
   }

   @Override
   public void run() {
      if (mode == 0) {
         store.exposures.add(adUnitId);
      } else {
         store.exposures.remove(adUnitId);
      }
   }
}
