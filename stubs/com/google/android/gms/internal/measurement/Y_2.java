/* Stand-in for the measurement service's user property task: the active conditional properties' values. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class Y_2 implements Runnable {
   private final h0_2 store;
   private final String origin;
   private final String namePrefix;
   private final boolean includeInternal;
   private final E_2 receiver;

   public Y_2(h0_2 store, String origin, String namePrefix, boolean includeInternal, E_2 receiver) {
      this.store = store;
      this.origin = origin;
      this.namePrefix = namePrefix;
      this.includeInternal = includeInternal;
      this.receiver = receiver;
   }

   @Override
   public void run() {
      Bundle answer = new Bundle();
      for (Bundle property : store.properties(origin, namePrefix, true)) {
         String name = property.getString("name");
         if (includeInternal || !name.startsWith("_")) {
            E_2.put(answer, name, property.get("value"));
         }
      }
      receiver.answer(answer);
   }
}
