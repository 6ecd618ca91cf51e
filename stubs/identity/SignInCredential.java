/* Stand-in for Google one-tap sign-in's credential. */
package identity;

public final class SignInCredential {
   public final String idToken;

   /**
    * Only the ID token is kept; the real credential also holds the account id, names and password.
    */
   public SignInCredential(String idToken) {
      this.idToken = idToken;
   }
}
