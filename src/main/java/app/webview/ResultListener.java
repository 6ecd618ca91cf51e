/*
 * Carries the Facebook login outcome into the page: each of the three callbacks builds one
 * onFacebookAccessToken call, and send evaluates it in Main's current web view. A token is passed
 * as a quoted string; cancel and error both call with no argument, so the page cannot tell them
 * apart.
 */
package app.webview;

import android.webkit.WebView;

import com.obsanix.consumer.Main;

import fbsdk.AccessTokenInfo;
import fbsdk.LoginCallback;
import fbsdk.SdkException;

/**
 * The Facebook login callback: the page gets onFacebookAccessToken with the token, or without on cancel
 * or error.
 */
public final class ResultListener implements LoginCallback {
    public final Main main;

    public ResultListener(Main main) {
        this.main = main;
    }

    @Override
    public final void onSuccess(AccessTokenInfo token) {
        send("onFacebookAccessToken('" + token.token + "');");
    }

    @Override
    public final void onCancel() {
        send("onFacebookAccessToken();");
    }

    @Override
    public final void onError(SdkException error) {
        send("onFacebookAccessToken();");
    }

    private void send(String script) {
        WebView webView = main.webView;
        // With no web view on Main, the result is dropped.
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }
}
