package com.lanberia.library_weather.appwidget.dto

import com.lanberia.library_base.http.data.BaseDTO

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
        var aqi = -1f
    }

    class Day : BaseDTO() {
        var tempLow = 0.0
        var tempHigh = 0.0
        var weatherCode = 0
        var weatherText: String? = null
    }
}
