/* Stand-in for the measurement service's store: it runs each task it is handed against its own state. */
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.time.Clock;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class h0_2 {
   public final Clock b = Clock.systemUTC();
   /** Counts the event ids made without the store. */
   public long f;
   /** The user property limit the store was given; null: it answers none. */
   public Integer maxUserProperties;
   String instanceId;
   String screenName;
   String screenClass;
   /** The last event id handed out; 0 until an event is logged. */
   long eventId;
   final List<Bundle> conditionalProperties = new ArrayList<>();
   public final Set<String> exposures = new HashSet<>();
   public final List<Bundle> events = new ArrayList<>();

   public synchronized void b(Runnable task) {
      task.run();
   }

   /** A property of origin (null: any) whose name equals name, or starts with it when prefix is set. */
   List<Bundle> properties(String origin, String name, boolean prefix) {
      List<Bundle> found = new ArrayList<>();
      for (Bundle property : conditionalProperties) {
         String own = property.getString("name", "");
         if ((origin == null || origin.equals(property.getString("origin")))
               && (prefix ? name == null || own.startsWith(name) : own.equals(name))) {
            found.add(property);
         }
      }
      return found;
   }
}
