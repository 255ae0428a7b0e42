package com.evtara.media.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.security.KeyStore;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import org.junit.Test;

/** The hosts the older app names, reached with the server as proxy and its truststore. */
public class OlderAppAndProxyTest {
    private static HttpResponse<String> viaProxy(String url) throws Exception {
        KeyStore trust = KeyStore.getInstance("PKCS12");
        try (InputStream in = OlderAppAndProxyTest.class.getResourceAsStream("/data/tls/truststore.p12")) {
            trust.load(in, Front.TLS_PASSWORD);
        }
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init(trust);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, factory.getTrustManagers(), null);
        HttpClient client = HttpClient.newBuilder().sslContext(tls)
                .proxy(ProxySelector.of(new InetSocketAddress("localhost", TestServer.server().port()))).build();
        return client.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    public void newsServiceSectorsAndCitiesSelectTheirStories() throws Exception {
        String service = "https://news-production.example/NewsMasterService.svc/android/any/";
        JsonArray business = JsonParser.parseString(viaProxy(service + "GetNews?sector=Business").body()).getAsJsonObject()
                .getAsJsonObject("ResponseData").getAsJsonArray("Items");
        assertEquals(3, business.size());
        assertEquals("story-markets-close", business.get(0).getAsJsonObject().get("ContentID").getAsString());
        JsonArray local = JsonParser.parseString(viaProxy(service + "Northgate/GetNews?sector=x").body()).getAsJsonObject()
                .getAsJsonObject("ResponseData").getAsJsonArray("Items");
        assertEquals(2, local.size());
        assertEquals(404, viaProxy(service + "GetNews?sector=Gardening").statusCode());
        assertEquals(404, viaProxy(service + "Atlantis/GetNews?sector=x").statusCode());
    }

    @Test
    public void contentApiHostMapsToTheVideoContent() throws Exception {
        JsonObject content = JsonParser.parseString(viaProxy(
                "https://content-api.example/destinations/any_android/platforms/android/contents/1003").body()).getAsJsonObject();
        assertEquals("Market Hour", content.getAsJsonObject("Media").get("Name").getAsString());
    }

    @Test
    public void plainHttpHostsPassThroughAsWell() throws Exception {
        HttpResponse<String> weather = viaProxy("http://cdn.weather-feed.example/o46/export/weather/pc-04.xml");
        assertEquals(200, weather.statusCode());
        assertTrue(weather.body().contains("City=\"Pinecrest\""));
        assertTrue(weather.body().contains("<Day Name="));
    }
}
