/* Stand-in for the Facebook SDK's helpers: request codes, names of audiences, target apps and behaviours. */
package helpers;

public final class Helpers {
   private static final int REQUEST_CODE_BASE = 0xface;
   private static final String[] AUDIENCES = {"none", "only_me", "friends", "everyone"};
   private static final String[] TARGET_APPS = {"facebook", "instagram"};

   public static String concat(String... parts) {
      return String.join("", parts);
   }

   /** The request code of the SDK's activity-result offset: 1 is the login. */
   public static int requestCodeOf(int offset) {
      return REQUEST_CODE_BASE + offset - 1;
   }

   public static String audienceNameOf(int audience) {
      return AUDIENCES[audience];
   }

   public static String targetAppNameOf(int targetApp) {
      return TARGET_APPS[targetApp];
   }

   public static String behaviorActionOf(String loginBehavior) {
      return "com.facebook.login." + loginBehavior;
   }
}
