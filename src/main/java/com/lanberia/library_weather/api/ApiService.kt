package com.lanberia.library_weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.dto.LoginSmsBean
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodHistory
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPage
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

    // pray, ling-qian (issue 14)
    /** Payload {next_data}: the user's wishes before gods, newest first. */
    @FormUrlEncoded
    @POST("pray/god/history")
    fun queryGodHistory(@Field("data") data: String): Call<ApiResponse<DTOGodHistory>>

    @GET("lingqian/page")
    fun getLingQianPage(@Query("code") code: String): Call<ApiResponse<DTOLingQianPage>>

    /** Payload {divination_code, next_data}. */
    @FormUrlEncoded
    @POST("lingqian/history")
    fun getLingQianHistory(@Field("data") data: String): Call<ApiResponse<DTOLingQianHistory>>
}
