// Stand-in for the weather service's 15-day path: the days of an area made from the area
// asked for and the date (the same days weather/home gives), the sun and moon of each day computed
// with app.weather.astro, and with angling_index=1 the tides and the fishing index.
package backend;

import app.weather.astro.CelestialBody;
import app.weather.astro.event.CelestialEventType;
import app.weather.astro.riseset.BodyPosition;
import app.weather.astro.riseset.JulianDate;
import app.weather.astro.riseset.RiseSetSolver;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import static backend.WeatherPaths.CODES;
import static backend.WeatherPaths.TEXTS;
import static backend.WeatherPaths.WEEK;
import static backend.WeatherPaths.WINDS;
import static backend.WeatherPaths.aqiText;

public final class FifteenPaths {
    private static final String[] FISH = {"不宜", "不宜", "不太适宜", "较适宜", "适宜", "非常适宜"};
    /** name|latitude|longitude of the cities the city list holds; others use the last. */
    private static final String[] PLACES = {"北京|39.9|116.4", "上海|31.23|121.47", "广州|23.13|113.26", "深圳|22.54|114.06",
        "杭州|30.27|120.15", "成都|30.57|104.07", "|34.26|108.94"};
    private static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    private FifteenPaths() {
    }

    public static void register() {
        Backend.path("weather/fifteen", FifteenPaths::fifteen);
    }

    private static Object fifteen(Map<String, String> p) {
        String name = WeatherPaths.areaName(p);
        boolean fish = "1".equals(p.get("angling_index"));
        double[] place = place(p);
        int seed = WeatherPaths.seed(p);
        int base = 5 + seed % 25;
        Calendar day = today();
        day.add(Calendar.DAY_OF_YEAR, -1);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            int k = (seed + i) % CODES.length;
            int n = (seed / 7 + i) % CODES.length;
            int high = base + 4 + (seed + i) % 3;
            int low = base - 4 - (seed + i) % 3;
            int wind = 1 + (seed + i) % 4;
            int pressure = 1000 + (seed + i * 5) % 25;
            String dateMonth = String.format("%02d/%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            Lunar lunar = Solar.fromYmd(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)).getLunar();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("dateMonth", dateMonth);
            d.put("dateWeek", i == 0 ? "昨天" : i == 1 ? "今天" : i == 2 ? "明天" : WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            d.put("lunar", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese());
            d.put("weatherText", k == n ? TEXTS[k] : TEXTS[k] + "转" + TEXTS[n]);
            d.put("weatherCode", CODES[k]);
            d.put("tempHigh", high);
            d.put("tempLow", low);
            d.put("windDirection", WINDS[(seed + i) % WINDS.length] + "风");
            d.put("windSpeed", wind + "级");
            d.put("humidity", 30 + (seed + i * 7) % 60);
            int aqi = 20 + (seed + i * 13) % 160;
            d.put("aqi", aqi);
            d.put("aqiText", aqiText(aqi));
            d.put("uv", CODES[k] <= 1 ? "强" : CODES[k] <= 4 ? "中等" : "弱");
            d.put("pressure", pressure);
            List<Object> hours = new ArrayList<>();
            for (int h = 0; h < 24; h++) {
                int c = h >= 6 && h < 18 ? k : n;
                hours.add(Map.of("time", String.format("%02d:00", h), "weatherText", TEXTS[c], "weatherCode", CODES[c],
                    "temperature", Math.round(low + (high - low) * (1 - Math.cos(2 * Math.PI * (h - 4) / 24)) / 2)));
            }
            d.put("hours", hours);
            JulianDate jd = julian(place, day);
            BodyPosition moon = RiseSetSolver.INSTANCE.bodyPosition(CelestialBody.MOON, jd.getTimes(), jd);
            d.putAll(sun(jd));
            d.put("moonRise", time(moon.getFromPoint().getValue()));
            d.put("moonSet", time(moon.getToPoint().getValue()));
            d.put("moonPhase", lunar.getYueXiang() + "月");
            if (fish) {
                // high water at the moon's transit and half a lunar day later, low water between;
                // the range is widest at new and full moon
                double transit = moon.getMidPoint().getValue();
                if (Double.isNaN(transit)) {
                    transit = jd.getJulianDay();
                }
                double spring = Math.abs(Math.cos(2 * Math.PI * (lunar.getDay() - 1) / 29.53));
                List<Map<String, Object>> tides = new ArrayList<>();
                for (int t = -2; t <= 3; t++) {
                    double at = transit + t * 0.25875;
                    if (local(at).get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR)) {
                        tides.add(tide(t % 2 == 0 ? "满潮" : "干潮", time(at), t % 2 == 0 ? 1.6 + 0.8 * spring : 0.6 - 0.4 * spring));
                    }
                }
                d.put("tides", tides);
                int score = 5 - (CODES[k] >= 9 && CODES[k] <= 18 ? 2 : 0) - (CODES[k] == 22 ? 1 : 0) - (wind >= 3 ? 1 : 0) - (pressure < 1005 ? 1 : 0);
                d.put("fishLevel", FISH[score]);
                d.put("waterTemp", (high + low) / 2 - 1);
                d.put("fishDesc", name + dateMonth + "：" + d.get("weatherText") + "，" + d.get("windDirection") + wind + "级，气压" + pressure + "hPa，" + FISH[score] + "垂钓");
            }
            list.add(d);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        return Map.of("list", list);
    }

    /** The area's latitude and longitude: lat/lon when asked, else the city table's. */
    static double[] place(Map<String, String> p) {
        if (p.containsKey("lat")) {
            return new double[] {Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lon"))};
        }
        String full = p.getOrDefault("area_full_name", p.get("area_name"));
        for (String place : PLACES) {
            String[] a = place.split("\\|");
            if (full.contains(a[0])) {
                return new double[] {Double.parseDouble(a[1]), Double.parseDouble(a[2])};
            }
        }
        return new double[2];
    }

    /** Noon GMT+8 of this machine's date (the date weather/home gives), when the sun and moon are worked out. */
    static Calendar today() {
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance(ZONE);
        day.clear();
        day.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 12, 0);
        return day;
    }

    static JulianDate julian(double[] place, Calendar day) {
        return new JulianDate(day, Math.toRadians(place[0]), Math.toRadians(place[1]), CelestialEventType.RISESET);
    }

    /** The sun's rise and set on that day, as weather/home and each 15-day row give them. */
    static Map<String, Object> sun(JulianDate jd) {
        BodyPosition sun = RiseSetSolver.INSTANCE.bodyPosition(CelestialBody.SUN, jd.getTimes(), jd);
        return Map.of("sunRise", time(sun.getFromPoint().getValue()), "sunSet", time(sun.getToPoint().getValue()));
    }

    private static Map<String, Object> tide(String type, String time, double height) {
        return Map.of("type", type, "time", time, "height", Math.round(height * 10) / 10f);
    }

    /** A Julian day (UT) as the local time of day; "--" when the event does not happen that day. */
    private static String time(double jd) {
        if (Double.isNaN(jd)) {
            return "--";
        }
        Calendar c = local(jd);
        return String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
    }

    private static Calendar local(double jd) {
        Calendar c = Calendar.getInstance(ZONE);
        c.setTimeInMillis(Math.round((jd - 2440587.5) * 86400000));
        return c;
    }
}
