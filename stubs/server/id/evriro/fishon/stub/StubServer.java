// Stub of the app's server for tests and the start command: answers the app's API from data.json.
package id.evriro.fishon.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's server on 127.0.0.1 under /api/, over the data file's account, stores, products, fish
 * types, fish spots and settings (searchRadius in metres, holdLimit), plus what the app sends,
 * kept in memory. Every answer is {"status": "success" | "error", "message": text, "data": payload}
 * and is computed from that state and the request: 200 on success; 400 for a missing or invalid
 * parameter, 402 balance too low, 403 wrong password, 404 unknown store, product, user or address.
 * Request bodies are form parameters, except POST sales (JSON). The record getters are for tests.
 */
public class StubServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String DIJUAL = "dijual";

    private final JsonObject account;
    private final double searchRadius;
    private final long holdLimit;
    private final Map<Integer, String> fishTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> stores = new LinkedHashMap<>();
    private final JsonArray spots;

    private long balance;
    private int lastId;
    private final List<Map<String, Object>> sosCalls = new ArrayList<>();
    private final Map<String, String> fcmTokens = new LinkedHashMap<>();
    private final Map<String, double[]> positions = new HashMap<>();
    private final List<Map<String, Object>> holds = new ArrayList<>();
    private final List<Map<String, Object>> payments = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> sales = new HashMap<>();
    private final List<Map<String, Object>> logbook = new ArrayList<>();
    private HttpServer server;

    public StubServer(Path dataFile) throws IOException {
        JsonObject data = GSON.fromJson(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8), JsonObject.class);
        JsonObject settings = data.getAsJsonObject("settings");
        searchRadius = settings.get("searchRadius").getAsDouble();
        holdLimit = settings.get("holdLimit").getAsLong();
        account = data.getAsJsonObject("account");
        balance = account.get("balance").getAsLong();
        for (JsonElement type : data.getAsJsonArray("fishTypes")) {
            fishTypes.put(type.getAsJsonObject().get("id").getAsInt(), type.getAsJsonObject().get("name").getAsString());
        }
        for (JsonElement store : data.getAsJsonArray("stores")) {
            stores.put(store.getAsJsonObject().get("slug").getAsString(), store.getAsJsonObject());
        }
        spots = data.getAsJsonArray("spots");
    }

    /**
     * Starts listening; port 0 takes a free port. Returns the port.
     */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    /**
     * The base URL for Global.BASE_URL: "http://127.0.0.1:<port>/api/".
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Runs the server on its own: -Dfishon.data (default stubs/server/data.json), -Dfishon.port
     * (default 8089).
     */
    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(Paths.get(System.getProperty("fishon.data", "stubs/server/data.json")));
        stub.start(Integer.getInteger("fishon.port", 8089));
        System.out.println("Stub server listening on " + stub.url());
    }

    // What the app sent, as unmodifiable copies. Records are maps with "id" and "created_at".

    public synchronized long balance() {
        return balance;
    }

    public synchronized List<Map<String, Object>> sosCalls() {
        return copy(sosCalls);
    }

    public synchronized Map<String, String> fcmTokens() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(fcmTokens));
    }

    public synchronized List<Map<String, Object>> holds() {
        return copy(holds);
    }

    public synchronized List<Map<String, Object>> payments() {
        return copy(payments);
    }

    /**
     * A store's sales in the order they came, each as the Lelang JSON the app reads.
     */
    public synchronized List<Map<String, Object>> sales(String slug) {
        List<Map<String, Object>> list = sales.get(slug);
        return copy(list == null ? Collections.<Map<String, Object>>emptyList() : list);
    }

    public synchronized List<Map<String, Object>> logbook() {
        return copy(logbook);
    }

    /**
     * The last {lat, lon} the user's phone sent, or null.
     */
    public synchronized double[] position(String username) {
        double[] at = positions.get(username);
        return at == null ? null : at.clone();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        Map<String, Object> answer;
        try {
            String body = read(exchange.getRequestBody());
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                params.putAll(form(body));
            }
            String path = exchange.getRequestURI().getRawPath().substring("/api/".length());
            answer = answer(exchange.getRequestMethod(), path, params, body);
        } catch (Refused e) {
            code = e.code;
            answer = envelope("error", e.getMessage(), null);
        } catch (RuntimeException e) {
            code = 500;
            answer = envelope("error", "Kesalahan server: " + e, null);
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized Map<String, Object> answer(String method, String path, Map<String, String> p, String body) {
        String[] at = path.split("/", -1);
        String slug = null;
        String id = null;
        for (int i = 0; i < at.length; i++) {
            at[i] = decode(at[i]);
        }
        if (at[0].equals("stores") && at.length > 1) {
            slug = at[1];
            at[1] = "*";
            if (at.length > 3) {
                id = at[3];
                at[3] = "*";
            }
        }
        switch (method + " " + String.join("/", at)) {
            case "GET profile":
                JsonObject profile = account.deepCopy();
                profile.remove("password");
                profile.remove("balance");
                return ok("Profil " + username(), profile);
            case "GET balance":
                return ok("Saldo " + idr(balance), map("balance", balance));
            case "POST balance/hold":
                return hold();
            case "POST sos":
                return sos(p);
            case "POST fcm":
                String imei = need(p, "imei");
                fcmTokens.put(imei, need(p, "token"));
                return ok("Token tersimpan", map("imei", imei));
            case "POST location":
                return savePosition(p);
            case "GET location":
                return position(p);
            case "GET fish":
                return spots(p, true);
            case "GET fish/all":
                return spots(p, false);
            case "GET stores":
                return storeList();
            case "GET stores/*/products":
                return products(slug, p.get("key"));
            case "GET stores/*/products/*":
                return product(slug, id);
            case "GET stores/*/sales":
                return saleList(slug, p);
            case "POST payment":
                return pay(p);
            case "GET fish-types":
                List<Map<String, Object>> types = new ArrayList<>();
                for (Map.Entry<Integer, String> type : fishTypes.entrySet()) {
                    types.add(map("id", type.getKey(), "name", type.getValue()));
                }
                return ok(types.size() + " jenis ikan", types);
            case "POST sales":
                return sell(body);
            case "POST logbook":
                return log(p);
            case "GET logbook":
                return catches(p);
            default:
                throw new Refused(404, "Alamat tidak dikenal: " + method + " /api/" + path);
        }
    }

    /**
     * Holds the part of the balance past holdLimit; the balance itself stays as it is.
     */
    private Map<String, Object> hold() {
        if (balance <= holdLimit) {
            throw new Refused(400, "Saldo belum melewati batas " + idr(holdLimit));
        }
        long amount = balance - holdLimit;
        holds.add(record("amount", amount, "balance", balance));
        return ok("Saldo " + idr(amount) + " ditahan", map("amount", amount, "balance", balance));
    }

    private Map<String, Object> sos(Map<String, String> p) {
        double lat = number(p, "lat", -90, 90);
        double lon = number(p, "lon", -180, 180);
        Map<String, Object> call = record("username", username(), "lat", lat, "lon", lon, "type", need(p, "type"));
        sosCalls.add(call);
        return ok("SOS terkirim, bantuan segera menuju lokasi anda", map("id", call.get("id")));
    }

    private Map<String, Object> savePosition(Map<String, String> p) {
        String user = user(p);
        double lat = number(p, "lat", -90, 90);
        double lon = number(p, "lon", -180, 180);
        positions.put(user, new double[] {lat, lon});
        return ok("Lokasi tersimpan", map("username", user, "lat", lat, "lon", lon));
    }

    private Map<String, Object> position(Map<String, String> p) {
        String user = user(p);
        double[] at = positions.get(user);
        if (at == null) {
            throw new Refused(404, "Lokasi " + user + " belum diketahui");
        }
        return ok("Lokasi " + user, map("lat", at[0], "lon", at[1]));
    }

    /**
     * The spots (within the search radius only, or all) with their distance from lat, lon at sea
     * level, nearest first.
     */
    private Map<String, Object> spots(Map<String, String> p, boolean withinRadius) {
        double lat = number(p, "lat", -90, 90);
        double lon = number(p, "lon", -180, 180);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JsonElement element : spots) {
            JsonObject spot = element.getAsJsonObject();
            double spotLat = spot.get("lat").getAsDouble();
            double spotLon = spot.get("lon").getAsDouble();
            double altitude = spot.get("altitude").getAsDouble();
            double jarak = distance(lat, lon, 0, spotLat, spotLon, altitude);
            if (!withinRadius || jarak <= searchRadius) {
                found.add(map("name", spot.get("name").getAsString(), "latitude", spotLat, "longtitude", spotLon,
                        "atitude", altitude, "jarak", jarak));
            }
        }
        sortByDistance(found);
        String where = withinRadius ? " dalam radius " + Math.round(searchRadius / 1000) + " km" : "";
        return ok(found.size() + " titik ikan" + where, found);
    }

    private Map<String, Object> storeList() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject store : stores.values()) {
            list.add(map("slug", store.get("slug").getAsString(), "name", store.get("name").getAsString(),
                    "kota", store.get("kota").getAsString()));
        }
        return ok(list.size() + " toko", list);
    }

    /**
     * The store's products whose name holds the key, ignoring case (every product without one).
     */
    private Map<String, Object> products(String slug, String key) {
        String wanted = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement product : store(slug).getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(wanted)) {
                list.add(productJson(slug, product.getAsJsonObject()));
            }
        }
        return ok(list.size() + " produk", list);
    }

    private Map<String, Object> product(String slug, String id) {
        JsonObject store = store(slug);
        int number;
        try {
            number = Integer.parseInt(id);
        } catch (NumberFormatException e) {
            throw new Refused(400, "Id produk tidak valid: " + id);
        }
        JsonObject product = findProduct(store, number);
        if (product == null) {
            throw new Refused(404, "Produk " + id + " tidak ada di " + store.get("name").getAsString());
        }
        return ok(product.get("name").getAsString(), productJson(slug, product));
    }

    private static Map<String, Object> productJson(String slug, JsonObject product) {
        return map("id", product.get("id").getAsInt(), "name", product.get("name").getAsString(),
                "price", product.get("price").getAsLong(), "description", product.get("description").getAsString(),
                "image", product.get("image").getAsString(), "store", slug, "properties", product.get("properties"));
    }

    /**
     * Sales still on offer (not yet approved, or in auction), newest first.
     */
    private Map<String, Object> saleList(String slug, Map<String, String> p) {
        store(slug);
        String type = need(p, "type");
        if (!type.equals(DIJUAL)) {
            throw new Refused(400, "Jenis daftar tidak dikenal: " + type);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> sale : sales(slug)) {
            int approve = (Integer) sale.get("is_approve");
            if (approve == 0 || approve == 1) {
                list.add(0, sale);
            }
        }
        return ok(list.size() + " penjualan", list);
    }

    /**
     * Prices the cart (the app's Cart list as JSON) from the store's own products, then takes the
     * amount from the balance. The app's own prices and total are not read.
     */
    private Map<String, Object> pay(Map<String, String> p) {
        String slug = need(p, "store");
        String password = p.get("password");
        String cartJson = need(p, "cart");
        if (password == null) {
            throw new Refused(400, "Parameter password wajib diisi");
        }
        JsonObject store = store(slug);
        if (!password.equals(account.get("password").getAsString())) {
            throw new Refused(403, "Password salah");
        }
        JsonArray cart;
        try {
            cart = GSON.fromJson(cartJson, JsonArray.class);
        } catch (RuntimeException e) {
            throw new Refused(400, "Keranjang tidak valid");
        }
        if (cart == null || cart.size() == 0) {
            throw new Refused(400, "Keranjang kosong");
        }
        long amount = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonElement element : cart) {
            int id;
            int quantity;
            try {
                id = element.getAsJsonObject().getAsJsonObject("product").get("id_3").getAsInt();
                quantity = element.getAsJsonObject().get("quantity").getAsInt();
            } catch (RuntimeException e) {
                throw new Refused(400, "Isi keranjang tidak valid");
            }
            JsonObject product = findProduct(store, id);
            if (product == null) {
                throw new Refused(400, "Produk " + id + " tidak dijual di " + store.get("name").getAsString());
            }
            if (quantity < 1) {
                throw new Refused(400, "Jumlah " + product.get("name").getAsString() + " tidak valid: " + quantity);
            }
            long price = product.get("price").getAsLong();
            amount += price * quantity;
            items.add(map("id", id, "name", product.get("name").getAsString(), "price", price, "quantity", quantity,
                    "subtotal", price * quantity));
        }
        if (amount > balance) {
            throw new Refused(402, "Saldo tidak mencukupi: total " + idr(amount) + ", saldo " + idr(balance));
        }
        balance -= amount;
        Map<String, Object> payment = record("store", slug, "items", Collections.unmodifiableList(items),
                "amount", amount, "balance", balance);
        payments.add(payment);
        return ok("Pembayaran " + idr(amount) + " ke " + store.get("name").getAsString() + " berhasil",
                map("id", payment.get("id"), "amount", amount, "balance", balance));
    }

    /**
     * Records a sale from the JSON FishSellFragment builds: {"store": slug, "data":
     * [{"jenis_ikan_id", "jenis_ikan_name", "amountOfFish"}]}. The fish names are the server's own.
     */
    private Map<String, Object> sell(String body) {
        JsonObject sale;
        try {
            sale = GSON.fromJson(body, JsonObject.class);
        } catch (RuntimeException e) {
            throw new Refused(400, "Data penjualan bukan JSON yang valid");
        }
        if (sale == null || !sale.has("store") || !sale.get("store").isJsonPrimitive()) {
            throw new Refused(400, "Parameter store wajib diisi");
        }
        String slug = sale.get("store").getAsString();
        JsonObject store = store(slug);
        if (!sale.has("data") || !sale.get("data").isJsonArray()) {
            throw new Refused(400, "Parameter data wajib diisi");
        }
        if (sale.getAsJsonArray("data").size() == 0) {
            throw new Refused(400, "Keranjang ikan kosong");
        }
        String now = now();
        List<Map<String, Object>> ikan = new ArrayList<>();
        for (JsonElement element : sale.getAsJsonArray("data")) {
            int typeId;
            double amount;
            try {
                typeId = element.getAsJsonObject().get("jenis_ikan_id").getAsInt();
                amount = element.getAsJsonObject().get("amountOfFish").getAsDouble();
            } catch (RuntimeException e) {
                throw new Refused(400, "Data ikan tidak valid");
            }
            String name = fishType(typeId);
            if (!(amount > 0) || Double.isInfinite(amount)) {
                throw new Refused(400, "Berat " + name + " tidak valid");
            }
            ikan.add(map("id", ++lastId, "kindoffish_name", name, "fishamount", amount, "created_at", now));
        }
        Map<String, Object> entry = record("fisherman_name", account.get("full_name").getAsString(),
                "fisherman_id", account.get("id").getAsInt(), "is_approve", 0, "lastBidding", "0",
                "ikan", Collections.unmodifiableList(ikan));
        List<Map<String, Object>> list = sales.get(slug);
        if (list == null) {
            list = new ArrayList<>();
            sales.put(slug, list);
        }
        list.add(entry);
        return ok("Penjualan " + ikan.size() + " jenis ikan ke " + store.get("name").getAsString() + " terkirim",
                map("id", entry.get("id")));
    }

    private Map<String, Object> log(Map<String, String> p) {
        int typeId;
        try {
            typeId = Integer.parseInt(need(p, "jenis_ikan_id"));
        } catch (NumberFormatException e) {
            throw new Refused(400, "Parameter jenis_ikan_id tidak valid: " + p.get("jenis_ikan_id"));
        }
        String name = fishType(typeId);
        number(p, "jumlah", Double.MIN_VALUE, Double.MAX_VALUE);
        Map<String, Object> entry = record("username", username(), "jenis_ikan_id", typeId, "jenis_ikan_name", name,
                "jumlah", need(p, "jumlah"), "lat", number(p, "lat", -90, 90), "lon", number(p, "lon", -180, 180),
                "uid", p.get("uid"));
        logbook.add(entry);
        return ok("Log " + name + " tersimpan", map("id", entry.get("id")));
    }

    /**
     * The uploaded catches with their distance from lat, lon, nearest first.
     */
    private Map<String, Object> catches(Map<String, String> p) {
        double lat = number(p, "lat", -90, 90);
        double lon = number(p, "lon", -180, 180);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> entry : logbook) {
            Map<String, Object> item = new LinkedHashMap<>(entry);
            item.put("jarak", distance(lat, lon, 0, (Double) entry.get("lat"), (Double) entry.get("lon"), 0));
            list.add(item);
        }
        sortByDistance(list);
        return ok(list.size() + " catatan", list);
    }

    private String username() {
        return account.get("username").getAsString();
    }

    private String user(Map<String, String> p) {
        String user = need(p, "username");
        if (!user.equals(username())) {
            throw new Refused(404, "Pengguna tidak ditemukan: " + user);
        }
        return user;
    }

    private JsonObject store(String slug) {
        JsonObject store = stores.get(slug);
        if (store == null) {
            throw new Refused(404, "Toko tidak ditemukan: " + slug);
        }
        return store;
    }

    private static JsonObject findProduct(JsonObject store, int id) {
        for (JsonElement product : store.getAsJsonArray("products")) {
            if (product.getAsJsonObject().get("id").getAsInt() == id) {
                return product.getAsJsonObject();
            }
        }
        return null;
    }

    private String fishType(int id) {
        String name = fishTypes.get(id);
        if (name == null) {
            throw new Refused(400, "Jenis ikan tidak dikenal: " + id);
        }
        return name;
    }

    /**
     * Straight-line distance in metres between two WGS84 points, through earth-centred x, y, z (as
     * the app's Coordinates.distance).
     */
    static double distance(double lat1, double lon1, double h1, double lat2, double lon2, double h2) {
        double[] a = ecef(lat1, lon1, h1);
        double[] b = ecef(lat2, lon2, h2);
        return Math.sqrt((a[0] - b[0]) * (a[0] - b[0]) + (a[1] - b[1]) * (a[1] - b[1]) + (a[2] - b[2]) * (a[2] - b[2]));
    }

    private static double[] ecef(double lat, double lon, double h) {
        double f = 1 / 298.257223563;
        double e2 = f * (2 - f);
        double phi = Math.toRadians(lat);
        double lambda = Math.toRadians(lon);
        double n = 6378137.0 / Math.sqrt(1 - e2 * Math.sin(phi) * Math.sin(phi));
        return new double[] {(n + h) * Math.cos(phi) * Math.cos(lambda), (n + h) * Math.cos(phi) * Math.sin(lambda),
                (n * (1 - e2) + h) * Math.sin(phi)};
    }

    private static void sortByDistance(List<Map<String, Object>> list) {
        list.sort(Comparator.comparingDouble(item -> (Double) item.get("jarak")));
    }

    private static String need(Map<String, String> p, String name) {
        String value = p.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Refused(400, "Parameter " + name + " wajib diisi");
        }
        return value.trim();
    }

    private static double number(Map<String, String> p, String name, double min, double max) {
        String value = need(p, name);
        try {
            double number = Double.parseDouble(value);
            if (number >= min && number <= max) {
                return number;
            }
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Refused(400, "Parameter " + name + " tidak valid: " + value);
    }

    private static String idr(long amount) {
        return String.format(Locale.US, "IDR %,d", amount);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private Map<String, Object> record(Object... keysAndValues) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", ++lastId);
        record.putAll(map(keysAndValues));
        record.put("created_at", now());
        return Collections.unmodifiableMap(record);
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String message, Object data) {
        return envelope("success", message, data);
    }

    private static Map<String, Object> envelope(String status, String message, Object data) {
        return map("status", status, "message", message, "data", data);
    }

    private static List<Map<String, Object>> copy(List<Map<String, Object>> list) {
        return Collections.unmodifiableList(new ArrayList<>(list));
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.putIfAbsent(decode(keyValue[0]), keyValue.length > 1 ? decode(keyValue[1]) : "");
            }
        }
        return params;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new Refused(400, "Alamat atau parameter tidak valid: " + text);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * A request refused with an HTTP code and a message.
     */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
