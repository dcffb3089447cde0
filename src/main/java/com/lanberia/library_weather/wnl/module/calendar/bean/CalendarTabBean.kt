/*
 * Holds the calendar tab's data and the festival page's data as plain DTOs whose fields stay null
 * or 0 until filled. CalendarTabBean nests one class for each part: the weather days, the pray
 * categories and modules, the festivals, the constellations, and the history of the day with its
 * page url and entries. The pray categories and modules both carry godLightType, godStatus,
 * godLightCode and wishInfo. FestivalListBean is a separate list for the festival page, adding
 * holiday text and a url to each entry.
 */
package com.lanberia.library_weather.wnl.module.calendar.bean

import com.lanberia.library_base.http.data.BaseDTO
import java.io.Serializable

/**
 * The calendar tab's data: 15-day weather, pray entries, festivals, constellations, history of the day.
 */
class CalendarTabBean : BaseDTO() {
    var weatherFifteen: List<DTOWeatherDay>? = null
    var pray: DTOPray? = null
    var festivalList: List<CalendarFestivalBean>? = null
    /**
     * Declared as ArrayList, not List; Constellation is also the only nested class here that is
     * Serializable.
     */
    var constellationList: ArrayList<Constellation>? = null
    var history: DTOHistory? = null

    class DTOWeatherDay : BaseDTO() {
        var date: String? = null
        var weather: String? = null
        var tempLow: String? = null
        /**
         * The temperatures are kept as strings, not numbers.
         */
        var tempHigh: String? = null
    }

    class DTOPray : BaseDTO() {
        var categoryList: List<DTOCategory>? = null
        var moduleList: List<DTOModule>? = null
    }

    class DTOWishInfo : BaseDTO() {
        var wishId = 0
    }

    class DTOCategory : BaseDTO() {
        var godLightType: String? = null
        /**
         * 0 until set.
         */
        var godStatus = 0
        var godLightCode: String? = null
        var wishInfo: DTOWishInfo? = null
        var imageUrl: String? = null
        var label: String? = null
        var description: String? = null
    }

    class DTOModule : BaseDTO() {
        var imageUrl: String? = null
        var title: String? = null
        var godLightType: String? = null
        var godStatus = 0
        var godLightCode: String? = null
        var wishInfo: DTOWishInfo? = null
    }

    class CalendarFestivalBean : BaseDTO() {
        var festival: String? = null
        /**
         * A Long that is 0 when unset; distance is also 0 when unset.
         */
        var date: Long = 0
        var distance = 0
    }

    class Constellation : BaseDTO(), Serializable {
        var name: String? = null
        var desc: String? = null
        var friend: String? = null
        var luckNumber: String? = null
        var luckColor: String? = null
        /**
         * An Int count that is 0 when unset.
         */
        var star = 0
    }

    class DTOHistory : BaseDTO() {
        var url: String? = null
        /**
         * The entries of the history of the day; url is the page address that goes with them.
         */
        var list: List<DTOHistoryDay>? = null
    }

    class DTOHistoryDay : BaseDTO() {
        var year: String? = null
        var title: String? = null
    }
}

/**
 * The festival page's list: each festival's date (ms), days from today and holiday text.
 */
class FestivalListBean : BaseDTO() {
    var list: List<FestivalListItem>? = null

    class FestivalListItem : BaseDTO() {
        var festival: String? = null
        var date: Long = 0
        var distance = 0
        /**
         * A string, not a number.
         */
        var holidayNumbers: String? = null
        var url: String? = null
    }
}
