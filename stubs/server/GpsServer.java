/*
 * Stand-in for the app's backend, which can't be had here (DESIGN.md section 6): a small HTTP
 * server on the JDK's com.sun.net.httpserver with Gson, holding its state in memory. It answers
 * the endpoints that StartService and MainService declare, each at "/<name>", with form fields
 * in, and the JSON envelope {"code": 0, "msg": "ok", "data": ...} out (a non-zero code on error).
 * The caller is the user named by the "uid" header that the app's HTTP client adds.
 *
 * Alone: see README.md, "Run it".
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GpsServer {

    /** The port that the app's base-URL setting names. */
    public static final int DEFAULT_PORT = 18080;

    private static GpsServer running;

    public final Store store = new Store();
    /** Requests served so far, for tests that check nothing was asked. */
    public final AtomicInteger served = new AtomicInteger();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    /** One endpoint: computes the reply's data from the request and the store. */
    public interface Endpoint {
        Object handle(Request request) throws ApiError;
    }

    /** A refused call: its code and message go into the envelope. */
    public static class ApiError extends Exception {
        public final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** The form fields and query parameters of a call, and the caller's headers. */
    public static class Request {
        public final Map<String, String> params;
        public final String uid;

        Request(Map<String, String> params, String uid) {
            this.params = params;
            this.uid = uid;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) throws ApiError {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(400, "missing " + name);
            }
            return value;
        }

        public int getInt(String name, int def) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (Exception e) {
                return def;
            }
        }

        public double getDouble(String name, double def) {
            try {
                return Double.parseDouble(params.get(name));
            } catch (Exception e) {
                return def;
            }
        }
    }

    public void register(String name, Endpoint endpoint) {
        endpoints.put("/" + name, endpoint);
    }

    /** Starts a server on loopback at the given port, or hands back the one already running. */
    public static synchronized GpsServer start(int port) throws IOException {
        if (running != null) {
            return running;
        }
        GpsServer server = new GpsServer();
        StartEndpoints.register(server);
        MainEndpoints.register(server);
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext("/", server::serve);
        server.http.start();
        running = server;
        return server;
    }

    private void serve(HttpExchange exchange) throws IOException {
        served.incrementAndGet();
        Map<String, Object> reply = new LinkedHashMap<>();
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> params = new HashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            parse(read(exchange.getRequestBody()), params);
            String uid = exchange.getRequestHeaders().getFirst("uid");
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                throw new ApiError(404, "no endpoint " + path);
            }
            Object data;
            synchronized (store) {
                data = endpoint.handle(new Request(params, uid == null || uid.isEmpty() ? null : uid));
            }
            reply.put("code", 0);
            reply.put("msg", "ok");
            reply.put("data", data == null ? new HashMap<>() : data);
        } catch (ApiError e) {
            reply.put("code", e.code);
            reply.put("msg", e.getMessage());
            reply.put("data", null);
        } catch (RuntimeException e) {
            reply.put("code", 500);
            reply.put("msg", String.valueOf(e));
            reply.put("data", null);
        }
        String json = gson.toJson(reply);
        System.out.println("server " + path + " -> " + json);
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("server listening on 127.0.0.1:" + port);
    }
}
