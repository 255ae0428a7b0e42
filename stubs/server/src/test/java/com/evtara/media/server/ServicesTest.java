package com.evtara.media.server;

import static com.evtara.media.server.TestServer.get;
import static com.evtara.media.server.TestServer.json;
import static com.evtara.media.server.TestServer.send;
import static com.evtara.media.server.TestServer.uri;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import org.junit.Test;

/** Markets, weather and sign-in. */
public class ServicesTest {
    @Test
    public void quotesSkipUnknownSymbolsAndMoversRankByChange() throws Exception {
        JsonArray infos = json("/markets/x/api/stock/infos?symbol=HRBR.N,NOPE").getAsJsonArray();
        assertEquals(1, infos.size());
        assertEquals("3.45", infos.get(0).getAsJsonObject().get("netChange").getAsString());
        JsonObject movers = json("/markets/x/api/stock/movers?symbol=NCX.I&count=2").getAsJsonObject().getAsJsonObject("marketInfo");
        assertEquals("PNCR.N", movers.getAsJsonArray("PERCENT_GAINERS").get(0).getAsJsonObject().get("symbol").getAsString());
        assertEquals("NGTM.N", movers.getAsJsonArray("PERCENT_LOSERS").get(0).getAsJsonObject().get("symbol").getAsString());
        assertEquals(2, movers.getAsJsonArray("MOST_ACTIVE").size());
        assertEquals(404, get("/markets/x/api/stock/company?symbol=NCX.I").statusCode());
    }

    @Test
    public void chartsRunFromThePreviousCloseToThePrice() throws Exception {
        JsonArray day = json("/markets/x/api/stock/chart?symbol=HRBR.N&period=ONE_DAY").getAsJsonObject().getAsJsonArray("data");
        assertEquals(27, day.size());
        assertEquals(138.9, day.get(0).getAsJsonObject().get("close").getAsDouble(), 0.01);
        assertEquals(142.35, day.get(26).getAsJsonObject().get("close").getAsDouble(), 0.01);
        assertEquals(404, get("/markets/x/api/stock/chart?symbol=HRBR.N&period=TEN_YEARS").statusCode());
    }

    @Test
    public void forecastsCoverTheNextDayAndWeek() throws Exception {
        JsonArray hourly = json("/weather/hourly/ng-02").getAsJsonObject().getAsJsonArray("details");
        assertEquals(25, hourly.size());
        for (var hour : hourly) {
            int temperature = hour.getAsJsonObject().get("temperature").getAsInt();
            assertTrue(temperature >= -12 && temperature <= -2);
        }
        JsonArray week = json("/weather/sevenday/ng-02").getAsJsonObject().getAsJsonArray("details");
        assertEquals(8, week.size());
        assertEquals("snow", week.get(0).getAsJsonObject().get("precipitationType").getAsString());
        assertEquals(404, get("/weather/current/xx-99").statusCode());
    }

    @Test
    public void signInGivesATokenThatOpensTheAccount() throws Exception {
        assertEquals(400, login("password", "username=reader%40example.invalid&password=wrong").statusCode());
        JsonObject token = JsonParser.parseString(new String(login("password",
                "username=reader%40example.invalid&password=reader-pass-1").body())).getAsJsonObject();
        String access = token.get("access_token").getAsString();
        assertEquals(3, access.split("\\.").length);
        HttpResponse<byte[]> subscriptions = send(HttpRequest.newBuilder(uri("/um/api/subscription/v2.1"))
                .header("Authorization", "Bearer " + access));
        assertEquals(200, subscriptions.statusCode());
        assertEquals(401, get("/um/api/subscription/v2.1").statusCode());
        String refresh = token.get("refresh_token").getAsString();
        assertEquals(200, login("refresh_token", "refresh_token=" + refresh).statusCode());
    }

    @Test
    public void aProvidersSignInPageSetsASingleUseMagicLink() throws Exception {
        HttpResponse<byte[]> signIn = get("/um/bdu/valley-cable/signin");
        assertEquals(302, signIn.statusCode());
        String cookie = signIn.headers().firstValue("Set-Cookie").orElseThrow();
        String magicLink = cookie.substring("magic_link=".length(), cookie.indexOf(';'));
        assertEquals(200, login("magic_link_token", "magic_link_token=" + magicLink).statusCode());
        assertEquals(400, login("magic_link_token", "magic_link_token=" + magicLink).statusCode());
    }

    private static HttpResponse<byte[]> login(String grant, String form) throws Exception {
        return send(HttpRequest.newBuilder(uri("/um/api/login/v2.1"))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString("grant_type=" + grant + "&" + form)));
    }
}
