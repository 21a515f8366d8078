// Stand-in for the app's API server (no registry serves it); see the README.
package com.calmero.apiserver;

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
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the app's API server. It answers each route the app names in "r" from data.json
 * (next to this class on the class path), keeping what users change (sign-ins) in memory, as
 * {"code": 1, "msg", "data"}; a refusal (unknown route or id, no token) has another code. Images
 * are URLs on this server ("{base}" in the data), all one placeholder PNG.
 * Start: main(port), or new ApiServer(0) for a free port.
 */
public class ApiServer {
    public static final int OK = 1;
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");

    /** Answers one route: the request's parameters in, the answer's data out. */
    public interface Route {
        JsonElement answer(Map<String, String> params) throws Refusal;
    }

    /** A refusal, answered with its code and message. */
    public static class Refusal extends Exception {
        final int code;

        public Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** Route ("r") -> its handler; each part of the app adds its routes here. */
    final Map<String, Route> routes = new HashMap<>();
    final JsonObject data;
    private final HttpServer http;

    public ApiServer(int port) throws IOException {
        try (Reader in = new InputStreamReader(ApiServer.class.getResourceAsStream("data.json"), UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        SignRoutes.add(this);
        BrandRoutes.add(this);
        DetailRoutes.add(this);
        CommentRoutes.add(this);
        HalfFareRoutes.add(this);
        HomeRoutes.add(this);
        ThingsRoutes.add(this);
        PersonalRoutes.add(this);
        NineRoutes.add(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", this::api);
        http.createContext("/img/", exchange -> send(exchange, "image/png", PNG));
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("API stand-in at http://127.0.0.1:" + new ApiServer(Integer.parseInt(args[0])).port() + "/");
    }

    /** The user whose token the request sends. */
    JsonObject user(Map<String, String> params) throws Refusal {
        String token = params.get("token");
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("token").getAsString().equals(token)) {
                return user.getAsJsonObject();
            }
        }
        throw new Refusal(401, token == null ? "未登录" : "登录已失效");
    }

    /** The item of the data's list whose key has the value. */
    JsonObject find(String list, String key, String value) throws Refusal {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (item.getAsJsonObject().get(key).getAsString().equals(value)) {
                return item.getAsJsonObject();
            }
        }
        throw new Refusal(404, "no " + list + " with " + key + " " + value);
    }

    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8), params);
        JsonObject answer = new JsonObject();
        try {
            Route route = routes.get(params.get("r"));
            if (route == null) {
                throw new Refusal(404, "unknown route " + params.get("r"));
            }
            answer.add("data", route.answer(params));
            answer.addProperty("code", OK);
            answer.addProperty("msg", "ok");
        } catch (Refusal e) {
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            answer.addProperty("code", 500);
            answer.addProperty("msg", e.toString());
        }
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        send(exchange, "application/json; charset=utf-8", answer.toString().replace("{base}", base).getBytes(UTF_8));
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
