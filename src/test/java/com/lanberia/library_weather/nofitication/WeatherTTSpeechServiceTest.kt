/*
 * Starts WeatherTTSpeechService with the notification action and inspects the foreground
 * notification it posts. One test sets a current city and saves real-time weather for it through
 * WidgetSaver. It then inflates the notification's content view to read the city and the
 * temperature. The other clears the current city and checks that the service still goes
 * foreground.
 */
package com.lanberia.library_weather.nofitication

import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import com.app.weather.widget.store.WidgetSaver
import com.lanberia.library_weather.R
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WeatherTTSpeechServiceTest {
    private fun start(): WeatherTTSpeechService {
        val intent = Intent("action_notification")
        // Creates the service and delivers the intent through onStartCommand with flags 0 and
        // start id 1.
        return Robolectric.buildService(WeatherTTSpeechService::class.java, intent).create().startCommand(0, 1).get()
    }

    @Test
    fun voiceButtonShowsCachedWeatherOfCurrentCity() {
        val area = AreaEntity().apply { areaFullName = "北京市海淀区"; city = "北京" }
        CityRepository.setCurrentArea(area)
        // Saved for the same area made current just above.
        WidgetSaver.save(area, DTOWidgetAndNotificationWeather().apply {
            weatherRealTime = DTOWidgetAndNotificationWeather.RealTime().apply { temperature = 21.4; weatherText = "晴" }
        })
        val service = start()
        val notification = shadowOf(service).lastForegroundNotification
        val context = service.applicationContext
        @Suppress("DEPRECATION")
        val view = notification.contentView.apply(context, FrameLayout(context))
        assertEquals("北京", view.findViewById<TextView>(R.id.tv_city)!!.text.toString())
        // 21.4 is shown as "21°", without its fraction.
        assertEquals("21°", view.findViewById<TextView>(R.id.tv_temp_now)!!.text.toString())
    }

    @Test
    fun withoutCachedWeatherTheServiceStillGoesForeground() {
        CityRepository.setCurrentArea(null)
        // With no current city and no saved weather, the service still posts a foreground
        // notification.
        assertNotNull(shadowOf(start()).lastForegroundNotification)
    }
}
