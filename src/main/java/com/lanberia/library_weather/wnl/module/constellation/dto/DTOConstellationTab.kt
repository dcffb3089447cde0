/*
 * Nests the fortune data under one constellation object, which carries a list of fortunes and the
 * data source text and link. Each fortune has a label, a list of numeric pointers with images, a
 * list of summaries, a summary type string and a list of label/desc contents. Every list is
 * nullable, so each level must be null-checked when reading.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

/**
 *  The 星座 DTO
 */
class DTOConstellationTab : BaseDTO() {

    @SerializedName("constellation")
    var constellation: DTOConstellation? = null


    /**
     * Kept separate from the outer DTO because the response wraps it under the key
     * "constellation".
     */
    class DTOConstellation : BaseDTO() {

        @SerializedName("fortunes")
        var fortunes: MutableList<DTOFortunes>? = null

        @SerializedName("data_from")
        var dataFrom: String? = null

        @SerializedName("data_from_link")
        var dataFromLink: String? = null
    }

    class DTOFortunes : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("pointer")
        var pointer: MutableList<DTOPointer>? = null

        @SerializedName("summary")
        var summary: MutableList<DTOSummary>? = null

        @SerializedName("summary_type")
        var summaryType: String? = null

        @SerializedName("contents")
        var contents: MutableList<DTOContent>? = null
    }

    class DTOPointer : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        /**
         * A non-null Int, so a missing "number" key leaves the default 0 rather than null.
         */
        @SerializedName("number")
        var number: Int = 0

        @SerializedName("img_url")
        var imgUrl: String? = null
    }

    class DTOSummary : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("desc")
        var desc: String? = null
    }

    /**
     * Unlike the DTOContent classes in the other constellation DTOs, this one uses "label"/"desc"
     * keys and does not implement LabelContentData.
     */
    class DTOContent : BaseDTO() {
        @SerializedName("label")
        var label: String? = null

        @SerializedName("desc")
        var desc: String? = null
    }
}
