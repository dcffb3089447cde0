// Stand-in for the calendar data services (calendar tab, festival page) and the Baidu content feed:
// answers made from the date asked for (lunar-java's festivals, solar terms and holidays).
package backend;

import com.nlf.calendar.Holiday;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.HolidayUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CalendarPaths {
    private static final String[] SIGNS = {"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "摩羯座", "水瓶座", "双鱼座"};
    private static final String[] WEATHER = {"晴", "多云", "阴", "小雨"};

    private CalendarPaths() {
    }

    public static void register() {
        Backend.path("calendar/tab", p -> tab(Solar.fromCalendar(Calendar.getInstance())));
        Backend.path("calendar/festivals", p -> Map.of("list", festivals(Solar.fromCalendar(Calendar.getInstance()), 365, 100)));
        Backend.path("calendar/holidays", p -> holidays(Calendar.getInstance().get(Calendar.YEAR)));
        Backend.path("news/list", CalendarPaths::news);
    }

    private static Map<String, Object> tab(Solar today) {
        Map<String, Object> tab = new LinkedHashMap<>();
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            Solar d = today.next(i);
            int t = d.getMonth() * 2 + d.getDay() % 5;
            days.add(Map.of("date", String.format("%02d/%02d", d.getMonth(), d.getDay()),
                    "weather", WEATHER[d.getDay() % WEATHER.length], "tempLow", String.valueOf(t), "tempHigh", String.valueOf(t + 8)));
        }
        tab.put("weatherFifteen", days);
        tab.put("pray", Map.of(
                "categoryList", List.of(Map.of("godLightType", "god", "godStatus", 0, "godLightCode", "caishen",
                        "label", "请财神", "description", today.toYmd() + " 宜祈福"),
                        Map.of("godLightType", "light", "godLightCode", "pingan", "label", "平安灯", "description", "点灯祈福")),
                "moduleList", List.of(Map.of("title", "供灯", "godLightType", "light", "godLightCode", "pingan"))));
        tab.put("festivalList", festivals(today, 60, 5));
        List<Object> signs = new ArrayList<>();
        for (int i = 0; i < SIGNS.length; i++) {
            signs.add(Map.of("name", SIGNS[i], "desc", SIGNS[i] + today.toYmd() + "运势平稳", "friend", SIGNS[(i + 4) % 12],
                    "luckNumber", String.valueOf((today.getDay() + i) % 9 + 1), "luckColor", "红色", "star", (today.getDay() + i) % 5 + 1));
        }
        tab.put("constellationList", signs);
        String md = String.format("%d月%d日", today.getMonth(), today.getDay());
        tab.put("history", Map.of("url", "http://www.almanac.example/history?date=" + today.toYmd(), "list", List.of(
                Map.of("year", (today.getYear() - 100) + "年", "title", md + "，一百年前的今天"),
                Map.of("year", (today.getYear() - 50) + "年", "title", md + "，五十年前的今天"))));
        return tab;
    }

    /** The festivals of the coming days, at most max of them. */
    static List<Object> festivals(Solar today, int days, int max) {
        List<Object> list = new ArrayList<>();
        Map<Integer, List<Holiday>> years = new HashMap<>();
        for (int i = 0; i < days && list.size() < max; i++) {
            Solar d = today.next(i);
            List<String> names = new ArrayList<>(d.getFestivals());
            names.addAll(d.getLunar().getFestivals());
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(d.getYear(), d.getMonth() - 1, d.getDay());
            List<Holiday> year = years.computeIfAbsent(d.getYear(), CalendarPaths::yearHolidays);
            String target = null;
            for (Holiday x : year) {
                if (x.getDay().equals(d.toYmd()) && !x.isWork()) {
                    target = x.getTarget();
                }
            }
            int off = 0;
            for (Holiday x : year) {
                off += !x.isWork() && x.getTarget().equals(target) ? 1 : 0;
            }
            for (String name : names) {
                Map<String, Object> f = new LinkedHashMap<>();
                f.put("festival", name);
                f.put("date", c.getTimeInMillis());
                f.put("distance", i);
                f.put("holidayNumbers", off > 0 ? "放假" + off + "天" : "");
                f.put("url", "http://www.almanac.example/index/h5/festival.html?name=" + name);
                list.add(f);
            }
        }
        return list;
    }

    /** The year's public holidays: each holiday's days off and its make-up working days. */
    static Map<String, Object> holidays(int year) {
        Map<String, List<Holiday>> byName = new LinkedHashMap<>();
        for (Holiday h : yearHolidays(year)) {
            byName.computeIfAbsent(h.getTarget() + h.getName(), k -> new ArrayList<>()).add(h);
        }
        List<Object> holidays = new ArrayList<>();
        for (List<Holiday> group : byName.values()) {
            List<String> off = new ArrayList<>(), work = new ArrayList<>();
            for (Holiday h : group) {
                (h.isWork() ? work : off).add(h.getDay().substring(5));
            }
            if (off.isEmpty()) {
                continue;
            }
            Solar target = Solar.fromYmd(Integer.parseInt(group.get(0).getTarget().substring(0, 4)),
                    Integer.parseInt(group.get(0).getTarget().substring(5, 7)), Integer.parseInt(group.get(0).getTarget().substring(8)));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", group.get(0).getName());
            item.put("vacations_day", target.getMonth() + "月" + target.getDay() + "日");
            item.put("week_day", "星期" + target.getWeekInChinese());
            item.put("vacation", off.get(0) + "~" + off.get(off.size() - 1));
            item.put("days", off.size() + "天");
            item.put("compensatory_leave", work.isEmpty() ? "" : String.join("、", work) + "上班");
            holidays.add(item);
        }
        return Map.of("year", String.valueOf(year), "holidays", holidays);
    }

    /**
     * The year's holidays: lunar-java's table where it has the year, else the public holidays made
     * from their dates, each with its statutory days off (春节 from 除夕) and no make-up days.
     */
    static List<Holiday> yearHolidays(int year) {
        List<Holiday> list = HolidayUtil.getHolidays(year);
        if (!list.isEmpty()) {
            return list;
        }
        Solar spring = Lunar.fromYmd(year, 1, 1).getSolar();
        Object[][] days = {{"元旦节", Solar.fromYmd(year, 1, 1), 0, 1}, {"春节", spring, -1, 4},
            {"清明节", Lunar.fromYmd(year, 1, 1).getJieQiTable().get("清明"), 0, 1}, {"劳动节", Solar.fromYmd(year, 5, 1), 0, 2},
            {"端午节", Lunar.fromYmd(year, 5, 5).getSolar(), 0, 1}, {"中秋节", Lunar.fromYmd(year, 8, 15).getSolar(), 0, 1},
            {"国庆节", Solar.fromYmd(year, 10, 1), 0, 3}};
        list = new ArrayList<>();
        for (Object[] h : days) {
            Solar target = (Solar) h[1];
            for (int i = 0; i < (int) h[3]; i++) {
                list.add(new Holiday(target.next((int) h[2] + i).toYmd(), (String) h[0], false, target.toYmd()));
            }
        }
        return list;
    }

    private static List<Object> news(Map<String, String> p) {
        String page = p.getOrDefault("page", "1"), channel = p.getOrDefault("channel", "");
        List<Object> items = new ArrayList<>();
        String time = Solar.fromCalendar(Calendar.getInstance()).toYmdHms().substring(0, 16);
        for (int i = 1; i <= 10; i++) {
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("title", "频道" + channel + "第" + page + "页资讯" + i);
            n.put("type", i % 5 == 0 ? "ad" : "news");
            n.put("author", "资讯来源" + i);
            n.put("brandName", "");
            n.put("updateTime", time);
            n.put("imageUrls", Arrays.asList("http://img.news.example/" + page + "/" + i + ".jpg"));
            n.put("smallImageUrls", i % 3 == 0 ? Arrays.asList("http://img.news.example/s1.jpg",
                    "http://img.news.example/s2.jpg", "http://img.news.example/s3.jpg") : List.of());
            n.put("thumbUrl", "http://img.news.example/t" + i + ".jpg");
            n.put("url", "http://news.example/" + channel + "/" + page + "/" + i);
            items.add(n);
        }
        return items;
    }
}
