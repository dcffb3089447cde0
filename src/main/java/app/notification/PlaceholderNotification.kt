/*
 * Builds a placeholder weather notification from the notification_place_holder layout without
 * writing any data into its views. It uses WeatherNotificationBuilderCompact with a cloudy small
 * icon, the app_blue_bg color and a tap intent from the navigator, and returns null when
 * AppBase.instance is null.
 */
package app.notification

import android.app.Notification
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import app.startup.AppBase
import com.lanberia.library_weather.ServiceLocator
import com.lanberia.library_weather.navigation.DefaultNavigator
import com.lanberia.library_weather.nofitication.WeatherNotificationBuilderCompact
import com.lanberia.library_weather.R

/**
 * 占位天气通知栏建造者
 */
class PlaceholderNotification {

    fun build(placeHolder: Int): Notification? {
        var packageName: String? = null
        // If the package lookup fails, the error is printed and packageName stays null instead of
        // aborting the build.
        try {
            packageName = AppBase.instance?.let { context ->
                val packageInfo = context.packageManager
                    ?.getPackageInfo(context.packageName, 0)
                packageInfo?.packageName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val remoteViews = RemoteViews(
            packageName, R.layout.notification_place_holder
        )
        val context = AppBase.instance
        val builder = context?.let {
            WeatherNotificationBuilderCompact(context).apply {
                setContent(remoteViews)
                // Unlike the lunar and weather notifications, this one is auto-cancelled, so
                // tapping it also dismisses it.
                setAutoCancel(true)
                setShowWhen(true)
                setWhen(System.currentTimeMillis())
                setSmallIcon(R.drawable.w_d_cloudy)
                setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.app_blue_bg
                    )
                )
                // Falls back to DefaultNavigator when ServiceLocator has no navigator.
                val navigator = ServiceLocator.navigator ?: DefaultNavigator()
                setContentIntent(
                    navigator.createPendingIntent(
                        context, "from_notification"
                    )
                )
            }
        }
        return builder?.build()
    }
}
