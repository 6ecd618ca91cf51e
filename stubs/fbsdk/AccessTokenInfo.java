/* Stand-in for the Facebook SDK's access token: the token, its expiry and the current one. */
package fbsdk;

import java.util.Date;

public final class AccessTokenInfo {
   public static final Date DEFAULT_EXPIRATION = new Date(Long.MAX_VALUE);
   public static AccessTokenInfo current;
   public final String token;
   public final Date expires;

   public AccessTokenInfo(String token, Date expires) {
      this.token = token;
      this.expires = expires;
   }
}
