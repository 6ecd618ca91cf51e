/* Stand-in for the Facebook SDK's token state: whether the current token is still valid. */
package auth;

import fbsdk.AccessTokenInfo;

import java.util.Date;

public final class TokenState {
   public static boolean isCurrentTokenActive() {
      AccessTokenInfo token = AccessTokenInfo.current;
      return token != null && new Date().before(token.expires);
   }
}
