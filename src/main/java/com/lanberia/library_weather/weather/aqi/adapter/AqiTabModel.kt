package com.lanberia.library_weather.weather.aqi.adapter

/** A row of the AQI page: its data and its kind (1001 now, 1002 days, 1003 stations, 1004 scale, 200x ad slots). */
class AqiTabModel(val data: Any, val type: Int)
