/* Stand-in for the fused location service's LocationRequest: the constructor and fields the app uses
   (k the priority, l the interval, m the fastest interval, s the longest update delay). */
package com.google.android.gms.location;

import android.os.WorkSource;

public final class LocationRequest {
   public int k;
   public long l;
   public long m;
   public long s;

   public LocationRequest(int priority, long interval, long fastestInterval, long maxUpdateAge, long duration,
         long expireAt, int maxUpdates, float minDistance, boolean waitForAccurate, long maxUpdateDelay,
         int granularity, int throttleBehavior, String moduleId, boolean bypass, WorkSource workSource, Object impersonation) {
      // Keeps four of the sixteen arguments, whereas the library's LocationRequest keeps them all.
      this.k = priority;
      this.l = interval;
      this.m = fastestInterval;
      this.s = maxUpdateDelay;
   }
}
