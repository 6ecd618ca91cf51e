/*
 * Adjusts ActivityOptions in place; the version check is needed because the setter exists only
 * from API 34, and older devices are left unchanged.
 */
package push

import android.app.ActivityOptions
import android.os.Build

/**
 * Lets a notification's pending intent start its activity from the background (Android 14 and later).
 */
object ActivityOptionsHelper {
    fun configure(options: ActivityOptions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
        }
    }
}
