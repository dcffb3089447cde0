package com.lanberia.library_weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.dto.LoginSmsBean
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInConfig
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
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

    // tools (issue 13): dream interpretation and clock-in
    @GET("dream/categories")
    fun dreamCategories(): Call<ApiResponse<DTODreamCategory>>

    @GET("dream/category")
    fun dreamCategoryByName(@Query("name") name: String?): Call<ApiResponse<DTODreamCategory>>

    @GET("dream/search")
    fun dreamSearch(@Query("word") word: String): Call<ApiResponse<DTODreamSearch>>

    @GET("dream/detail")
    fun getDreamDetail(@Query("id") id: String): Call<ApiResponse<DTODreamDetail>>

    /** {divination_code, divination_id, pay_tag, pay_type}, encoded. */
    @FormUrlEncoded
    @POST("dream/pay/order")
    fun createPayOrder(@Field("data") data: String): Call<ApiResponse<DTOLingQianPayOrder>>

    /** Which clock-in (1 早起, 2 早睡) leads the tabs now. */
    @GET("clockin/config")
    fun getClockInConfig(): Call<ApiResponse<DTOClockInConfig>>

    /** type 1/2: today's 早起/早睡 ranking, 3/4: their consecutive-days ranking. */
    @GET("clockin/ranking")
    fun ranking(@Query("type") type: Int): Call<ApiResponse<DTOClockInRanking>>

    @POST("clockin/punch")
    fun punch(): Call<ApiResponse<DTOClockIn>>

    /** {next_data?}, encoded. */
    @FormUrlEncoded
    @POST("clockin/history")
    fun getClockInHistory(@Field("data") data: String): Call<ApiResponse<DTOClockInHistory>>
}
