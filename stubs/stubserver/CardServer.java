/*
 * CardServer: a stand-in for the campus-card server, which the app cannot reach.
 * It answers the app's signed form POSTs on any /<name>/rest path and serves the few
 * HTML pages the app opens. All state lives in memory as one Gson JsonObject tree,
 * seeded from seed.json (class-path resource /stubserver/seed.json) and reset on demand.
 * The payment pages are a billing stand-in: no money moves anywhere.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CardServer {
    private static final String SECRET = "soltario-cardpass";
    private static final String TS = "yyyy-MM-dd HH:mm:ss";
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static final BigDecimal PRICE = new BigDecimal("0.50");
    private static final Pattern PAGE = Pattern.compile("/(pay|project|msg)/([^/]+)\\.html");
    private static final String[] USER_KEYS = {"cardId", "name", "sex", "headurl", "remain", "YKTremain",
            "phone", "lost", "department", "duty", "citizenId", "bankId", "regDate", "expireDate", "status"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String[] LABELS = {"其他", "充值", "食堂", "照明缴费", "空调缴费", "校园网缴费", "捐赠", "洗澡", "校车"};

    private final HttpServer server;
    private final Map<String, String> tokens = new HashMap<>();
    private JsonObject data;

    private CardServer(HttpServer server) {
        this.server = server;
        reset();
        server.createContext("/", this::serve);
    }

    public static CardServer start(int port) {
        try {
            CardServer s = new CardServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Reloads the seed: fresh state, and every issued token is forgotten. */
    public synchronized void reset() {
        InputStream in = CardServer.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) throw new IllegalStateException("/stubserver/seed.json is not on the class path");
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        tokens.clear();
        // seed transactions say "daysAgo" + "time"; turn them into timestamps relative to today
        for (Map.Entry<String, JsonElement> acc : data.getAsJsonObject("accounts").entrySet()) {
            for (JsonElement e : acc.getValue().getAsJsonObject().getAsJsonArray("transactions")) {
                JsonObject t = e.getAsJsonObject();
                Date day = new Date(System.currentTimeMillis() - t.remove("daysAgo").getAsLong() * DAY);
                t.addProperty("dealTimestamp", format("yyyy-MM-dd", day) + " " + t.remove("time").getAsString());
            }
        }
    }

    /** The live state; tests may read and change it. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) {
        CardServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("CardServer listening on http://127.0.0.1:" + s.port());
    }

    // ---- HTTP ----

    private synchronized void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            if ("POST".equals(ex.getRequestMethod()) && path.matches("/[^/]+/rest")) {
                JsonObject answer;
                try {
                    answer = rest(form(read(ex.getRequestBody())), base);
                } catch (JsonParseException | IllegalArgumentException e) {
                    answer = fail("请求参数错误");
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = fail("服务器内部错误");
                }
                send(ex, 200, "application/json; charset=utf-8", answer.toString());
                return;
            }
            String html = "GET".equals(ex.getRequestMethod()) ? page(path) : null;
            if (html == null) send(ex, 404, "text/plain; charset=utf-8", "404 Not Found");
            else send(ex, 200, "text/html; charset=utf-8", html);
        } finally {
            ex.close();
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String value = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return m;
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String page(String path) {
        if (path.endsWith("/app/about.html")) return html("关于我们", "校园一卡通应用,提供余额查询、缴费、挂失与捐赠等服务。");
        if (path.endsWith("/app/problem.html")) return html("常见问题", "忘记登录密码时可用一卡通密码重置;卡片丢失请立即挂失。");
        if (path.endsWith("/app/download.html")) {
            return html("新版本下载", "当前最新版本:" + str(data, "androidversion"));
        }
        Matcher m = PAGE.matcher(path);
        if (!m.matches()) return null;
        if (m.group(1).equals("pay")) return html("支付替身", "这是计费替身页面,仅供测试:没有发生任何实际支付,没有资金流动。");
        boolean project = m.group(1).equals("project");
        JsonObject o = byId(data.getAsJsonArray(project ? "projects" : "notices"), m.group(2));
        return o == null ? null : html(str(o, project ? "head" : "title"), str(o, "text"));
    }

    private static String html(String title, String text) {
        String t = escape(title);
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + t + "</title></head>\n<body><h1>"
                + t + "</h1>\n<p>" + escape(text) + "</p></body></html>\n";
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- protocol ----

    private JsonObject rest(Map<String, String> f, String base) {
        if (!signed(f.get("timestamp"), f.get("nonce"), f.get("signature"))) return fail("签名校验失败");
        String contents = f.get("contents");
        JsonElement c = JsonParser.parseString(contents == null ? "" : contents);
        int type;
        try {
            type = Integer.parseInt(f.get("type"));
        } catch (NumberFormatException e) {
            type = -1;
        }
        return api(type, c.isJsonObject() ? c.getAsJsonObject() : new JsonObject(), base);
    }

    /** True when the signature matches the timestamp, or a timestamp up to 2 s off it. */
    private static boolean signed(String ts, String nonce, String signature) {
        if (ts == null || nonce == null || signature == null) return false;
        if (!ts.matches("\\d{1,18}") || !nonce.matches("[A-Za-z0-9]{32}")) return false;
        long t = Long.parseLong(ts);
        for (long d = -2; d <= 2; d++) {
            if (sign(String.valueOf(t + d), nonce).equals(signature)) return true;
        }
        return false;
    }

    private static String sign(String ts, String nonce) {
        String[] parts = {SECRET, ts, nonce};
        Arrays.sort(parts);
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1")
                    .digest((parts[0] + parts[1] + parts[2]).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject api(int type, JsonObject c, String base) {
        switch (type) {
            case 1: return login(c, base);
            case 12: return donatePage(c, base);
            case 25: return ok(data.get("campuses"));
            case 26: {
                JsonObject v = new JsonObject();
                v.add("androidversion", data.get("androidversion"));
                v.addProperty("androidurl", base + "/app/download.html");
                return ok(v);
            }
            case 28: return resetLogin(c, base);
            default:
                if (type < 2 || type > 30 || type == 22 || type == 24) return fail("未知的请求类型");
        }
        String cardId = tokens.get(str(c, "token"));
        JsonObject acc = account(cardId);
        if (acc == null) return answer(-2, "登录已过期,请重新登录", null);
        switch (type) {
            case 2: return ok(pick(acc, "remain", "YKTremain"));
            case 3:
                if (!str(c, "phone").matches("\\d{11}")) return fail("手机号格式错误");
                acc.addProperty("phone", str(c, "phone"));
                return ok(null);
            case 4: {
                if (str(c, "feedback").trim().isEmpty()) return fail("反馈内容不能为空");
                JsonObject fb = new JsonObject();
                fb.addProperty("cardId", cardId);
                fb.addProperty("feedback", str(c, "feedback"));
                fb.addProperty("time", format(TS, new Date()));
                data.getAsJsonArray("feedback").add(fb);
                return ok(null);
            }
            case 5: {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("projects")) {
                    JsonObject p = pick(e.getAsJsonObject(), "id", "head", "datetime", "description");
                    p.addProperty("imgurl", base + "/img/project" + str(p, "id") + ".png");
                    p.addProperty("body", base + "/project/" + str(p, "id") + ".html");
                    list.add(p);
                }
                return ok(list);
            }
            case 6: case 8: {
                JsonObject room = room(c);
                return room == null ? fail("未查询到该房间") : ok(degree(room, type == 6 ? "air" : "light"));
            }
            case 7: case 9: {
                JsonObject room = room(c);
                if (room == null) return fail("未查询到该房间");
                String refusal = charge(acc, c, type == 7 ? 4 : 3, roomAddress(room));
                if (refusal != null) return fail(refusal);
                String key = type == 7 ? "air" : "light";
                BigDecimal kwh = amount(c).divide(PRICE, 2, RoundingMode.HALF_UP);
                room.addProperty(key, money(room, key).add(kwh).setScale(2, RoundingMode.HALF_UP).toPlainString());
                return ok(degree(room, key));
            }
            case 10: case 11: {
                JsonObject net = data.getAsJsonObject("network");
                String account = str(c, "account");
                if (!net.has(account)) return fail("宽带账号不存在");
                if (type == 11) {
                    String refusal = charge(acc, c, 5, "校园网 " + account);
                    if (refusal != null) return fail(refusal);
                    net.addProperty(account, money(net, account).add(amount(c)).toPlainString());
                }
                JsonObject remain = new JsonObject();
                remain.add("remain", net.get(account));
                return ok(remain);
            }
            case 13: {
                JsonObject p = byId(data.getAsJsonArray("projects"), str(c, "item"));
                if (p == null) return fail("捐赠项目不存在");
                JsonObject answer = ok(newestFirst(p.getAsJsonArray("wall"), "datetime"));
                answer.addProperty("total", p.getAsJsonArray("wall").size());
                return answer;
            }
            case 14: {
                JsonObject p = byId(data.getAsJsonArray("projects"), str(c, "item"));
                if (p == null) return fail("捐赠项目不存在");
                String refusal = charge(acc, c, 6, str(p, "head"));
                if (refusal != null) return fail(refusal);
                JsonObject d = new JsonObject();
                d.addProperty("name", str(c, "name").trim().isEmpty() ? "匿名" : str(c, "name"));
                d.addProperty("amount", amount(c).toPlainString());
                d.addProperty("datetime", format(TS, new Date()));
                p.getAsJsonArray("wall").add(d);
                return ok(null);
            }
            case 15: case 16:
                if (!cardPwdOk(acc, c)) return fail("一卡通密码错误");
                acc.addProperty("lost", type == 15 ? "1" : "0");
                return ok(null);
            case 17: {
                JsonObject owner = account(str(c, "cardId"));
                if (owner == null) return fail("该一卡通号不存在");
                JsonObject m = new JsonObject();
                m.addProperty("time", format("yyyy-MM-dd HH:mm", new Date()));
                m.addProperty("comment", "您的一卡通已被拾获,拾卡人电话:" + str(c, "phone"));
                m.addProperty("msg", str(c, "msg"));
                owner.getAsJsonArray("messages").add(m);
                return ok(null);
            }
            case 18: {
                int days;
                try {
                    days = Integer.parseInt(str(c, "days").trim());
                } catch (NumberFormatException e) {
                    days = 0;
                }
                return ok(transactions(acc, days, ""));
            }
            case 19: return ok(newestFirst(acc.getAsJsonArray("messages"), "time"));
            case 20:
                if (!str(c, "oldPwd").equals(str(acc, "loginPwd"))) return fail("原密码错误");
                if (str(c, "newPwd").length() < 6) return fail("新密码不能少于6位");
                acc.addProperty("loginPwd", str(c, "newPwd"));
                return ok(null);
            case 21: {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("notices")) {
                    JsonObject n = pick(e.getAsJsonObject(), "title", "time");
                    String id = str(e.getAsJsonObject(), "id");
                    n.addProperty("imgurl", base + "/img/notice" + id + ".png");
                    n.addProperty("url", base + "/msg/" + id + ".html");
                    list.add(n);
                }
                return ok(list);
            }
            case 23: return ok(transactions(acc, 0, str(c, "keyword").trim()));
            case 27: return ok(pick(acc, "lost"));
            case 29: return ok(url(base + "/pay/card.html"));
            case 30: return ok(url(base + "/pay/account.html"));
            default: return fail("未知的请求类型");
        }
    }

    private JsonObject login(JsonObject c, String base) {
        JsonObject acc = account(str(c, "cardId"));
        if (acc == null) return fail("账号不存在");
        if (!str(c, "pwd").equals(str(acc, "loginPwd"))) return fail("账号或密码错误");
        return ok(user(acc, base));
    }

    private JsonObject resetLogin(JsonObject c, String base) {
        JsonObject acc = account(str(c, "cardId"));
        if (acc == null) return fail("账号不存在");
        if (!cardPwdOk(acc, c)) return fail("一卡通密码错误");
        if (str(c, "loginPwd").length() < 6) return fail("新密码不能少于6位");
        acc.addProperty("loginPwd", str(c, "loginPwd"));
        return ok(user(acc, base));
    }

    /** Type 12: validates the donation and hands out the billing stand-in page; nothing is recorded. */
    private JsonObject donatePage(JsonObject c, String base) {
        if (byId(data.getAsJsonArray("projects"), str(c, "item")) == null) return fail("捐赠项目不存在");
        if (amount(c) == null) return fail("请输入正确的金额");
        return ok(url(base + "/pay/donate.html"));
    }

    /** Issues a token and answers the UserModel. */
    private JsonObject user(JsonObject acc, String base) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(acc, "cardId"));
        JsonObject u = new JsonObject();
        u.addProperty("token", token);
        for (String k : USER_KEYS) {
            u.add(k, k.equals("headurl") ? new JsonPrimitive(base + "/img/head" + str(acc, "cardId") + ".png") : acc.get(k));
        }
        return u;
    }

    /**
     * A campus-card payment: checks amount, card password, lost state and balance (in that order),
     * takes the amount from YKTremain and books the transaction. Answers the refusal, or null when paid.
     */
    private String charge(JsonObject acc, JsonObject c, int dealtype, String address) {
        BigDecimal amount = amount(c);
        if (amount == null) return "请输入正确的金额";
        if (!cardPwdOk(acc, c)) return "一卡通密码错误";
        if ("1".equals(str(acc, "lost"))) return "一卡通已挂失,无法支付";
        BigDecimal left = money(acc, "YKTremain").subtract(amount);
        if (left.signum() < 0) return "一卡通余额不足";
        acc.addProperty("YKTremain", left.toPlainString());
        JsonObject t = new JsonObject();
        t.addProperty("amount", amount.toPlainString());
        t.addProperty("dealtype", String.valueOf(dealtype));
        t.addProperty("address", address);
        t.addProperty("charge", left.toPlainString());
        t.addProperty("type", 1);
        t.addProperty("dealTimestamp", format(TS, new Date()));
        acc.getAsJsonArray("transactions").add(t);
        return null;
    }

    /** Transactions newest first, within the last {@code days} × 24 h (0 = all), matching the keyword. */
    private static JsonArray transactions(JsonObject acc, int days, String keyword) {
        long since = days > 0 ? System.currentTimeMillis() - days * DAY : Long.MIN_VALUE;
        JsonArray list = new JsonArray();
        for (JsonElement e : newestFirst(acc.getAsJsonArray("transactions"), "dealTimestamp")) {
            JsonObject t = e.getAsJsonObject();
            String stamp = str(t, "dealTimestamp");
            Date at = new SimpleDateFormat(TS, Locale.ROOT).parse(stamp, new ParsePosition(0));
            int dealtype = t.get("dealtype").getAsInt();
            String label = LABELS[dealtype >= 1 && dealtype <= 8 ? dealtype : 0];
            if (at.getTime() < since || !(str(t, "address").contains(keyword) || label.contains(keyword))) continue;
            Calendar cal = Calendar.getInstance();
            cal.setTime(at);
            JsonObject row = new JsonObject();
            row.addProperty("week", WEEK[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            row.addProperty("dealTime", format("MM-dd", at));
            row.addProperty("dealTimestamp", stamp);
            for (String k : new String[] {"amount", "dealtype", "address", "charge", "type"}) row.add(k, t.get(k));
            list.add(row);
        }
        return list;
    }

    // ---- state helpers ----

    private JsonObject account(String cardId) {
        JsonElement acc = cardId == null ? null : data.getAsJsonObject("accounts").get(cardId);
        return acc == null ? null : acc.getAsJsonObject();
    }

    /** The room named by campus, building, unit, room and subRoom (compared upper-case), or null. */
    private JsonObject room(JsonObject c) {
        String want = roomKey(c);
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            JsonObject r = e.getAsJsonObject();
            if (roomKey(r).equals(want)) return r;
        }
        return null;
    }

    private static String roomKey(JsonObject o) {
        StringBuilder key = new StringBuilder();
        for (String k : new String[] {"campus", "building", "unit", "room", "subRoom"}) {
            key.append(str(o, k).trim().toUpperCase(Locale.ROOT)).append('|');
        }
        return key.toString();
    }

    /** Campus name + building name + unit name + room + subRoom. */
    private String roomAddress(JsonObject room) {
        JsonObject campus = byId(data.getAsJsonArray("campuses"), str(room, "campus"));
        JsonObject dorm = byId(campus.getAsJsonArray("dorms"), str(room, "building"));
        JsonObject unit = byId(dorm.getAsJsonArray("units"), str(room, "unit"));
        return str(campus, "name") + str(dorm, "name") + (unit == null ? "" : str(unit, "name"))
                + str(room, "room") + str(room, "subRoom");
    }

    private static boolean cardPwdOk(JsonObject acc, JsonObject c) {
        return str(c, "pwd").equals(str(acc, "cardPwd"));
    }

    /** The request's amount as a positive 2-decimal number, or null when it is not one. */
    private static BigDecimal amount(JsonObject c) {
        String s = str(c, "amount").trim();
        if (!s.matches("\\d{1,9}(\\.\\d{1,2})?")) return null;
        BigDecimal a = new BigDecimal(s).setScale(2, RoundingMode.UNNECESSARY);
        return a.signum() > 0 ? a : null;
    }

    private static BigDecimal money(JsonObject o, String key) {
        return new BigDecimal(str(o, key));
    }

    private static JsonObject degree(JsonObject room, String key) {
        JsonObject d = new JsonObject();
        d.add("degree", room.get(key));
        return d;
    }

    private static JsonObject url(String url) {
        JsonObject u = new JsonObject();
        u.addProperty("URL", url);
        return u;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A copy of the named members of {@code o}. */
    private static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) p.add(k, o.get(k));
        return p;
    }

    /** A copy of the list sorted newest first by a sortable time string; equal times keep the later-added first. */
    private static JsonArray newestFirst(JsonArray list, String key) {
        List<JsonElement> items = new ArrayList<>();
        for (JsonElement e : list) items.add(e);
        Collections.reverse(items);
        Collections.sort(items, (a, b) -> str(b.getAsJsonObject(), key).compareTo(str(a.getAsJsonObject(), key)));
        JsonArray sorted = new JsonArray();
        for (JsonElement e : items) sorted.add(e);
        return sorted;
    }

    /** A string member, "" when missing or not a plain value. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static String format(String pattern, Date d) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(d);
    }

    private static JsonObject ok(JsonElement contents) {
        return answer(0, "", contents);
    }

    private static JsonObject fail(String errmsg) {
        return answer(-1, errmsg, null);
    }

    private static JsonObject answer(int result, String errmsg, JsonElement contents) {
        JsonObject a = new JsonObject();
        a.addProperty("result", result);
        a.addProperty("errmsg", errmsg);
        a.add("contents", contents);
        return a;
    }
}
