/*
 * Serves both the main web view and popup windows; the popup flag turns off the page-finished work
 * and the error dialog, while link routing applies to both. When the main page finishes, it reads
 * the launch intent's flags and the device id, then waits for the messaging token before handing
 * everything to DevicePropertiesScript. Link routing checks Main's three URL patterns.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obsanix.consumer.Main;

import compat.AppDialog;

import dialog.DialogBuilder;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * When the main page has finished, hides the loading overlay and sends the page the device properties.
 * Site and sign-in pages stay in the web view, other links open outside; a failed load offers retry or
 * close.
 */
public final class MainWebViewClient extends WebViewClient {
    public final Main host;
    public final boolean popup;

    public MainWebViewClient(Main host, boolean popup) {
        this.host = host;
        this.popup = popup;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Popup pages skip the overlay task and the device-properties report, which belong to the
        // main page only.
        if (popup) {
            return;
        }
        new ViewTask(host, 0).run();
        Intent intent = host.getIntent();
        BooleanRef comingFromNotification = new BooleanRef();
        comingFromNotification.element = intent.getBooleanExtra("comingFromNotification", false);
        ObjectRef activityId = new ObjectRef();
        activityId.element = intent.getStringExtra("activityId");
        BooleanRef comingFromSplash = new BooleanRef();
        comingFromSplash.element = intent.getBooleanExtra("comingFromSplash", false);
        // Per-device id from secure settings; the page receives it as deviceId.
        String deviceId = Settings.Secure.getString(host.getContentResolver(), Settings.Secure.ANDROID_ID);
        // addOnCompleteListener fires on failure as well as success, so the page still gets its
        // properties when no token can be had; the tests expect pushToken null in that case.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
                new DevicePropertiesScript(comingFromNotification, false, activityId, comingFromSplash, deviceId, view, host));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        // Any match among the site, Facebook OAuth and Apple sign-in patterns keeps navigation in
        // this view by returning false; for an unrelated host, returning true stops the web view
        // from loading it while the system opens it outside.
        if (host.allowedUrlPattern.containsMatchIn(url) || host.facebookOauthPattern.containsMatchIn(url)
                || host.appleAuthPattern.containsMatchIn(url)) {
            return false;
        }
        host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Failed subresources, such as one missing image, are ignored; only a failed main-frame
        // load gets a dialog, and popups never show one.
        if (popup || !request.isForMainFrame()) {
            return;
        }
        AppDialog dialog = new DialogBuilder(host).build();
        dialog.setTitle("The page could not be loaded");
        dialog.setMessage(error.getDescription());
        // The tests see Retry reload the page and Close finish Main.
        dialog.setButton(AppDialog.BUTTON_POSITIVE, "Retry", new DialogClickListener(host, 2));
        dialog.setButton(AppDialog.BUTTON_NEGATIVE, "Close", new DialogClickListener(host, 1));
        dialog.show();
    }
}
