/*
 * Gson model for an update check, mapping JSON keys to Kotlin fields whose names can differ, as
 * down_address fills downloadUrl and des fills des.
 */
package com.lanberia.library_base.update.dto

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

/**
 * must, need and intervalTime keep their 0 defaults when their keys are missing from the JSON.
 */
class DTOUpdate : BaseDTO() {
    /**
     * 版本号
     */
    @SerializedName("version")
    var version: String? = null

    /**
     * 是否必须要更新
     */
    @SerializedName("must")
    var must: Int = 0

    /**
     * 下载地址
     */
    @SerializedName("down_address")
    var downloadUrl: String? = null

    /**
     * 描述
     */
    @SerializedName("des")
    var des: String? = null

    /**
     * 时间间隔
     */
    @SerializedName("interval_time")
    var intervalTime: Long = 0

    /**
     * md5
     */
    @SerializedName("md5")
    var md5: String? = null

    /**
     * 是否需要升级
     */
    @SerializedName("need")
    var need: Int = 0
}
