package com.normetix.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small working replacement of the app's server: a JDK HttpServer on loopback whose data lives
 * in memory, seeded from stubs/server/data/<collection>.json (a JSON array each); other files
 * there are served as they are. Each area adds its endpoints in a routes/XxxRoutes class. Answers
 * are the JSON of the returned object; an error is an HTTP status with {"message": ...}.
 */
public class StubServer {
    private static final String[] ROUTES = {"UserRoutes", "CloudServiceRoutes", "CourseRoutes", "CommunityRoutes", "OssRoutes", "LocationRoutes", "ExamRoutes", "LiveRoutes", "ShortVideoRoutes"};
    private static final Gson GSON = new Gson();

    private final Map<String, List<JsonObject>> data = new HashMap<>();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final HttpServer http;
    private final File dataDir;

    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    public static class HttpError extends RuntimeException {
        final int status;

        public HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A web page answer. */
    public static class Html {
        final String text;

        public Html(String text) {
            this.text = text;
        }
    }

    /** An answer sent as it is: status, content type, headers and body bytes. */
    public static class Raw {
        final int status;
        final String contentType;
        final byte[] bytes;
        final Map<String, String> headers = new HashMap<>();

        public Raw(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public Raw header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public static class Request {
        public final String method;
        public final String path;
        public final String body;
        /** The body as sent (an uploaded file). */
        public final byte[] bytes;
        private final Map<String, String> query;
        private final com.sun.net.httpserver.Headers headers;

        Request(String method, String path, Map<String, String> query, byte[] bytes, com.sun.net.httpserver.Headers headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            this.headers = headers;
        }

        public String header(String name) {
            return headers.getFirst(name);
        }

        public String query(String name) {
            return query.get(name);
        }

        public int intQuery(String name, int defaultValue) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? defaultValue : (int) Double.parseDouble(value);
        }

        /** A form-encoded body as a map. */
        public Map<String, String> form() {
            return parse(body);
        }

        /** A JSON body. */
        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        File[] files = dataDir.listFiles((dir, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                JsonArray array = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
                List<JsonObject> rows = data(file.getName().replace(".json", ""));
                for (JsonElement row : array) {
                    rows.add(row.getAsJsonObject());
                }
            }
        }
        for (String name : ROUTES) {
            try {
                ((Routes) Class.forName("com.normetix.stubserver.routes." + name).getDeclaredConstructor().newInstance()).register(this);
            } catch (ClassNotFoundException e) {
                // that area has no endpoints yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts on the given port (0: a free one) with the seed files of dataDir. */
    public static StubServer start(int port, File dataDir) throws IOException {
        return new StubServer(port, dataDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The rows of a collection (created empty when new); synchronized on the list when changed. */
    public synchronized List<JsonObject> data(String collection) {
        return data.computeIfAbsent(collection, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The first row of the collection whose field equals the value, or null. */
    public JsonObject find(String collection, String field, String value) {
        synchronized (data(collection)) {
            for (JsonObject row : data(collection)) {
                if (row.has(field) && row.get(field).getAsString().equals(value)) {
                    return row;
                }
            }
        }
        return null;
    }

    public void get(String path, Handler handler) {
        handlers.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        handlers.put("POST " + path, handler);
    }

    /** A PUT handler; a path ending in "*" takes every path that starts with the rest. */
    public void put(String path, Handler handler) {
        handlers.put("PUT " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Request request = new Request(exchange.getRequestMethod(), path, parse(exchange.getRequestURI().getRawQuery()),
                exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders());
        Handler handler = handlers.get(request.method + " " + path);
        for (Map.Entry<String, Handler> entry : handlers.entrySet()) {
            String key = entry.getKey();
            if (handler == null && key.endsWith("*") && (request.method + " " + path).startsWith(key.substring(0, key.length() - 1))) {
                handler = entry.getValue();
            }
        }
        File file = new File(dataDir, path);
        if (handler == null && request.method.equals("GET") && file.isFile()) {
            // a seeded file (a picture the data names) is answered as it is
            handler = r -> new Raw(200, Files.probeContentType(file.toPath()), Files.readAllBytes(file.toPath()));
        }
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        String answer;
        byte[] raw = null;
        try {
            if (handler == null) {
                throw new HttpError(404, "no such endpoint: " + request.method + " " + path);
            }
            Object result = handler.handle(request);
            if (result instanceof Raw) {
                status = ((Raw) result).status;
                contentType = ((Raw) result).contentType;
                raw = ((Raw) result).bytes;
                ((Raw) result).headers.forEach(exchange.getResponseHeaders()::set);
                answer = "";
            } else if (result instanceof Html) {
                contentType = "text/html; charset=utf-8";
                answer = ((Html) result).text;
            } else {
                answer = GSON.toJson(result);
            }
        } catch (HttpError e) {
            status = e.status;
            answer = message(e.getMessage());
        } catch (Exception e) {
            status = 500;
            answer = message(String.valueOf(e));
        }
        byte[] bytes = raw != null ? raw : answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String message(String text) {
        JsonObject json = new JsonObject();
        json.addProperty("message", text);
        return json.toString();
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new LinkedHashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return map;
        }
        for (String pair : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return map;
    }

    /** Runs the server alone: java ... StubServer [port]. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, new File("stubs/server/data"));
        System.out.println("stub server on " + server.baseUrl());
    }
}
