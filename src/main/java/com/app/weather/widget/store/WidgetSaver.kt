package com.app.weather.widget.store

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import app.startup.AppBase
import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.appwidget.provider.WeatherWidget41Provider
import com.lanberia.library_weather.appwidget.provider.WeatherWidget42Provider
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV

/** Writes a city's weather to the cache the notification, widgets and voice read. */
object WidgetSaver {
    private const val COLOR = "cache_key_weather_app_widget_color"
    private const val ALPHA = "cache_key_weather_app_widget_alpha"

    /** The weather widgets, whose style the editor sets; each reads it under its widget id. */
    private val STYLED = listOf(WeatherWidget41Provider::class.java, WeatherWidget42Provider::class.java)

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

    /** After the style editor saved: gives each placed weather widget its colour and alpha, and has its provider redraw it. */
    fun update(area: AreaEntity?, weather: DTOWidgetAndNotificationWeather?) {
        val context = AppBase.instance ?: return
        val mmkv = MMKV.defaultMMKV()
        val color = mmkv.decodeString(COLOR, null)
        val alpha = mmkv.decodeFloat(ALPHA, 60f)
        for (type in STYLED) {
            val provider = ComponentName(context, type)
            val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(provider) ?: continue
            if (ids.isEmpty()) continue
            for (id in ids) {
                mmkv.encode(ALPHA + id, alpha)
                if (color != null) mmkv.encode(COLOR + id, color) else mmkv.remove(COLOR + id)
            }
            context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids))
        }
    }
}
