package com.lanberia.library_weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.dto.LoginSmsBean
import com.lanberia.library_weather.mine.dto.DTOMessageList
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's service; feature issues add their calls here. An encoded payload (Base64 of the JSON
 * of the params) goes as the form field "data".
 */
interface ApiService {
    /** Sign-in with {phone, code}. */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("data") data: String): Call<ApiResponse<LoginSmsBean>>

    /** The signed-in user, with the VIP state the billing service keeps. */
    @GET("user/info")
    fun userInfo(@Query("token") token: String): Call<ApiResponse<UserInfo>>

    // Mine tab (issue 11): the message centre
    /** The number of unread messages. */
    @GET("message/num")
    fun getMessageNum(): Call<ApiResponse<Int>>

    /** A page of messages after {next_data} (encoded). */
    @FormUrlEncoded
    @POST("message/list")
    fun getMessageList(@Field("data") data: String): Call<ApiResponse<DTOMessageList>>

    /** Marks one message read; -1 marks all. */
    @FormUrlEncoded
    @POST("message/read")
    fun markMessageRead(@Field("message_id") messageId: Long): Call<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("message/read")
    fun readMessageCenterMessage(@Field("message_id") messageId: Long): Observable<ApiResponse<Any>>
}
