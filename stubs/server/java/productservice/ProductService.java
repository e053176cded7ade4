// Stand-in for the app's product service (RetrofitManager.BASE_URL) and for the second product
// source (getitembygtin under BASE_URL_PREVENTIVE), which can't be had. It keeps users, tokens,
// ratings and product images in memory, reads its catalogue from catalogue.json beside it and
// computes every answer from those. Answers follow the app's Gson models; errors carry "message".
package productservice;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ProductService {
    private static final Gson GSON = new Gson();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
    private static final ZoneId ZONE = ZoneId.of("Asia/Ho_Chi_Minh");

    static class User {
        String user, password, name, phone, avatar;
        boolean gs1;
    }

    static class Rating {
        int id;
        String gtin, user, comment, createdAt;
        float rate;
    }

    static class Catalogue {
        List<User> users;
        List<JsonObject> products;
        List<Rating> ratings;
        List<Map<String, String>> secondSource, enterprises, slides, news;
    }

    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final String base;
    private final Catalogue cat;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, JsonObject> products = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> second = new HashMap<>();
    private final List<Rating> ratings = new ArrayList<>();
    private int nextImageId = 1;

    private ProductService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        String text = new String(resource("catalogue.json"), StandardCharsets.UTF_8).replace("{base}", base);
        cat = GSON.fromJson(text, Catalogue.class);
        for (User u : cat.users) users.put(u.user, u);
        for (JsonObject p : cat.products) {
            products.put(p.getAsJsonObject("item").get("gtin").getAsString(), p);
            for (JsonElement image : images(p)) {
                nextImageId = Math.max(nextImageId, image.getAsJsonObject().get("id").getAsInt() + 1);
            }
        }
        for (Map<String, String> s : cat.secondSource) second.put(s.get("gtin"), s);
        for (Rating r : cat.ratings) addRating(r);
        server.createContext("/", this::handle);
    }

    public static ProductService start(int port) throws IOException {
        ProductService service = new ProductService(port);
        service.server.start();
        return service;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ProductService service = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Product service stand-in on " + service.base);
    }

    // Requests are handled one at a time on the server's single dispatcher thread.
    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                send(ex, 200, "image/png", resource("images/" + name(path.substring(8))));
            } else if (path.startsWith("/news/")) {
                send(ex, 200, "text/html; charset=utf-8", newsPage(base + path.substring(1)));
            } else {
                Object answer = answer(ex.getRequestMethod() + " " + path, params(ex.getRequestURI().getRawQuery()), ex);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Fail f) {
            error(ex, f.status, f.getMessage());
        } catch (RuntimeException e) {
            error(ex, 400, "Dữ liệu không hợp lệ");
        } finally {
            ex.close();
        }
    }

    private Object answer(String route, Map<String, String> q, HttpExchange ex) throws IOException {
        switch (route) {
            case "GET /api/home":
                return obj("body", obj("home", obj("slide", cat.slides, "enterprise", cat.enterprises,
                        "listItems", listItems(), "news", cat.news)));
            case "GET /api/home/items":
                return obj("body", obj("homeitem", obj("listItem", page(listItems(), q))));
            case "GET /api/home/news":
                return obj("data", obj("homeNews", obj("itemNews", page(cat.news, q))));
            case "POST /api/register":
                return register(params(body(ex)));
            case "GET /api/login":
                return login(q.get("phone"), q.get("password"), false);
            case "GET /api/login/gs1":
                return login(q.get("user"), q.get("password"), true);
            case "GET /api/product":
                return obj("data", product(q.get("gtin")));
            case "GET /api/mobileapp/getitembygtin":
                return itemByGtin(q.get("GTIN"));
            case "POST /v1/rate":
                return rate(user(ex, false), json(ex));
            case "GET /api/item/rates":
                return rates(q.get("gtin"));
            case "POST /v1/image/create":
                user(ex, true);
                return createImage(json(ex));
            case "POST /v1/image/delete":
                user(ex, true);
                return deleteImage(json(ex));
            default:
                throw new Fail(404, "Không tìm thấy");
        }
    }

    private Object register(Map<String, String> form) {
        String name = form.get("name"), phone = form.get("phone"), password = form.get("password");
        if (blank(name) || blank(phone) || blank(password)) {
            throw new Fail(400, "Vui lòng nhập đầy đủ họ tên, số điện thoại và mật khẩu");
        }
        if (users.containsKey(phone)) throw new Fail(409, "Số điện thoại đã được đăng ký");
        User u = new User();
        u.user = phone;
        u.phone = phone;
        u.name = name;
        u.password = password;
        users.put(phone, u);
        return obj("message", "Đăng ký thành công");
    }

    private Object login(String login, String password, boolean gs1) {
        User u = login == null ? null : users.get(login);
        if (u == null || u.gs1 != gs1 || !u.password.equals(password)) {
            throw new Fail(401, gs1 ? "Sai tên đăng nhập hoặc mật khẩu" : "Sai số điện thoại hoặc mật khẩu");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u);
        return obj("data", obj("user", obj("token", token, "name", u.name, "phone", u.phone, "avatar", u.avatar)));
    }

    private JsonObject product(String gtin) {
        JsonObject p = gtin == null ? null : products.get(gtin);
        if (p == null) throw new Fail(404, "Không tìm thấy sản phẩm");
        return p;
    }

    private Object itemByGtin(String gtin) {
        Map<String, String> s = gtin == null ? null : second.get(gtin);
        if (s == null) return obj("responseCode", 0);
        Map<String, Object> data = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : s.entrySet()) data.put(e.getKey(), obj("value", e.getValue()));
        return obj("responseCode", 1, "data", data);
    }

    private Object rate(User u, Map<String, String> m) {
        String gtin = m.get("gtin");
        if (gtin == null || !products.containsKey(gtin) && !second.containsKey(gtin)) {
            throw new Fail(404, "Không tìm thấy sản phẩm");
        }
        if (blank(m.get("comment"))) throw new Fail(400, "Vui lòng nhập nhận xét");
        float value = Float.parseFloat(m.get("rate"));
        if (!(value >= 1 && value <= 5)) throw new Fail(400, "Điểm đánh giá phải từ 1 đến 5");
        Rating r = new Rating();
        r.gtin = gtin;
        r.user = u.user;
        r.comment = m.get("comment");
        r.rate = value;
        r.createdAt = ZonedDateTime.now(ZONE).format(TIME);
        addRating(r);
        return obj("message", "Cảm ơn bạn đã đánh giá");
    }

    private Object rates(String gtin) {
        List<Object> list = new ArrayList<>();
        for (int i = ratings.size() - 1; i >= 0; i--) {
            Rating r = ratings.get(i);
            if (!r.gtin.equals(gtin)) continue;
            User u = users.get(r.user);
            list.add(obj("id", r.id, "userId", obj("name", u.name, "avatar", u.avatar),
                    "comment", r.comment, "rate", r.rate, "createdAt", r.createdAt));
        }
        if (list.isEmpty()) throw new Fail(404, "Sản phẩm chưa có đánh giá");
        return obj("data", obj("rateGtin", obj("totalRate", list.size(), "avgRate", rank(gtin),
                "rateByGtinList", list)));
    }

    private Object createImage(Map<String, String> m) {
        JsonArray images = images(product(m.get("gtin")));
        if (blank(m.get("url"))) throw new Fail(400, "Thiếu đường dẫn ảnh");
        JsonObject image = new JsonObject();
        image.addProperty("id", nextImageId++);
        image.addProperty("url", m.get("url"));
        images.add(image);
        return obj("message", "Đã lưu ảnh sản phẩm", "body", image);
    }

    private Object deleteImage(Map<String, String> m) {
        JsonArray images = images(product(m.get("gtin")));
        int id = Integer.parseInt(m.get("id"));
        for (Iterator<JsonElement> it = images.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("id").getAsInt() == id) {
                it.remove();
                return obj("msg", "Đã xóa ảnh sản phẩm");
            }
        }
        throw new Fail(404, "Không tìm thấy ảnh");
    }

    private List<Object> listItems() {
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> e : products.entrySet()) {
            JsonArray images = images(e.getValue());
            list.add(obj("gtin", e.getKey(),
                    "productName", e.getValue().getAsJsonObject("item").get("name").getAsString(),
                    "productImageURL", images.size() > 0 ? images.get(0).getAsJsonObject().get("url").getAsString() : null,
                    "rankGtin", rank(e.getKey())));
        }
        return list;
    }

    /** The average rating of a GTIN, or null when it has none. */
    private Float rank(String gtin) {
        float sum = 0;
        int n = 0;
        for (Rating r : ratings) {
            if (r.gtin.equals(gtin)) {
                sum += r.rate;
                n++;
            }
        }
        return n == 0 ? null : sum / n;
    }

    private void addRating(Rating r) {
        r.id = ratings.size() + 1;
        ratings.add(r);
    }

    private byte[] newsPage(String link) {
        for (Map<String, String> n : cat.news) {
            if (n.get("link").equals(link)) {
                return ("<html><head><meta charset=\"utf-8\"><title>" + n.get("title") + "</title></head><body><h1>"
                        + n.get("title") + "</h1><p>" + n.get("content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        throw new Fail(404, "Không tìm thấy tin tức");
    }

    /** The signed-in user of the request's "token" header; gs1Only also demands a GS1 member. */
    private User user(HttpExchange ex, boolean gs1Only) {
        String token = ex.getRequestHeaders().getFirst("token");
        User u = token == null ? null : tokens.get(token);
        if (u == null) throw new Fail(401, "Vui lòng đăng nhập");
        if (gs1Only && !u.gs1) throw new Fail(403, "Chỉ thành viên GS1 được quản lý ảnh sản phẩm");
        return u;
    }

    /** index is 1-based; defaults: index 1, size 10. */
    private static <T> List<T> page(List<T> list, Map<String, String> q) {
        int index = q.containsKey("index") ? Integer.parseInt(q.get("index")) : 1;
        int size = q.containsKey("size") ? Integer.parseInt(q.get("size")) : 10;
        if (index < 1 || size < 1) throw new Fail(400, "Tham số phân trang không hợp lệ");
        long from = Math.min((long) (index - 1) * size, list.size());
        return list.subList((int) from, (int) Math.min(from + size, list.size()));
    }

    private static JsonArray images(JsonObject product) {
        return product.getAsJsonObject("item").getAsJsonArray("images");
    }

    private static Map<String, String> json(HttpExchange ex) throws IOException {
        Map<String, String> m = GSON.fromJson(body(ex), new TypeToken<Map<String, String>>() {}.getType());
        if (m == null) throw new Fail(400, "Thiếu dữ liệu");
        return m;
    }

    private static String body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Parses a query string or a form body (URL-encoded UTF-8). */
    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            m.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String name(String file) {
        if (file.contains("/") || file.contains("..")) throw new Fail(404, "Không tìm thấy ảnh");
        return file;
    }

    private static byte[] resource(String path) throws IOException {
        try (InputStream in = ProductService.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new Fail(404, "Không tìm thấy " + path);
            return in.readAllBytes();
        }
    }

    private static void error(HttpExchange ex, int status, String message) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(obj("message", message)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
