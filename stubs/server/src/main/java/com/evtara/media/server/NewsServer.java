/*
 * Stand-in for the app's servers (configuration, content feeds and articles, video playlists and
 * collections, search, weather, stocks and markets, shows, sign-in, ad-id and player services),
 * and the network monitor's probe server (ProbeEcho, on UDP at the same port number),
 * which can't be had here. It serves them on localhost from the data files in stubs/server/data,
 * in the shapes that the app's parsers read. The port is the setting news.server.port (system
 * property) or NEWS_SERVER_PORT (environment), 8765 by default; the development configuration
 * asset (src/main/assets/config.json) points the app at that default.
 */
package com.evtara.media.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NewsServer {

    /** The port the development configuration names. */
    public static final int DEFAULT_PORT = 8765;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer http;
    private final Front front;
    private ProbeEcho probe;
    private final List<Route> routes = new ArrayList<>();
    final Data data;

    private NewsServer(HttpServer http, Front front, Data data) {
        this.http = http;
        this.front = front;
        this.data = data;
    }

    /** The port setting: -Dnews.server.port, else NEWS_SERVER_PORT, else 8765. */
    public static int configuredPort() {
        String value = System.getProperty("news.server.port", System.getenv("NEWS_SERVER_PORT"));
        return value == null || value.isBlank() ? DEFAULT_PORT : Integer.parseInt(value.trim());
    }

    /** Starts the server on localhost; port 0 takes any free port. */
    public static NewsServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        Front front = new Front(port, http.getAddress().getPort());
        NewsServer started = new NewsServer(http, front, Data.load("http://localhost:" + front.port()));
        started.register();
        started.probe = ProbeEcho.start(front.port());
        http.createContext("/", started::handle);
        http.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
            Thread thread = new Thread(runnable, "news-server");
            thread.setDaemon(true);
            return thread;
        }));
        // the server's threads are daemons (a thread takes its starter's kind), so a program that
        // starts it in-process can end without stopping it
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return started;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        NewsServer server = start(configuredPort());
        System.out.println("news server on " + server.baseUrl());
        new CountDownLatch(1).await();
    }

    public int port() {
        return front.port();
    }

    public String baseUrl() {
        return data.baseUrl;
    }

    public void stop() {
        try {
            front.stop();
        } catch (IOException e) {
            // already closed
        }
        probe.stop();
        http.stop(0);
    }

    private void register() {
        ContentRoutes.register(this);
        MarketRoutes.register(this);
        WeatherRoutes.register(this);
        ServiceRoutes.register(this);
        SignInRoutes.register(this);
        PlayerRoutes.register(this);
        OldAppRoutes.register(this);
        MediaRoutes.register(this);
        ContentRoutes.registerPages(this);
    }

    /** Adds a route: the method ("GET", "POST" or "*") and a regular expression over the whole path. */
    void route(String method, String pathRegex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pathRegex), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = Request.of(exchange);
            response = dispatch(request);
        } catch (RuntimeException e) {
            response = Response.text(500, "error: " + e);
        }
        byte[] body = response.body;
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.getResponseHeaders().set("Cache-Control", "no-store");
        response.headers.forEach(exchange.getResponseHeaders()::set);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(response.status, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(body);
            }
        }
    }

    /** The first route for the path and method that holds an answer; 404 when none does. */
    Response dispatch(Request request) {
        // a host the code names (reached through the proxy) has its routes under a prefix
        request.path = data.hostPrefixes.getOrDefault(request.host, "") + request.path;
        boolean methodKnown = false;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(request.path);
            if (!matcher.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals("*") && !route.method.equals(request.method)
                    && !(request.method.equals("HEAD") && route.method.equals("GET"))) {
                continue;
            }
            methodKnown = true;
            request.groups = new String[matcher.groupCount()];
            for (int i = 0; i < request.groups.length; i++) {
                request.groups[i] = matcher.group(i + 1);
            }
            Response response = route.handler.handle(request);
            if (response != null) {
                return response;
            }
        }
        return pathKnown && !methodKnown ? Response.text(405, "method not allowed") : Response.notFound(request.path);
    }

    interface Handler {
        /** The response, or null when the server holds nothing for this request (404). */
        Response handle(Request request);
    }

    private record Route(String method, Pattern pattern, Handler handler) {
    }

    static final class Request {
        final String method;
        final String host;
        String path;
        final Map<String, String> query;
        final Map<String, String> headers;
        final String body;
        String[] groups = new String[0];

        Request(String method, String host, String path, Map<String, String> query, Map<String, String> headers, String body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        static Request of(HttpExchange exchange) throws IOException {
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values.get(0)));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String contentType = headers.getOrDefault("content-type", "");
            if (contentType.startsWith("application/x-www-form-urlencoded")) {
                parseQuery(body).forEach(query::putIfAbsent);
            }
            String host = exchange.getRequestURI().getHost() != null ? exchange.getRequestURI().getHost()
                    : headers.getOrDefault("host", "").replaceFirst(":[0-9]+$", "");
            return new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getPath(), query, headers, body);
        }

        static Map<String, String> parseQuery(String raw) {
            Map<String, String> query = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return query;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.putIfAbsent(decode(name), decode(value));
            }
            return query;
        }

        private static String decode(String value) {
            return URLDecoder.decode(value, StandardCharsets.UTF_8);
        }

        String group(int index) {
            return groups[index - 1];
        }

        String param(String name) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        /** An integer parameter, or the fallback when it is absent or not a number. */
        int intParam(String name, int fallback) {
            String value = param(name);
            if (value == null) {
                return fallback;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    static final class Response {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(JsonElement element) {
            return new Response(200, "application/json; charset=utf-8",
                    GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
        }

        static Response text(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        static Response bytes(String contentType, byte[] body) {
            return new Response(200, contentType, body);
        }

        static Response redirect(String location) {
            Response response = text(302, "");
            response.headers.put("Location", location);
            return response;
        }

        Response header(String name, String value) {
            headers.put(name, value);
            return this;
        }

        static Response notFound(String path) {
            return text(404, "not found: " + path);
        }
    }
}
