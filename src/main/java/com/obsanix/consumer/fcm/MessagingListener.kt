/*
 * Turns each incoming Firebase data message into a notification on the device. The message's
 * string map is copied into a PushPayload, and an expiry is worked out from whether a promo code
 * is present. On API 26+ three channels are registered. A PendingIntent from the payload's intent,
 * a channel picked by which fields are filled, and a placeholder large icon from Glide then go
 * into a NotificationCompat builder. Every push is posted with notification id 0, so a new one
 * replaces any earlier notification from this service that is still showing.
 */
package com.obsanix.consumer.fcm

import notifications.NotificationChannels

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obsanix.consumer.R

import push.ActivityOptionsHelper
import push.PushPayload

import java.util.Calendar

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
class MessagingListener : FirebaseMessagingService() {

    @SuppressLint("InlinedApi")
    override fun onMessageReceived(message: RemoteMessage) {
        // Decode.
        val data = message.data
        val payload = PushPayload()
        // A missing key leaves the field null. Later isNullOrEmpty checks treat null and an empty
        // string alike.
        payload.actionLabel = data.getOrDefault("action_label", null)
        payload.actionUrl = data.getOrDefault("action_url", null)
        payload.category = data.getOrDefault("category", null)
        payload.certificateNumber = data.getOrDefault("certificate_number", null)
        payload.info = data.getOrDefault("info", null)
        payload.message = data.getOrDefault("message", null)
        payload.promoCode = data.getOrDefault("promo_code", null)
        payload.expiry = Calendar.getInstance()
        payload.shortMessage = data.getOrDefault("short_message", null)
        payload.title = data.getOrDefault("title", null)
        payload.activityId = data.getOrDefault("activity_id", null)

        // End of today with a promo code, otherwise end of the day one month ahead.
        val expiryCalendar: Calendar = if (payload.promoCode.isNullOrEmpty()) {
            // Example: with no promo code, a push at 10:15 on 3 March expires at 23:59:59.999 on 3
            // April. Calendar.add clamps the day, so 31 January becomes the last day of February.
            Calendar.getInstance().apply {
                add(Calendar.MONTH, 1)
            }
        } else {
            // Example: with a promo code, a push at 10:15 on 3 March expires at 23:59:59.999 on 3
            // March.
            Calendar.getInstance()
        }
        expiryCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        payload.expiry = expiryCalendar

        // Ensure channels (API 26+).
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists only updates its name and description.
        // Repeating this on every push does not reset the user's light or vibration choices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.prepare()
            manager.createNotificationChannel(
                NotificationChannels.createGeneralChannel().apply {
                    NotificationChannels.applyName(this)
                    NotificationChannels.applyLights(this)
                    NotificationChannels.applyVibration(this)
                }
            )
            NotificationChannels.prepare()
            manager.createNotificationChannel(
                NotificationChannels.createPromoChannel().apply {
                    NotificationChannels.applyName(this)
                    NotificationChannels.applyLights(this)
                    NotificationChannels.applyVibration(this)
                }
            )
            NotificationChannels.prepare()
            manager.createNotificationChannel(
                NotificationChannels.createCertificateChannel().apply {
                    NotificationChannels.applyName(this)
                    NotificationChannels.applyLights(this)
                    // Unlike the general and promo channels, the certificate channel gets badge
                    // settings instead of vibration.
                    NotificationChannels.applyBadge(this)
                }
            )
        }

        // Pre-requirements.
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notificationSound: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                val opts = ActivityOptions.makeBasic()
                // Only on API 34+ is this options bundle passed to getActivity. The older branch
                // builds the same PendingIntent without it.
                ActivityOptionsHelper.configure(opts)
                // Every push uses request code 0, so intents equal under Intent.filterEquals
                // resolve to one PendingIntent; FLAG_UPDATE_CURRENT gives it this push's extras.
                // FLAG_ONE_SHOT lets it fire once.
                PendingIntent.getActivity(
                    this,
                    0,
                    payload.intent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    opts.toBundle()
                )
            } else {
                PendingIntent.getActivity(
                    this,
                    0,
                    payload.intent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            }

        // Find channel.
        val channel = when {
            // Order matters: a push carrying both a promo code and a certificate number goes to
            // PROMO. The chosen string becomes the builder's channel id.
            !payload.promoCode.isNullOrEmpty() -> "PROMO"
            !payload.certificateNumber.isNullOrEmpty() -> "CERTIFICATE"
            else -> "GENERAL"
        }

        // Load the large icon synchronously.
        val target = Glide.with(this)
            .asBitmap()
            .load(R.drawable.oval_placeholder)
            .submit()

        // Prepare notification.
        val builder = NotificationCompat.Builder(this, channel)
        builder.setSmallIcon(R.drawable.logo_icon)
        builder.setAutoCancel(true)
        builder.setSound(notificationSound)
        builder.setContentIntent(pendingIntent)
        // get() blocks until Glide decodes the bitmap, which works because onMessageReceived runs
        // off the main thread. If the load fails, get() throws and no notification is posted.
        builder.setLargeIcon(target.get())
        builder.setContentTitle(payload.title)
        builder.setContentText(payload.shortMessage)
        builder.setSubText(payload.category)
        builder.setContentInfo(payload.info)
        // The expanded BigTextStyle is added only when a full message exists. Otherwise the
        // notification shows just shortMessage.
        if (!payload.message.isNullOrEmpty()) {
            builder.setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(payload.message)
            )
        }

        // Deliver.
        notificationManager.notify(0, builder.build())
    }
}
