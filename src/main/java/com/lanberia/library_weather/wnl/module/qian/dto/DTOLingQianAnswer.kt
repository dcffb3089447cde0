package com.lanberia.library_weather.wnl.module.qian.dto

import com.lanberia.library_base.http.data.BaseDTO

/** A lot's answer: its number, level, tags and labelled texts. */
class DTOLingQianAnswer : BaseDTO() {
    var orderCode: String? = null
    var sort: String? = null
    var level: String? = null
    var tagList: List<String>? = null
    var contentList: List<DTOLingQianContent>? = null

    class DTOLingQianContent : BaseDTO() {
        var label: String? = null
        var content: String? = null
    }
}
