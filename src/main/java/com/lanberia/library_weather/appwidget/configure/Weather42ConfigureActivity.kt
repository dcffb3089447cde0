/*
 * Shows a preview of the 4x2 weather widget, filled with weather cached for the current area and
 * drawn on a background made from the chosen color and alpha. createPreviewView inflates the
 * layout and keeps its binding. applyColorAndAlpha and refreshWeatherContent write into that
 * binding through safe calls, so they change nothing until createPreviewView has run. The weather
 * comes from an MMKV string keyed by the area's full name and is parsed from JSON into the DTO.
 */
package com.lanberia.library_weather.appwidget.configure

import android.view.View
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.databinding.WidgetWeather42Binding
import com.tencent.mmkv.MMKV
import common.lib.android.utils.WeatherIconMapper
import com.lanberia.library_base.utils.JsonUtils
import app.common.weather.widget.WidgetBackground
import com.lanberia.library_weather.weather.city.manager.CityRepository

/**
 * 天气小组件的配置界面
 */
class Weather42ConfigureActivity : BaseConfigureActivity() {

    /** 天气小组件的布局 */
    var weatherBinding: WidgetWeather42Binding? = null

    override fun createPreviewView(): View {
        weatherBinding = WidgetWeather42Binding.inflate(layoutInflater)
        // The binding was assigned on the line above, so this non-null assertion cannot fail here.
        return weatherBinding!!.root
    }

    override fun applyColorAndAlpha(color: Int, alpha: Float) {
        weatherBinding?.imgBg?.setImageDrawable(WidgetBackground.createDrawable(color, alpha))
    }

    override fun refreshWeatherContent() {
        val cityNow = CityRepository.getCurrentArea()
        // 按城市全名读取缓存的通知栏/小组件天气
        val weatherNotification = cityNow?.areaFullName?.let { areaFullName ->
            val cacheJson = try {
                // The key is the area full name followed by a fixed suffix; if the key is missing,
                // the null default is returned.
                MMKV.defaultMMKV().decodeString(areaFullName + "_cache_key_weather_notification_widget", null)
            } catch (e: Exception) {
                // Any exception while reading the cache is only printed, and the read is treated
                // as if nothing were cached.
                e.printStackTrace()
                null
            }
            // A null or empty string skips parsing, so weatherNotification stays null and none of
            // the weather views below change.
            if (!cacheJson.isNullOrEmpty()) {
                JsonUtils.fromJson(cacheJson, DTOWidgetAndNotificationWeather::class.java)
            } else {
                null
            }
        }
        // 实时天气
        weatherNotification?.weatherRealTime?.let {
            weatherBinding?.tvWeather?.text = it.weatherText
            // toInt truncates toward zero, so 23.7 shows as "23°" and -0.5 as "0°".
            weatherBinding?.tvWeatherTemp?.text = "${it.temperature.toInt()}°"
            weatherBinding?.imgWeather?.setImageResource(WeatherIconMapper.getWeatherIcon(it.weatherCode))
        }

        // 加载三日天气
        weatherNotification?.weatherToday?.let {
            // Builds the range as low~high, so 18.9 and 26.2 give "18~26°"; tomorrow and the day
            // after use the same format.
            val tempText =
                "${it.tempLow.toInt()}~${it.tempHigh.toInt()}°"
            weatherBinding?.tvTodayTemp?.text = tempText
            weatherBinding?.imgToday?.setImageResource(
                WeatherIconMapper.getWeatherIcon(it.weatherCode)
            )
        }
        weatherNotification?.weatherTomorrow?.let {
            val tempText =
                "${it.tempLow.toInt()}~${it.tempHigh.toInt()}°"
            weatherBinding?.tvTomorrowTemp?.text = tempText
            weatherBinding?.imgTomorrow?.setImageResource(
                WeatherIconMapper.getWeatherIcon(it.weatherCode)
            )
        }
        weatherNotification?.weatherAfterTomorrow?.let {
            val tempText =
                "${it.tempLow.toInt()}~${it.tempHigh.toInt()}°"
            weatherBinding?.tvAfterTomorrowTemp?.text = tempText
            weatherBinding?.imgAfterTomorrow?.setImageResource(
                WeatherIconMapper.getWeatherIcon(it.weatherCode)
            )
        }
        // The city name is set separately from the cache, so it still shows when no weather is
        // cached.
        cityNow?.areaName?.let {
            weatherBinding?.tvWeatherCity?.text = it
        }
    }
}
