/*
 * Part of the replacement server: the content endpoints. Outbound feeds (collections, sections,
 * my-feed, tags, article, navigation, shows), the view API, video playlists, the site search and
 * the video content API (collections and contents), from the data's stories; and page layouts
 * (<base>/<page>/?outputType=json) for the home page and each section.
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Request;
import com.evtara.media.server.NewsServer.Response;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;

final class ContentRoutes {
    /** The outbound feeds path the development configuration names (also the app's default). */
    static final String FEEDS = "/arc/outboundfeeds";

    private ContentRoutes() {
    }

    static void register(NewsServer server) {
        Data data = server.data;
        server.route("GET", FEEDS + "/(collection|collection-feed-story|collection-feed-video|collection-feed-gallery)/([^/]+)/?",
                request -> {
                    if (!data.collections.containsKey(request.group(2))) {
                        return null;
                    }
                    List<JsonObject> stories = filter(data.collectionStories(request.group(2)), typeOf(request.group(1)));
                    return Response.json(Ans.items(data, page(stories, request)));
                });
        server.route("GET", FEEDS + "/(section|section-story|section-video|section-gallery)/(.+?)/?",
                request -> {
                    if (!data.sections.containsKey("/" + request.group(2))) {
                        return null;
                    }
                    List<JsonObject> stories = filter(data.sectionStories(request.group(2)), typeOf(request.group(1)));
                    return Response.json(merged(Ans.items(data, page(stories, request))));
                });
        server.route("GET", FEEDS + "/my-feed/(.+?)/?", request -> {
            Set<JsonObject> stories = new LinkedHashSet<>();
            for (String section : request.group(1).split(",")) {
                stories.addAll(data.sectionStories(section));
            }
            List<JsonObject> newest = new ArrayList<>(data.newestFirst());
            newest.retainAll(stories);
            return Response.json(merged(Ans.items(data, page(newest, request))));
        });
        server.route("GET", FEEDS + "/my-feed-sports/(?:leagues/([^/]+))?/?(?:teams/([^/]+))?/?", request -> {
            List<String> sections = request.group(1) == null ? List.of() : Arrays.asList(request.group(1).split(","));
            List<String> tags = request.group(2) == null ? List.of() : Arrays.asList(request.group(2).split(","));
            List<JsonObject> stories = filter(data.newestFirst(), story ->
                    (sections.isEmpty() || sections.stream().anyMatch(section -> inSection(story, section)))
                            && (tags.isEmpty() || Data.strings(story.getAsJsonArray("tags")).stream().anyMatch(tags::contains)));
            return Response.json(Ans.items(data, page(stories, request)));
        });
        server.route("GET", FEEDS + "/(tag|tag-story|tag-video|tag-gallery)/([^/]+)/?", request -> {
            String tag = request.group(2);
            List<JsonObject> stories = filter(data.newestFirst(), typeOf(request.group(1))
                    .and(story -> Data.strings(story.getAsJsonArray("tags")).contains(tag)));
            return Response.json(Ans.items(data, page(stories, request)));
        });
        server.route("GET", FEEDS + "/article/?", request -> {
            JsonObject story = data.stories.get(request.param("_id"));
            return story == null ? null : Response.json(Ans.itemResponse(data, story));
        });
        server.route("GET", FEEDS + "/navigation/([^/]+)/?", request -> {
            List<String> ids = data.hierarchies.get(request.group(1));
            return ids == null ? null : Response.json(sections(data, ids));
        });
        server.route("GET", FEEDS + "/shows/?", request -> Response.json(sections(data, data.hierarchies.get("shows"))));
        server.route("GET", FEEDS + "/collection-from-section/?", request -> {
            JsonArray result = new JsonArray();
            data.collections.values().stream().filter(collection -> collection.has("section")).forEach(collection -> {
                JsonObject entry = new JsonObject();
                entry.addProperty("id", "collection-" + collection.get("alias").getAsString());
                JsonArray aliases = new JsonArray();
                aliases.add(collection.get("alias").getAsString());
                entry.add("content_aliases", aliases);
                JsonObject dynamic = new JsonObject();
                dynamic.addProperty("type", "section");
                JsonArray ids = new JsonArray();
                ids.add(collection.get("section").getAsString());
                dynamic.add("ids", ids);
                entry.add("dynamic_items", dynamic);
                result.add(entry);
            });
            return Response.json(result);
        });

        // the view API: a collection by alias (paged by offset and size) and a story by id
        server.route("GET", "/view/v1/search/collections/by-alias", request -> {
            if (!data.collections.containsKey(request.param("alias"))) {
                return null;
            }
            List<JsonObject> stories = data.collectionStories(request.param("alias"));
            JsonObject result = new JsonObject();
            result.add("data", Ans.items(data, slice(stories, request.intParam("offset", 0), request.intParam("size", stories.size()))));
            return Response.json(result);
        });
        server.route("GET", "/view/v1/search/stories/by-id", request -> {
            JsonObject story = data.stories.get(request.param("id"));
            if (story == null) {
                return null;
            }
            JsonObject result = new JsonObject();
            result.add("data", Ans.item(data, story, true));
            return Response.json(result);
        });

        // video playlists: a collection of videos, by its alias
        server.route("GET", "/video/api/v1/ans/playlists/byUuid/([^/]+)", request -> {
            if (!data.collections.containsKey(request.group(1))) {
                return null;
            }
            JsonArray items = new JsonArray();
            for (JsonObject story : filter(data.collectionStories(request.group(1)), typeOf("video"))) {
                JsonObject item = Ans.item(data, story, false);
                JsonObject video = new JsonObject();
                video.addProperty("type", "video");
                for (String name : List.of("_id", "promo_items", "headlines", "subheadlines", "description", "taxonomy", "additional_properties")) {
                    video.add(name, item.get(name));
                }
                items.add(video);
            }
            JsonObject result = new JsonObject();
            result.add("playlistItems", items);
            return Response.json(result);
        });

        server.route("GET", "/queryly/json.aspx", request -> Response.json(search(data, request)));

        // the video content API
        server.route("GET", "/capi/collections/([^/]+)/contents", request -> {
            JsonObject collection = data.capiCollections.get(request.group(1));
            if (collection == null) {
                return null;
            }
            List<String> ids = Data.strings(collection.getAsJsonArray("items"));
            JsonArray items = new JsonArray();
            for (String id : ids.subList(0, Math.min(ids.size(), request.intParam("$top", ids.size())))) {
                items.add(Capi.content(data, data.videosByAxisId.get(id), collection));
            }
            JsonObject result = new JsonObject();
            result.add("Items", items);
            return Response.json(result);
        });
        server.route("GET", "/capi/contents/([0-9]+)", request -> {
            JsonObject video = data.videosByAxisId.get(request.group(1));
            return video == null ? null : Response.json(Capi.content(data, video, Capi.collectionOf(data, request.group(1))));
        });
    }

    /** Page layouts, for any page path that names the home page or a section; registered last. */
    static void registerPages(NewsServer server) {
        Data data = server.data;
        server.route("GET", "/(.*?)/?", request -> {
            String page = request.group(1);
            if (!"json".equals(request.param("outputType"))) {
                return null;
            }
            JsonArray blocks = new JsonArray();
            if (page.isEmpty() || page.equals("homepage")) {
                blocks.add(listBlock("@wpmedia/top-table-list-block/top-table-list", "Top stories",
                        listConfig("content-api-collections", "content_alias", "top-stories"), 1, 4, 5));
                blocks.add(listBlock("simple-list-custom-block/default", "Latest videos",
                        listConfig("content-api-collections", "content_alias", "latest-videos"), 0, 0, 0));
                JsonObject promo = new JsonObject();
                promo.addProperty("type", "@wpmedia/large-promo-block/large-promo");
                promo.addProperty("sectionName", "Editor's pick");
                JsonObject values = new JsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("contentService", "content-api");
                JsonObject itemValues = new JsonObject();
                itemValues.addProperty("_id", data.collectionStories("editors-picks").get(0).get("id").getAsString());
                item.add("contentConfigValues", itemValues);
                values.add("itemContentConfig", item);
                values.addProperty("showHeadline", true);
                values.addProperty("showImage", true);
                promo.add("values", values);
                blocks.add(promo);
            } else if (data.sections.containsKey("/" + page)) {
                String name = data.sections.get("/" + page).get("name").getAsString();
                blocks.add(listBlock("@wpmedia/top-table-list-block/top-table-list", name,
                        listConfig("story-feed-sections", "includeSections", "/" + page), 1, 3, 6));
            } else {
                return null;
            }
            JsonArray sections = new JsonArray();
            sections.add(blocks);
            JsonObject layout = new JsonObject();
            layout.add("sections", sections);
            return Response.json(layout);
        });
    }

    private static JsonObject listConfig(String service, String key, String value) {
        JsonObject config = new JsonObject();
        config.addProperty("contentService", service);
        JsonObject values = new JsonObject();
        values.addProperty(key, value);
        config.add("contentConfigValues", values);
        return config;
    }

    private static JsonObject listBlock(String type, String title, JsonObject listConfig, int large, int medium, int small) {
        JsonObject block = new JsonObject();
        block.addProperty("type", type);
        block.addProperty("sectionName", title);
        JsonObject values = new JsonObject();
        values.add("listContentConfig", listConfig);
        values.addProperty("title", title);
        if (large + medium + small > 0) {
            values.addProperty("large", large);
            values.addProperty("medium", medium);
            values.addProperty("small", small);
        }
        block.add("values", values);
        return block;
    }

    /** The site search: every word of the query must appear; headline hits rank first, then the newest. */
    static JsonObject search(Data data, Request request) {
        String query = request.param("query") == null ? "" : request.param("query").toLowerCase(Locale.ROOT);
        List<String> words = Arrays.stream(query.split("\\W+")).filter(word -> !word.isEmpty()).toList();
        List<JsonObject> matches = new ArrayList<>();
        for (JsonObject story : data.newestFirst()) {
            String text = searchText(data, story);
            if (!words.isEmpty() && words.stream().allMatch(text::contains)) {
                matches.add(story);
            }
        }
        matches.sort((a, b) -> Long.compare(headlineHits(b, words), headlineHits(a, words)));
        int from = Math.max(0, request.intParam("endindex", 0));
        List<JsonObject> pageItems = slice(matches, from, request.intParam("batchsize", 10));
        JsonArray items = new JsonArray();
        for (JsonObject story : pageItems) {
            JsonObject item = new JsonObject();
            item.addProperty("guid", story.get("id").getAsString());
            item.addProperty("title", story.get("headline").getAsString());
            item.addProperty("description", story.get("subheadline").getAsString());
            JsonObject section = data.sections.get(story.get("section").getAsString());
            item.addProperty("section", section.get("name").getAsString());
            item.addProperty("promo_image", "/resizer/v2/" + story.get("image").getAsString() + ".png?auth=" + Ans.IMAGE_AUTH);
            item.addProperty("type", story.get("type").getAsString().equals("VIDEO") ? "video" : "story");
            item.addProperty("pubdateunix", data.date(story).getEpochSecond());
            items.add(item);
        }
        JsonObject metadata = new JsonObject();
        metadata.addProperty("total", matches.size());
        metadata.addProperty("endindex", from + pageItems.size());
        metadata.addProperty("correction", "");
        JsonObject result = new JsonObject();
        result.add("items", items);
        result.add("metadata", metadata);
        return result;
    }

    private static String searchText(Data data, JsonObject story) {
        StringBuilder text = new StringBuilder();
        text.append(story.get("headline").getAsString()).append(' ').append(story.get("subheadline").getAsString());
        Data.strings(story.getAsJsonArray("body")).forEach(paragraph -> text.append(' ').append(paragraph));
        Data.strings(story.getAsJsonArray("tags")).forEach(tag -> text.append(' ').append(tag));
        text.append(' ').append(data.sections.get(story.get("section").getAsString()).get("name").getAsString());
        return text.toString().toLowerCase(Locale.ROOT);
    }

    private static long headlineHits(JsonObject story, List<String> words) {
        String headline = story.get("headline").getAsString().toLowerCase(Locale.ROOT);
        return words.stream().filter(headline::contains).count();
    }

    /** The item type a resolver names: the -story, -video and -gallery resolvers narrow the feed. */
    private static Predicate<JsonObject> typeOf(String resolver) {
        String type = resolver.endsWith("story") ? "ARTICLE"
                : resolver.endsWith("video") ? "VIDEO"
                : resolver.endsWith("gallery") ? "GALLERY" : null;
        return story -> type == null || story.get("type").getAsString().equals(type);
    }

    private static boolean inSection(JsonObject story, String section) {
        String id = section.startsWith("/") ? section : "/" + section;
        String storySection = story.get("section").getAsString();
        return storySection.equals(id) || storySection.startsWith(id + "/");
    }

    private static List<JsonObject> filter(List<JsonObject> stories, Predicate<JsonObject> keep) {
        return stories.stream().filter(keep).toList();
    }

    /** The outbound feeds' paging: from is an offset, size a count (all by default). */
    private static List<JsonObject> page(List<JsonObject> stories, Request request) {
        return slice(stories, request.intParam("from", 0), request.intParam("size", stories.size()));
    }

    static <T> List<T> slice(List<T> list, int from, int size) {
        int start = Math.min(Math.max(0, from), list.size());
        return list.subList(start, Math.min(list.size(), start + Math.max(0, size)));
    }

    private static JsonObject merged(JsonArray items) {
        JsonObject result = new JsonObject();
        result.add("mergedResponse", items);
        return result;
    }

    private static JsonArray sections(Data data, List<String> ids) {
        JsonArray result = new JsonArray();
        ids.forEach(id -> result.add(Ans.section(data, data.sections.get(id))));
        return result;
    }
}
