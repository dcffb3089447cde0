/*
 * Gson shape of one lit lamp's detail: the wish, the lamp's texts and pictures, its tags, and two
 * flags that stay false when absent.
 */
package com.lanberia.library_weather.wnl.module.pray.light.dto

import com.lanberia.library_base.http.data.BaseDTO

class DTOLightDetailData : BaseDTO() {
    var detailInfo: DTOLightDetailInfo? = null

    class DTOLightDetailInfo : BaseDTO() {
        var wishPeople: String? = null
        var wishDesc: String? = null
        var lightName: String? = null
        var lightDesc: String? = null
        var votiveMerits: String? = null
        var lightImg: String? = null
        var effectiveDesc: String? = null
        var isVotive: Boolean = false
        var isEffective: Boolean = false
        var lightBgImg: String? = null
        var lightFireImg: String? = null
        /**
         * Null when the lamp has no tags.
         */
        var lightTag: List<String>? = null
    }
}
