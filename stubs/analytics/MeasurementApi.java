/* Stand-in for the measurement service's API, as MeasurementSession implements it. */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
   String getCachedInstanceId();

   String getScreenClass();

   void beginExposure(String adUnitId);

   Map getUserProperties(String origin, String namePrefix, boolean includeInternal);

   void endExposure(String adUnitId);

   int getMaxUserProperties(String origin);

   String getScreenName();

   void setConditionalProperty(Bundle property);

   void clearConditionalProperty(String name, String origin, Bundle clearParams);

   void logInternalEvent(String origin, String name, Bundle params);

   long generateEventId();

   String getInstanceId();

   List getConditionalProperties(String origin, String namePrefix);
}
