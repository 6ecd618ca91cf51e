/*
 * Two unrelated callbacks share this class: onResponse handles the version check and onFailure a
 * failed last-location lookup. Which one runs depends only on where the instance is registered, so
 * target must be a Context for the first and a Main for the second.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.WebView;

import app.webview.ImageFetcher;

import com.android.volley.Response;
import com.google.android.gms.tasks.OnFailureListener;
import com.obsanix.consumer.Main;
import com.obsanix.consumer.Update;

/**
 * Mode 6 reads the version check's answer, the minimum build as plain text: above this build it opens
 * Update from the current activity. Mode 7 ends a failed last-location call with updateLocation().
 */
public final class FailureListener implements Response.Listener<String>, OnFailureListener {
    /**
     * Build number the server's minimum is compared with.
     */
    public static final int APP_BUILD = 107;
    public final int mode;
    public final Object target;

    public FailureListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onResponse(String answer) {
        int minimumBuild;
        try {
            // Example: an answer of 108 with a trailing newline trims to 108, above 107, so Update
            // starts; 107, or text such as soon, starts nothing.
            minimumBuild = Integer.parseInt(answer.trim());
        } catch (NumberFormatException e) {
            Log.w("FailureListener", "version check: " + e);
            return;
        }
        // The prompt starts from whatever activity is in front, since target only supplies the
        // package name; with no tracked activity it is skipped.
        Activity current = ImageFetcher.activityTracker.currentActivity;
        if (minimumBuild > APP_BUILD && current != null) {
            Intent intent = new Intent(current, Update.class);
            intent.putExtra("link", "https://play.google.com/store/apps/details?id=" + ((Context) this.target).getPackageName());
            current.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(Exception e) {
        WebView webView = ((Main) this.target).webView;
        if (webView != null) {
            webView.evaluateJavascript("updateLocation();", null);
        }
    }
}
