/*
 * Models a constellation-character response as an optional list of name/content entries, each
 * handing its name to LabelContentAdapter as the label and its content as the body text.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.google.gson.annotations.SerializedName

class DTOConstellationCharacter : BaseDTO() {

    /**
     * Maps the JSON key "content"; stays null when the key is absent, so callers must handle a
     * missing list.
     */
    @SerializedName("content")
    var contentList: MutableList<DTOContent>? = null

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
