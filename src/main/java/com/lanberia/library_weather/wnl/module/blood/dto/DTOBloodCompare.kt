package com.lanberia.library_weather.wnl.module.blood.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * 血型匹配
 */
class DTOBloodCompare: BaseDTO(){
    /**
     * 标题
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * 内容
     */
    @SerializedName("content")
    var content: String? = null
}
