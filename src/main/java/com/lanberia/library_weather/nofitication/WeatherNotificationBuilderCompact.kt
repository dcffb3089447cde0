/*
 * A NotificationCompat.Builder whose construction also registers its notification channel on
 * Android 8.0 and later. The channel uses default importance, a badge and lights, and no sound or
 * vibration.
 */
package com.lanberia.library_weather.nofitication

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat

class WeatherNotificationBuilderCompact(context: Context) : NotificationCompat.Builder(context, CHANNEL_ID) {
    companion object {
        private const val CHANNEL_ID = "com.jijia.sjwnl.weather"
        private const val CHANNEL_NAME = "天气通知"
    }

    init {
        // Older versions have no channels and ignore the channel id the builder carries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val notificationChannel =
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel.setShowBadge(true)
                notificationChannel.enableLights(true)
                notificationChannel.enableVibration(false)
                notificationChannel.setSound(null, null)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // Creating an existing channel again does not change its importance or sound.
                // Edits here only reach a fresh install or a channel that has been deleted.
                notificationManager.createNotificationChannel(notificationChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
