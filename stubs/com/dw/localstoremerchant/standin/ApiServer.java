// Stand-in for the merchant API server (http://api.example/merchant/app/... and
// merchant-api.example), which cannot be had: a small in-memory HTTP server seeded from seed.json.
// The app reaches it as an HTTP proxy (http.proxyHost/http.proxyPort), so request URIs may be
// absolute; only the part after "merchant/app/" names the endpoint. Every answer is the app's
// envelope {"status":1,"message":...,"data":...}; errors carry another status and a message.
// Seed: merchant 1 (type 1, shop with orders) and merchant 2 (type 2, showcase, category_id 3),
// both certified (shop_status "2") so the home menu opens.
package com.dw.localstoremerchant.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class ApiServer {

    /** One endpoint: returns the envelope's data (JsonElement, String, Map, List, bean or null) or throws Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An error answer: status other than 1 and a message the app shows (1004: ErrorType.OPERATE_ERROR). */
    public static final class Fail extends RuntimeException {
        final int status;
        final JsonElement data;

        public Fail(String message) {
            this(1004, message, null);
        }

        public Fail(int status, String message, JsonElement data) {
            super(message);
            this.status = status;
            this.data = data;
        }
    }

    /** A received multipart file. */
    public static final class Upload {
        public final String name, filename, contentType;
        public final byte[] bytes;

        Upload(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request as handlers see it. */
    public final class Req {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, Upload> files;
        final String token;
        /** Success message of the envelope; a handler may change it. */
        public String message = "操作成功";

        Req(String path, Map<String, String> params, Map<String, Upload> files, String token) {
            this.path = path;
            this.params = params;
            this.files = files;
            this.token = token;
        }

        /** Form value, "" when absent. */
        public String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        /** Form value that must be present, else an error with the given message. */
        public String need(String name, String message) {
            String v = p(name);
            if (v.isEmpty()) throw new Fail(message);
            return v;
        }

        public int i(String name, int def) {
            try {
                return Integer.parseInt(p(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The merchant this request belongs to (by its sessionid, else the last login); error 00001 when none. */
        public JsonObject merchant() {
            JsonObject m = token.isEmpty() ? current : sessions.get(token);
            if (m == null) m = current;
            if (m == null) {
                JsonObject data = new JsonObject();
                data.addProperty("error_code", "00001");
                throw new Fail(0, "请先登录", data);
            }
            return m;
        }

        /** The merchant's store object (the StoreInfoBean fields). */
        public JsonObject store() {
            return merchant().getAsJsonObject("store");
        }
    }

    public static final String HOST = "http://api.example/";
    private static final String SEED = "stubs/com/dw/localstoremerchant/standin/seed.json";
    private static ApiServer instance;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new SecureRandom();
    final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Map<String, String> uploadTypes = new HashMap<>();
    /** Live data: a copy of seed.json that handlers read and change (merchants, pages, ...). */
    private JsonObject db;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private JsonObject current;
    private final Map<String, String> captchas = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    private int seq;

    private ApiServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(null); // one dispatcher thread: requests are handled one at a time
        http.start();
        addRoutes();
    }

    /** Starts the server once on an ephemeral port and returns it. */
    public static ApiServer start() {
        return start(0);
    }

    public static synchronized ApiServer start(int port) {
        if (instance == null) {
            try {
                instance = new ApiServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in api server: " + e, e);
            }
        }
        return instance;
    }

    /** Starts the server and makes this JVM's HTTP clients use it as their proxy. */
    public static ApiServer startAsProxy() {
        ApiServer s = start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(s.port()));
        System.clearProperty("http.nonProxyHosts");
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (instance != null) instance.http.stop(0);
        instance = null;
    }

    /** Back to the seed data; logins, codes and uploads are forgotten. */
    public synchronized void reset() {
        db = gson.fromJson(readSeed(), JsonObject.class);
        sessions.clear();
        captchas.clear();
        smsCodes.clear();
        current = null;
    }

    public synchronized JsonObject db() {
        return db;
    }

    public synchronized void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.port());
        System.out.flush();
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ endpoints

    private void addRoutes() {
        // the endpoints of each part of the app stand in their own file
        HomeRoutes.register(this);
        GoodsRoutes.register(this);
        OrderRoutes.register(this);
        DiscountRoutes.register(this);
        MoneyRoutes.register(this);
        MaterialRoutes.register(this);
        StoreRoutes.register(this);
        route("user/login", r -> {
            JsonObject m = byMobile(r.p("mobile"));
            if (m == null || !str(m, "password").equals(r.p("password"))) throw new Fail("账号或密码错误");
            String token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
            sessions.put(token, m);
            current = m;
            JsonObject s = m.getAsJsonObject("store"), login = new JsonObject();
            for (String k : new String[]{"category_id", "mobile", "jpush_code", "shop_status"}) login.add(k, s.get(k));
            login.add("withdraw_password", s.get("withdraw_password"));
            login.addProperty("sessionid", token);
            login.addProperty("easemob_name", "merchant_" + str(s, "id"));
            login.addProperty("easemob_word", "stand-in");
            r.message = "登录成功";
            return login;
        });
        route("common/captcha", r -> {
            String key = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            String code = String.format("%04d", random.nextInt(10000));
            captchas.put(key, code);
            // The captcha code is also printed here, so it can be read without decoding the PNG
            // served under captcha/<key>.png.
            System.out.println("[stand-in] captcha " + key + ": " + code);
            JsonObject o = new JsonObject();
            o.addProperty("key", key);
            o.addProperty("image", HOST + "captcha/" + key + ".png");
            return o;
        });
        route("user/getRegisterVerifyCode", r -> {
            String mobile = mobile(r);
            checkCaptcha(r);
            if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
            return sendSms(r, "register", mobile);
        });
        route("user/getForgetPasswordVerifyCode", r -> {
            String mobile = mobile(r);
            checkCaptcha(r);
            if (byMobile(mobile) == null) throw new Fail("该手机号未注册");
            return sendSms(r, "forget", mobile);
        });
        route("user/register", r -> {
            String mobile = mobile(r);
            if (byMobile(mobile) != null) throw new Fail("该手机号已注册");
            String password = checkSmsAndPassword(r, "register", mobile);
            JsonObject store = db.getAsJsonObject("new_store").deepCopy(), m = new JsonObject();
            int id = 0;
            for (JsonElement e : merchants()) id = Math.max(id, Integer.parseInt(str(e.getAsJsonObject().getAsJsonObject("store"), "id")));
            store.addProperty("id", String.valueOf(id + 1));
            store.addProperty("mobile", mobile);
            store.addProperty("jpush_code", "merchant_" + (id + 1));
            m.addProperty("password", password);
            m.add("store", store);
            merchants().add(m);
            r.message = "注册成功";
            return null;
        });
        route("user/forgetPassword", r -> {
            String mobile = mobile(r);
            JsonObject m = byMobile(mobile);
            if (m == null) throw new Fail("该手机号未注册");
            m.addProperty("password", checkSmsAndPassword(r, "forget", mobile));
            r.message = "密码已重置";
            return null;
        });
        route("user/getUserInfo", r -> r.store());
        // Text pages: every key of seed "pages" is served as common/<key> (agreement, aboutUs, ...),
        // unless a part's own file serves that path already (withdraw, incomeDesc, ...).
        for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("pages").entrySet()) {
            if (!routes.containsKey("common/" + e.getKey())) {
                route("common/" + e.getKey(), r -> db.getAsJsonObject("pages").get(e.getKey()));
            }
        }
    }

    // ------------------------------------------------------------------ helpers for handlers

    public JsonArray merchants() {
        return db.getAsJsonArray("merchants");
    }

    public JsonObject byMobile(String mobile) {
        for (JsonElement e : merchants()) {
            JsonObject m = e.getAsJsonObject();
            if (str(m.getAsJsonObject("store"), "mobile").equals(mobile)) return m;
        }
        return null;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page (param "page", from 1) of a list, size items per page. */
    public static JsonArray page(JsonArray all, Req r, int size) {
        int from = (Math.max(1, r.i("page", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    /** Keeps an uploaded file and returns the URL it is then served under. */
    public synchronized String save(Upload u) {
        String fn = u.filename == null ? "" : u.filename;
        String ext = fn.contains(".") ? fn.substring(fn.lastIndexOf('.') + 1).toLowerCase() : "png";
        String name = (++seq) + "." + ext;
        uploads.put(name, u.bytes);
        uploadTypes.put(name, u.contentType == null ? "application/octet-stream" : u.contentType);
        return HOST + "uploads/" + name;
    }

    private static String mobile(Req r) {
        String mobile = r.p("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail("请输入有效的手机号码");
        return mobile;
    }

    void checkCaptcha(Req r) {
        String code = captchas.get(r.p("key"));
        if (code == null || !code.equalsIgnoreCase(r.p("code"))) throw new Fail("图形验证码错误");
        captchas.remove(r.p("key"));
    }

    Object sendSms(Req r, String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        // The code is only printed to standard output and kept in smsCodes. No SMS reaches the
        // mobile, so the code has to be read from the console even though the app is told it was
        // sent.
        smsCodes.put(purpose + ":" + mobile, code);
        System.out.println("[stand-in] sms " + mobile + ": " + code);
        r.message = "验证码已发送";
        return null;
    }

    /** Checks the SMS code and the two passwords; returns the new password. */
    private String checkSmsAndPassword(Req r, String purpose, String mobile) {
        String code = smsCodes.get(purpose + ":" + mobile);
        if (code == null || !code.equals(r.p("code"))) throw new Fail("短信验证码错误");
        String password = r.p("password");
        if (!password.matches("[\\x21-\\x7E]{6,20}")) throw new Fail("请输入正确格式的密码");
        if (!password.equals(r.p("re_password"))) throw new Fail("两次输入的密码不一致");
        smsCodes.remove(purpose + ":" + mobile);
        return password;
    }

    // ------------------------------------------------------------------ HTTP

    /** When the last request came in or was answered (tests wait for the app's requests to end). */
    public static volatile long lastExchange;

    private void exchange(HttpExchange ex) throws IOException {
        lastExchange = System.currentTimeMillis();
        try {
            String path = ex.getRequestURI().getPath();
            path = path == null ? "" : path.replaceAll("^/+|/+$", "");
            int at = path.indexOf("merchant/app/");
            if (at >= 0) path = path.substring(at + "merchant/app/".length());
            if ("GET".equals(ex.getRequestMethod()) && serveFile(ex, path)) return;

            Map<String, String> params = new LinkedHashMap<>();
            Map<String, Upload> files = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String token = params.containsKey("sessionid") ? params.get("sessionid") : "";
            if (token.isEmpty() && ex.getRequestHeaders().getFirst("sessionid") != null) {
                token = ex.getRequestHeaders().getFirst("sessionid");
            }
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + path + " " + params.keySet()
                    + (files.isEmpty() ? "" : " files " + files.keySet()));
            send(ex, 200, "application/json; charset=utf-8", answer(path, params, files, token).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject env = new JsonObject();
            env.addProperty("status", 0);
            env.addProperty("message", "stand-in: " + t);
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String answer(String path, Map<String, String> params, Map<String, Upload> files, String token) {
        JsonObject env = new JsonObject();
        Handler h = routes.get(path);
        try {
            if (h == null) {
                System.out.println("[stand-in] unknown path " + path);
                throw new Fail("stand-in: unknown path " + path);
            }
            Req r = new Req(path, params, files, token);
            Object data = h.handle(r);
            env.addProperty("status", 1);
            env.addProperty("message", r.message);
            env.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
        } catch (Fail f) {
            env.addProperty("status", f.status);
            env.addProperty("message", f.getMessage());
            if (f.data != null) env.add("data", f.data);
        } catch (Exception e) {
            e.printStackTrace();
            env.addProperty("status", 0);
            env.addProperty("message", "stand-in: " + e);
        }
        return gson.toJson(env);
    }

    /** GET of uploads/<name>, captcha/<key>.png and img/<rrggbb>.png (plain colour images for seed data). */
    private boolean serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "image/png";
        synchronized (this) {
            if (path.startsWith("uploads/")) {
                bytes = uploads.get(path.substring(8));
                type = uploadTypes.get(path.substring(8));
            } else if (path.startsWith("captcha/")) {
                String code = captchas.get(path.substring(8).replace(".png", ""));
                if (code != null) bytes = png(code, 0);
            } else if (path.matches("img/[0-9a-fA-F]{6}\\.png")) {
                bytes = png("", Integer.parseInt(path.substring(4, 10), 16));
            } else {
                return false;
            }
        }
        if (bytes == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
        return true;
    }

    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    /** A PNG: the digits drawn in a 3x5 block font on light grey, or a plain square of the colour when there are none. */
    private static byte[] png(String digits, int rgb) throws IOException {
        int scale = 6, w = digits.isEmpty() ? 120 : 12 + digits.length() * 4 * scale, h = digits.isEmpty() ? 120 : 5 * scale + 12;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, digits.isEmpty() ? rgb : 0xEEEEEE);
        for (int d = 0; d < digits.length(); d++) {
            String glyph = DIGITS[digits.charAt(d) - '0'];
            for (int b = 0; b < 15; b++) {
                if (glyph.charAt(b) != '1') continue;
                for (int x = 0; x < scale; x++) for (int y = 0; y < scale; y++) {
                    img.setRGB(6 + d * 4 * scale + (b % 3) * scale + x, 6 + (b / 3) * scale + y, 0x224488);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        lastExchange = System.currentTimeMillis();
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(.+?)\\s*$");

    private static void parseMultipart(byte[] body, String contentType, Map<String, String> params, Map<String, Upload> files) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!bm.find()) return;
        byte[] delim = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            int headEnd = indexOf(body, blank, start);
            if (headEnd < 0) break;
            int next = indexOf(body, delim, headEnd + 4);
            if (next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher n = NAME.matcher(head), f = FILENAME.matcher(head), t = PART_TYPE.matcher(head);
            if (n.find()) {
                if (f.find()) files.put(n.group(1), new Upload(n.group(1), f.group(1), t.find() ? t.group(1) : null, content));
                else params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String readSeed() {
        File file = new File(System.getProperty("standin.seed", SEED));
        try {
            if (file.isFile()) return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
                if (in != null) return new String(readAll(in), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in seed: " + e, e);
        }
        throw new IllegalStateException("stand-in seed not found: " + file.getAbsolutePath());
    }
}
