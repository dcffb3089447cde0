// Stand-in for the backend paths of the Mine tab: feedback kept as the app sends it, and
// the message centre (each feedback received is told there; read flags kept).
package backend;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MinePaths {
    private static final int PAGE = 10;

    private MinePaths() {
    }

    static void register() {
        Backend.path("feedback/submit", MinePaths::submit);
        Backend.path("feedback/list", MinePaths::list);
        Backend.path("message/list", MinePaths::messages);
        Backend.path("message/num", p -> unread());
        Backend.path("message/read", MinePaths::read);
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
        // the signed-in sender, whose 我的反馈 lists it
        item.put("owner", p.get("token") == null ? null : Backend.state("tokens").get(p.get("token")));
        synchronized (MinePaths.class) {
            feedback().add(0, item);
        }
        addMessage("反馈已收到", "我们已收到您的反馈：" + content, null, null);
        return null;
    }

    /** Newest first, PAGE at a time; next_data is the offset of the next page. Type 1: the signed-in user's own. */
    private static Object list(Map<String, String> p) {
        String next = p.get("next_data");
        int from = next == null || next.isEmpty() ? 0 : Integer.parseInt(next);
        String owner = "1".equals(p.get("type")) ? Backend.phoneOf(p.get("token")) : null;
        List<Map<String, Object>> all = new ArrayList<>();
        synchronized (MinePaths.class) {
            for (Map<String, Object> item : feedback()) {
                if (owner == null || owner.equals(item.get("owner"))) {
                    Map<String, Object> shown = new LinkedHashMap<>(item);
                    shown.remove("owner");
                    all.add(shown);
                }
            }
        }
        int to = Math.min(all.size(), from + PAGE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("next_data", String.valueOf(to));
        page.put("feedback", from < to ? all.subList(from, to) : new ArrayList<>());
        return page;
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, Object>> messages() {
        return (List<Map<String, Object>>) Backend.state("messages").computeIfAbsent("items", k -> new ArrayList<>());
    }

    /** A new unread message, newest first (type H5/vip/DEEPLINK/light/god with its data, or none). */
    public static synchronized Map<String, Object> addMessage(String title, String content, String type, String data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("message_id", (long) messages().size() + 1);
        m.put("message_title", title);
        m.put("message_content", content);
        m.put("message_type", type);
        m.put("message_code_data", data);
        m.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        m.put("status", 0);
        messages().add(0, m);
        return m;
    }

    private static synchronized Object unread() {
        return messages().stream().filter(m -> Integer.valueOf(0).equals(m.get("status"))).count();
    }

    private static synchronized Object messages(Map<String, String> p) {
        String next = p.get("next_data");
        int from = next == null || next.isEmpty() ? 0 : Integer.parseInt(next);
        List<Map<String, Object>> all = new ArrayList<>(messages());
        int to = Math.min(all.size(), from + PAGE);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("next_data", String.valueOf(to));
        page.put("list", from < to ? new ArrayList<>(all.subList(from, to)) : new ArrayList<>());
        return page;
    }

    /** message_id -1 marks every message read. */
    private static synchronized Object read(Map<String, String> p) {
        long id = Long.parseLong(p.getOrDefault("message_id", "0"));
        for (Map<String, Object> m : messages()) {
            if (id == -1 || Long.valueOf(id).equals(m.get("message_id"))) {
                m.put("status", 1);
            }
        }
        return null;
    }
}
