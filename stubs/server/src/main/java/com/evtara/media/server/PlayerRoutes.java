/*
 * Part of the replacement server: the video player's back end. Its brand configuration
 * (/v<version>/<brand>/<environment>/<platform>/jasperConfig.json, pointing the player's content
 * API at this server) and the content API under a destination and platform
 * (/capi/destinations/<site>/platforms/<platform>/...): contents, content packages, the manifest
 * (a reference to this server's stream), heartbeats, next and related contents, collections.
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Response;
import java.util.List;

final class PlayerRoutes {
    private static final String DESTINATION = "/capi/destinations/[^/]+/platforms/[^/]+";

    private PlayerRoutes() {
    }

    static void register(NewsServer server) {
        Data data = server.data;
        server.route("GET", "/v[0-9]+/[^/]+/(production|staging)/[^/]+/jasperConfig\\.json", request -> {
            JsonObject capi = new JsonObject();
            capi.addProperty("baseUrl", data.baseUrl + "/capi");
            capi.addProperty("usePlaybackEndpoint", false);
            capi.addProperty("multiLanguageEnabled", false);
            capi.addProperty("bookmarkIntervalFallbackInSeconds", 30);
            JsonObject api = new JsonObject();
            api.add("capi", capi);
            JsonObject configuration = new JsonObject();
            configuration.add("api", api);
            return Response.json(configuration);
        });
        server.route("GET", DESTINATION + "/contents/([0-9]+)", request -> {
            JsonObject video = data.videosByAxisId.get(request.group(1));
            return video == null ? null : Response.json(Capi.content(data, video, Capi.collectionOf(data, request.group(1))));
        });
        server.route("GET", DESTINATION + "/contents/([0-9]+)/contentPackages", request -> {
            JsonObject video = data.videosByAxisId.get(request.group(1));
            if (video == null) {
                return null;
            }
            JsonObject result = new JsonObject();
            result.add("Items", Capi.content(data, video, null).get("ContentPackages"));
            return Response.json(result);
        });
        server.route("GET", DESTINATION + "/contents/([0-9]+)/contentPackages/([0-9]+)", request -> {
            JsonObject contentPackage = contentPackage(data, request.group(1), request.group(2));
            return contentPackage == null ? null : Response.json(contentPackage);
        });
        // the manifest: with action=reference the address of the stream, else the stream's playlist
        server.route("GET", "/capi/destinations/[^/]+/platforms/[^/]+/(?:bond|playback)/contents/([0-9]+)/contentPackages/([0-9]+)/manifest\\.m3u8",
                request -> {
                    JsonObject contentPackage = contentPackage(data, request.group(1), request.group(2));
                    if (contentPackage == null) {
                        return null;
                    }
                    String stream = contentPackage.get("Url").getAsString();
                    return "reference".equals(request.param("action")) ? Response.text(200, stream)
                            : Response.bytes("application/vnd.apple.mpegurl", Data.bytes("video/stream.m3u8"))
                                    .header("Content-Location", stream);
                });
        server.route("POST", DESTINATION + "/(?:bond|playback)/contents/([0-9]+)(?:/contentPackages/[0-9]+)?/hb",
                request -> data.videosByAxisId.containsKey(request.group(1)) ? Response.text(200, "") : null);
        // the next content: the one after it in its show, else in the latest videos
        server.route("GET", DESTINATION + "(?:/playback)?/contents/([0-9]+)/nextContent", request -> {
            JsonObject collection = Capi.collectionOf(data, request.group(1));
            List<String> ids = Data.strings((collection != null ? collection : data.capiCollections.get("5000")).getAsJsonArray("items"));
            int index = ids.indexOf(request.group(1));
            if (index < 0 || index + 1 >= ids.size()) {
                return null;
            }
            return Response.json(Capi.content(data, data.videosByAxisId.get(ids.get(index + 1)), collection));
        });
        server.route("GET", DESTINATION + "/contents/([0-9]+)/relatedContents", request -> {
            JsonObject video = data.videosByAxisId.get(request.group(1));
            if (video == null) {
                return null;
            }
            List<String> tags = Data.strings(video.getAsJsonArray("tags"));
            JsonArray items = new JsonArray();
            for (JsonObject other : data.videosByAxisId.values()) {
                if (other != video && Data.strings(other.getAsJsonArray("tags")).stream().anyMatch(tags::contains)) {
                    items.add(Capi.content(data, other, Capi.collectionOf(data, other.get("axisId").getAsString())));
                }
            }
            JsonObject result = new JsonObject();
            result.add("Items", items);
            return Response.json(result);
        });
        server.route("GET", DESTINATION + "/collections/([0-9]+)/contents", request -> {
            JsonObject collection = data.capiCollections.get(request.group(1));
            if (collection == null) {
                return null;
            }
            JsonArray items = new JsonArray();
            Data.strings(collection.getAsJsonArray("items")).forEach(id -> items.add(Capi.content(data, data.videosByAxisId.get(id), collection)));
            JsonObject result = new JsonObject();
            result.add("Items", items);
            return Response.json(result);
        });
    }

    private static JsonObject contentPackage(Data data, String contentId, String packageId) {
        JsonObject video = data.videosByAxisId.get(contentId);
        if (video == null) {
            return null;
        }
        JsonObject contentPackage = Capi.content(data, video, null).getAsJsonArray("ContentPackages").get(0).getAsJsonObject();
        return contentPackage.get("Id").getAsString().equals(packageId) ? contentPackage : null;
    }
}
