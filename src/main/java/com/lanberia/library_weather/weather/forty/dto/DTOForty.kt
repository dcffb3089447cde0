package com.lanberia.library_weather.weather.forty.dto

import com.lanberia.library_base.http.data.BaseDTO

/** The 40 days from today of an area (weather/forty), with its temperature and rain trends. */
class DTOForty : BaseDTO() {
    var fortyList: List<DTOFortyItem>? = null
    var temperature: DTOFortyTrend? = null
    var rain: DTOFortyTrend? = null

    /** One calendar day; isEmpty marks a day of a page outside the 40 days (no forecast). */
    class DTOFortyItem : BaseDTO() {
        var timestamp = 0L
        var isEmpty = false
        var weatherCode = 0
        var weatherText: String? = null
        var tempHigh = 0f
        var tempLow = 0f
    }

    /** A trend row: its summary and, for FortyDetailActivity, its title and days. */
    class DTOFortyTrend : BaseDTO() {
        var title: String? = null
        var desc: String? = null
        var details: List<DTODetailItem>? = null
    }

    class DTODetailItem : BaseDTO() {
        var date: String? = null
        var content: String? = null
    }
}
