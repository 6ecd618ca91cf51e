/* Stand-in for the Facebook SDK's settings. */
package fbsdk;

public final class SdkSettings {
   public static boolean autoLogEnabled = true;

   public static boolean isAutoLogEnabled() {
      return autoLogEnabled;
   }
}
