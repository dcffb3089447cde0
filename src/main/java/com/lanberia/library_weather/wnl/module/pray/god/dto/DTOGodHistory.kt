/*
 * Gson model for one page of worship records. nextData holds the cursor the server returns for the
 * following page, and list holds that page's records. Each field is filled from the snake_case
 * JSON key named in its @SerializedName.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

/**
 * desc：祭拜记录
 */
class DTOGodHistory: BaseDTO() {

    /**
     * 下一页数据
     */
    @SerializedName("next_data")
    var nextData: String? = null

    /**
     * 祭拜记录列表
     */
    @SerializedName("list")
    var list: MutableList<DTOGodHistoryList>? = null

    /**
     * One worship record. A key missing from the JSON leaves the field at its initial value: 0 for
     * wishId, false for hasVotive and pleased, and null for every String.
     */
    class DTOGodHistoryList: BaseDTO() {

        /**
         * 祭拜ID
         */
        @SerializedName("wish_id")
        var wishId: Int = 0

        /**
         * 祭拜标题
         */
        @SerializedName("wish_title")
        var wishTitle: String? = null

        /**
         * 祭拜类型
         */
        @SerializedName("wish_type")
        var wishType: String? = null

        /**
         * 祭拜描述
         */
        @SerializedName("wish_desc")
        var wishDesc: String? = null

        /**
         * 祭拜时间
         */
        @SerializedName("wish_date")
        var wishDate: String? = null

        /**
         * 是否有还愿上香
         */
        @SerializedName("is_votive")
        var hasVotive: Boolean = false

        /**
         * 神明编码
         */
        @SerializedName("god_code")
        var godCode: String? = null

        /**
         * 神明名称
         */
        @SerializedName("god_name")
        var godName: String? = null

        /**
         * 神明头像
         */
        @SerializedName("god_img")
        var godImg: String? = null

        /**
         * 是否已请神
         */
        @SerializedName("is_please_god")
        var pleased: Boolean = false

    }
}
