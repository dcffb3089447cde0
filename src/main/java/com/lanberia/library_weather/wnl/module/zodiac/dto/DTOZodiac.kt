/*
 * Gson reply shapes for the zodiac pages. Each list holds DTOZodiacContent items, which
 * LabelContentAdapter reads through getViewLabel and getViewContent.
 */
package com.lanberia.library_weather.wnl.module.zodiac.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

/** A titled text, shown by LabelContentAdapter. */
class DTOZodiacContent : BaseDTO(), LabelContentAdapter.LabelContentData {
    @SerializedName("name")
    var name: String? = null

    @SerializedName("content")
    var content: String? = null

    /**
     * The JSON name becomes the label and content becomes the text, so the adapter needs no
     * per-page mapping.
     */
    override fun getViewLabel(): String? = name

    override fun getViewContent(): String? = content
}

/** 生肖性格 */
class DTOZodiacCharacter : BaseDTO() {
    @SerializedName("content")
    var contentList: MutableList<DTOZodiacContent>? = null
}

/** 生肖配对: texts and named scores. */
class DTOZodiacCompare : BaseDTO() {
    /**
     * The JSON key content fills contentList. In this class, tag fills tagList with the same name
     * and content items.
     */
    @SerializedName("content")
    var contentList: MutableList<DTOZodiacContent>? = null

    @SerializedName("tag")
    var tagList: MutableList<DTOZodiacContent>? = null
}

/** 生肖星座 */
class DTOZodiacConstellation : BaseDTO() {
    @SerializedName("content")
    var contentList: MutableList<DTOZodiacContent>? = null
}
