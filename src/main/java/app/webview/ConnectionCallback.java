/*
 * Takes location fixes, counts them and feeds the page's updateLocation function; the count is
 * what DeferredAction compares to decide whether its timeout still has work.
 */
package app.webview;

import android.location.Location;
import android.location.LocationListener;
import android.webkit.WebView;

import com.obsanix.consumer.Main;

/**
 * Hands a fresh location to the page and stops the updates.
 */
public final class ConnectionCallback implements LocationListener {
    public final Main main;
    public int fixes;

    public ConnectionCallback(Main main) {
        this.main = main;
    }

    @Override
    public final void onLocationChanged(Location location) {
        // Counted before anything else, so a fix cancels the timeout even when no web view exists.
        fixes++;
        if (main.locationClient != null) {
            main.locationClient.removeUpdates(this);
        }
        WebView webView = main.webView;
        if (webView != null) {
            webView.evaluateJavascript("updateLocation(" + location.getLatitude() + "," + location.getLongitude() + ");", null);
        }
    }
}
