/* Stand-in for the fused location service's API features. */
package location;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
   public static final Feature[] FEATURES = {new Feature("get_last_location", 1)};
}
