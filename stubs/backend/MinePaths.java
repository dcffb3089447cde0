// Stand-in for the backend paths of the Mine tab (issue 11): feedback kept as the app sends it.
package backend;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MinePaths {
    private static final int PAGE = 10;

    private MinePaths() {
    }

    static void register() {
        Backend.path("feedback/submit", MinePaths::submit);
        Backend.path("feedback/list", MinePaths::list);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedback() {
        return (List<Map<String, Object>>) Backend.state("feedback").computeIfAbsent("items", k -> new ArrayList<>());
    }

    private static Object submit(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) {
            throw new Backend.Failure(1001, "请输入反馈内容");
        }
        String contact = p.getOrDefault("contact", "");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("content", content);
        item.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        item.put("image_urls", p.containsKey("images") ? new Gson().fromJson(p.get("images"), List.class) : new ArrayList<>());
        item.put("author", contact.isEmpty() ? "匿名用户" : "用户" + contact.substring(Math.max(0, contact.length() - 4)));
        synchronized (MinePaths.class) {
            feedback().add(0, item);
        }
        return null;
    }

    /** Newest first, PAGE at a time; next_data is the offset of the next page. */
    private static Object list(Map<String, String> p) {
        String next = p.get("next_data");
        int from = next == null || next.isEmpty() ? 0 : Integer.parseInt(next);
        List<Map<String, Object>> all;
        synchronized (MinePaths.class) {
            all = new ArrayList<>(feedback());
        }
        int to = Math.min(all.size(), from + PAGE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("next_data", String.valueOf(to));
        page.put("feedback", from < to ? all.subList(from, to) : new ArrayList<>());
        return page;
    }
}
