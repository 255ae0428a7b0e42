/*
 * The replacement server's data (stubs/server/data, on the class path under data/): stories and
 * videos, images, sections, collections, video collections, local stations, weather and stock quotes, and the
 * development configuration. Loaded once at start; the handlers read it.
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Data {
    /** The address the app reaches this server at, as the development configuration names it. */
    static final String CONFIG_BASE_URL = "http://localhost:" + NewsServer.DEFAULT_PORT;

    final String baseUrl;
    /** Stories' ages count back from here. */
    final Instant now = Instant.now().truncatedTo(ChronoUnit.MINUTES);
    final Map<String, JsonObject> stories = new LinkedHashMap<>();
    final Map<String, JsonObject> videosByAxisId = new LinkedHashMap<>();
    final Map<String, String> imageColours = new LinkedHashMap<>();
    final Map<String, JsonObject> sections = new LinkedHashMap<>();
    final Map<String, List<String>> hierarchies = new LinkedHashMap<>();
    final Map<String, JsonObject> collections = new LinkedHashMap<>();
    final Map<String, JsonObject> capiCollections = new LinkedHashMap<>();
    /** The live channel's local stations by code, with their blackout areas and daily schedule. */
    final Map<String, JsonObject> affiliates = new LinkedHashMap<>();
    final Map<String, JsonObject> cities = new LinkedHashMap<>();
    final Map<String, JsonObject> quotes = new LinkedHashMap<>();
    final Map<String, JsonObject> pages = new LinkedHashMap<>();
    /** Hosts the code names whose routes sit under a path prefix here (data/hosts.json). */
    final Map<String, String> hostPrefixes = new LinkedHashMap<>();
    final String configuration;

    private Data(String baseUrl) {
        this.baseUrl = baseUrl;
        for (JsonElement story : json("stories.json").getAsJsonArray()) {
            JsonObject object = story.getAsJsonObject();
            stories.put(object.get("id").getAsString(), object);
            if (object.has("axisId")) {
                videosByAxisId.put(object.get("axisId").getAsString(), object);
            }
        }
        json("images.json").getAsJsonObject().entrySet()
                .forEach(entry -> imageColours.put(entry.getKey(), entry.getValue().getAsString()));
        JsonObject sectionData = json("sections.json").getAsJsonObject();
        for (JsonElement section : sectionData.getAsJsonArray("sections")) {
            sections.put(section.getAsJsonObject().get("id").getAsString(), section.getAsJsonObject());
        }
        sectionData.getAsJsonObject("hierarchies").entrySet()
                .forEach(entry -> hierarchies.put(entry.getKey(), strings(entry.getValue().getAsJsonArray())));
        index(json("collections.json").getAsJsonArray(), "alias", collections);
        index(json("capi.json").getAsJsonObject().getAsJsonArray("collections"), "id", capiCollections);
        index(json("capi.json").getAsJsonObject().getAsJsonArray("affiliates"), "Code", affiliates);
        index(json("weather.json").getAsJsonArray(), "cityId", cities);
        index(json("stocks.json").getAsJsonArray(), "symbol", quotes);
        json("pages.json").getAsJsonObject().entrySet()
                .forEach(entry -> pages.put(entry.getKey(), entry.getValue().getAsJsonObject()));
        json("hosts.json").getAsJsonObject().entrySet()
                .forEach(entry -> hostPrefixes.put(entry.getKey(), entry.getValue().getAsString()));
        configuration = text("config.json").replace(CONFIG_BASE_URL, baseUrl);
    }

    static Data load(String baseUrl) {
        return new Data(baseUrl);
    }

    /** The stories of a collection, in its order. */
    List<JsonObject> collectionStories(String alias) {
        JsonObject collection = collections.get(alias);
        List<JsonObject> result = new ArrayList<>();
        if (collection != null) {
            for (String id : strings(collection.getAsJsonArray("items"))) {
                result.add(stories.get(id));
            }
        }
        return result;
    }

    /** The stories filed in a section or any section under it, newest first. */
    List<JsonObject> sectionStories(String sectionId) {
        String id = sectionId.startsWith("/") ? sectionId : "/" + sectionId;
        id = id.endsWith("/") && id.length() > 1 ? id.substring(0, id.length() - 1) : id;
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject story : newestFirst()) {
            String section = story.get("section").getAsString();
            if (section.equals(id) || section.startsWith(id + "/")) {
                result.add(story);
            }
        }
        return result;
    }

    List<JsonObject> newestFirst() {
        List<JsonObject> all = new ArrayList<>(stories.values());
        all.sort((a, b) -> Integer.compare(a.get("minutesAgo").getAsInt(), b.get("minutesAgo").getAsInt()));
        return all;
    }

    Instant date(JsonObject story) {
        return now.minus(story.get("minutesAgo").getAsLong(), ChronoUnit.MINUTES);
    }

    /** The URL of a placeholder image this server holds. */
    String imageUrl(String imageId) {
        return baseUrl + "/images/" + imageId + ".png";
    }

    static List<String> strings(JsonArray array) {
        List<String> result = new ArrayList<>();
        if (array != null) {
            array.forEach(element -> result.add(element.getAsString()));
        }
        return result;
    }

    static String string(JsonObject object, String name, String fallback) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static void index(JsonArray array, String key, Map<String, JsonObject> into) {
        for (JsonElement element : array) {
            into.put(element.getAsJsonObject().get(key).getAsString(), element.getAsJsonObject());
        }
    }

    private static JsonElement json(String name) {
        return JsonParser.parseString(text(name));
    }

    static byte[] bytes(String name) {
        try (InputStream in = Data.class.getResourceAsStream("/data/" + name)) {
            if (in == null) {
                return null;
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String text(String name) {
        byte[] bytes = bytes(name);
        if (bytes == null) {
            throw new IllegalStateException("missing data file " + name);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
