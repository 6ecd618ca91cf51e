/* Stand-in for the measurement service's internal event task: logs the event; a screen_view sets the
   current screen. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class b0_2 implements Runnable {
   private final h0_2 store;
   private final String origin;
   private final String name;
   private final Bundle params;

   public b0_2(h0_2 store, String origin, String name, Bundle params) {
      this.store = store;
      this.origin = origin;
      this.name = name;
      this.params = params != null ? new Bundle(params) : new Bundle();
   }

   @Override
   public void run() {
      Bundle event = new Bundle();
      event.putString("origin", origin);
      event.putString("name", name);
      event.putBundle("params", params);
      store.events.add(event);
      store.eventId++;
      if ("screen_view".equals(name)) {
         store.screenName = params.getString("screen_name");
         store.screenClass = params.getString("screen_class");
      }
   }
}
