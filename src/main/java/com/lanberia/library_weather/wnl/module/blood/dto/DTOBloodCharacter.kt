/*
 * Gson model for a blood-type character response: a list of items, each with a tag and a list of
 * name/content entries. The entry class implements LabelContentAdapter.LabelContentData, so
 * entries can go straight to that adapter, with name used as the label and content as the body.
 */
package com.lanberia.library_weather.wnl.module.blood.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.lanberia.library_weather.wnl.weight.LabelContentAdapter

import com.google.gson.annotations.SerializedName

/**
 * 血型性格
 */
class DTOBloodCharacter: BaseDTO(){

    /**
     * This stays null when the JSON has no "list" field, so callers must check it before use.
     */
    @SerializedName("list")
    var list: List<DTOBloodItem>? = null

    /**
     * 血型分类
     */
    class DTOBloodItem: BaseDTO(){
        /**
         * 标签
         */
        @SerializedName("tag")
        var tag: String? = null

        /**
         * 内容
         */
        @SerializedName("content")
        var contentList: List<DTOContent>? = null
    }

    /**
     * 标签内容
     */
    class DTOContent: BaseDTO(), LabelContentAdapter.LabelContentData{

        /**
         * 标签
         */
        @SerializedName("name")
        var name: String? = null

        /**
         * 具体内容
         */
        @SerializedName("content")
        var content: String? = null

        override fun getViewLabel(): String?
            = name

        override fun getViewContent(): String?
            = content
    }
}
