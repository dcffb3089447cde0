/*
 * Configuration screen for the 4×1 weather widget. It inflates the widget layout as the preview
 * and keeps its binding for the later hooks. It draws the background through
 * WidgetBackground.createDrawable with the chosen color and alpha. It fills text, icon,
 * temperature range and city from weather JSON cached in MMKV under the current area's full name.
 */
package com.lanberia.library_weather.appwidget.configure

import android.view.View

import com.lanberia.library_base.utils.JsonUtils
import app.common.weather.widget.WidgetBackground
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.databinding.WidgetWeather41Binding
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.lanberia.library_weather.weather.city.manager.CityRepository
import common.lib.android.utils.WeatherIconMapper
import com.tencent.mmkv.MMKV

/**
 * 天气小部件 4*1 配置页。
 */
class Weather41ConfigureActivity : BaseConfigureActivity() {

    /**
     * Null until createPreviewView runs. The base class calls that first, so the other overrides
     * find it set.
     */
    var weatherBinding: WidgetWeather41Binding? = null

    override fun createPreviewView(): View {
        val weather41Binding = WidgetWeather41Binding.inflate(layoutInflater, null, false)
        weatherBinding = weather41Binding
        return weather41Binding.root
    }

    override fun applyColorAndAlpha(color: Int, alpha: Float) {
        weatherBinding?.imgBg?.setImageDrawable(
            WidgetBackground.createDrawable(color, alpha)
        )
    }

    override fun refreshWeatherContent() {
        val areaEntity: AreaEntity? = CityRepository.getCurrentArea()

        // The cache key is the area's full name plus the suffix. With no current area or no full
        // name, weatherJson stays null and only the city can be filled.
        val weatherJson = areaEntity?.areaFullName?.let {
            val cacheKey = it + "_cache_key_weather_notification_widget"
            var rawJson: String? = null
            try {
                rawJson = MMKV.defaultMMKV().decodeString(cacheKey, null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A missing or empty cache entry gives null and leaves the preview's layout defaults.
            if (rawJson != null && rawJson.isNotEmpty()) {
                JsonUtils.fromJson(rawJson, DTOWidgetAndNotificationWeather::class.java)
            } else {
                null
            }
        }

        weatherJson?.weatherRealTime?.let {
            weatherBinding?.tvWeather?.text = it.weatherText
            weatherBinding?.imgWeather?.setImageResource(
                WeatherIconMapper.getWeatherIcon(it.weatherCode)
            )
        }
        // Runs after the real-time block, so when both are present tvWeather ends up showing
        // today's text.
        weatherJson?.weatherToday?.let {
            weatherBinding?.tvWeather?.text = it.weatherText
            // toInt truncates toward zero, so a low of 12.8 and a high of 25.3 give "12~25°".
            val temp = StringBuilder()
                .append(it.tempLow.toInt())
                .append("~")
                .append(it.tempHigh.toInt())
                .append("°")
            weatherBinding?.tvWeatherTemp?.text = temp.toString()
        }
        // The city name is set whether or not any weather data was found.
        areaEntity?.areaName?.let {
            weatherBinding?.tvWeatherCity?.text = it
        }
    }
}
