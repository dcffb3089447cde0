package app.modules.weather.api;

/** Calendar tab service; its issue adds the calls. */
public interface WeatherApi {
    class WeatherApiHolder {
        public static WeatherApi instance;
    }
}
