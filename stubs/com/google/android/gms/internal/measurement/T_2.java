/* Stand-in for the measurement service's conditional property task: 0 clears the named property of any origin,
   1 answers those whose names start with the prefix. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.ArrayList;

public final class T_2 implements Runnable {
   private final h0_2 store;
   private final String first;
   private final String second;
   private final E_2 receiver;
   private final int mode;

   public T_2(h0_2 store, String name, String clearEventName, Bundle clearParams, int mode) {
      this.store = store;
      this.first = name;
      this.second = clearEventName;
      this.receiver = null;
      this.mode = mode;
   }

   public T_2(h0_2 store, String origin, String namePrefix, E_2 receiver, int mode) {
      this.store = store;
      this.first = origin;
      this.second = namePrefix;
      this.receiver = receiver;
      this.mode = mode;
   }

   @Override
   public void run() {
      if (mode == 0) {
         store.conditionalProperties.removeAll(store.properties(null, first, false));
      } else {
         receiver.answer("r", new ArrayList<>(store.properties(first, second, true)));
      }
   }
}
