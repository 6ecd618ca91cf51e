/*
 * Resolves the activity the manifest marks MAIN/LAUNCHER and builds it with that explicit intent.
 * It then builds whichever activity the current screen started, step by step, until a screen
 * starts nothing. print walks the last screen's views depth-first. WebViews report their last URL
 * and headers, shown text views print their text, and other groups are descended into.
 */
package com.obsanix.consumer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a phone's launcher does, follows it to the screen it opens and prints that screen. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.obsanix.consumer");
        // resolveActivity gives null when no activity in the package is a launcher, and the
        // chained field access then throws NullPointerException.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        // setClassName makes the intent explicit, as a launcher's is. asSubclass throws
        // ClassCastException when the resolved class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch.setClassName("com.obsanix.consumer", name)).setup().get();
        // The loop ends only when the newest screen has started nothing.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            System.out.println("started from " + screen.getClass().getSimpleName());
            // The started intent must name a component. Without one, getComponent() is null and
            // this line throws.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Runs tasks already due on the main looper, so a screen that starts its successor
            // from a posted task is seen on the next check. Tasks delayed into the future stay
            // queued.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // WebView is tested first because it is itself a ViewGroup. Otherwise it would be walked
        // as children and its URL never printed.
        if (view instanceof WebView) {
            System.out.println("web view: " + shadowOf((WebView) view).getLastLoadedUrl() + " " + shadowOf((WebView) view).getLastAdditionalHttpHeaders());
        } else if (view instanceof TextView && view.isShown()) {
            System.out.println("text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
