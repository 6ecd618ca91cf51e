/* Stand-in for Google one-tap sign-in's begin-sign-in result: the pending intent of the sign-in screen. */
package signin;

import android.app.PendingIntent;

public final class SignInResult {
   public final PendingIntent pendingIntent;

   public SignInResult(PendingIntent pendingIntent) {
      this.pendingIntent = pendingIntent;
   }
}
