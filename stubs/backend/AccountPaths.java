// Stand-in for the account and billing services: SMS codes, password and one-click
// sign-in (no such accounts here), profile changes, account deletion, VIP products and orders.
// Orders answer unpaid unless a test's own Backend.setPaid(phone, expire) made the user paid.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class AccountPaths {
    private static final int PAGE = 20;

    private AccountPaths() {
    }

    static void register() {
        Backend.path("user/sendCode", p -> {
            required(p, "phone", 1001, "请输入手机号");
            // No text message is sent and no code is kept, so user/login and user/logoff accept
            // any non-empty code, unlike a real SMS sign-in, which checks the code it sent.
            return null;
        });
        Backend.path("user/loginByPassword", p -> {
            required(p, "account", 1005, "请输入账号");
            required(p, "password", 1006, "请输入密码");
            throw new Backend.Failure(1007, "账号或密码错误");
        });
        Backend.path("user/loginByAuth", p -> {
            throw new Backend.Failure(1008, "一键登录不可用");
        });
        Backend.path("user/logoff", AccountPaths::logoff);
        Backend.path("user/update", p -> {
            String phone = Backend.phoneOf(p.get("token"));
            Backend.state("nicknames").put(phone, required(p, "name", 1010, "请输入昵称"));
            return updated(phone, p.get("token"));
        });
        Backend.path("user/avatar", p -> {
            String phone = Backend.phoneOf(p.get("token"));
            String file = "avatar/" + UUID.randomUUID() + ".jpg";
            Backend.state("files").put(file, p.getOrDefault("file", ""));
            Backend.state("avatars").put(phone, Backend.start() + file);
            return updated(phone, p.get("token"));
        });
        Backend.path("vip/products", p -> products());
        Backend.path("vip/order/create", AccountPaths::createOrder);
        Backend.path("vip/order/query", p -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", paid(order(p.get("order_id"))) ? 1 : 0);
            return answer;
        });
        Backend.path("vip/orders", AccountPaths::orders);
    }

    private static String required(Map<String, String> p, String key, int code, String msg) {
        String value = p.getOrDefault(key, "").trim();
        if (value.isEmpty()) {
            throw new Backend.Failure(code, msg);
        }
        return value;
    }

    private static Object updated(String phone, String token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("user", Backend.user(phone));
        answer.put("token", token);
        return answer;
    }

    private static Object logoff(Map<String, String> p) {
        String phone = Backend.phoneOf(p.get("token"));
        String given = required(p, "phone", 1001, "请输入手机号");
        required(p, "code", 1002, "请输入验证码");
        if (!given.equals(phone)) {
            throw new Backend.Failure(1009, "手机号与当前账号不一致");
        }
        Backend.state("tokens").values().removeIf(phone::equals);
        Backend.state("nicknames").remove(phone);
        Backend.state("avatars").remove(phone);
        return null;
    }

    private static Map<String, Object> product(String id, String name, String days, String price, String original,
                                               int select, int top, String topDesc) {
        Map<String, Object> product = new LinkedHashMap<>();
        product.put("id", id);
        product.put("name", name);
        product.put("days_text", days);
        product.put("present_price", price);
        product.put("original_price", original);
        product.put("is_select", select);
        product.put("is_top", top);
        product.put("top_name", top == 1 ? name : null);
        product.put("top_desc", topDesc);
        return product;
    }

    private static List<Map<String, Object>> catalogue() {
        List<Map<String, Object>> products = new ArrayList<>();
        products.add(product("month", "月度会员", "30天", "12", "18", 0, 0, null));
        products.add(product("year", "年度会员", "365天", "98", "216", 1, 0, null));
        products.add(product("forever", "永久会员", "永久", "198", "398", 0, 1, "一次开通，永久有效"));
        return products;
    }

    private static Object products() {
        List<Map<String, Object>> payments = new ArrayList<>();
        for (String[] way : new String[][]{{"wx", "微信支付"}, {"ali", "支付宝支付"}}) {
            Map<String, Object> payment = new LinkedHashMap<>();
            payment.put("type", way[0]);
            payment.put("text", way[1]);
            payments.add(payment);
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("product", catalogue());
        page.put("payment", payments);
        page.put("agreement", "https://api.app-backend.example/web/agreement/vip");
        page.put("problem", "https://api.app-backend.example/web/vip/problem");
        page.put("service", "请在“我的-留言板”中留言，客服会尽快回复");
        return page;
    }

    private static Object createOrder(Map<String, String> p) {
        String phone = Backend.phoneOf(p.get("token"));
        Map<String, Object> product = null;
        for (Map<String, Object> each : catalogue()) {
            if (each.get("id").equals(p.get("product_id"))) {
                product = each;
            }
        }
        if (product == null) {
            throw new Backend.Failure(2001, "商品不存在");
        }
        String type = p.getOrDefault("pay_type", "");
        if (!type.equals("wx") && !type.equals("ali")) {
            throw new Backend.Failure(2002, "请选择支付方式");
        }
        String id = "VIP" + System.currentTimeMillis() + Backend.state("orders").size();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("phone", phone);
        order.put("name", product.get("name"));
        order.put("money", product.get("present_price"));
        order.put("type", type.equals("wx") ? "微信支付" : "支付宝支付");
        order.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        Backend.state("orders").put(id, order);

        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("order_id", id);
        payment.put("param", "out_trade_no=" + id + "&total_amount=" + product.get("present_price"));
        // partner_id, prepay_id and sign are fixed or made from the order id alone, unlike a real
        // payment service, whose prepay id comes from the payment provider and whose sign is
        // computed over these fields with a merchant key.
        payment.put("partner_id", "partner");
        payment.put("prepay_id", "prepay" + id);
        payment.put("package", "Sign=WXPay");
        payment.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        payment.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        payment.put("sign", Integer.toHexString(id.hashCode()));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("payment", payment);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> order(String id) {
        Object order = id == null ? null : Backend.state("orders").get(id);
        if (order == null) {
            throw new Backend.Failure(2003, "订单不存在");
        }
        return (Map<String, Object>) order;
    }

    private static boolean paid(Map<String, Object> order) {
        return Backend.state("billing").containsKey((String) order.get("phone"));
    }

    @SuppressWarnings("unchecked")
    private static Object orders(Map<String, String> p) {
        String phone = Backend.phoneOf(p.get("token"));
        List<Map<String, Object>> mine = new ArrayList<>();
        Backend.state("orders").entrySet().stream()
                .filter(e -> phone.equals(((Map<String, Object>) e.getValue()).get("phone")))
                .sorted((a, b) -> b.getKey().compareTo(a.getKey()))
                .forEach(e -> {
                    Map<String, Object> order = (Map<String, Object>) e.getValue();
                    boolean paid = paid(order);
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", order.get("name"));
                    item.put("status_text", paid ? "已支付" : "未支付");
                    item.put("order_no", e.getKey());
                    item.put("pay_time", paid ? order.get("time") : "-");
                    item.put("pay_type", order.get("type"));
                    item.put("pay_money", order.get("money"));
                    mine.add(item);
                });
        String next = p.getOrDefault("next", "");
        int from = next.isEmpty() ? 0 : Integer.parseInt(next);
        int to = Math.min(mine.size(), from + PAGE);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("order_list", mine.subList(Math.min(from, to), to));
        answer.put("next", to < mine.size() ? String.valueOf(to) : "");
        return answer;
    }
}
