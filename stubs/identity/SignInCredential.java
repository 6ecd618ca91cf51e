/* Stand-in for Google one-tap sign-in's credential. */
package identity;

public final class SignInCredential {
   public final String id;
   public final String idToken;

   public SignInCredential(String id, String idToken) {
      this.id = id;
      this.idToken = idToken;
   }
}
