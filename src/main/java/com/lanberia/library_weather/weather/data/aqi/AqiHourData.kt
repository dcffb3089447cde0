package com.lanberia.library_weather.weather.data.aqi

import com.lanberia.library_base.http.data.BaseDTO

/** The AQI of one hour; label is its time ("HH:00"). */
class AqiHourData : BaseDTO() {
    var aqi = 0f
    var label: String? = null
}
