/*
 * Nests the gods, their wish with its incense picture, tributes and level, and the notice lines of
 * the trailing page.
 */
package com.lanberia.library_weather.wnl.module.pray.god.dto

import com.lanberia.library_base.http.data.BaseDTO

/** The gods the user has invited, each with its latest wish, and the notice of the no-god page. */
class DTOInviteGodList : BaseDTO() {
    /**
     * Null when the answer has no gods; the fields keep Gson's names as they stand, with no
     * SerializedName.
     */
    var list: List<DTOList>? = null
    var notice: DTONotice? = null

    class DTONotice : BaseDTO() {
        var content: List<String>? = null
    }

    class DTOList : BaseDTO() {
        var godCode: String? = null
        var godName: String? = null
        var godImg: String? = null
        var wishInfo: DTOWishInfo? = null
    }

    class DTOWishInfo : BaseDTO() {
        var wishPeople: String? = null
        var wishDesc: String? = null
        /**
         * Stays false, and level stays 0, when the JSON leaves them out.
         */
        var isEffective: Boolean = false
        var effectiveDesc: String? = null
        var jossSticksImg: String? = null
        var tributeList: List<DTOTribute>? = null
        var level: Int = 0
    }

    class DTOTribute : BaseDTO() {
        var position: Int = 0
        var tributeImg: String? = null
    }
}
