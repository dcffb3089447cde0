/*
 * Gson-mapped holiday list response: a year plus a list of nested holiday items. Every field is a
 * nullable String, so a key absent from the JSON stays null and numeric-looking values must be
 * parsed by the caller.
 */
package com.lanberia.library_weather.wnl.module.calendar.bean

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

/**
 * DTO：节假日列表实体
 */
class DTOHolidayList : BaseDTO() {

    @SerializedName("year")
    var year: String? = null

    @SerializedName("holidays")
    var holidays: List<DTOHolidayListItem>? = null

    /**
     * One holiday entry. Like the outer type, it keeps each value as the raw JSON string.
     */
    class DTOHolidayListItem : BaseDTO() {

        @SerializedName("days")
        var days: String? = null

        @SerializedName("week_day")
        var weekDay: String? = null

        @SerializedName("vacation")
        var vacation: String? = null

        @SerializedName("vacations_day")
        var vacationsDay: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("compensatory_leave")
        var compensatoryLeave: String? = null
    }
}
