/* Stand-in for Play services' task API call: what a client runs for a caller. */
package api;

import common.Feature;

public final class ApiCall {
   public final Feature[] features;
   public final Object runner;
   public final int methodKey;

   ApiCall(Feature[] features, Object runner, int methodKey) {
      this.features = features;
      this.runner = runner;
      this.methodKey = methodKey;
   }
}
