/*
 * Gson model for a list of feedback entries, each holding content, a creation time, image URLs, an
 * author and optional reply fields, plus a next_data string alongside the list.
 */
package com.lanberia.library_base.feedback.bean

import com.lanberia.library_base.http.data.BaseDTO

import com.google.gson.annotations.SerializedName

class DTOFeedbackList : BaseDTO() {
    @SerializedName("next_data")
    var nextData: String? = null

    @SerializedName("feedback")
    var feedback: List<DTOFeedbackListData>? = null

    class DTOFeedbackListData : BaseDTO() {
        @SerializedName("content")
        var content: String? = null

        @SerializedName("create_time")
        var createTime: String? = null

        @SerializedName("image_urls")
        var imgUrls: List<String>? = null

        @SerializedName("author")
        var author: String? = null

        @SerializedName("reply_msg")
        var replyMsg: String? = null

        @SerializedName("reply_time")
        var replyTime: String? = null

        @SerializedName("reply_author")
        var replyAuthor: String? = null

        var itemType: Int = 0
    }

    companion object {
        const val TYPE_FEED_BACK = 1000
    }
}
