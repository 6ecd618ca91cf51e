/* Stand-in for Google one-tap sign-in's ID token request options. */
package identity;

import java.util.List;

public final class IdTokenOptions {
   public final boolean supported;
   public final String serverClientId;

   /**
    * Only supported and serverClientId are kept; the real options also keep the nonce and the
    * other arguments.
    */
   public IdTokenOptions(boolean supported, String serverClientId, String nonce, boolean filterByAuthorizedAccounts,
         String linkedServiceId, List<String> idTokenDepositionScopes, boolean requestVerifiedPhoneNumber) {
      this.supported = supported;
      this.serverClientId = serverClientId;
   }
}
