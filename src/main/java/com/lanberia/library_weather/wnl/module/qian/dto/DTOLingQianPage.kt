package com.lanberia.library_weather.wnl.module.qian.dto

import com.lanberia.library_base.http.data.BaseDTO

/** A set of lots (e.g. 黄大仙灵签): its title and the lots to draw from. */
class DTOLingQianPage : BaseDTO() {
    var title: String? = null
    var list: List<DTOLingQianList>? = null

    class DTOLingQianList : BaseDTO() {
        var id: String? = null
        var sort: String? = null
    }
}
