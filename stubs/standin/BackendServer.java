// Stand-in for the app's backend (ConstantUtlis.URL): answers each posted func from the reply files in stubs/standin/backend/.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import javax.imageio.ImageIO;

import standin.chat.ChatServer;

/**
 * One POST endpoint at "/api": the form field func picks the reply object stored under that name
 * in stubs/standin/backend/*.json (each file one JSON object, func name to reply); "{base}" in a
 * reply becomes this server's base URL, "{oss}" the OSS stand-in's (files kept there). p_sel_find's reply holds one
 * reply per kind (its type); group_entranceLive names the host whose group_beginLive opened the live. login and GetUserInfo answer from accounts.json,
 * which also names the shop types each account has a shop of (m_storetype_list). A request
 * that names a known 账号 with another 随机码 gets 随机码不正确, as after a sign-in elsewhere.
 * GET "/api/web/<page>" serves the pages of pages.json as plain HTML and "/api/web/img/<name>.png"
 * the picture of backend/img/ (a button or tile with its word) or a one-colour placeholder. Each request goes on to the chat stand-in, which sends the notices
 * the real server sends when it succeeds (ChatServer.notices).
 */
public class BackendServer {

    private static final File DIR = new File("stubs/standin/backend");
    private static final Map<String, Map<String, String>> LAST = new ConcurrentHashMap<>();
    /** The numbers the orders so far were given (shop_order_submit). */
    private static final AtomicInteger ORDERS = new AtomicInteger(2000);
    /** The account that began each live (直播间id → 账号), from group_beginLive. */
    private static final Map<String, String> HOSTS = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Starts once per JVM: does nothing when the bxz.backend setting is already there. */
    public static synchronized void start() {
        if (System.getProperty("bxz.backend") != null) return;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.createContext("/api", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
        System.setProperty("bxz.backend", "http://127.0.0.1:" + server.getAddress().getPort() + "/api");
    }

    /** The form fields of the last request with this func (asked over HTTP, so any class loader sees them). */
    public static Map<String, String> lastParams(String func) {
        try {
            URL url = new URL(System.getProperty("bxz.backend") + "/last?func=" + URLEncoder.encode(func, "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() {
                        }.getType());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring("/api".length());
            if (path.startsWith("/web/img/")) {
                send(exchange, 200, "image/png", image(path.substring("/web/img/".length())));
            } else if (path.startsWith("/web/")) {
                String page = page(path.substring("/web/".length()));
                send(exchange, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "<html><body>404</body></html>" : page).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/last")) {
                String func = form(exchange.getRequestURI().getRawQuery()).get("func");
                Map<String, String> params = LAST.getOrDefault(func, new HashMap<>());
                send(exchange, 200, "application/json; charset=utf-8", new Gson().toJson(params).getBytes(StandardCharsets.UTF_8));
            } else {
                Map<String, String> params = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                String func = params.getOrDefault("func", "");
                LAST.put(func, params);
                String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api";
                String reply = reply(func, params).toString().replace("{base}", base).replace("{oss}", System.getProperty("bxz.oss", ""));
                ChatServer.notices(func, params, reply);
                send(exchange, 200, "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JsonObject reply(String func, Map<String, String> params) throws IOException {
        JsonObject account = account(params.get("账号"));
        if (account != null && !text(account, "随机码").equals(params.getOrDefault("随机码", ""))) {
            return state("随机码不正确");
        }
        if (func.equals("login")) {
            JsonObject user = account(params.get("account"));
            if (user == null || !text(user, "密码").equals(params.get("password"))) {
                return state("账号或密码错误");
            }
            JsonObject reply = user.deepCopy();
            reply.remove("密码");
            // The app keeps only whether a pay password is set (SP_MYPWD 是/否).
            reply.addProperty("支付密码", user.has("支付密码") ? "是" : "否");
            reply.addProperty("状态", "成功");
            return reply;
        }
        if (params.containsKey("password")) {
            // Pay-password checks (VerifyPaypwd and the payments that carry one): the MD5 of the
            // payer's 支付密码 in accounts.json, the payer named by 账号 or by onlyId.
            JsonObject payer = account != null ? account : account("onlyId", params.get("onlyId"));
            if (payer == null || !md5(text(payer, "支付密码")).equalsIgnoreCase(params.get("password"))) {
                return state("支付密码错误");
            }
        }
        if (func.equals("GetUserInfo")) {
            JsonObject user = account(params.get("id"));
            if (user == null) return state("用户不存在");
            JsonObject info = new JsonObject();
            info.addProperty("id", text(user, "账号"));
            info.addProperty("name", text(user, "昵称"));
            info.addProperty("icon", text(user, "头像"));
            JsonObject reply = state("成功");
            reply.add("userInfo", new Gson().toJsonTree(new JsonObject[]{info}));
            return reply;
        }
        File[] files = DIR.listFiles((dir, name) -> name.endsWith(".json") && !name.equals("accounts.json") && !name.equals("pages.json"));
        Arrays.sort(files);
        // A test's own replies (the folder its bxz.backend.replies names) come first.
        String testReplies = System.getProperty("bxz.backend.replies");
        File[] tests = testReplies == null ? null : new File(testReplies).listFiles((dir, name) -> name.endsWith(".json"));
        if (tests != null) files = Stream.concat(Arrays.stream(tests), Arrays.stream(files)).toArray(File[]::new);
        for (File file : files) {
            JsonElement found = read(file).getAsJsonObject().get(func);
            if (found != null) return answer(func, found.getAsJsonObject(), params, account);
        }
        return state("未知的请求: " + func);
    }

    /** The replies that depend on the request or on the requests before it. */
    private static JsonObject answer(String func, JsonObject found, Map<String, String> params, JsonObject account) throws IOException {
        switch (func) {
            case "m_storetype_list":
                return ownShops(found, account);
            case "shop_order_submit":
                return order(found, params);
            case "p_sel_find":
                // Each kind (推荐, 小视频, 快讯, 商品) has its own rows.
                JsonElement rows = found.get(params.getOrDefault("type", ""));
                return rows == null ? state("没有这类内容") : rows.getAsJsonObject();
            case "group_beginLive":
                HOSTS.put(text(found, "直播间id"), params.getOrDefault("账号", ""));
                return found;
            case "group_entranceLive":
                // The host is the account whose group_beginLive opened this live.
                JsonObject host = account(HOSTS.get(params.get("liveId")));
                if (host != null) {
                    found.addProperty("主播昵称", text(host, "昵称"));
                    found.addProperty("主播头像", text(host, "头像"));
                }
                return found;
            default:
                return found;
        }
    }

    /** The shop types as the signed-in account sees them: a shop only where accounts.json's 店铺 lists the type's id. */
    private static JsonObject ownShops(JsonObject reply, JsonObject account) {
        JsonElement own = account == null ? null : account.get("店铺");
        for (JsonElement type : reply.getAsJsonArray("店铺类别列表")) {
            if (own == null || !own.getAsJsonArray().contains(type.getAsJsonObject().get("id"))) {
                type.getAsJsonObject().addProperty("店铺id", "");
                type.getAsJsonObject().addProperty("营业状态", "");
            }
        }
        return reply;
    }

    /**
     * An order of the goods the request lists: its own number, and as its amount each goods' count
     * at the price of its spec (价格id) in m_selectCommodityDetails' specs.
     */
    private static JsonObject order(JsonObject reply, Map<String, String> params) throws IOException {
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray specs = reply("m_selectCommodityDetails", params).getAsJsonArray("goods_property");
        for (JsonElement goods : JsonParser.parseString(params.get("goods")).getAsJsonArray()) {
            for (JsonElement spec : specs) {
                if (text(spec.getAsJsonObject(), "价格id").equals(text(goods.getAsJsonObject(), "id"))) {
                    amount = amount.add(new BigDecimal(text(spec.getAsJsonObject(), "建议零售价"))
                            .multiply(new BigDecimal(text(goods.getAsJsonObject(), "goodsNum"))));
                }
            }
        }
        reply.addProperty("订单号", "DD" + ORDERS.incrementAndGet());
        reply.addProperty("金额", amount.setScale(2).toPlainString());
        return reply;
    }

    private static JsonObject account(String id) throws IOException {
        return account("账号", id);
    }

    private static JsonObject account(String key, String value) throws IOException {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement element : read(new File(DIR, "accounts.json")).getAsJsonArray()) {
            if (text(element.getAsJsonObject(), key).equals(value)) return element.getAsJsonObject();
        }
        return null;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String page(String name) throws IOException {
        JsonElement page = read(new File(DIR, "pages.json")).getAsJsonObject().get(name);
        if (page == null) return null;
        String title = text(page.getAsJsonObject(), "标题");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1><p>" + text(page.getAsJsonObject(), "内容") + "</p></body></html>";
    }

    /**
     * The picture of backend/img/ with this name (buttons and tiles, with their word); else tab icons:
     * names ending in _on are orange, _off grey; any other name gets a colour of its own.
     */
    private static byte[] image(String name) throws IOException {
        File drawn = new File(DIR, "img/" + name);
        if (drawn.isFile()) return Files.readAllBytes(drawn.toPath());
        Color color = name.contains("_on.") ? new Color(0xFF6A00) : name.contains("_off.") ? new Color(0x9E9E9E)
                : Color.getHSBColor((name.hashCode() & 0xFF) / 255f, 0.5f, 0.8f);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (body == null || body.isEmpty()) return params;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }

    private static JsonElement read(File file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject state(String state) {
        JsonObject reply = new JsonObject();
        reply.addProperty("状态", state);
        return reply;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
