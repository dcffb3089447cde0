package com.lanberia.library_base.feedback.bean

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName as c

/**
 * itemType has no key annotation, unlike the other fields. It stays 0 unless code sets it, e.g. to
 * TYPE_FEED_BACK (1000).
 */
class DTOFeedbackList : BaseDTO() {
    @c("next_data")
    var nextData: String? = null

    @c("feedback")
    var feedback: List<DTOFeedbackListData>? = null

    class DTOFeedbackListData : BaseDTO() {
        @c("content")
        var content: String? = null

        @c("create_time")
        var createTime: String? = null

        @c("image_urls")
        var imgUrls: List<String>? = null

        @c("author")
        var author: String? = null

        @c("reply_msg")
        var replyMsg: String? = null

        @c("reply_time")
        var replyTime: String? = null

        @c("reply_author")
        var replyAuthor: String? = null

        var itemType: Int = 0
    }

    companion object {
        const val TYPE_FEED_BACK = 1000
    }
}
