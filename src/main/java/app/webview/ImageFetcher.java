/*
 * Static helpers. sendRequest queues an uncached Volley GET whose query carries the event's value
 * and the Android ID, with IndexedListener 14 as the response listener and 15 as the error
 * listener. activityTracker is a single lifecycle tracker created when the class loads.
 */
package app.webview;

import android.content.Context;
import android.provider.Settings;

import callbacks.IndexedListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageFetcher {
    // Reports the event to the tracking pixel, tagged with the device's Android ID.
    public static void sendRequest(Context context, NotificationEvent activity) {
        Intrinsics.checkNotNullParameter(context, "context");
        // If this lookup returns null, string concatenation puts the text null into the d
        // parameter.
        String str = Settings.Secure.getString(context.getContentResolver(), "android_id");
        RequestQueueProvider queueProvider = RequestQueueProvider.Companion.getInstance(context);
        // A null activity is not checked and fails with NullPointerException while the URL is
        // built.
        Request<String> request = new StringRequest("https://www.shop-app.example/images/p.png?ctx=2&a=" + activity.value + "&d=" + str,
                new IndexedListener(14), new IndexedListener(15));
        // With caching off, each call goes to the network instead of being served from Volley's
        // cache.
        request.setShouldCache(false);
        // Volley sends the request asynchronously, so sendRequest returns at once.
        queueProvider.add(request);
    }

    public static final CurrentActivityTracker activityTracker = new CurrentActivityTracker();
}
