/*
 * Supplies one shared options object for an API client, and equality and hashing carry no
 * per-instance state. Any two SignInOptions therefore compare equal, and all of them share one
 * hash.
 */
package auth;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class SignInOptions implements Api.ApiOptions {
   public static final SignInOptions INSTANCE = new SignInOptions();

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof SignInOptions)) {
         return false;
      } else {
         return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
      }
   }

   @Override
   public final int hashCode() {
      // Hashes a fixed nine-slot array of false and null values, so every instance gets the same
      // constant, which agrees with equals.
      Object[] objArr = new Object[9];
      objArr[0] = false;
      objArr[1] = false;
      objArr[2] = null;
      objArr[3] = false;
      objArr[4] = false;
      objArr[5] = null;
      objArr[6] = null;
      objArr[7] = null;
      objArr[8] = null;
      return Arrays.hashCode(objArr);
   }
}
