/*
 * Gson shapes for the dream pages: the home data holds categories with their dreams and a hot
 * list, and a search returns plain dream items.
 */
package com.lanberia.library_weather.wnl.module.dream.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

class DTODreamCategory : BaseDTO() {
    @SerializedName("category_list") var categoryList: List<DTOCategory>? = null
    @SerializedName("hot_list") var hotList: List<DTODreamHotItem>? = null

    class DTOCategory : BaseDTO() {
        var name: String? = null
        @SerializedName("content_list") var categoryContentList: List<DTODreamItem>? = null
    }

    class DTODreamHotItem : BaseDTO() {
        var id: Long = 0
        var name: String? = null
    }
}

/** One dream of a list: its id and title. */
class DTODreamItem : BaseDTO() {
    /**
     * Stays 0 when the JSON has no id.
     */
    var id: Long = 0
    var name: String? = null
}

class DTODreamSearch : BaseDTO() {
    var list: List<DTODreamItem>? = null
}
