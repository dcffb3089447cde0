/*
 * Gson shape of a god list; each god carries the code the detail page is opened with and the wish
 * count the ranking shows.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto

import com.lanberia.library_base.http.data.BaseDTO

class DTOGodList : BaseDTO() {
    var list: List<DTOGodListItem>? = null

    class DTOGodListItem : BaseDTO() {
        var godCode: String? = null
        var godName: String? = null
        var godImg: String? = null
        var godDesc: String? = null
        var wishCount: Int = 0
    }
}
