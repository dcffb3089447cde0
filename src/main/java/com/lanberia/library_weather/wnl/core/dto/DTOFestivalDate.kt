/*
 * Describes a Gson-mapped festival payload: festival and fo share the DTOFestival item type, while
 * other_festival and solar_terms use items holding only a name and a level, alongside a version
 * string. Each list stays null when its key is absent from the JSON.
 */
package com.lanberia.library_weather.wnl.core.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

class DTOFestivalDate : BaseDTO() {

    class DTOFestival : BaseDTO() {
        /**
         * Has no SerializedName, so Gson binds it by the field name type.
         */
        var type = 0

        /**
         * Computed on each read, so it follows the current type and TYPE_JIE_QI; with the default
         * type of 0 it is false.
         */
        val isJieQi: Boolean
            get() = type == TYPE_JIE_QI

        @SerializedName("day")
        var day = 0

        @SerializedName("lunar")
        var lunar = 0

        @SerializedName("level")
        var level = 0

        @SerializedName("month")
        var month = 0

        @SerializedName("name")
        var name: String? = null

        @SerializedName("shortName")
        var shortName: String? = null

        companion object {
            var TYPE_JIE_QI = 1
        }
    }

    @SerializedName("festival")
    var festival: List<DTOFestival>? = null

    @SerializedName("fo")
    var fo: List<DTOFestival>? = null

    class DTOOtherFestival : BaseDTO() {
        @SerializedName("level")
        var level = 0

        @SerializedName("name")
        var name: String? = null
    }

    @SerializedName("other_festival")
    var otherFestival: List<DTOOtherFestival>? = null

    class DTOSolarTerms : BaseDTO() {
        @SerializedName("level")
        var level = 0

        @SerializedName("name")
        var name: String? = null
    }

    @SerializedName("solar_terms")
    var solarTerms: List<DTOSolarTerms>? = null

    @SerializedName("version")
    var version: String? = null
}
