/*
 * Retrofit interface in which each read-only property maps to a GET endpoint and yields an
 * ApiResponse in an Observable. The companion's instance stays null until some code assigns a
 * built service to it.
 */
package app.modules.weather.api

import com.lanberia.library_base.http.data.ApiResponse
import com.lanberia.library_weather.wnl.module.calendar.bean.DTOHolidayList
import com.lanberia.library_weather.wnl.module.calendar.bean.FestivalListBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.GET

/**
 * Calendar data service (festival page): the coming festivals and this year's holidays.
 */
interface ApiService {
    @get:GET("calendar/festivals")
    val festivalList: Observable<ApiResponse<FestivalListBean>>

    @get:GET("calendar/holidays")
    val holidayList: Observable<ApiResponse<DTOHolidayList>>

    companion object {
        var instance: ApiService? = null
    }
}
