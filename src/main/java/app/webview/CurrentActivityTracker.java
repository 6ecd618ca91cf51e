/*
 * Lifecycle callbacks that keep the most recently resumed activity in the public currentActivity
 * field. Every callback rejects a null activity by throwing, and only onActivityResumed changes
 * any state.
 */
package app.webview;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Stays null until the first onActivityResumed and is never cleared by pause, stop or destroy,
     * so it can still point at an activity that has already been destroyed.
     */
    public Activity currentActivity;

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) { Intrinsics.checkNotNullParameter(activity, "activity"); }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        currentActivity = activity;
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The bundle is checked too, so a null bundle throws even though neither argument is used.
        Intrinsics.checkNotNullParameter(bundle, "bundle");
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
