package com.app.weather.widget.store

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.startup.AppBase
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.appwidget.provider.WeatherWidget42Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV

/** Writes a city's weather to the cache the notification, widgets and voice read. */
object WidgetSaver {
    fun key(area: AreaEntity): String = "${area.areaFullName}_cache_key_weather_notification_widget"

    fun save(area: AreaEntity, weather: DTOWidgetAndNotificationWeather) {
        MMKV.defaultMMKV().encode(key(area), JsonUtils.toJson(weather))
        refreshWeatherWidgets()
    }

    fun load(area: AreaEntity?): DTOWidgetAndNotificationWeather? =
        area?.let { JsonUtils.fromJson(MMKV.defaultMMKV().decodeString(key(it)), DTOWidgetAndNotificationWeather::class.java) }

    /** Redraws every placed weather widget from the cache. */
    private fun refreshWeatherWidgets() {
        val context = AppBase.instance ?: return
        val manager = AppWidgetManager.getInstance(context) ?: return
        listOf(WeatherWidget41Provider(), WeatherWidget42Provider()).forEach { provider ->
            val ids = manager.getAppWidgetIds(ComponentName(context, provider.javaClass))
            if (ids.isNotEmpty()) provider.onUpdate(context, manager, ids)
        }
    }
}
