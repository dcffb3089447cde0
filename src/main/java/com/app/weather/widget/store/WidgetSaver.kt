package com.app.weather.widget.store

import com.lanberia.library_base.utils.JsonUtils
import com.lanberia.library_weather.appwidget.dto.DTOWidgetAndNotificationWeather
import com.lanberia.library_weather.weather.city.db.entity.AreaEntity
import com.tencent.mmkv.MMKV

/** Writes a city's weather to the cache the notification, widgets and voice read. */
object WidgetSaver {
    fun key(area: AreaEntity): String = "${area.areaFullName}_cache_key_weather_notification_widget"

    fun save(area: AreaEntity, weather: DTOWidgetAndNotificationWeather) {
        MMKV.defaultMMKV().encode(key(area), JsonUtils.toJson(weather))
    }
}
