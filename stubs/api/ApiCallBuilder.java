/* Stand-in for Play services' task API call builder. */
package api;

import com.google.android.gms.common.Feature;

public final class ApiCallBuilder {
   public Feature[] features;
   public Object runner;
   public boolean autoResolveMissingFeatures;
   public int methodKey;

   public ApiCall build() {
      // A null runner is not refused here, whereas the library's builder throws on it.
      return new ApiCall(runner);
   }
}
