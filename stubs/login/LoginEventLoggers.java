/* Stand-in for the Facebook SDK's login logger cache. */
package login;

import android.content.Context;

public final class LoginEventLoggers {
   private static LoginEventLogger logger;

   public static synchronized LoginEventLogger forContext(Context context) {
      if (context == null) {
         return null;
      }
      if (logger == null) {
         logger = new LoginEventLogger();
      }
      return logger;
   }
}
