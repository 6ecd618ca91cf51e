/* Stand-in for Google one-tap sign-in's request builder: every option starts unsupported. */
package signin;

import identity.IdTokenOptions;
import identity.PasskeyJsonOptions;
import identity.PasskeyOptions;
import identity.PasswordOptions;

public final class SignInRequestBuilder {
   public PasswordOptions passwordOptions = new PasswordOptions(false);
   public IdTokenOptions idTokenOptions = new IdTokenOptions(false, null, null, true, null, null, false);
   public PasskeyOptions passkeyOptions = new PasskeyOptions(false);
   public PasskeyJsonOptions passkeyJsonOptions = new PasskeyJsonOptions(false);
   public String sessionId;
   public int theme;
}
