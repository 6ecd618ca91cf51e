/* Stand-in for the Facebook SDK's global state: the application, its Facebook app id from the manifest. */
package fbsdk;

import android.content.Context;
import android.content.pm.PackageManager;

public final class Sdk {
   public static Context getApplicationContext() {
      try {
         // Needs no prior initialization, unlike FacebookSdk, which throws until the SDK has been
         // initialized.
         return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
      } catch (ReflectiveOperationException e) {
         throw new SdkException("The SDK has no application: " + e);
      }
   }

   public static String getApplicationId() {
      Context context = getApplicationContext();
      try {
         return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
               .metaData.getString("com.facebook.sdk.ApplicationId");
      } catch (PackageManager.NameNotFoundException e) {
         throw new SdkException(e.toString());
      }
   }
}
