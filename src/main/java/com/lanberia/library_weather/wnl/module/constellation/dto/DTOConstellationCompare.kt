/*
 * Models a constellation comparison response as two optional lists: tag pairs read from "title"
 * and "content", and name/content entries that LabelContentAdapter can show as label and body.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.google.gson.annotations.SerializedName

class DTOConstellationCompare : BaseDTO() {

    @SerializedName("tag")
    var tags: MutableList<DTOTags>? = null

    @SerializedName("content")
    var contentList: MutableList<DTOContent>? = null

    /**
     * Tags are plain pairs and do not implement LabelContentData, so they cannot be passed to
     * LabelContentAdapter directly.
     */
    class DTOTags : BaseDTO() {
        /**
         * The JSON key here is "title", although the Kotlin property is called name.
         */
        @SerializedName("title")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null
    }

    class DTOContent : BaseDTO(), LabelContentAdapter.LabelContentData {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("content")
        var content: String? = null

        override fun getViewLabel(): String? {
            return name
        }

        override fun getViewContent(): String? {
            return content
        }
    }
}
