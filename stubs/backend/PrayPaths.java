// Backend paths of the pray pages: gods (invite, wishes, 还愿, ranking, history), prayer lamps,
// ling-qian lots (page, answer, kept orders, history), and the to-do sync. Wishes and orders are
// kept and read back.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static backend.Backend.map;

final class PrayPaths {
    private static final String[][] GODS = {{"guanyin", "观音菩萨", "1"}, {"dizang", "地藏菩萨", "1"}, {"yaoshi", "药师佛", "1"},
            {"caishen", "财神", "2"}, {"yuelao", "月老", "2"}, {"wenchang", "文昌帝君", "2"}, {"huangdaxian", "黄大仙", "2"}};
    private static final String[][] LIGHTS = {{"pingan", "平安灯", "平安", "顺遂"}, {"jiankang", "健康灯", "健康", "长寿"},
            {"caiyun", "财运灯", "财运", "事业"}, {"xueye", "学业灯", "学业", "考试"}};
    private static final String[] LEVELS = {"上上签", "上签", "中签", "下签"};
    private static final int PAGE = 20;

    private PrayPaths() {
    }

    static void register() {
        Backend.path("pray/god/list", p -> map("list", list(god -> god[2].equals(p.getOrDefault("from", "1")), PrayPaths::god)));
        Backend.path("pray/god/detail", p -> god(find(GODS, p.get("god_code"))));
        Backend.path("pray/god/invite", p -> {
            invited().add(find(GODS, p.get("god_code"))[0]);
            return "ok";
        });
        Backend.path("pray/god/invite/list", p -> {
            List<Object> gods = new ArrayList<>();
            for (String code : invited()) {
                Map<String, Object> god = god(find(GODS, code));
                List<Map<String, Object>> mine = wishesOf(code);
                if (!mine.isEmpty()) {
                    Map<String, Object> last = mine.get(0);
                    god.put("wishInfo", map("wishPeople", last.get("wish_people"), "wishDesc", last.get("wish_desc"),
                            "isEffective", !(Boolean) last.get("is_votive"), "effectiveDesc", "供奉于 " + last.get("wish_date"),
                            "level", Math.min(5, mine.size())));
                }
                gods.add(god);
            }
            return map("list", gods, "notice", map("content", List.of("可恭请的神明都已请到", "在神明列表中可恭请更多神明")));
        });
        Backend.path("pray/god/wish", p -> {
            String[] god = find(GODS, p.get("god_code"));
            Map<String, Object> wish = wish(p, "wish_id");
            wish.putAll(map("wish_title", god[1] + " · " + wish.get("wish_date"), "wish_type", "god", "is_votive", false,
                    "god_code", god[0], "god_name", god[1], "is_please_god", true));
            invited().add(god[0]);
            list("god_wishes").add(0, wish);
            return wish;
        });
        Backend.path("pray/god/giveBack", p -> {
            Map<String, Object> wish = byId(list("god_wishes"), "wish_id", p.get("wish_id"));
            wish.put("is_votive", true);
            return wish;
        });
        Backend.path("pray/god/ranking", p -> {
            List<Map<String, Object>> ranking = list(god -> true, g -> map("godCode", g[0], "godName", g[1], "wishCount", wishesOf(g[0]).size()));
            ranking.sort((a, b) -> (Integer) b.get("wishCount") - (Integer) a.get("wishCount"));
            return ranking;
        });
        Backend.path("pray/god/history", p -> page(list("god_wishes"), p.get("next_data"), "next_data", "list"));
        Backend.path("pray/light/list", p -> map("list", list(LIGHTS, l -> map("lightCode", l[0], "lightName", l[1], "lightDesc", "为" + l[2] + "点一盏" + l[1]))));
        Backend.path("pray/light/wish", p -> {
            String[] light = find(LIGHTS, p.get("light_code"));
            Map<String, Object> wish = wish(p, "wishId");
            wish.putAll(map("wishPeople", wish.remove("wish_people"), "wishDesc", wish.remove("wish_desc"), "lightName", light[1],
                    "lightDesc", "为" + light[2] + "点一盏" + light[1], "lightTag", List.of(light[2], light[3]),
                    "effectiveDesc", "点灯于 " + wish.remove("wish_date"), "isEffective", true, "isVotive", false,
                    "votiveMerits", "愿以此功德，回向" + light[2]));
            list("light_wishes").add(0, wish);
            return wish;
        });
        Backend.path("pray/light/mine", p -> page(list("light_wishes"), p.get("next_data"), "nextData", "list"));
        Backend.path("pray/light/detail", p -> map("detailInfo", byId(list("light_wishes"), "wishId", p.get("wish_id"))));
        Backend.path("lingqian/page", p -> {
            String code = p.getOrDefault("code", "");
            List<Object> lots = new ArrayList<>();
            for (int n = 1; n <= 100; n++) {
                lots.add(map("id", code + "_" + n, "sort", "第" + n + "签"));
            }
            String[] god = find(GODS, code);
            return map("title", (god == null ? code : god[1]) + "灵签", "list", lots);
        });
        Backend.path("lingqian/answer", p -> {
            String id = p.getOrDefault("divination_id", "");
            Map<String, Object> order = map("orderCode", "Q" + (list("qian_orders").size() + 1), "code", id.substring(0, Math.max(0, id.lastIndexOf('_'))),
                    "n", Integer.parseInt(id.substring(id.lastIndexOf('_') + 1)), "createTime", now("yyyy-MM-dd HH:mm"));
            list("qian_orders").add(0, order);
            return answer(order);
        });
        Backend.path("lingqian/result", p -> answer(byId(list("qian_orders"), "orderCode", p.get("order_code"))));
        Backend.path("lingqian/history", p -> {
            List<Map<String, Object>> orders = new ArrayList<>();
            for (Map<String, Object> o : PrayPaths.<Map<String, Object>>list("qian_orders")) {
                if (o.get("code").equals(p.getOrDefault("divination_code", ""))) {
                    Map<String, Object> a = answer(o);
                    orders.add(map("orderCode", o.get("orderCode"), "createTime", o.get("createTime"), "sort", a.get("sort"), "level", a.get("level")));
                }
            }
            return page(orders, p.get("next_data"), "nextData", "orderList");
        });
        Backend.path("notepad/todo/sync", p -> Backend.state("todo").put("list", p.getOrDefault("data", "")));
    }

