// Stand-in for the weather service's city and weather paths (the weather tab): a small
// city table for the picker, and the weather of an area made from the area asked for and the date.
package backend;

import com.nlf.calendar.Lunar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class WeatherPaths {
    /** id|title|parent id; p = province, c = city, d = district. */
    private static final String[] AREAS = {
        "p1|北京市|", "c11|北京市|p1", "d111|东城区|c11", "d112|朝阳区|c11", "d113|海淀区|c11",
        "p2|上海市|", "c21|上海市|p2", "d211|浦东新区|c21", "d212|黄浦区|c21",
        "p3|广东省|", "c31|广州市|p3", "d311|天河区|c31", "d312|越秀区|c31", "c32|深圳市|p3", "d321|南山区|c32", "d322|福田区|c32",
        "p4|浙江省|", "c41|杭州市|p4", "d411|西湖区|c41", "d412|余杭区|c41",
        "p5|四川省|", "c51|成都市|p5", "d511|武侯区|c51", "d512|锦江区|c51",
    };
    private static final String[] HOT = {"c11", "c21", "c31", "c32", "c41", "c51"};
    static final int[] CODES = {0, 1, 3, 4, 5, 9, 10, 15, 22};
    static final String[] TEXTS = {"晴", "晴", "多云", "多云", "阴", "小雨", "中雨", "小雪", "雾"};
    static final String[] WINDS = {"东", "南", "西", "北", "东南", "西北"};
    static final String[] WEEK = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[][] INDEXES = {{"dressing", "穿衣"}, {"uv", "紫外线"}, {"car_washing", "洗车"},
        {"cold", "感冒"}, {"sport", "运动"}, {"fishing", "钓鱼"}, {"airing", "晾晒"}, {"travel", "旅游"}};
    private static final String[] LEVELS = {"适宜", "较适宜", "不太适宜", "不宜"};

    private WeatherPaths() {
    }

    public static void register() {
        Backend.path("city/list", p -> {
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> hot = new ArrayList<>();
            for (String id : HOT) {
                hot.add(area(find(id)));
            }
            data.put("hotAreaInfo", hot);
            data.put("areaInfo", children(""));
            return data;
        });
        Backend.path("city/children", p -> children(p.getOrDefault("area_id", "")));
        Backend.path("city/search", p -> {
            String keyword = p.getOrDefault("keyword", "").trim();
            List<Object> found = new ArrayList<>();
            for (String row : AREAS) {
                String[] a = row.split("\\|", -1);
                if (!keyword.isEmpty() && !a[0].startsWith("p") && a[1].contains(keyword)) {
                    found.add(area(a));
                }
            }
            return found;
        });
        Backend.path("weather/home", WeatherPaths::weather);
    }

    private static String[] find(String id) {
        for (String row : AREAS) {
            String[] a = row.split("\\|", -1);
            if (a[0].equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static List<Object> children(String parent) {
        List<Object> list = new ArrayList<>();
        for (String row : AREAS) {
            String[] a = row.split("\\|", -1);
            if (a[2].equals(parent)) {
                list.add(area(a));
            }
        }
        return list;
    }

    private static Map<String, Object> area(String[] a) {
        String full = a[1];
        for (String[] up = find(a[2]); up != null; up = find(up[2])) {
            full = full.startsWith(up[1]) ? full : up[1] + " " + full;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("areaId", a[0]);
        m.put("title", a[1]);
        m.put("areaFullName", full);
        m.put("areaType", a[0].startsWith("p") ? 1 : a[0].startsWith("c") ? 2 : 3);
        return m;
    }

    /** The area asked for; a request without one fails with 1001. */
    static String areaName(Map<String, String> p) {
        String name = p.getOrDefault("area_name", "");
        if (name.isEmpty()) {
            throw new Backend.Failure(1001, "缺少城市");
        }
        return name;
    }

    /** What the weather paths make an area's values of today from, so that they agree with each other. */
    static int seed(Map<String, String> p) {
        return Math.abs((p.getOrDefault("area_full_name", p.get("area_name")) + Calendar.getInstance().get(Calendar.DAY_OF_YEAR)).hashCode());
    }

    /** The number of days listed under the 40-day path's temperature or rain details. */
    private static int details(Map<?, ?> forty, String key) {
        return ((List<?>) ((Map<?, ?>) forty.get(key)).get("details")).size();
    }

    private static Object weather(Map<String, String> p) {
        String name = areaName(p);
        Calendar now = Calendar.getInstance();
        int seed = seed(p);
        int hour = now.get(Calendar.HOUR_OF_DAY);
        int kind = seed % CODES.length;
        int base = 5 + seed % 25;
        Map<String, Object> w = new LinkedHashMap<>();
        Map<String, Object> real = new LinkedHashMap<>();
        real.put("temperature", base + 2);
        real.put("weatherText", TEXTS[kind]);
        real.put("weatherCode", CODES[kind]);
        real.put("nightFlag", hour >= 18 || hour < 6 ? 1 : 0);
        real.put("windDirection", WINDS[seed % WINDS.length]);
        real.put("windSpeed", (1 + seed % 4) + "级");
        real.put("aqi", 20 + seed % 160);
        real.put("aqiText", aqiText(20 + seed % 160));
        real.put("somatosensory", (base + 1) + "°");
        real.put("humidity", (30 + seed % 60) / 100f);
        boolean wet = CODES[kind] >= 9 && CODES[kind] <= 18;
        real.put("rainWarning", wet ? name + "未来两小时有" + TEXTS[kind] : "");
        w.put("weatherRealTime", real);
        if (wet) {
            Map<String, Object> minute = new LinkedHashMap<>();
            List<Float> rain = new ArrayList<>();
            for (int i = 0; i < 24; i++) {
                rain.add((float) ((seed + i * 7) % 10) / 10f);
            }
            minute.put("description", name + "未来两小时有" + TEXTS[kind]);
            minute.put("isSnow", CODES[kind] >= 15);
            minute.put("precipitation", rain);
            minute.put("range", List.of(Map.of("desc", TEXTS[kind], "min", 0.1f)));
            w.put("weatherMinute", minute);
            w.put("warnings", CODES[kind] == 10 ? List.of(Map.of("title", "暴雨蓝色预警", "level", "蓝色", "desc", name + "有中到大雨")) : List.of());
        }
        List<Object> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            int k = (seed + i / 6) % CODES.length;
            hours.add(Map.of("time", String.format("%02d:00", (hour + i) % 24), "weatherText", TEXTS[k], "weatherCode", CODES[k],
                "temperature", base + 2 - Math.abs(12 - (hour + i) % 24) / 3));
        }
        w.put("weatherHours", hours);
        List<Object> days = new ArrayList<>();
        Calendar day = (Calendar) now.clone();
        day.add(Calendar.DAY_OF_YEAR, -1);
        for (int i = 0; i < 16; i++) {
            int k = (seed + i) % CODES.length;
            int n = (seed / 7 + i) % CODES.length;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("type", i == 0 ? 2 : i == 1 ? 1 : 0);
            d.put("dateWeek", i == 0 ? "昨天" : i == 1 ? "今天" : i == 2 ? "明天" : WEEK[day.get(Calendar.DAY_OF_WEEK) - 1]);
            d.put("dateMonth", String.format("%02d/%02d", day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
            d.put("weatherTextDay", TEXTS[k]);
            d.put("weatherTextNight", TEXTS[n]);
            d.put("weatherText", k == n ? TEXTS[k] : TEXTS[k] + "转" + TEXTS[n]);
            d.put("weatherCode", CODES[k]);
            d.put("weatherCodeDay", CODES[k]);
            d.put("weatherCodeNight", CODES[n]);
            d.put("tempHigh", base + 4 + (seed + i) % 3);
            d.put("tempLow", base - 4 - (seed + i) % 3);
            d.put("windDirection", WINDS[(seed + i) % WINDS.length]);
            d.put("windSpeed", (1 + (seed + i) % 4) + "级");
            d.put("aqi", 20 + (seed + i * 13) % 160);
            d.put("aqiText", aqiText(20 + (seed + i * 13) % 160));
            days.add(d);
            day.add(Calendar.DAY_OF_YEAR, 1);
        }
        w.put("weatherFifteen", days);
        w.put("weatherToday", days.get(1));
        w.put("weatherTomorrow", days.get(2));
        Map<?, ?> forty = (Map<?, ?>) FortyPaths.forty(p);
        w.put("weatherForty", Map.of("temperature", "未来40天有" + details(forty, "temperature") + "天升温", "rain", "未来40天有" + details(forty, "rain") + "天降雨"));
        List<Object> indexes = new ArrayList<>();
        for (int i = 0; i < INDEXES.length; i++) {
            String level = LEVELS[(seed + i) % LEVELS.length];
            indexes.add(Map.of("lifeIndex", INDEXES[i][0], "des", INDEXES[i][1], "title", level,
                "detail", name + "今日" + INDEXES[i][1] + "指数：" + level + "。"));
        }
        w.put("lifeIndex", indexes);
        Lunar lunar = Lunar.fromDate(now.getTime());
        w.put("almanacInfo", Map.of("lunarYear", lunar.getYearInGanZhi() + "年", "lunarMonth", lunar.getMonthInChinese() + "月" + lunar.getDayInChinese()));
        w.put("sun", FifteenPaths.sun(FifteenPaths.julian(FifteenPaths.place(p), FifteenPaths.today())));
        w.put("voice", name + "今天" + TEXTS[kind] + "，" + (base - 4 - (seed + 1) % 3) + "到" + (base + 4 + (seed + 1) % 3) + "度，"
            + WINDS[seed % WINDS.length] + "风" + (1 + seed % 4) + "级");
        return w;
    }

    static String aqiText(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良" : aqi <= 150 ? "轻度" : "中度";
    }
}
