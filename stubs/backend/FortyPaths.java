// Stand-in for the weather service's 40-day path: the 40 days from today of the area asked
// for, made from the area and the dates (season, area and day give the temperatures and the weather).
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.WeatherPaths.CODES;
import static backend.WeatherPaths.TEXTS;

public final class FortyPaths {
    private FortyPaths() {
    }

    public static void register() {
        Backend.path("weather/forty", FortyPaths::forty);
    }

    static Object forty(Map<String, String> p) {
        String name = WeatherPaths.areaName(p);
        Calendar day = Calendar.getInstance();
        int seed = WeatherPaths.seed(p);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Object> days = new ArrayList<>();
        List<Object> warmer = new ArrayList<>();
        List<Object> wet = new ArrayList<>();
        int lastHigh = Integer.MIN_VALUE;
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < 40; i++) {
            double season = -Math.cos((day.get(Calendar.DAY_OF_YEAR) - 15) * 2 * Math.PI / 365);
            int base = (int) Math.round(10 + 12 * season) + seed % 8 - 2 + (seed + i * 37) % 7 - 3;
            int high = base + 4;
            int low = base - 4;
            int kind = (seed / 7 + i * 5 + i * i) % CODES.length;
            if (CODES[kind] == 15 && low > 2) {
                kind = 5;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("timestamp", day.getTimeInMillis());
            item.put("weatherCode", CODES[kind]);
            item.put("weatherText", TEXTS[kind]);
            item.put("tempHigh", high);
            item.put("tempLow", low);
            days.add(item);
            String date = (day.get(Calendar.MONTH) + 1) + "月" + day.get(Calendar.DAY_OF_MONTH) + "日";
            if (lastHigh != Integer.MIN_VALUE && high > lastHigh) {
                warmer.add(Map.of("date", date, "content", "最高气温升至" + high + "°（升" + (high - lastHigh) + "°）"));
            }
            if (CODES[kind] >= 9 && CODES[kind] <= 18) {
                wet.add(Map.of("date", date, "content", TEXTS[kind] + " " + low + "°~" + high + "°"));
            }
            lastHigh = high;
            max = Math.max(max, high);
            min = Math.min(min, low);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("fortyList", days);
        data.put("temperature", Map.of("title", "升温详情", "details", warmer,
            "desc", name + "未来40天有" + warmer.size() + "天升温，最高" + max + "°，最低" + min + "°"));
        data.put("rain", Map.of("title", "降水详情", "details", wet, "desc", name + "未来40天有" + wet.size() + "天降水"));
        return data;
    }
}
