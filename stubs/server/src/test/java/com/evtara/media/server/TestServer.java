package com.evtara.media.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/** One server on a free port for the server's tests, and requests to it. */
final class TestServer {
    private static final HttpClient CLIENT = HttpClient.newBuilder().followRedirects(HttpClient.Redirect.NEVER).build();
    private static NewsServer server;

    private TestServer() {
    }

    static synchronized NewsServer server() {
        if (server == null) {
            try {
                server = NewsServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return server;
    }

    static URI uri(String path) {
        return URI.create(server().baseUrl() + path);
    }

    static HttpResponse<byte[]> send(HttpRequest.Builder request) throws Exception {
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    static HttpResponse<byte[]> get(String path) throws Exception {
        return send(HttpRequest.newBuilder(uri(path)));
    }

    static JsonElement json(String path) throws Exception {
        HttpResponse<byte[]> response = get(path);
        assertEquals(path, 200, response.statusCode());
        return JsonParser.parseString(new String(response.body()));
    }
}
