/* Stand-in for the Facebook SDK's login request, handed to the login screen. */
package login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Set;

public final class LoginRequest implements Parcelable {
   public final Set<String> permissions;
   public final String applicationId;
   public final String authId;
   public final String nonce;
   public String loginBehavior = "NATIVE_WITH_FALLBACK";
   public int defaultAudience = 2;
   public int targetApp;
   public boolean isRerequest;
   public String pageId;
   public boolean resetState;
   public boolean isFamilyLogin;
   public boolean skipDeduplication;

   public LoginRequest(Set<String> permissions, String applicationId, String authId, String nonce) {
      this.permissions = permissions;
      this.applicationId = applicationId;
      this.authId = authId;
      this.nonce = nonce;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      // Only these four fields are written and there is no CREATOR; the SDK's request parcels its
      // behaviour, audience and flags too.
      dest.writeStringList(new ArrayList<>(permissions));
      dest.writeString(applicationId);
      dest.writeString(authId);
      dest.writeString(nonce);
   }
}
