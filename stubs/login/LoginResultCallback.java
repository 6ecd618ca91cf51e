/* Stand-in for the Facebook SDK's login activity-result callback. */
package login;

import android.content.Intent;

import callbacks.ResultCallback;

import fbsdk.LoginCallback;

public final class LoginResultCallback implements ResultCallback {
   private final LoginController manager;
   private final LoginCallback callback;

   public LoginResultCallback(LoginController manager) {
      this(manager, null);
   }

   public LoginResultCallback(LoginController manager, LoginCallback callback) {
      this.manager = manager;
      this.callback = callback;
   }

   @Override
   public boolean onActivityResult(int resultCode, Intent data) {
      return manager.onActivityResult(resultCode, data, callback);
   }
}
