package com.lanberia.library_weather.wnl.module.calendar.bean

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName as c

/**
 * DTO：节假日列表实体
 */
class DTOHolidayList : BaseDTO() {

    /**
     * Every field is a nullable String, so day counts and flags arrive as text and may be absent
     * from the response.
     */
    @c("year")
    var year: String? = null

    @c("holidays")
    var holidays: List<DTOHolidayListItem>? = null

    class DTOHolidayListItem : BaseDTO() {

        @c("days")
        var days: String? = null

        @c("week_day")
        var weekDay: String? = null

        @c("vacation")
        var vacation: String? = null

        @c("vacations_day")
        var vacationsDay: String? = null

        @c("name")
        var name: String? = null

        @c("compensatory_leave")
        var compensatoryLeave: String? = null
    }
}
