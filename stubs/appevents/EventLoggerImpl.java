/* Stand-in for the Facebook SDK's app-event logger: with no Facebook service, events go to the log. */
package appevents;

import android.os.Bundle;
import android.util.Log;

public final class EventLoggerImpl {
   public static final String TAG = "AppEvents";

   public void logImplicitly(String eventName, Bundle parameters) {
      Log.i(TAG, eventName + " " + parameters);
   }
}
