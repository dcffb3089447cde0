package com.lanberia.library_weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.dto.DTOUpdateUser
import com.lanberia.library_base.user.dto.LoginSmsBean
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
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

    // account (issue 12); the signed-in user's token goes along as the query field "token" (ApiFactory)
    /** An SMS code for {phone}. */
    @FormUrlEncoded
    @POST("user/sendCode")
    fun sendCode(@Field("data") data: String): Call<ApiResponse<Any>>

    /** Sign-in with {account, password}. */
    @FormUrlEncoded
    @POST("user/loginByPassword")
    fun loginByPassword(@Field("data") data: String): Call<ApiResponse<LoginSmsBean>>

    /** Sign-in with the token of the one-click number authentication: {auth_token}. */
    @FormUrlEncoded
    @POST("user/loginByAuth")
    fun loginByAuth(@Field("data") data: String): Call<ApiResponse<LoginSmsBean>>

    /** Deletes the signed-in account, confirmed by {phone, code}. */
    @FormUrlEncoded
    @POST("user/logoff")
    fun logoff(@Field("data") data: String): Call<ApiResponse<Any>>

    @Multipart
    @POST("user/avatar")
    fun uploadAvatar(@Part avatar: MultipartBody.Part): Call<ApiResponse<DTOUpdateUser>>

    /** {name}: the new nickname. */
    @FormUrlEncoded
    @POST("user/update")
    fun updateUser(@Field("data") data: String): Call<ApiResponse<DTOUpdateUser>>
}
