package app.modules.weather.api;

import com.lanberia.library_base.http.data.ApiResponse;
import com.lanberia.library_weather.wnl.module.calendar.bean.CalendarTabBean;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.http.GET;

/** Calendar tab service. */
public interface WeatherApi {
    /** The calendar tab's rows for today: 15-day weather, pray, festivals, constellations, history. */
    @GET("calendar/tab")
    Observable<ApiResponse<CalendarTabBean>> getCalendarTabData();

    class WeatherApiHolder {
        public static WeatherApi instance;
    }
}
