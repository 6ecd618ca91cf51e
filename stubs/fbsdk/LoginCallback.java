/* Stand-in for the Facebook SDK's login callback. */
package fbsdk;

public interface LoginCallback {
   void onSuccess(AccessTokenInfo token);

   void onCancel();

   void onError(SdkException error);
}
