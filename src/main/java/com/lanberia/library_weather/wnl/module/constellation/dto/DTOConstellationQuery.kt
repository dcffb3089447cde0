/*
 * Models a constellation query response with a name, a list of base info pairs and a list of
 * feature entries. Only the feature entries implement LabelContentData, so only they can be shown
 * directly through LabelContentAdapter.
 */
package com.lanberia.library_weather.wnl.module.constellation.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter
import com.google.gson.annotations.SerializedName

class DTOConstellationQuery : BaseDTO() {

    /**
     * Filled from the JSON key "new_base_info", not from a key named after the property.
     */
    @SerializedName("new_base_info")
    var infos: MutableList<DTOInfo>? = null

    @SerializedName("name")
    var name: String? = null

    /**
     * Filled from the JSON key "features_info"; these are the adapter-ready entries, unlike infos.
     */
    @SerializedName("features_info")
    var contentList: MutableList<DTOContent>? = null

    class DTOInfo : BaseDTO() {
        @SerializedName("name")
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
