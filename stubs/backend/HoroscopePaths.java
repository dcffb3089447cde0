// Stand-in for the horoscope data service (constellation fortunes, birthday → sign, zodiac and
// blood-type characters and matches): every text and score is made from the names asked for.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;

final class HoroscopePaths {
    private static final String[] SIGNS = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座", "巨蟹座",
            "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /** First day (month * 100 + day) of 水瓶座 … 摩羯座. */
    private static final int[] STARTS = {120, 219, 321, 420, 521, 622, 723, 823, 923, 1024, 1123, 1222};
    private static final String[] LEVELS = {"平平", "尚可", "良好", "上佳", "极佳"};
    private static final String[] COLORS = {"红色", "橙色", "黄色", "绿色", "蓝色"};

    private HoroscopePaths() {
    }

    static void register() {
        Backend.path("constellation/tab", p -> tab(need(p, "name", "请选择星座")));
        Backend.path("constellation/query", HoroscopePaths::query);
        Backend.path("constellation/compare", p -> {
            String man = need(p, "man", "请选择男方星座"), woman = need(p, "woman", "请选择女方星座");
            int s = score(man, woman);
            List<Object> tags = new ArrayList<>();
            tags.add(map("title", "配对指数", "content", String.valueOf(s * 20)));
            tags.add(map("title", "配对比重", "content", (45 + s) + ":" + (55 - s)));
            tags.add(map("title", "两情相悦指数", "content", String.valueOf(s)));
            tags.add(map("title", "天长地久指数", "content", String.valueOf(score(woman, man))));
            tags.add(map("title", "结果评述", "content", man + "男与" + woman + "女的缘分" + LEVELS[s - 1]));
            return map("tag", tags, "content", list(text("恋爱建议", man + "男与" + woman + "女宜多沟通")));
        });
        Backend.path("zodiac/character", p -> {
            String name = need(p, "name", "请选择生肖");
            return map("content", list(text("性格特点", "属" + name + "的人性格" + LEVELS[score(name) - 1]),
                    text("事业", "属" + name + "的人事业运" + LEVELS[score(name, "事业") - 1])));
        });
        Backend.path("zodiac/compare", p -> {
            String man = need(p, "man", "请选择男方生肖"), woman = need(p, "woman", "请选择女方生肖");
            int s = score(man, woman);
            return map("content", list(text("配对解析", "属" + man + "男与属" + woman + "女相处" + LEVELS[s - 1])),
                    "tag", list(text("配对指数", String.valueOf(s * 20))));
        });
        Backend.path("zodiac/constellation", p -> {
            String c = need(p, "constellation", "请选择星座"), z = need(p, "zodiac", "请选择生肖");
            return map("content", list(text("性格", c + "属" + z + "的人性格" + LEVELS[score(c, z) - 1])));
        });
        Backend.path("blood/character", p -> {
            List<Object> types = new ArrayList<>();
            for (String t : new String[]{"A", "B", "AB", "O"}) {
                types.add(map("tag", t, "content", list(text("性格特点", t + "型血的人性格" + LEVELS[score(t) - 1]))));
            }
            return map("list", types);
        });
        Backend.path("blood/compare", p -> {
            String man = need(p, "man", "请选择男方血型"), woman = need(p, "woman", "请选择女方血型");
            int s = score(man, woman);
            return map("title", man + "型男与" + woman + "型女：配对指数" + s * 20,
                    "content", man + "型男与" + woman + "型女的感情" + LEVELS[s - 1]);
        });
    }

    private static Object tab(String name) {
        List<Object> fortunes = new ArrayList<>();
        for (String day : new String[]{"今日", "明日", "本周"}) {
            List<Object> pointer = new ArrayList<>();
            for (String kind : new String[]{"综合", "爱情", "事业", "财富"}) {
                pointer.add(map("label", kind + "运势", "number", score(name, day, kind)));
            }
            int s = score(name, day);
            fortunes.add(map("label", day + "运势", "pointer", pointer,
                    "summary_type", "今日".equals(day) ? "grid" : "vertical",
                    "summary", list(map("label", "幸运颜色", "desc", COLORS[s - 1]),
                            map("label", "幸运数字", "desc", String.valueOf(s))),
                    "contents", list(map("label", "整体运势", "desc", name + day + "整体运势" + LEVELS[s - 1]))));
        }
        return map("constellation", map("fortunes", fortunes, "data_from", "数据来源：星座数据服务"));
    }

    private static Object query(Map<String, String> p) {
        int month, day;
        try {
            month = Integer.parseInt(p.get("month"));
            day = Integer.parseInt(p.get("day"));
        } catch (RuntimeException e) {
            throw new Backend.Failure(400, "日期错误");
        }
        if (month < 1 || month > 12 || day < 1 || day > 31) {
            throw new Backend.Failure(400, "日期错误");
        }
        int i = 0;
        while (i < STARTS.length && STARTS[i] <= month * 100 + day) {
            i++;
        }
        String sign = SIGNS[i];
        int start = STARTS[(i + 11) % 12];
        return map("name", sign,
                "new_base_info", list(text("星座", sign), text("起始日", start / 100 + "月" + start % 100 + "日")),
                "features_info", list(text("性格特点", sign + "的人性格" + LEVELS[score(sign) - 1])));
    }

    private static String need(Map<String, String> p, String key, String msg) {
        String v = p.get(key);
        if (v == null || v.isEmpty()) {
            throw new Backend.Failure(400, msg);
        }
        return v;
    }

    /** 1..5, fixed for the names given. */
    private static int score(String... names) {
        return Math.floorMod(String.join("|", names).hashCode(), 5) + 1;
    }

    private static Map<String, Object> text(String name, String content) {
        return map("name", name, "content", content);
    }

    private static List<Object> list(Object... items) {
        return new ArrayList<>(List.of(items));
    }
}
