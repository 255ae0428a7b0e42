package com.evtara.media.server;

import static com.evtara.media.server.TestServer.get;
import static com.evtara.media.server.TestServer.json;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class NewsServerTest {
    private static List<String> ids(JsonArray items) {
        List<String> ids = new ArrayList<>();
        items.forEach(item -> ids.add(item.getAsJsonObject().get("_id").getAsString()));
        return ids;
    }

    @Test
    public void collectionsPageAndFilterByTheResolversItemType() throws Exception {
        List<String> all = ids(json("/arc/outboundfeeds/collection/top-stories/").getAsJsonArray());
        assertEquals(all.subList(2, 5), ids(json("/arc/outboundfeeds/collection/top-stories/?from=2&size=3").getAsJsonArray()));
        List<String> videos = ids(json("/arc/outboundfeeds/collection-feed-video/top-stories/").getAsJsonArray());
        assertEquals(List.of("video-1001"), videos);
        assertEquals(404, get("/arc/outboundfeeds/collection/no-such-alias/").statusCode());
    }

    @Test
    public void sectionsHoldTheirSubsectionsNewestFirst() throws Exception {
        JsonArray local = json("/arc/outboundfeeds/section/news/local/").getAsJsonObject().getAsJsonArray("mergedResponse");
        assertEquals(List.of("video-1006", "story-storm-warning", "story-harbour-bridge", "story-library-hours", "story-water-rates"), ids(local));
        JsonArray merged = json("/arc/outboundfeeds/my-feed/news/local/northgate,sports/").getAsJsonObject().getAsJsonArray("mergedResponse");
        assertEquals(List.of("video-1006", "story-storm-warning", "story-hockey-final", "story-water-rates"), ids(merged));
        assertEquals(404, get("/arc/outboundfeeds/section/no-such-section/").statusCode());
    }

    @Test
    public void anArticleComesWithItsBodyAndRelatedStories() throws Exception {
        JsonObject response = json("/arc/outboundfeeds/article/?_id=story-rail-budget").getAsJsonObject();
        JsonObject story = response.getAsJsonObject("story");
        assertEquals("Province sets aside funds for a new northern rail line", story.getAsJsonObject("headlines").get("basic").getAsString());
        JsonArray elements = story.getAsJsonArray("content_elements");
        assertEquals("text", elements.get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("1002", elements.get(3).getAsJsonObject().getAsJsonObject("additional_properties").get("axisId").getAsString());
        assertFalse(ids(response.getAsJsonArray("related_stories")).contains("story-rail-budget"));
        assertEquals(404, get("/arc/outboundfeeds/article/?_id=missing").statusCode());
    }

    @Test
    public void searchNeedsEveryWordAndPagesFromTheEndIndex() throws Exception {
        JsonObject first = json("/queryly/json.aspx?query=Harbour%20BRIDGE&batchsize=1").getAsJsonObject();
        assertEquals(2, first.getAsJsonObject("metadata").get("total").getAsInt());
        assertEquals(1, first.getAsJsonObject("metadata").get("endindex").getAsInt());
        JsonObject second = json("/queryly/json.aspx?query=harbour%20bridge&batchsize=1&endindex=1").getAsJsonObject();
        assertEquals(2, second.getAsJsonObject("metadata").get("endindex").getAsInt());
        assertFalse(first.getAsJsonArray("items").get(0).getAsJsonObject().get("guid").getAsString()
                .equals(second.getAsJsonArray("items").get(0).getAsJsonObject().get("guid").getAsString()));
        assertEquals(0, json("/queryly/json.aspx?query=harbour%20volcano").getAsJsonObject().getAsJsonArray("items").size());
    }

    @Test
    public void videoCollectionsAndContentsPointAtTheStream() throws Exception {
        JsonArray items = json("/capi/collections/5000/contents?%24top=2").getAsJsonObject().getAsJsonArray("Items");
        assertEquals(2, items.size());
        JsonObject content = json("/capi/contents/1004").getAsJsonObject();
        assertEquals("The Evening Report", content.getAsJsonObject("Media").get("Name").getAsString());
        String stream = content.getAsJsonArray("ContentPackages").get(0).getAsJsonObject().get("Url").getAsString();
        String playlist = new String(get(stream.substring(TestServer.server().baseUrl().length())).body());
        assertTrue(playlist.startsWith("#EXTM3U"));
        assertEquals(200, get("/video/hls/1004/segment0.ts").statusCode());
        assertEquals(404, get("/video/hls/9999/master.m3u8").statusCode());
        assertEquals(404, get("/capi/contents/9999").statusCode());
    }

    @Test
    public void liveStationsBlackOutTheirAreasAndListTheProgrammesOfAWindow() throws Exception {
        String destination = "/capi/destinations/news_android/platforms/android";
        String constraints = destination + "/contents/1006/contentPackages/10060/constraints?postalCode=";
        assertFalse(json(constraints + "k9a%201b2").getAsJsonObject().getAsJsonObject("Blackouts").get("Allowed").getAsBoolean());
        assertTrue(json(constraints + "H2X").getAsJsonObject().getAsJsonObject("Blackouts").get("Allowed").getAsBoolean());
        assertTrue(json(destination + "/contents/1001/contentPackages/10010/constraints?postalCode=K9A")
                .getAsJsonObject().getAsJsonObject("Blackouts").get("Allowed").getAsBoolean());
        JsonArray programmes = json(destination + "/channelAffiliates/northgate/schedules?StartTime=2026-01-31T08:30:00%2B0000Z"
                + "&EndTime=2026-01-31T18:00:00%2B0000Z").getAsJsonObject().getAsJsonArray("Items");
        assertEquals(2, programmes.size());
        assertEquals("2026-01-31T06:00:00+0000", programmes.get(0).getAsJsonObject().get("StartTime").getAsString());
        assertEquals("Council Live", programmes.get(1).getAsJsonObject().get("Name").getAsString());
        assertEquals(0, json(destination + "/channelAffiliates?channel=sports").getAsJsonObject().getAsJsonArray("Items").size());
        String manifest = new String(get(destination + "/contents/1001/contentPackages/10010/manifest.mpd").body());
        assertTrue(manifest, manifest.contains("<BaseURL>" + TestServer.server().baseUrl() + "/video/dash/1001/</BaseURL>"));
        assertEquals(200, get("/video/dash/1001/init-0.m4s").statusCode());
        assertEquals(404, get(destination + "/contents/1001/contentPackages/10020/manifest.mpd").statusCode());
    }

    @Test
    public void imagesAreSolidPngsOfTheirColour() throws Exception {
        byte[] png = get("/resizer/v2/img-bridge.png?smart=true&auth=local").body();
        assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G'}, java.util.Arrays.copyOf(png, 4));
        java.util.zip.Inflater inflater = new java.util.zip.Inflater();
        int idat = new String(png, java.nio.charset.StandardCharsets.ISO_8859_1).indexOf("IDAT");
        inflater.setInput(png, idat + 4, png.length - idat - 4);
        byte[] firstPixel = new byte[4];
        inflater.inflate(firstPixel);
        assertArrayEquals(new byte[] {0, 0x2f, 0x6f, (byte) 0xb5}, firstPixel);
        assertEquals(404, get("/images/img-unknown.png").statusCode());
    }

    @Test
    public void theConfigurationNamesThisServer() throws Exception {
        JsonObject configuration = json("/app/news/config/11.1.0/any/config.json").getAsJsonObject();
        assertEquals(TestServer.server().baseUrl(), configuration.getAsJsonObject("arcxp").get("baseUrl").getAsString());
    }
}
