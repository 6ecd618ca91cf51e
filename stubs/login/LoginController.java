/* Stand-in for the Facebook SDK's login manager: reads the login screen's answer. */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import appevents.EventLoggerImpl;

import fbsdk.AccessTokenInfo;
import fbsdk.LoginCallback;
import fbsdk.SdkException;

import java.util.Map;

public final class LoginController {
   public static final String TAG = "LoginController";
   private static LoginController instance;

   public static synchronized LoginController getInstance() {
      if (instance == null) {
         instance = new LoginController();
      }
      return instance;
   }

   public static boolean isPublishPermission(String permission) {
      return permission != null && (permission.startsWith("publish") || permission.startsWith("manage")
            || permission.equals("ads_management") || permission.equals("create_event") || permission.equals("rsvp_event"));
   }

   public static void logCompleteLogin(Context context, int result, Map<String, String> extras, Exception error,
         boolean wasLoginActivityTried, LoginRequest request) {
      LoginEventLogger logger = LoginEventLoggers.forContext(context);
      if (logger != null) {
         Bundle bundle = LoginEventLogger.newBundle(request.authId);
         bundle.putInt("2_result", result);
         if (error != null) {
            bundle.putString("5_error_message", error.getMessage());
         }
         ((EventLoggerImpl) logger.eventLogger.loggerImpl).logImplicitly("fb_mobile_login_complete", bundle);
      }
   }

   /** A result with an access_token extra logs in; a cancelled one cancels; anything else is an error. */
   public boolean onActivityResult(int resultCode, Intent data, LoginCallback callback) {
      String token = data != null ? data.getStringExtra("access_token") : null;
      if (resultCode == Activity.RESULT_OK && token != null) {
         // The token comes from a plain access_token string extra with a fixed expiry; the SDK
         // reads a parcelled login result that also carries the granted permissions.
         AccessTokenInfo.current = new AccessTokenInfo(token, AccessTokenInfo.DEFAULT_EXPIRATION);
         if (callback != null) {
            callback.onSuccess(AccessTokenInfo.current);
         }
      } else if (callback != null) {
         if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
         } else {
            callback.onError(new SdkException("Unexpected login result " + resultCode));
         }
      }
      return true;
   }
}
