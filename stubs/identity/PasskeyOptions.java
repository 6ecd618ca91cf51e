/* Stand-in for Google one-tap sign-in's passkey request options. */
package identity;

public final class PasskeyOptions {
   public final boolean supported;

   /**
    * Only the supported flag is kept; the real passkey options also carry a challenge and a
    * relying-party id.
    */
   public PasskeyOptions(boolean supported) {
      this.supported = supported;
   }
}
