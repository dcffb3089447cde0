/*
 * Builds the main weather notification from an area entity and a weather DTO, either of which may
 * be null; any part left unset keeps the layout's own default. The city name, current icon,
 * temperature, condition text, AQI badge and today's low–high range are written into a RemoteViews
 * for the notification_weather layout. The voice area shows either an animation or a button
 * depending on AppSettings.isSpeaking. Both of those views get the same kind of intent to
 * WeatherTTSpeechService, built by createVoicePendingIntent. The views become the content of a
 * WeatherNotificationBuilderCompact, and the result is null if AppBase.instance is null.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.startup.AppBase
import com.lanberia.library_weather.ServiceLocator
import com.lanberia.library_weather.navigation.DefaultNavigator
import com.app.weather.voice.AppSettings
import common.lib.android.utils.WeatherIconMapper
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.nofitication.WeatherNotificationBuilderCompact
import com.lanberia.library_weather.nofitication.WeatherTTSpeechService
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.R

/**
 * 天气通知栏建造者
 */
class WeatherNotification {

    fun build(
        areaBean: AreaEntity?,
        weatherBean: DTOWidgetAndNotificationWeather?,
        placeHolder: Int
    ): Notification? {
        // isSpeaking is read once here, so the voice area reflects its value at build time; any
        // later change needs another build.
        val voiceOpen = AppSettings.isSpeaking
        var packageName: String? = null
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
            packageName, R.layout.notification_weather
        )
        // The city label uses the first non-empty value among direction, city and areaName; if all
        // three are empty, tv_city is left untouched.
        if (areaBean != null) {
            if (!areaBean.direction.isNullOrEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city, areaBean.direction)
            } else if (!areaBean.city.isNullOrEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city, areaBean.city)
            } else if (!areaBean.areaName.isNullOrEmpty()) {
                remoteViews.setTextViewText(R.id.tv_city, areaBean.areaName)
            }
        }
        if (weatherBean != null) {
            val weatherRealTime = weatherBean.weatherRealTime
            if (weatherRealTime != null) {
                remoteViews.setImageViewResource(
                    R.id.img_weather_icon,
                    WeatherIconMapper.getWeatherIcon(weatherRealTime.weatherCode)
                )
                // toInt truncates toward zero, so 23.7 shows as "23°" and -2.6 shows as "-2°".
                remoteViews.setTextViewText(
                    R.id.tv_temp_now,
                    "${weatherRealTime.temperature.toInt()}°"
                )
                // A null weatherText leaves tv_weather with its previous or default text.
                weatherRealTime.weatherText?.let { weatherText ->
                    remoteViews.setTextViewText(
                        R.id.tv_weather,
                        weatherText
                    )
                }
                // The AQI is mapped to badge bands: up to 50 (negatives included) is 1, 51–100 is
                // 2, 101–150 is 3, 151–200 is 4, 201–300 is 5, 301–500 is 6, and above 500 is 7.
                // For example, 120 fails the ≤100 check, matches ≤150 and shows aqi_3.
                remoteViews.setImageViewResource(
                    R.id.img_aqi, when {
                        weatherRealTime.aqi < 0 -> {
                            R.drawable.ic_notification_aqi_1
                        }
                        weatherRealTime.aqi <= 50 -> {
                            R.drawable.ic_notification_aqi_1
                        }
                        weatherRealTime.aqi <= 100 -> {
                            R.drawable.ic_notification_aqi_2
                        }
                        weatherRealTime.aqi <= 150 -> {
                            R.drawable.ic_notification_aqi_3
                        }
                        weatherRealTime.aqi <= 200 -> {
                            R.drawable.ic_notification_aqi_4
                        }
                        weatherRealTime.aqi <= 300 -> {
                            R.drawable.ic_notification_aqi_5
                        }
                        weatherRealTime.aqi <= 500 -> {
                            R.drawable.ic_notification_aqi_6
                        }
                        else -> {
                            R.drawable.ic_notification_aqi_7
                        }
                    }
                )
            }
        }
        // 播报中显示动画，否则显示语音按钮
        if (voiceOpen) {
            remoteViews.setViewVisibility(R.id.linear_voice_anim, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.linear_voice, View.GONE)
        } else {
            remoteViews.setViewVisibility(R.id.linear_voice_anim, View.GONE)
            remoteViews.setViewVisibility(R.id.linear_voice, View.VISIBLE)
        }
        if (weatherBean != null) {
            val todayWeather = weatherBean.weatherToday
            if (todayWeather != null) {
                // Both bounds are truncated, so a low of 12.8 and a high of 25.3 show as "12~25°".
                val low = todayWeather.tempLow.toInt()
                val high = todayWeather.tempHigh.toInt()
                remoteViews.setTextViewText(R.id.tv_temp_day, "$low~${high}°")
            }
        }

        val context = AppBase.instance
        // Click intents are attached only when a context exists; without one, the voice views stay
        // clickable-less.
        if (context != null) {
            remoteViews.setOnClickPendingIntent(
                R.id.linear_voice_anim, createVoicePendingIntent(context)
            )
            // Both voice views get a PendingIntent with the same intent and request code, so they
            // behave the same whichever view is visible.
            remoteViews.setOnClickPendingIntent(R.id.linear_voice, createVoicePendingIntent(context))
        }

        val builder = context?.let {
            WeatherNotificationBuilderCompact(context).apply {
                setContent(remoteViews)
                setAutoCancel(false)
                setShowWhen(true)
                setWhen(System.currentTimeMillis())
                setSmallIcon(R.mipmap.ic_launcher)
                setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.base_app_blue
                    )
                )

                // The notification is not ongoing, so the user can dismiss it, and it is not
                // auto-cancelled, so a tap does not remove it.
                setOngoing(false)
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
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

    /**
     * 点击语音播报的意图
     */
    fun createVoicePendingIntent(context: Context): PendingIntent {
        val intent = Intent(
            context, WeatherTTSpeechService::class.java
        )
        // The action is part of the Intent's identity for PendingIntent matching, so changing it
        // yields a PendingIntent distinct from any existing one.
        intent.action = "action_notification"
        // From Android O onward the service is started through getForegroundService, which expects
        // the service to call startForeground soon after starting; earlier versions use
        // getService. Both branches use request code 10000 and FLAG_IMMUTABLE, so the holder
        // cannot alter the intent.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PendingIntent.getForegroundService(
                context, 10000,
                intent, PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            PendingIntent.getService(
                context, 10000,
                intent, PendingIntent.FLAG_IMMUTABLE
            )
        }
    }
}
