// Stand-in for the weather service's detail paths: the AQI of an area, made from the area
// asked for and the date, with the same current value as weather/home gives it; the coming 24 hours
// rise from it to a peak twelve hours on (a high one on some days) and fall back.
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DetailPaths {
    private DetailPaths() {
    }

    public static void register() {
        Backend.path("weather/aqi", DetailPaths::aqi);
    }

    private static Object aqi(Map<String, String> p) {
        String name = WeatherPaths.areaName(p);
        Calendar day = Calendar.getInstance();
        int seed = WeatherPaths.seed(p);
        Map<String, Object> data = new LinkedHashMap<>();
        int now = 20 + seed % 160;
        data.put("aqiInfo", item(name, now));
        int swing = seed % 3 == 0 ? 200 : 60;
        List<Object> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            Map<String, Object> hour = new LinkedHashMap<>();
            hour.put("aqi", now + swing * (12 - Math.abs(12 - i)) / 12);
            hour.put("label", String.format("%02d:00", (day.get(Calendar.HOUR_OF_DAY) + i) % 24));
            hours.add(hour);
        }
        data.put("aqiHours", hours);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            days.add(item(String.format("%02d/%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)), 20 + (seed + i * 13) % 160));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        data.put("aqiDays", days);
        List<Object> stations = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            stations.add(item(name + "监测站" + i, 20 + (seed + i * 31) % 160));
        }
        data.put("stationData", stations);
        return data;
    }

    private static Map<String, Object> item(String name, int aqi) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("aqi", aqi);
        m.put("aqiText", WeatherPaths.aqiText(aqi));
        return m;
    }
}
