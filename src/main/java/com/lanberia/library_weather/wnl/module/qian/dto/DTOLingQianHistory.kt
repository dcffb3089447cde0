/*
 * Holds a list of past lot orders, each with its code, creation time, sort and level, plus a
 * nextData string alongside the list.
 */
package com.lanberia.library_weather.wnl.module.qian.dto

import com.lanberia.library_base.http.data.BaseDTO

class DTOLingQianHistory : BaseDTO() {
    var nextData: String? = null
    var orderList: List<DTOLingQianOrder>? = null

    class DTOLingQianOrder : BaseDTO() {
        var orderCode: String? = null
        var createTime: String? = null
        var sort: String? = null
        var level: String? = null
    }
}
