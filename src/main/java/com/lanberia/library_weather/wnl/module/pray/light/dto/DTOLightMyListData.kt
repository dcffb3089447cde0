/*
 * Gson shape of a page of the user's lamps; each wishId is what opens that lamp's detail page.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto

import com.lanberia.library_base.http.data.BaseDTO

class DTOLightMyListData : BaseDTO() {
    var nextData: String? = null
    var list: List<DTOMyLight>? = null

    class DTOMyLight : BaseDTO() {
        var wishId: Int = 0
        var lightName: String? = null
        var wishPeople: String? = null
        var wishDesc: String? = null
        var effectiveDesc: String? = null
    }
}
