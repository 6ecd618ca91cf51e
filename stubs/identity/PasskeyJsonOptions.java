/* Stand-in for Google one-tap sign-in's passkey JSON request options. */
package identity;

public final class PasskeyJsonOptions {
   public final boolean supported;

   /**
    * Only the supported flag is kept; the real passkey JSON options also carry the request JSON.
    */
   public PasskeyJsonOptions(boolean supported) {
      this.supported = supported;
   }
}
