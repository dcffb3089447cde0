/*
 * Gson shape of the lamp catalogue; each lamp's code is what the wish page is opened with.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto

import com.lanberia.library_base.http.data.BaseDTO

class DTOLightListData : BaseDTO() {
    var list: List<DTOLightItem>? = null

    class DTOLightItem : BaseDTO() {
        var lightCode: String? = null
        var lightName: String? = null
        var lightDesc: String? = null
        var lightImg: String? = null
    }
}
