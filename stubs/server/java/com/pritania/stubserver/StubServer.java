package com.pritania.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pritania.http.HttpConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's own backend (the miniapp/ and promisus/ hosts), for the tests and the start command only: a
 * small in-memory server on loopback. Catalogue from stub-server-data.json, users and their state in {@link Backend}.
 * Plain-http URLs on other hosts reach it through the JVM proxy properties; it routes by path.
 */
public final class StubServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** A 1x1 grey PNG for any image URL the app loads. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGOYCQAAmwCarS5ItAAAAABJRU5ErkJggg==");
    private static String baseUrl;
    /** Requests being answered right now. */
    private static final AtomicInteger BUSY = new AtomicInteger();

    private StubServer() {
    }

    /** Starts the server once and points the app's base URLs (and plain-http proxying) at it; returns BASE_URL. */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StubServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits the daemon flag of the thread that starts the server.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            String port = String.valueOf(server.getAddress().getPort());
            String host = "http://127.0.0.1:" + port + "/";
            HttpConfig.BASE_URL = host + "miniapp/";
            HttpConfig.HOST_PROMISUS = host + "promisus/";
            HttpConfig.HOST_EMERGENT_PROMISUS = host + "promisus/";
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", port);
            baseUrl = HttpConfig.BASE_URL;
            return baseUrl;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("stub server did not start", e);
        }
    }

    /** Forgets users and all their state, back to the catalogue, with the clock unshifted. */
    public static void reset() {
        Backend.reset();
    }

    /** Moves the server's clock on (days for sign-in, ends of ranking sessions, draws and flash-sale slots). */
    public static void shiftTime(long millis) {
        Backend.shift(millis);
    }

    /** Waits (up to five seconds) until no request is being answered. */
    public static void awaitIdle() throws InterruptedException {
        for (int i = 0; i < 250 && BUSY.get() > 0; i++) {
            Thread.sleep(20);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        BUSY.incrementAndGet();
        try {
            URI uri = ex.getRequestURI();
            Map<String, String> params = new HashMap<>();
            form(uri.getRawQuery(), params);
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8).trim();
            if (body.startsWith("{")) {
                try {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body).getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                } catch (RuntimeException e) {
                    params.put(Backend.MALFORMED, body);
                }
            } else {
                form(body, params);
            }
            String path = uri.getRawPath() == null ? "" : uri.getRawPath().replaceAll("/+", "/");
            String route = path.replaceFirst("^/(miniapp|promisus)/", "").replaceFirst("^/", "");
            Object reply = Backend.serve(route.endsWith("pack.json") ? "pack.json" : route, params,
                    ex.getRequestHeaders().getFirst("token"));
            String lower = path.toLowerCase();
            if (reply != null) {
                send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
            } else if (lower.matches(".*\\.(png|jpe?g|gif|webp)$")) {
                send(ex, 200, "image/png", PNG);
            } else if (lower.endsWith(".html")) {
                send(ex, 200, "text/html;charset=utf-8", "<html><body>stub page</body></html>".getBytes(UTF_8));
            } else {
                send(ex, 404, "application/json;charset=utf-8", error("接口不存在: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8", error("服务器错误: " + e));
        } finally {
            ex.close();
            BUSY.decrementAndGet();
        }
    }

    private static byte[] error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", 0);
        o.addProperty("resultMsg", msg);
        o.addProperty("code", 0);
        o.addProperty("message", msg);
        return GSON.toJson(o).getBytes(UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
    }

    /** Form or query pairs; a value that is not valid percent-encoding (the feedback form sends raw text) is kept raw. */
    private static void form(String s, Map<String, String> params) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            try {
                v = URLDecoder.decode(v, UTF_8);
            } catch (IllegalArgumentException ignored) {
                // raw text
            }
            params.put(k, v);
        }
    }
}
