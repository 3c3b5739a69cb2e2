package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A replacement for the app's servers, which can't be had: its own API (api.carsite.example), the
 * used-car API (app.usedcar.example), the map geocoder (api.map.baidu.com/geocoder/v2/) and the
 * forum (bbs.example, bbs.forum.example, forum.example). stubs/hosts maps those names to
 * 127.0.0.1, where this server listens on port 80 (HTTP) and 443 (HTTPS, for the app's own API and
 * the forum's sign-in) and dispatches by path. Its data comes from
 * stubs/server/data.json; what the app changes (users, codes, ...) lives in memory.
 * Each area adds its paths in its own class, registered in the constructor.
 */
public class StubServer implements AutoCloseable {
    /** Where the running server is kept: a system property, shared by every class loader. */
    private static final String INSTANCE = "stubserver.instance";
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Answers one request with the body to send (see ok, fail, raw). */
    public interface Handler {
        String handle(Request r) throws Exception;
    }

    public final JsonObject data;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Request> lastRequests = new ConcurrentHashMap<>();
    private final Map<String, Object> state = new ConcurrentHashMap<>();
    /** Account state, read by every area: users by cellphone, codes by "phone:codeType". */
    final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    final Map<String, String> lastCodes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final HttpsServer https;
    private boolean stopped;

    /** Starts the server, or returns the one already running. */
    public static synchronized StubServer start() throws IOException {
        Object running = System.getProperties().get(INSTANCE);
        if (running instanceof StubServer) {
            return (StubServer) running;
        }
        if (running instanceof AutoCloseable) {
            // started by another class loader (a Robolectric sandbox): free port 80 for this one
            try {
                ((AutoCloseable) running).close();
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        StubServer server = new StubServer();
        System.getProperties().put(INSTANCE, server);
        return server;
    }

    private StubServer() throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream("stubs/server/data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        AccountApi.register(this);
        PersonApi.register(this);
        ModelApi.register(this);
        HomeApi.register(this);
        FindApi.register(this);
        HomeScreensApi.register(this);
        UsedCarApi.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 80), 0);
        http.createContext("/", this::serve);
        http.start();
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls()));
        https.createContext("/", this::serve);
        https.start();
    }

    /** TLS with the key pair that the build made and the tests' JVM trusts (javax.net.ssl.trustStore). */
    private static SSLContext tls() throws IOException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            // the first provider's TLS: under Robolectric that is Conscrypt, as for the app's client (the
            // JDK's own TLS fails there, since Conscrypt, listed first, refuses some of its curve parameters)
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            http.stop(0);
            https.stop(0);
            System.getProperties().remove(INSTANCE, this);
        }
    }

    @Override
    public void close() {
        stop();
    }

    /** Answers path (without the leading slash, e.g. "user/login") with h, on every host. */
    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** The last request to path (e.g. "user/login"), or null. */
    public Request last(String path) {
        return lastRequests.get(path);
    }

    /** The last SMS code sent to phone, or null. */
    public String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** An area's in-memory state under key, made by init on first use. */
    @SuppressWarnings("unchecked")
    public <T> T state(String key, Supplier<T> init) {
        return (T) state.computeIfAbsent(key, k -> init.get());
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            Request r = new Request(exchange);
            Handler h = routes.get(r.path);
            if (h == null) {
                status = 404;
                body = fail("no such path: " + r.path);
            } else {
                lastRequests.put(r.path, r);
                body = h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = fail(String.valueOf(e));
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    // ---- answers ----

    /** The app's envelope: {"success":"true","data":data}. For Observable<String>, data is one bare token. */
    public static String ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.add("data", GSON.toJsonTree(data));
        return o.toString();
    }

    /** A refusal: {"success":"false","msg":msg}; the app raises a ResultException with msg. */
    public static String fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        o.addProperty("msg", msg);
        return o.toString();
    }

    /** JSON without the envelope (geocoder, forum). */
    public static String raw(Object json) {
        return GSON.toJson(json);
    }

    /** The page-th page (1-based) of size items; all items when either parameter is missing or empty. */
    public static <T> List<T> page(List<T> items, Request r, String pageKey, String sizeKey) {
        int page = r.intParam(pageKey, 0);
        int size = r.intParam(sizeKey, 0);
        if (page < 1 || size < 1) {
            return items;
        }
        int from = Math.min((page - 1) * size, items.size());
        return items.subList(from, Math.min(from + size, items.size()));
    }

    // ---- data.json ----

    /** The objects of data.json's array name (shared: copy one before changing it). */
    public List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray(name)) {
            out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The objects of array name whose key, as text, equals value. */
    public List<JsonObject> where(String name, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(name)) {
            if (String.valueOf(value).equals(str(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    /** The first object of array name whose key equals value, or null. */
    public JsonObject find(String name, String key, String value) {
        List<JsonObject> found = where(name, key, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The text of o's key, or null when it is missing or null. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The cities that pass which, as the app's LocationBean list: [{letter, citys:[{name, city, code}]}] by letter. */
    public JsonArray locations(Predicate<JsonObject> which) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject c : list("cities")) {
            if (which.test(c)) {
                JsonObject city = new JsonObject();
                city.addProperty("name", str(c, "name"));
                city.addProperty("city", str(c, "name"));
                city.addProperty("code", str(c, "code"));
                groups.computeIfAbsent(str(c, "letter"), k -> new JsonArray()).add(city);
            }
        }
        JsonArray out = new JsonArray();
        groups.forEach((letter, citys) -> {
            JsonObject group = new JsonObject();
            group.addProperty("letter", letter);
            group.add("citys", citys);
            out.add(group);
        });
        return out;
    }

    /** The user with memberId, or null. */
    public JsonObject member(String memberId) {
        for (JsonObject u : users.values()) {
            if (str(u, "memberId").equals(memberId)) {
                return u;
            }
        }
        return null;
    }

    // ---- requests ----

    /** One request: its host and path, its parameters (query, form or multipart text parts) and its parts. */
    public static final class Request {
        public final String host;
        public final String path;
        /** Whether it came over HTTPS, and its raw query (null when the URL has none). */
        public final boolean https;
        public final String query;
        public final Headers headers;
        public final Map<String, List<String>> params = new LinkedHashMap<>();
        public final List<Part> parts = new ArrayList<>();

        Request(HttpExchange exchange) throws IOException {
            headers = exchange.getRequestHeaders();
            String h = headers.getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "");
            path = exchange.getRequestURI().getPath().substring(1);
            https = exchange instanceof HttpsExchange;
            query = exchange.getRequestURI().getRawQuery();
            decode(query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = headers.getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                decode(new String(body, StandardCharsets.UTF_8));
            } else if (type != null && type.startsWith("multipart/")) {
                multipart(body, type.replaceFirst(".*boundary=", "").replace("\"", ""));
            }
        }

        /** The first value of name, or null. */
        public String param(String name) {
            List<String> values = params.get(name);
            return values == null ? null : values.get(0);
        }

        /** Every value of name (dealers=1&dealers=2), maybe none. */
        public List<String> params(String name) {
            List<String> values = params.get(name);
            return values == null ? Collections.<String>emptyList() : values;
        }

        /** name as a number; def when it is missing, empty or not a number. */
        public int intParam(String name, int def) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        /** The multipart part called name, or null. */
        public Part part(String name) {
            for (Part p : parts) {
                if (name.equals(p.name)) {
                    return p;
                }
            }
            return null;
        }

        private void add(String name, String value) {
            params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }

        private void decode(String text) throws UnsupportedEncodingException {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private void multipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2; // past "\r\n", or "--" after the last one
                int next = indexOf(body, delimiter, start);
                int headEnd = indexOf(body, blank, start);
                if (next < 0 || headEnd < 0 || headEnd > next) {
                    return;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                Part p = new Part(attribute(head, "name"), attribute(head, "filename"),
                        Arrays.copyOfRange(body, headEnd + blank.length, next - 2));
                parts.add(p);
                if (p.filename == null && p.name != null) {
                    add(p.name, p.text());
                }
                at = next;
            }
        }

        private static String attribute(String head, String key) {
            Matcher m = Pattern.compile(";\\s*" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }
    }

    /** One multipart part: its name, its file name (null for a text part) and its bytes. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final byte[] bytes;

        Part(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
