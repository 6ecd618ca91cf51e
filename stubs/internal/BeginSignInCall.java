/* Stand-in for Google one-tap sign-in's begin-sign-in call: checks the request and answers the pending
   intent of the sign-in screen, which Play services hosts on a phone. */
package internal;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import identity.OneTapClient;
import identity.SignInRequest;

import signin.SignInResult;

public final class BeginSignInCall {
   public static final String ACTION = "com.google.android.gms.auth.api.identity.BEGIN_SIGN_IN";
   private final OneTapClient client;
   private final SignInRequest request;

   public BeginSignInCall(OneTapClient client, SignInRequest request) {
      this.client = client;
      this.request = request;
   }

   public void run(TaskCompletionSource<SignInResult> result) {
      boolean idToken = request.idTokenOptions.supported && request.idTokenOptions.serverClientId != null;
      if (!idToken && !request.passwordOptions.supported && !request.passkeyOptions.supported) {
         result.setException(new ApiException(new Status(CommonStatusCodes.DEVELOPER_ERROR, "No sign-in option is requested")));
         return;
      }
      Intent screen = new Intent(ACTION).putExtra("session_id", request.sessionId)
            .putExtra("server_client_id", request.idTokenOptions.serverClientId);
      // A pending intent is answered without looking for any saved account, so this never fails
      // for lack of credentials as the real call can.
      result.setResult(new SignInResult(PendingIntent.getActivity(client.context, 0, screen, PendingIntent.FLAG_IMMUTABLE)));
   }
}
