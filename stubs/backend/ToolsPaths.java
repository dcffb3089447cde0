// Backend paths of the tools: dream interpretation (a small dictionary of dreams, their
// texts made from the dream asked for, pay orders kept) and the daily clock-in (punches kept and
// ranked; 早起 before noon, 早睡 after).
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;

public final class ToolsPaths {
    private static final String[] CATEGORIES = {"人物", "动物", "植物", "物品", "自然", "生活"};
    private static final String[][] WORDS = {
            {"老人", "婴儿", "朋友"}, {"蛇", "狗", "鱼"}, {"花", "大树", "竹子"},
            {"钱", "钥匙", "镜子"}, {"下雨", "大海", "月亮"}, {"考试", "结婚", "搬家"}};

    private ToolsPaths() {
    }

    public static void register() {
        Backend.path("dream/categories", p -> {
            List<Object> categories = new ArrayList<>();
            List<Object> hot = new ArrayList<>();
            for (int i = 0; i < CATEGORIES.length; i++) {
                categories.add(map("name", CATEGORIES[i]));
                hot.add(item(i, 0));
            }
            return map("category_list", categories, "hot_list", hot);
        });
        Backend.path("dream/category", p -> {
            int i = Arrays.asList(CATEGORIES).indexOf(p.get("name"));
            if (i < 0) {
                return map("category_list", Collections.emptyList());
            }
            List<Object> items = new ArrayList<>();
            for (int j = 0; j < WORDS[i].length; j++) {
                items.add(item(i, j));
            }
            return map("category_list", List.of(map("name", CATEGORIES[i], "content_list", items)));
        });
        Backend.path("dream/search", p -> {
            String word = p.getOrDefault("word", "").trim();
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < WORDS.length && !word.isEmpty(); i++) {
                for (int j = 0; j < WORDS[i].length; j++) {
                    if (("梦见" + WORDS[i][j]).contains(word)) {
                        items.add(item(i, j));
                    }
                }
            }
            return map("list", items);
        });
        Backend.path("dream/detail", p -> {
            long id = Long.parseLong(p.getOrDefault("id", "0"));
            int i = (int) (id / 10);
            int j = (int) (id % 10) - 1;
            if (i >= WORDS.length || j < 0 || j >= WORDS[i].length) {
                throw new Backend.Failure(404, "没有找到这个梦");
            }
            String name = "梦见" + WORDS[i][j];
            String content = String.join("\n", name + "，",
                    "周公解梦：" + name + "，多与近来心中所想之事有关。",
                    "属" + CATEGORIES[i] + "一类的梦，醒来所记的细节越多，所示越明。",
                    "未婚者" + name + "，预示感情将有新的进展。",
                    "经商者" + name + "，预示财运平稳，宜守不宜攻。",
                    "出行者" + name + "，预示旅途顺利。");
            // even ids are the paid texts: locked until paid (billing answers unpaid)
            return map("dream_id", id, "is_lock", id % 2 == 0 ? 1 : 0, "content", content, "pay_type", 2,
                    "pay_price", 1.99, "pay_origin_price", 9.9);
        });
        Backend.path("dream/pay/order", p -> {
            Map<String, Object> orders = Backend.state("dream_orders");
            String order = "D" + (orders.size() + 1);
            orders.put(order, p.get("divination_id"));
            return map("need_pay", true, "type", p.getOrDefault("pay_type", ""),
                    "payment", map("param", "order=" + order, "partner_id", "p-" + order, "prepay_id", "wx-" + order,
                            "package", "Sign=WXPay", "nonce_str", order, "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                            "sign", order));
        });

        Backend.path("clockin/config", p -> map("event", currentEvent()));
        Backend.path("clockin/punch", p -> {
            int event = currentEvent();
            String today = LocalDate.now().toString();
            if (time(event, today) != null) {
                throw new Backend.Failure(1, "今天已经打过卡了");
            }
            String time = LocalDateTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
            punches().add(map("date", today, "time", time, "event", event));
            return map("day", "连续打卡" + streak(event) + "天", "time", time);
        });
        Backend.path("clockin/ranking", p -> {
            int type = Integer.parseInt(p.getOrDefault("type", "1"));
            int event = type % 2 == 1 ? 1 : 2;
            boolean todayRanking = type <= 2;
            String time = time(event, LocalDate.now().toString());
            int streak = streak(event);
            String value = todayRanking ? (time == null ? null : time + "打卡") : (streak == 0 ? null : "连续" + streak + "天");
            List<Object> ranking = value == null ? List.of() : List.of(map("nick_name", "我", "value", value));
            int state = time != null ? 1 : event == currentEvent() ? 0 : 2;
            List<String> rule = List.of(event == 1 ? "每天0:00-12:00可进行早起打卡" : "每天12:00-24:00可进行早睡打卡",
                    "每天只能打卡一次", "连续打卡天数按自然日计算，中断后重新计算");
            return map("ranking_list", ranking, "rule", rule, "desc", todayRanking ? "今日已有" + ranking.size() + "人打卡" : null,
                    "punch_state", state, "user_info", map("nick_name", "我", "value", value, "ranking", value == null ? 0 : 1));
        });
        Backend.path("clockin/history", p -> {
            List<Map<String, Object>> all = new ArrayList<>(punches());
            Collections.reverse(all);
            int from = Integer.parseInt(p.getOrDefault("next_data", "0"));
            int to = Math.min(all.size(), from + 20);
            return map("list", all.subList(Math.min(from, to), to), "next_data", to < all.size() ? String.valueOf(to) : null);
        });
    }

    private static Map<String, Object> item(int category, int word) {
        return map("id", category * 10L + word + 1, "name", "梦见" + WORDS[category][word]);
    }

    private static int currentEvent() {
        return LocalDateTime.now().getHour() < 12 ? 1 : 2;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> punches() {
        return (List<Map<String, Object>>) Backend.state("clockin")
                .computeIfAbsent("punches", k -> Collections.synchronizedList(new ArrayList<>()));
    }

    private static String time(int event, String date) {
        for (Map<String, Object> punch : punches()) {
            if (punch.get("event").equals(event) && punch.get("date").equals(date)) {
                return (String) punch.get("time");
            }
        }
        return null;
    }

    /** Consecutive days punched for the event, counted back from today. */
    private static int streak(int event) {
        int days = 0;
        while (time(event, LocalDate.now().minusDays(days).toString()) != null) {
            days++;
        }
        return days;
    }
}
