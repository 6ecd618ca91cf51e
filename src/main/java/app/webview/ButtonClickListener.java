/*
 * Handles taps on the notification screen's buttons, with the branch fixed at construction; the
 * held screen is both what gets finished and the context Main starts from.
 */
package app.webview;

import android.content.Intent;
import android.view.View;

import com.obsanix.consumer.Main;
import com.obsanix.consumer.Notification;

/**
 * Mode 0 closes the notification screen; mode 1 opens the home page.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Notification screen;
    public final int mode;

    public ButtonClickListener(Notification screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // Any mode other than 0, not only 1, opens Main.
        if (mode == 0) {
            screen.finish();
        } else {
            screen.startActivity(new Intent(screen, Main.class));
        }
    }
}
