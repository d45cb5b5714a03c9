/*
 * Stand-in for the app's own API server (the real one can't be had here): the JDK's HttpServer on
 * the loopback address, state in memory, seeded from stubs/server/data.json (or args[1], or
 * -Dapi.data=FILE). It serves every path of com.lansaro.cn.api.ApiService and the update check
 * bbm_version. Answers are BaseEntity JSON: {"code":"00","data":..,"message":..} on success, "01"
 * with a message for wrong input, "02" when the "token" header is not an account's current token.
 * SMS codes are written to System.out. ali_pay / wx_pay sign pay parameters for an order; nothing
 * here ever marks an order paid. A GET for any other path answers the file at that path under the
 * files/ folder beside the data file (the seeded icons and the update download), 404 when there is none.
 * Run: java -cp <classes>:gson.jar server.ApiServer 8089 ; app: -Dapi.base.url=http://127.0.0.1:8089/
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ApiServer implements HttpHandler {

    // The app's own rules (util.ValidatorUtil): mobile 1[3-9] + 9 digits, password 6-16 letters or digits
    static final String MOBILE = "1[3-9]\\d{9}", PASSWORD = "[0-9A-Za-z]{6,16}";
    static final long CODE_TTL = 5 * 60 * 1000L;
    // Paths answered without a session
    static final List<String> OPEN = Arrays.asList("customer/check_mobile", "verify_vrcode",
            "customer/register", "customer/login", "customer/forget_password", "bbm_version");

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final Path files;
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, String[]> smsCodes = new HashMap<>(); // mobile -> code, sent at
    private final Map<Integer, JsonObject> orders = new HashMap<>();
    private final Map<String, Set<String>> viewers = new HashMap<>(); // streamId -> mobiles
    private final SecureRandom random = new SecureRandom();
    private final KeyPair alipayKey;
    // Set per request; the server's single dispatcher thread handles one request at a time
    private String host, token;

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    ApiServer(JsonObject data, Path files) throws Exception {
        this.data = data;
        this.files = files;
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            accounts.put(str(e.getAsJsonObject(), "mobile"), e.getAsJsonObject());
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // The app pay order string is signed with this RSA key, made fresh at each start rather
        // than a merchant key registered with Alipay, so Alipay cannot verify any order string
        // this server returns.
        generator.initialize(2048);
        alipayKey = generator.generateKeyPair();
    }

    public static void main(String[] args) throws Exception {
        start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); a test stops it with stop(0). */
    public static HttpServer start(int port) throws Exception {
        return start(port, null);
    }

    public static HttpServer start(int port, String dataFile) throws Exception {
        if (dataFile == null) dataFile = System.getProperty("api.data", "stubs/server/data.json");
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new ApiServer(data, Paths.get(dataFile).resolveSibling("files")));
        server.start();
        System.out.println("ApiServer on http://127.0.0.1:" + server.getAddress().getPort() + "/ seeded from " + dataFile);
        return server;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Path file = files.resolve(path);
        if ("GET".equals(ex.getRequestMethod()) && Files.isRegularFile(file)) {
            byte[] body = Files.readAllBytes(file);
            String type = URLConnection.guessContentTypeFromName(path);
            System.out.println("GET /" + path + " -> file, " + body.length + " bytes");
            send(ex, 200, type != null ? type : "application/octet-stream", body);
            return;
        }
        JsonObject out = new JsonObject();
        Map<String, String> p = new TreeMap<>();
        int status = 200;
        try {
            params(ex.getRequestURI().getRawQuery(), p);
            params(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            host = ex.getRequestHeaders().getFirst("Host");
            token = ex.getRequestHeaders().getFirst("token");
            JsonElement result = answer(path, p);
            out.addProperty("code", "00");
            out.add("data", result);
            out.addProperty("message", "success");
        } catch (Fail f) {
            if ("404".equals(f.code)) status = 404;
            out.addProperty("code", f.code);
            out.addProperty("message", f.getMessage());
        } catch (Exception e) {
            out.addProperty("code", "01");
            out.addProperty("message", "参数错误 " + e);
        }
        p.replace("password", "***");
        System.out.println(ex.getRequestMethod() + " /" + path + " " + p + " -> " + out.get("code") + " " + out.get("message"));
        send(ex, status, "application/json; charset=UTF-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private JsonElement answer(String path, Map<String, String> p) throws Exception {
        String mobile = p.get("mobile");
        JsonObject u;
        switch (path) {
            case "customer/check_mobile": // type 1 注册, 2 找回密码
                if (mobile == null || !mobile.matches(MOBILE)) throw new Fail("01", "手机号码格式不对");
                if ("1".equals(p.get("type")) && accounts.containsKey(mobile)) throw new Fail("01", "该手机号已注册");
                if ("2".equals(p.get("type"))) account(mobile);
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, new String[]{code, String.valueOf(System.currentTimeMillis())});
                System.out.println("SMS to " + mobile + ": code " + code);
                return new JsonPrimitive("验证码已发送");
            case "verify_vrcode":
                checkCode(mobile, p.get("vrcode"), false);
                return new JsonPrimitive("验证成功");
            case "customer/register":
                if (accounts.containsKey(mobile)) throw new Fail("01", "该手机号已注册");
                checkPassword(p.get("password"));
                checkCode(mobile, p.get("vrcode"), true);
                u = new JsonObject();
                u.addProperty("mobile", mobile);
                u.addProperty("password", p.get("password"));
                u.addProperty("nickName", mobile.substring(0, 3) + "****" + mobile.substring(7));
                u.addProperty("icon", "");
                u.add("gifts", new JsonObject());
                if (find("clinics", p.get("clinicId"), null) != null) u.addProperty("clinicId", p.get("clinicId"));
                accounts.put(mobile, u);
                return login(u);
            case "customer/login":
                u = account(mobile);
                if (!str(u, "password").equals(p.get("password"))) throw new Fail("01", "密码错误");
                return login(u);
            case "customer/forget_password":
                u = account(mobile);
                checkPassword(p.get("password"));
                checkCode(mobile, p.get("vrcode"), true);
                u.addProperty("password", p.get("password"));
                return user(u);
            case "customer/info":
                return user(me());
            case "customer/bind_clinic":
                u = me();
                u.addProperty("clinicId", str(find("clinics", p.get("clinic_id"), "诊所不存在"), "id"));
                return user(u);
            case "tim_login":
                u = me();
                JsonObject tim = new JsonObject();
                String id = "u" + str(u, "mobile"), expire = String.valueOf(System.currentTimeMillis() / 1000 + 86400 * 180);
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(str(data.getAsJsonObject("pay"), "secret").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
                String sig = Base64.getEncoder().encodeToString(mac.doFinal((id + ":" + expire).getBytes(StandardCharsets.UTF_8)));
                tim.addProperty("user_id", id);
                tim.addProperty("user_icon", url(str(u, "icon")));
                tim.addProperty("user_name", str(u, "nickName"));
                tim.addProperty("user_sign", Base64.getEncoder().encodeToString((id + ":" + expire + ":" + sig).getBytes(StandardCharsets.UTF_8)));
                return tim;
            case "customer/data/clinic_live_data":
                return room(find("lives", p.get("id"), "直播不存在"), "playUrl", me());
            case "customer/data/clinic_live_status":
                me();
                return find("lives", p.get("id"), "直播不存在").get("status");
            case "customer/data/playback_data":
                u = me();
                JsonObject back = find("playbacks", p.get("id"), "回放不存在");
                back.addProperty("viewTotal", back.get("viewTotal").getAsInt() + 1);
                return room(back, "videoUrl", u);
            case "live_statistic": // type 1 在看, 2 离开
                u = me();
                Set<String> watching = viewers.computeIfAbsent(p.get("streamId"), k -> new HashSet<>());
                if ("1".equals(p.get("type"))) watching.add(str(u, "mobile"));
                if ("2".equals(p.get("type"))) watching.remove(str(u, "mobile"));
                return new JsonPrimitive(watching.size());
            case "gift/gift_order_add": { // id 礼物, amount 要送的总数; 只买背包不够的部分
                u = me();
                JsonObject gift = find("gifts", p.get("id"), "礼物不存在");
                int count = Integer.parseInt(p.get("amount")) - stock(u, str(gift, "id"));
                if (count <= 0) throw new Fail("01", "背包礼物足够，无需购买");
                JsonObject order = new JsonObject();
                int orderId = orders.size() + 1;
                order.addProperty("id", orderId);
                order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + orderId);
                order.addProperty("mobile", str(u, "mobile"));
                order.addProperty("giftId", str(gift, "id"));
                order.addProperty("amount", count);
                order.addProperty("money", gift.get("payMoney").getAsBigDecimal().multiply(BigDecimal.valueOf(count))
                        .setScale(2, RoundingMode.HALF_UP).toPlainString());
                order.addProperty("subject", str(gift, "name") + " x" + count);
                order.addProperty("paid", false);
                orders.put(orderId, order);
                System.out.println("order " + order);
                return new JsonPrimitive(orderId);
            }
            case "gift/gift_consume_add": { // giftId, amount, type, toAccountId, streamId
                u = me();
                String giftId = str(find("gifts", p.get("giftId"), "礼物不存在"), "id");
                int count = Integer.parseInt(p.get("amount")), left = stock(u, giftId) - count;
                if (count <= 0 || left < 0) throw new Fail("01", "礼物数量不足");
                u.getAsJsonObject("gifts").addProperty(giftId, left);
                System.out.println("gift " + giftId + " x" + count + " from " + str(u, "mobile") + " to " + p.get("toAccountId") + " in " + p.get("streamId"));
                return new JsonPrimitive(String.valueOf(left));
            }
            case "user/pay/ali_pay":
                return new JsonPrimitive(alipayOrder(order(p.get("id"))));
            case "user/pay/wx_pay":
                return wxPayParams(order(p.get("id")));
            case "bbm_version":
                JsonObject version = data.getAsJsonObject("version").deepCopy();
                version.addProperty("versionUrl", url(str(version, "versionUrl")));
                return version;
            default:
                throw new Fail("404", "no such path: " + path);
        }
    }

    private JsonObject me() {
        if (token != null) {
            for (JsonObject a : accounts.values()) if (token.equals(str(a, "token"))) return a;
        }
        throw new Fail("02", "登录已失效，请重新登录");
    }

    private JsonObject account(String mobile) {
        JsonObject u = mobile == null ? null : accounts.get(mobile);
        if (u == null) throw new Fail("01", "该手机号未注册");
        return u;
    }

    // A new token ends the account's earlier session
    private JsonObject login(JsonObject u) {
        u.addProperty("token", new BigInteger(128, random).toString(16));
        return user(u);
    }

    private JsonObject user(JsonObject u) {
        JsonObject r = new JsonObject();
        r.addProperty("mobile", str(u, "mobile"));
        r.addProperty("token", str(u, "token"));
        r.addProperty("clinicId", u.has("clinicId") ? str(u, "clinicId") : "");
        return r;
    }

    private void checkPassword(String password) {
        if (password == null || !password.matches(PASSWORD)) throw new Fail("01", "密码格式不对");
    }

    private void checkCode(String mobile, String code, boolean use) {
        String[] sent = mobile == null ? null : smsCodes.get(mobile);
        if (sent == null || !sent[0].equals(code)) throw new Fail("01", "验证码错误");
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_TTL) {
            smsCodes.remove(mobile);
            throw new Fail("01", "验证码已过期");
        }
        if (use) smsCodes.remove(mobile);
    }

    private int stock(JsonObject u, String giftId) {
        JsonElement n = u.getAsJsonObject("gifts").get(giftId);
        return n == null ? 0 : n.getAsInt();
    }

    private JsonObject order(String id) {
        String mobile = str(me(), "mobile");
        JsonObject order = id == null || !id.matches("\\d+") ? null : orders.get(Integer.valueOf(id));
        if (order == null || !str(order, "mobile").equals(mobile)) throw new Fail("01", "订单不存在");
        return order;
    }

    // Item of a seeded list by id; null, or a failure with the message when given
    private JsonObject find(String list, String id, String missing) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        if (missing != null) throw new Fail("01", missing);
        return null;
    }

    // clinic_live_data / playback_data: the room, every gift, and the account's backpack
    private JsonObject room(JsonObject src, String urlKey, JsonObject u) {
        JsonObject clinic = find("clinics", str(src, "clinicId"), "诊所不存在"), star = new JsonObject();
        star.add("clinicId", clinic.get("id"));
        star.addProperty("clinicName", str(clinic, "name"));
        star.addProperty("clinicIcon", url(str(clinic, "icon")));
        for (String k : new String[]{"title", "streamId", "groupId", "viewTotal"}) {
            if (src.has(k)) star.add(k, src.get(k));
        }
        star.addProperty(urlKey, url(str(src, urlKey)));
        JsonArray gifts = new JsonArray(), mine = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            JsonObject gift = e.getAsJsonObject().deepCopy();
            gift.addProperty("icon", url(str(gift, "icon")));
            gifts.add(gift);
        }
        for (Map.Entry<String, JsonElement> e : u.getAsJsonObject("gifts").entrySet()) {
            JsonObject my = new JsonObject();
            my.addProperty("giftId", Integer.valueOf(e.getKey()));
            my.add("amount", e.getValue());
            mine.add(my);
        }
        JsonObject r = new JsonObject();
        r.add("starPlayback", star);
        r.add("giftInfoList", gifts);
        r.add("myGiftInfoList", mine);
        return r;
    }

    // Alipay app pay order string (RSA2 over the sorted parameters)
    private String alipayOrder(JsonObject order) throws Exception {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", str(order, "orderNo"));
        biz.addProperty("total_amount", str(order, "money"));
        biz.addProperty("subject", str(order, "subject"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        Map<String, String> m = new TreeMap<>();
        m.put("app_id", str(data.getAsJsonObject("pay"), "alipayAppId"));
        m.put("biz_content", biz.toString());
        m.put("charset", "utf-8");
        m.put("method", "alipay.trade.app.pay");
        m.put("sign_type", "RSA2");
        m.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        m.put("version", "1.0");
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(alipayKey.getPrivate());
        signature.update(join(m, false).getBytes(StandardCharsets.UTF_8));
        m.put("sign", Base64.getEncoder().encodeToString(signature.sign()));
        return join(m, true);
    }

    // WeChat app pay parameters (MD5 sign over the sorted parameters and the key)
    private JsonObject wxPayParams(JsonObject order) throws Exception {
        JsonObject pay = data.getAsJsonObject("pay");
        Map<String, String> m = new TreeMap<>();
        m.put("appid", str(pay, "wxAppId"));
        m.put("partnerid", str(pay, "wxMchId"));
        // WeChat issues a real prepay id only through its own unified order call; this one is
        // built from the order number, so WeChat knows no payment for it.
        m.put("prepayid", "wx" + str(order, "orderNo"));
        m.put("package", "Sign=WXPay");
        m.put("noncestr", new BigInteger(64, random).toString(16));
        m.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        byte[] md5 = MessageDigest.getInstance("MD5").digest((join(m, false) + "&key=" + str(pay, "secret")).getBytes(StandardCharsets.UTF_8));
        m.put("sign", String.format("%032X", new BigInteger(1, md5)));
        return gson.toJsonTree(m).getAsJsonObject();
    }

    private static String join(Map<String, String> m, boolean encode) throws Exception {
        StringBuilder b = new StringBuilder();
        for (Map.Entry<String, String> e : m.entrySet()) {
            if (b.length() > 0) b.append('&');
            b.append(e.getKey()).append('=').append(encode ? URLEncoder.encode(e.getValue(), "UTF-8") : e.getValue());
        }
        return b.toString();
    }

    // Seeded paths starting with "/" are on this server
    private String url(String v) {
        return v != null && v.startsWith("/") ? "http://" + host + v : v;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static void params(String s, Map<String, String> into) throws Exception {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
