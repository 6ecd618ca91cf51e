/* Stand-in for the measurement service's task that sets a conditional property (origin, name, value),
   replacing one of the same origin and name. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class S_2 implements Runnable {
   private final h0_2 store;
   private final Bundle property;

   public S_2(h0_2 store, Bundle property, int mode) {
      this.store = store;
      this.property = new Bundle(property);
   }

   @Override
   public void run() {
      store.conditionalProperties.removeAll(store.properties(property.getString("origin"), property.getString("name"), false));
      store.conditionalProperties.add(property);
   }
}
