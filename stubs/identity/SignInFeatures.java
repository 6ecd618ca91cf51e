/* Stand-in for Google one-tap sign-in's API features. */
package identity;

import com.google.android.gms.common.Feature;

public final class SignInFeatures {
   public static final Feature BEGIN_SIGN_IN = new Feature("auth_api_credentials_begin_sign_in", 8);
}
