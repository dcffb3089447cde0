/*
 * Plain mutable fields, with one nested class per part of the answer. WeatherPageFragment keeps a
 * copy as JSON per city, RainWarningActivity reads weatherMinute from that copy, and the page rows
 * read the realtime, fifteen-day and life-index parts. Object parts and lists start as null and
 * numbers at 0, so readers must handle a missing part.
 */
package com.lanberia.library_weather.weather.tab.dto

import com.lanberia.library_base.http.data.BaseDTO

/**
 * The weather of one city as the weather service answers it: now, the coming hours and days,
 * life indexes, warnings and the voice text.
 */
class DTOWeather : BaseDTO() {
    var weatherRealTime: DTOWeatherRealTime? = null
    var weatherMinute: DTOWeatherMinute? = null
    var weatherToday: DTOWeatherDay? = null
    var weatherTomorrow: DTOWeatherDay? = null
    var weatherHours: List<DTOWeatherHour>? = null
    /**
     * Read by the 15-day row, as chart columns or as list rows.
     */
    var weatherFifteen: List<DTOWeatherFifteen>? = null
    var weatherForty: DTOWeatherForty? = null
    /**
     * LifeIndexViewHolder hands this list to its grid adapter.
     */
    var lifeIndex: List<DTOLifeIndex>? = null
    var warnings: List<DTOWarning>? = null
    var almanacInfo: DTOAlmanacInfo? = null
    var sun: DTOSun? = null
    var voice: String? = null

    class DTOWeatherRealTime : BaseDTO() {
        var temperature = 0f
        var weatherText: String? = null
        /**
         * weatherCode and nightFlag together go to the tab's background callback through
         * WeatherPageFragment.updateBackground.
         */
        var weatherCode = 0
        var nightFlag = 0
        var windDirection: String? = null
        var windSpeed: String? = null
        var aqi = 0f
        var aqiText: String? = null
        var somatosensory: String? = null
        var humidity = 0f
        var rainWarning: String? = null
    }

    class DTOWeatherMinute : BaseDTO() {
        var description: String? = null
        var isSnow = false
        /**
         * Per-minute amounts, drawn as bars by RainMinuteChart; none leaves the chart empty.
         */
        var precipitation: List<Float>? = null
        var range: List<DTORange>? = null
    }

    class DTORange : BaseDTO() {
        var desc: String? = null
        /**
         * Each range's min also joins the chart's scale and is printed in its range line.
         */
        var min = 0f
    }

    class DTOWeatherDay : BaseDTO() {
        var tempLow = 0f
        var tempHigh = 0f
        var weatherText: String? = null
        var weatherCode = 0
        var aqi = 0f
        var aqiText: String? = null
    }

    class DTOWeatherHour : BaseDTO() {
        var time: String? = null
        var weatherText: String? = null
        var weatherCode = 0
        /**
         * HourWeatherView prints this truncated to whole degrees.
         */
        var temperature = 0f
    }

    class DTOWeatherFifteen : BaseDTO() {
        /** 1 today, 2 a past day, 0 a coming day. */
        var type = 0
        var dateWeek: String? = null
        var dateMonth: String? = null
        var weatherTextDay: String? = null
        var weatherTextNight: String? = null
        var weatherCodeDay = 0
        var weatherCodeNight = 0
        var tempHigh = 0f
        var tempLow = 0f
        var windDirection: String? = null
        var windSpeed: String? = null
        var aqi = 0f
        var aqiText: String? = null
    }

    class DTOWeatherForty : BaseDTO() {
        /**
         * Kept as text, unlike the float temperatures elsewhere.
         */
        var temperature: String? = null
        var rain: String? = null
    }

    class DTOLifeIndex : BaseDTO() {
        var lifeIndex: String? = null
        var des: String? = null
        var title: String? = null
        var detail: String? = null
        var imageUrl: String? = null
    }

    class DTOWarning : BaseDTO() {
        var title: String? = null
        var level: String? = null
        /**
         * WarningView prints only title and level; desc is not shown there.
         */
        var desc: String? = null
    }

    class DTOAlmanacInfo : BaseDTO() {
        var lunarYear: String? = null
        var lunarMonth: String? = null
    }

    class DTOSun : BaseDTO() {
        var sunRise: String? = null
        var sunSet: String? = null
    }
}
