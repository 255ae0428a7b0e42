/*
 * Part of the replacement server: the video player's back end. Its brand configuration
 * (/v<version>/<brand>/<environment>/<platform>/jasperConfig.json, pointing the player's content
 * API at this server) and the content API under a destination and platform
 * (/capi/destinations/<site>/platforms/<platform>/...): contents, content packages, the manifest
 * (a reference to this server's stream), heartbeats, next and related contents, collections.
 * Also the older video player's brand configuration (/config/vidi-player/v1/<platform>/<brand>/<env>.json).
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
        // the configured address has a double slash ("//config/..."), which a request line reads as a host named config
        server.route("GET", "(?:/+config)?/vidi-player/v1/([a-z]+)/[a-z0-9]+/[a-z]+\\.json", request -> {
            JsonObject player = new JsonObject();
            player.addProperty("language", "en");
            player.addProperty("enableUpnext", 1);
            player.addProperty("upnextOffset", 3);
            player.addProperty("upnextDuration", 3);
            player.addProperty("AuthUrn", "urn:local:news");
            player.addProperty("AuthUrl", data.baseUrl + "/um/web/login");
            player.addProperty("VideoWifiOrWifiAndCell", 1);
            player.addProperty("AdsEnabledVOD", 0);
            player.addProperty("AdsEnabledLive", 0);
            player.addProperty("enableBlackoutOnLivestream", false);
            JsonObject upNext = new JsonObject();
            upNext.addProperty("isEnabled", false);
            upNext.addProperty("bgColor", "#1B1B1B");
            upNext.addProperty("namespace", "urn:x-cast:local.news");
            JsonObject chromecast = new JsonObject();
            chromecast.addProperty("isEnabled", 0);
            chromecast.addProperty("configPath", data.baseUrl + "/cast/config.json");
            chromecast.add("upnext", upNext);
            JsonObject capi = new JsonObject();
            capi.addProperty("destinationCode", "news_" + request.group(1));
            capi.addProperty("enableJwt", false);
            JsonObject general = new JsonObject();
            general.addProperty("brandName", "News");
            general.addProperty("channel", "news");
            JsonObject masterTag = new JsonObject();
            masterTag.addProperty("iu", "/0000/news-dev/video");
            JsonObject mobile = new JsonObject();
            mobile.add("masterTag", masterTag);
            JsonObject ad = new JsonObject();
            ad.add("mobile", mobile);
            JsonObject user = new JsonObject();
            user.addProperty("concurrencyPulse", 30000);
            user.addProperty("enableConcurrentStreamingLimit", false);
            JsonObject english = new JsonObject();
            english.addProperty("error", "The video can't play right now.");
            JsonObject messages = new JsonObject();
            messages.add("en", english);
            JsonObject configuration = new JsonObject();
            configuration.add("player", player);
            configuration.add("chromecast", chromecast);
            configuration.add("capi", capi);
            configuration.add("general", general);
            configuration.add("ad", ad);
            configuration.add("analytics", new JsonObject());
            configuration.add("user", user);
            configuration.add("messageHash", messages);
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
