/*
 * Constructing this builder makes sure its own channel exists on API 26 and later. The channel is
 * silent, without vibration, shows a badge and lights, and uses default importance; the setup
 * matches the weather builder apart from the id and name.
 */
package com.lanberia.library_weather.nofitication

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

class WnlNotificationBuilderCompact(context: Context) : NotificationCompat.Builder(context, CHANNEL_ID) {
    companion object {
        private const val CHANNEL_ID = "com.jijia.sjwnl.wnl"
        private const val CHANNEL_NAME = "万年历通知"
    }

    init {
        // Below API 26, nothing is registered and the builder works without a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.setShowBadge(true)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(notificationChannel)
            } catch (e: Exception) {
                // A failure is only logged and the builder is still usable. On API 26 and later,
                // though, notifications only show on a channel that exists.
                e.printStackTrace()
            }
        }
    }
}
