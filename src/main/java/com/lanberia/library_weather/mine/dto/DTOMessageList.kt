/*
 * Gson model for a page of message-center entries: a list of items plus the raw next_data string.
 */
package com.lanberia.library_weather.mine.dto

import com.lanberia.library_base.http.data.BaseDTO
import com.google.gson.annotations.SerializedName

class DTOMessageList : BaseDTO() {

    @SerializedName("next_data")
    var nextData: String? = null

    @SerializedName("list")
    var list: List<DTOMessageListItem>? = null

    class DTOMessageListItem : BaseDTO() {

        @SerializedName("message_id")
        var messageId: Long = 0//”消息ID”

        @SerializedName("message_title")
        var messageTitle: String? = null//”标题”,

        @SerializedName("message_icon_url")
        var messageIconUrl: String? = null//”图标”,

        @SerializedName("message_content")
        var messageContent: String? = null//”内容”,

        @SerializedName("message_type")
        var messageType: String? = null//”消息类型，DEEPLINK：deeplink、H5：h5、vip:去vip、”,

        @SerializedName("message_code_data")
        var messageData: String? = null//”消息数据、具体内容见业务”,

        @SerializedName("create_time")
        var createTime: String? = null//”创建时间”,

        /**
         * 0 marks an item as unread for MessageListViewHolder. A response without this field also
         * leaves 0, so that item reads as unread.
         */
        @SerializedName("status")
        var status = 0

    }

}
