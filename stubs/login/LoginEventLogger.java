/* Stand-in for the Facebook SDK's login event logger. */
package login;

import android.os.Bundle;

import api.InternalEventLogger;

import appevents.EventLoggerImpl;

public final class LoginEventLogger {
   public String facebookVersion;
   public final InternalEventLogger eventLogger = new InternalEventLogger(new EventLoggerImpl());

   /**
    * The SDK's bundle also holds empty result and error keys.
    */
   public static Bundle newBundle(String authId) {
      Bundle bundle = new Bundle();
      bundle.putLong("1_timestamp_ms", System.currentTimeMillis());
      bundle.putString("0_auth_logger_id", authId);
      return bundle;
   }
}
