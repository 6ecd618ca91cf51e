/*
 * A Runnable for a Main activity that mode splits in two. Mode 0 hides main.layout. Any other mode
 * stops location updates and tells the page that no location is available by calling
 * updateLocation() with no arguments.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;

import com.obsanix.consumer.Main;

import kotlin.jvm.internal.Intrinsics;

import location.LocationClient;

public final class ViewTask implements Runnable {
    public final int mode;
    public final Main main;

    public ViewTask(Main main, int mode) {
        this.mode = mode;
        this.main = main;
    }

    @Override
    public final void run() {
        Main main = this.main;
        switch (mode) {
            // default is listed first, but Java chooses cases by value, so mode 0 still reaches
            // its own case.
            default: {
                Intrinsics.checkNotNullParameter(main, "this$0");
                LocationClient client = main.locationClient;
                if (client != null) {
                    // Removal uses the same connectionCallback that LocationUpdater registered,
                    // which is what matches and stops those updates.
                    client.removeUpdates(main.connectionCallback);
                }
                WebView webView = main.webView;
                if (webView == null) {
                    break;
                }
                webView.evaluateJavascript("updateLocation();", null);
                break;
            }
            case 0: {
                Intrinsics.checkNotNullParameter(main, "this$0");
                View view = main.layout;
                if (view != null) {
                    // GONE, so the layout also gives up its space, unlike INVISIBLE.
                    view.setVisibility(View.GONE);
                    break;
                }
                break;
            }
        }
    }
}
