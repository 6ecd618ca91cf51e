/* Stand-in for Google one-tap sign-in's password request options. */
package identity;

public final class PasswordOptions {
   public final boolean supported;

   public PasswordOptions(boolean supported) {
      this.supported = supported;
   }
}
