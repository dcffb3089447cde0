package com.lanberia.library_weather.weather.fifteen.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/** The 15-day forecast of an area, from yesterday on; the fishing fields come with angling_index=1. */
class DTOFifteen : BaseDTO() {
    var list: List<DTOFifteenItem>? = null

    class DTOFifteenItem : BaseDTO() {
        /** "MM/dd", as the weather tab hands it in arg_date. */
        var dateMonth: String? = null
        var dateWeek: String? = null
        var lunar: String? = null
        var weatherText: String? = null
        var weatherCode = 0
        var tempHigh = 0
        var tempLow = 0
        var windDirection: String? = null
        var windSpeed: String? = null
        var humidity = 0
        var aqi = 0
        var aqiText: String? = null
        var uv: String? = null
        var pressure = 0
        var hours: List<DTOWeather.DTOWeatherHour>? = null
        var sunRise: String? = null
        var sunSet: String? = null
        var moonRise: String? = null
        var moonSet: String? = null
        var moonPhase: String? = null
        var tides: List<DTOTide>? = null
        var fishLevel: String? = null
        var fishDesc: String? = null
        var waterTemp = 0
    }

    class DTOTide : BaseDTO() {
        var type: String? = null
        var time: String? = null
        var height = 0f
    }
}
