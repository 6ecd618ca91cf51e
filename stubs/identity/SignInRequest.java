/* Stand-in for Google one-tap sign-in's begin-sign-in request. */
package identity;

import signin.SignInRequestBuilder;

public final class SignInRequest {
   public final PasswordOptions passwordOptions;
   public final IdTokenOptions idTokenOptions;
   public final String sessionId;
   public final boolean autoSelectEnabled;
   public final int theme;
   public final PasskeyOptions passkeyOptions;
   public final PasskeyJsonOptions passkeyJsonOptions;

   public SignInRequest(PasswordOptions passwordOptions, IdTokenOptions idTokenOptions, String sessionId, boolean autoSelectEnabled,
         int theme, PasskeyOptions passkeyOptions, PasskeyJsonOptions passkeyJsonOptions) {
      this.passwordOptions = passwordOptions;
      this.idTokenOptions = idTokenOptions;
      this.sessionId = sessionId;
      this.autoSelectEnabled = autoSelectEnabled;
      this.theme = theme;
      this.passkeyOptions = passkeyOptions;
      this.passkeyJsonOptions = passkeyJsonOptions;
   }

   /**
    * The builder has only public fields and no build method, unlike the real builder's setters and
    * build().
    */
   public static SignInRequestBuilder builder() {
      return new SignInRequestBuilder();
   }
}
