/*
 * Holds the fields of one push message, all nullable, and turns them into the intent that starts
 * Splash. Every field is copied as an extra under a snake_case key, so Splash and Notification
 * must read those exact names.
 */
package push

import android.content.Context
import android.content.Intent
import com.obsanix.consumer.Splash
import java.util.Calendar

/**
 * A push message's data; its intent opens Splash with the fields under the extra names Splash and
 * Notification read.
 */
class PushPayload {
    var actionLabel: String? = null
    var actionUrl: String? = null
    var category: String? = null
    var certificateNumber: String? = null
    var info: String? = null
    var message: String? = null
    var promoCode: String? = null
    /**
     * Sent as epoch milliseconds; a missing expiry is sent as 0.
     */
    var expiry: Calendar? = null
    var shortMessage: String? = null
    var title: String? = null
    var activityId: String? = null

    /**
     * sent_time is stamped when this intent is built, not when the message was sent.
     */
    fun intent(context: Context): Intent = Intent(context, Splash::class.java)
        .putExtra("title", title)
        .putExtra("short_message", shortMessage)
        .putExtra("message", message)
        .putExtra("category", category)
        .putExtra("info", info)
        .putExtra("promo_code", promoCode)
        .putExtra("certificate_number", certificateNumber)
        .putExtra("action_label", actionLabel)
        .putExtra("action_url", actionUrl)
        .putExtra("activity_id", activityId)
        .putExtra("expiry", expiry?.timeInMillis ?: 0L)
        .putExtra("sent_time", System.currentTimeMillis())
}
