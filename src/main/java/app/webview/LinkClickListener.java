/*
 * Click handler whose two untyped fields mean different things per mode: a Notification screen and
 * a URL string in mode 0, an extras Bundle and the launching Activity in mode 1. Each branch casts
 * them, so the pair given must match the mode.
 */
package app.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.obsanix.consumer.Main;
import com.obsanix.consumer.Notification;

/**
 * Mode 0 opens Main at the notification's action URL, marked as coming from that notification. Mode 1
 * opens the update link from the extras outside the app.
 */
public final class LinkClickListener implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;

    public LinkClickListener(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (mode == 0) {
            Notification screen = (Notification) this.first;
            Intent intent = new Intent(screen, Main.class);
            intent.putExtra("url", (String) this.second);
            // MainWebViewClient reads both extras once the page finishes and passes them on, so
            // the page logs a view for this activity id rather than a plain open.
            intent.putExtra("comingFromNotification", true);
            intent.putExtra("activityId", screen.activityId);
            screen.startActivity(intent);
        } else {
            Bundle extras = (Bundle) this.first;
            ((Activity) this.second).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(extras.getString("link"))));
        }
    }
}