    private static Map<String, Object> answer(Map<String, Object> order) {
        int n = (Integer) order.get("n");
        String level = LEVELS[n % LEVELS.length];
        return map("orderCode", order.get("orderCode"), "sort", "第" + n + "签", "level", level, "tagList", List.of(level, "第" + n + "签"),
                "contentList", List.of(map("label", "签题", "content", "第" + n + "签 · " + level), map("label", "解曰", "content", level + "：所求之事，" + (n % 4 < 2 ? "可成" : "宜缓"))));
    }

    private static Map<String, Object> wish(Map<String, String> p, String idKey) {
        String people = p.getOrDefault("wish_people", "");
        String desc = p.getOrDefault("wish_desc", "");
        if (people.isEmpty() || desc.isEmpty()) {
            throw new Backend.Failure(1, "请填写许愿人和愿望");
        }
        int id = list("god_wishes").size() + list("light_wishes").size() + 1;
        return map(idKey, id, "wish_people", people, "wish_desc", desc, "wish_date", now("yyyy-MM-dd"));
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, String next, String nextKey, String listKey) {
        int from = next == null || next.isEmpty() ? 0 : Integer.parseInt(next);
        int to = Math.min(all.size(), from + PAGE);
        return map(nextKey, to < all.size() ? String.valueOf(to) : null, listKey, new ArrayList<>(all.subList(Math.min(from, to), to)));
    }

    private static Map<String, Object> byId(List<Map<String, Object>> all, String key, String id) {
        for (Map<String, Object> m : all) {
            if (String.valueOf(m.get(key)).equals(id)) {
                return m;
            }
        }
        throw new Backend.Failure(404, "记录不存在");
    }

    private static List<Map<String, Object>> wishesOf(String god) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> w : PrayPaths.<Map<String, Object>>list("god_wishes")) {
            if (god.equals(w.get("god_code"))) {
                mine.add(w);
            }
        }
        return mine;
    }

    private static Map<String, Object> god(String[] g) {
        return g == null ? null : map("godCode", g[0], "godName", g[1], "godDesc", g[1] + "，" + (g[2].equals("1") ? "佛教" : "道教") + "神明");
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> list(String name) {
        return (List<T>) Backend.state("pray").computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static java.util.Set<String> invited() {
        return (java.util.Set<String>) Backend.state("pray").computeIfAbsent("invited", k -> new java.util.concurrent.CopyOnWriteArraySet<String>());
    }

    private static List<Map<String, Object>> list(java.util.function.Predicate<String[]> which, java.util.function.Function<String[], Map<String, Object>> row) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] g : GODS) {
            if (which.test(g)) {
                out.add(row.apply(g));
            }
        }
        return out;
    }

    private static List<Object> list(String[][] all, java.util.function.Function<String[], Object> row) {
        List<Object> out = new ArrayList<>();
        for (String[] a : all) {
            out.add(row.apply(a));
        }
        return out;
    }

    private static String[] find(String[][] all, String code) {
        for (String[] a : all) {
            if (a[0].equals(code)) {
                return a;
            }
        }
        return null;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
