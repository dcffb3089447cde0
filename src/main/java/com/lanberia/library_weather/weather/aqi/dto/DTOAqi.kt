package com.lanberia.library_weather.weather.aqi.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.data.aqi.AqiHourData

/** The AQI of an area: now, the coming hours and days and its monitoring stations. */
class DTOAqi : BaseDTO() {
    var aqiInfo: DTOAqiItem? = null
    var aqiHours: List<AqiHourData>? = null
    var aqiDays: List<DTOAqiItem>? = null
    var stationData: List<DTOAqiItem>? = null

    /** name: a day ("MM/dd") or a station. */
    class DTOAqiItem : BaseDTO() {
        var name: String? = null
        var aqi: Float? = null
        var aqiText: String? = null
    }
}
