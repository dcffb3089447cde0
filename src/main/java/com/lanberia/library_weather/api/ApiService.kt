package com.lanberia.library_weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_base.user.bean.UserInfo
import com.lanberia.library_base.user.dto.LoginSmsBean
import com.lanberia.library_weather.weather.city.dto.DTOAreaInfo
import com.lanberia.library_weather.weather.city.dto.DTOSelectCity
import com.lanberia.library_weather.weather.tab.dto.DTOWeather
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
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
}
