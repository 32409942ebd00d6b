/*
 * Stand-in for the app's core API (the real backend can't be had here): a small HTTP server on
 * 127.0.0.1 that keeps its state in memory, seeded from stubs/backend/catalog.json, and answers
 * the paths that the app's Retrofit services declare, under /v2/, in the app's envelope
 * ({"Data": ..., "IsSuccess": ..., "Messages": [...]}). Each answer is computed from the request
 * and the state.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInApi {
    /** One handled request: its method, path (without /v2/), query and headers. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, List<String>> headers;
        public final String body;

        Request(HttpExchange exchange, String path, String body) {
            this.method = exchange.getRequestMethod();
            this.path = path;
            this.query = parseQuery(exchange.getRequestURI().getRawQuery());
            this.headers = exchange.getRequestHeaders();
            this.body = body;
        }

        /** A query parameter, or else a form field of the body. */
        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            return parseQuery(body).get(name);
        }

        public int intParam(String name) {
            String value = param(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }
    }

    interface Handler {
        JsonElement handle(Request request);
    }

    /** A request the state refuses: answered as a failed envelope with this message. */
    static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    /** Messages that a successful answer carries (a warning beside its data). */
    private static final ThreadLocal<List<String>> WARNINGS = ThreadLocal.withInitial(ArrayList::new);

    static void warn(String message) {
        WARNINGS.get().add(message);
    }

    /** Fields that an answer carries beside Data (the contract text of the terms answer). */
    private static final ThreadLocal<JsonObject> EXTRAS = ThreadLocal.withInitial(JsonObject::new);

    static void extra(String key, String value) {
        EXTRAS.get().addProperty(key, value);
    }

    private static StandInApi shared;

    private final HttpServer server;
    private final JsonObject catalog;
    private final Map<String, Handler> routes = new HashMap<>();
    /** The shop's state: catalog, customers, basket, orders. */
    public final Shop shop;
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public StandInApi(Path catalogFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(catalogFile, StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(reader).getAsJsonObject();
        }
        routes.put("GET Category/GetList", request -> catalog.getAsJsonArray("categories"));
        shop = new Shop(catalog);
        shop.register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/", this::serve);
        server.start();
        shop.baseUrl = baseUrl();
    }

    /** The one server of this JVM, started on first use from the checked-in catalog. */
    public static synchronized StandInApi shared() throws IOException {
        if (shared == null) {
            shared = new StandInApi(Path.of("stubs/backend/catalog.json"));
        }
        return shared;
    }

    /** Puts the state back to the catalog's (tests start from a known shop). */
    public void reset() {
        synchronized (shop) {
            shop.reset();
        }
        requests.clear();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2";
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/v2/".length());
        String body;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[4096];
            for (int n; (n = reader.read(buffer)) > 0; ) {
                text.append(buffer, 0, n);
            }
            body = text.toString();
        }
        Request request = new Request(exchange, path, body);
        requests.add(request);
        Handler handler = routes.get(request.method + " " + path);
        if (handler == null) {
            // A path that ends in an id ("Category/GetFilters/1") is routed as ".../{id}".
            handler = routes.get(request.method + " " + path.replaceAll("/\\d+$", "/{id}"));
        }
        int status = handler == null ? 404 : 200;
        JsonObject envelope;
        WARNINGS.get().clear();
        EXTRAS.set(new JsonObject());
        if (handler == null) {
            envelope = envelope(null, false, "Bulunamadı: " + path);
        } else {
            try {
                JsonElement data;
                synchronized (shop) {
                    data = handler.handle(request);
                }
                envelope = envelope(data, true, WARNINGS.get().toArray(new String[0]));
                for (Map.Entry<String, JsonElement> extra : EXTRAS.get().entrySet()) {
                    envelope.add(extra.getKey(), extra.getValue());
                }
            } catch (Failure failure) {
                envelope = envelope(null, false, failure.getMessage());
            }
        }
        byte[] bytes = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject envelope(JsonElement data, boolean success, String... messages) {
        JsonObject envelope = new JsonObject();
        envelope.add("Data", data);
        envelope.addProperty("IsSuccess", success);
        JsonArray list = new JsonArray();
        for (String message : messages) {
            list.add(message);
        }
        envelope.add("Messages", list);
        return envelope;
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        if (rawQuery == null || rawQuery.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
