package com.lanberia.library_weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.dto.DTOUpdateUser
import com.lanberia.library_base.user.dto.LoginSmsBean
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import com.lanberia.library_weather.weather.aqi.dto.DTOAqi
import com.lanberia.library_weather.weather.forty.dto.DTOForty
import com.lanberia.library_weather.weather.fifteen.dto.DTOFifteen
import okhttp3.MultipartBody
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockIn
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInConfig
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInHistory
import com.lanberia.library_weather.wnl.module.clocked.dto.DTOClockInRanking
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamCategory
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamDetail
import com.lanberia.library_weather.wnl.module.dream.dto.DTODreamSearch
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPayOrder
import com.lanberia.library_weather.wnl.module.pray.god.dto.DTOGodHistory
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianHistory
import com.lanberia.library_weather.wnl.module.qian.dto.DTOLingQianPage
import com.lanberia.library_weather.mine.dto.DTOMessageList
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCharacter
import com.lanberia.library_weather.wnl.module.blood.dto.DTOBloodCompare
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationCompare
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationQuery
import com.lanberia.library_weather.wnl.module.constellation.dto.DTOConstellationTab
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCharacter
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacCompare
import com.lanberia.library_weather.wnl.module.zodiac.dto.DTOZodiacConstellation

/**
 * The app's main service. An encoded payload (Base64 of the JSON of the params) goes as the form
 * field "data".
 */
interface ApiService {
    /** Sign-in with {phone, code}. */
    @FormUrlEncoded
    @POST("user/login")
    fun login(@Field("data") data: String): Call<ApiResponse<LoginSmsBean>>

    /** The signed-in user, with the VIP state the billing service keeps. */
    @GET("user/info")
    fun userInfo(@Query("token") token: String): Call<ApiResponse<UserInfo>>

    /** The city picker's hot cities and top level (provinces). */
    @GET("city/list")
    fun getCities(): Call<ApiResponse<DTOSelectCity>>

    /** The children of an area; none for a district. */
    @GET("city/children")
    fun selectCity(@Query("area_type") areaType: Int, @Query("area_id") areaId: String?): Call<ApiResponse<List<DTOAreaInfo>>>

    /** Cities whose name holds the keyword. */
    @GET("city/search")
    fun searchCity(@Query("keyword") keyword: String): Call<ApiResponse<List<DTOAreaInfo>>>

    /** The weather of an area (AreaEntity.convertHttpMap). */
    @GET("weather/home")
    fun weather(@QueryMap params: Map<String, String>): Call<ApiResponse<DTOWeather>>
    /** A sign's fortunes (today, tomorrow, ...), by its name. */
    @GET("constellation/tab")
    fun getConstellationTab(@Query("name") name: String?): Call<ApiResponse<DTOConstellationTab>>

    /** The sign of a birthday (month 1..12) and its traits. */
    @GET("constellation/query")
    fun getConstellationQuery(@Query("month") month: Int, @Query("day") day: Int): Call<ApiResponse<DTOConstellationQuery>>

    @GET("constellation/compare")
    fun getConstellationCompare(@Query("man") man: String?, @Query("woman") woman: String?): Call<ApiResponse<DTOConstellationCompare>>

    @GET("zodiac/character")
    fun getCharacter(@Query("name") name: String?): Call<ApiResponse<DTOZodiacCharacter>>

    @GET("zodiac/compare")
    fun getCompare(@Query("man") man: String?, @Query("woman") woman: String?): Call<ApiResponse<DTOZodiacCompare>>

    @GET("zodiac/constellation")
    fun getZodiacConstellation(@Query("constellation") constellation: String?, @Query("zodiac") zodiac: String?): Call<ApiResponse<DTOZodiacConstellation>>

    /** The traits of the four blood types. */
    @GET("blood/character")
    fun getBloodCharacter(): Call<ApiResponse<DTOBloodCharacter>>

    @GET("blood/compare")
    fun getBloodCompare(@Query("man") man: String?, @Query("woman") woman: String?): Call<ApiResponse<DTOBloodCompare>>
    // account; the signed-in user's token goes along as the query field "token" (ApiFactory)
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
    // tools: dream interpretation and clock-in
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
    // pray, ling-qian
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
    // Mine tab: the message centre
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
    // weather details
    /** The AQI of an area (AreaEntity.convertHttpMap). */
    @GET("weather/aqi")
    fun queryAqi(@QueryMap params: Map<String, String>): Call<ApiResponse<DTOAqi?>>

    /** The 40 days from today of an area (AreaEntity.convertHttpMap), with its temperature and rain trends. */
    @GET("weather/forty")
    fun forty(@QueryMap params: Map<String, String>): Call<ApiResponse<DTOForty?>>

    /** The 15 days of an area (AreaEntity.convertHttpMap), with the fishing fields when angling_index=1. */
    @GET("weather/fifteen")
    fun fifteen(@QueryMap params: Map<String, String>): Call<ApiResponse<DTOFifteen?>>
}
