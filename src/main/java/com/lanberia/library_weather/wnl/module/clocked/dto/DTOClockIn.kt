package com.lanberia.library_weather.wnl.module.clocked.dto

import com.google.gson.annotations.SerializedName
import com.lanberia.library_base.http.data.BaseDTO

/** A punch just made: the consecutive days it makes and its time. */
class DTOClockIn : BaseDTO() {
    var day: String? = null
    var time: String? = null
}

/** The clock-in that leads the tabs: 1 早起, 2 早睡. */
class DTOClockInConfig : BaseDTO() {
    var event: Int? = null
}

class DTOClockInHistory : BaseDTO() {
    @SerializedName("next_data") var nextData: String? = null
    var list: List<DTOClockInHistoryList>? = null

    class DTOClockInHistoryList : BaseDTO() {
        var date: String? = null
        var time: String? = null
        var event: Int = 0
    }
}

class DTOClockInRanking : BaseDTO() {
    @SerializedName("ranking_list") var rankingList: List<DTORanking>? = null
    var rule: List<String>? = null
    var desc: String? = null
    /** 0 may punch now, 1 punched, 2 not punched and not now. */
    @SerializedName("punch_state") var punchState: Int? = null
    @SerializedName("user_info") var userInfo: DTOUserInfo? = null

    class DTORanking : BaseDTO() {
        var avatar: String? = null
        @SerializedName("nick_name") var nickName: String? = null
        var value: String? = null
    }

    class DTOUserInfo : BaseDTO() {
        @SerializedName("nick_name") var nickName: String? = null
        var avatar: String? = null
        var value: String? = null
        var ranking: Int = 0
    }
}
