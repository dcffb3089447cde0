/*
 * Holds a trimmed copy of DTOWeather: the current conditions, today, tomorrow and the day after,
 * plus the voice string. of() copies the fields and widens temperatures to Double. Any part
 * missing from the source stays null.
 */
package com.lanberia.library_weather.appwidget.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.weather.tab.dto.DTOWeather

/** The weather the notification, the widgets and the voice read from the per-city cache. */
class DTOWidgetAndNotificationWeather : BaseDTO() {
    var weatherRealTime: RealTime? = null
    var weatherToday: Day? = null
    var weatherTomorrow: Day? = null
    var weatherAfterTomorrow: Day? = null
    var voice: String? = null

    class RealTime : BaseDTO() {
        var weatherCode = 0
        var temperature = 0.0
        var weatherText: String? = null
        /**
         * This -1 stays in place only when a RealTime is built without a copied reading.
         */
        var aqi = -1f
    }

    class Day : BaseDTO() {
        var tempLow = 0.0
        var tempHigh = 0.0
        var weatherCode = 0
        var weatherText: String? = null
    }

    companion object {
        /** The part of the weather service's answer that the widgets, notification and voice show. */
        fun of(weather: DTOWeather) = DTOWidgetAndNotificationWeather().apply {
            // A missing real-time block leaves weatherRealTime null rather than a zeroed RealTime.
            weatherRealTime = weather.weatherRealTime?.let {
                RealTime().apply { weatherCode = it.weatherCode; temperature = it.temperature.toDouble(); weatherText = it.weatherText; aqi = it.aqi }
            }
            weatherToday = day(weather.weatherToday)
            // Tomorrow is copied from its own block, but the day after is looked up in the
            // fifteen-day list. If type 1 sits at index 1, index 3 is used. With no type-1 day or
            // too short a list, it stays null. It takes the daytime code and text.
            weatherTomorrow = day(weather.weatherTomorrow)
            // The fifteen days start yesterday; type 1 marks today.
            weatherAfterTomorrow = weather.weatherFifteen?.let { days ->
                days.indexOfFirst { it.type == 1 }.takeIf { it >= 0 }?.let { days.getOrNull(it + 2) }
            }?.let { d -> Day().apply { tempLow = d.tempLow.toDouble(); tempHigh = d.tempHigh.toDouble(); weatherCode = d.weatherCodeDay; weatherText = d.weatherTextDay } }
            voice = weather.voice
        }

        /**
         * Used for both today and tomorrow; a null day maps to null.
         */
        private fun day(d: DTOWeather.DTOWeatherDay?) = d?.let {
            Day().apply { tempLow = it.tempLow.toDouble(); tempHigh = it.tempHigh.toDouble(); weatherCode = it.weatherCode; weatherText = it.weatherText }
        }
    }
}
