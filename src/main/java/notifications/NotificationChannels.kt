/*
 * Builds each channel with its id doubling as a placeholder name; callers then dress it with the
 * apply functions. applyName looks the id up in the table that prepare fills, so prepare must run
 * first or the channel keeps its raw id as its name.
 */
package notifications

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.os.Build
import androidx.annotation.RequiresApi

/**
 * The push channels GENERAL, PROMO and CERTIFICATE: created under their ids, then given their names,
 * lights, vibration and badge.
 */
@RequiresApi(Build.VERSION_CODES.O)
object NotificationChannels {
    private val names = HashMap<String, String>()

    /** Fills the table of channel names once. */
    fun prepare() {
        if (names.isEmpty()) {
            names["GENERAL"] = "General"
            names["PROMO"] = "Promotions"
            names["CERTIFICATE"] = "Certificates"
        }
    }

    fun createGeneralChannel() = NotificationChannel("GENERAL", "GENERAL", NotificationManager.IMPORTANCE_DEFAULT)

    fun createPromoChannel() = NotificationChannel("PROMO", "PROMO", NotificationManager.IMPORTANCE_HIGH)

    fun createCertificateChannel() = NotificationChannel("CERTIFICATE", "CERTIFICATE", NotificationManager.IMPORTANCE_DEFAULT)

    fun applyName(channel: NotificationChannel) {
        // Example: after prepare the PROMO channel is named Promotions; before it, or for an
        // unknown id, the name stays PROMO.
        channel.name = names[channel.id] ?: channel.id
    }

    fun applyLights(channel: NotificationChannel) {
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
    }

    fun applyVibration(channel: NotificationChannel) {
        channel.enableVibration(true)
        // Milliseconds: no delay, then 250 on, 250 off, 250 on.
        channel.vibrationPattern = longArrayOf(0, 250, 250, 250)
    }

    fun applyBadge(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
