/* Stand-in for Google one-tap sign-in (a sign-in service): runs the begin-sign-in call and reads the
   sign-in screen's answer. */
package identity;

import android.content.Context;
import android.content.Intent;

import api.ApiCall;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import internal.BeginSignInCall;

import java.util.UUID;

import signin.SignInResult;

public final class OneTapClient {
   public final Context context;
   public final String sessionId = UUID.randomUUID().toString();

   public OneTapClient(Context context, OneTapConfig config) {
      this.context = context;
   }

   /**
    * The call runs at once on the caller's thread, so the task is already complete when it is
    * returned, whereas GoogleApi.doRead hands the call to Play services and completes the task
    * later.
    */
   public Task<SignInResult> doRead(int type, ApiCall call) {
      TaskCompletionSource<SignInResult> result = new TaskCompletionSource<>();
      ((BeginSignInCall) call.runner).run(result);
      return result.getTask();
   }

   public SignInCredential getCredential(Intent data) throws ApiException {
      String idToken = data != null ? data.getStringExtra("id_token") : null;
      if (idToken == null) {
         throw new ApiException(new Status(CommonStatusCodes.CANCELED, "Sign-in was cancelled"));
      }
      return new SignInCredential(idToken);
   }
}
