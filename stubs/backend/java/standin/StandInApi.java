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

        public String header(String name) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getKey().equalsIgnoreCase(name) && !entry.getValue().isEmpty()) {
                    return entry.getValue().get(0);
                }
            }
            return null;
        }
    }

    private interface Handler {
        JsonElement handle(Request request);
    }

    private static StandInApi shared;

    private final HttpServer server;
    private final JsonObject catalog;
    private final Map<String, Handler> routes = new HashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public StandInApi(Path catalogFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(catalogFile, StandardCharsets.UTF_8)) {
            catalog = JsonParser.parseReader(reader).getAsJsonObject();
        }
        routes.put("GET Category/GetList", request -> catalog.getAsJsonArray("categories"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/v2/", this::serve);
        server.start();
    }

    /** The one server of this JVM, started on first use from the checked-in catalog. */
    public static synchronized StandInApi shared() throws IOException {
        if (shared == null) {
            shared = new StandInApi(Path.of("stubs/backend/catalog.json"));
        }
        return shared;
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
        int status = handler == null ? 404 : 200;
        JsonObject envelope = handler == null
                ? envelope(null, false, "Bulunamadı: " + path)
                : envelope(handler.handle(request), true);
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
