/*
 * Part of the replacement server: the video player's back end. Its brand configuration
 * (/v<version>/<brand>/<environment>/<platform>/jasperConfig.json, pointing the player's content
 * API at this server) and the content API under a destination and platform
 * (/capi/destinations/<site>/platforms/<platform>/...): contents, content packages, the manifest
 * (a reference to this server's stream; the DASH one over its segments), a package's constraints
 * (blackout by postal code), the local stations of a channel and their schedules, a show's season
 * of episodes, heartbeats, next and related contents, collections.
 * Also the older video player's brand configuration (/config/vidi-player/v1/<platform>/<brand>/<env>.json).
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Response;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;

final class PlayerRoutes {
    private static final String DESTINATION = "/capi/destinations/[^/]+/platforms/[^/]+";
    /** How the player reads a programme's start and end. */
    private static final DateTimeFormatter SCHEDULE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    private PlayerRoutes() {
    }

    static void register(NewsServer server) {
        Data data = server.data;
        server.route("GET", "/v[0-9]+/[^/]+/(production|staging)/[^/]+/jasperConfig\\.json", request -> {
            JsonObject capi = new JsonObject();
            // the player takes no address on the host named localhost (its validator and metadata drop
            // them): the same loopback by its number
            capi.addProperty("baseUrl", data.baseUrl.replace("//localhost", "//127.0.0.1") + "/capi");
            capi.addProperty("usePlaybackEndpoint", false);
            capi.addProperty("multiLanguageEnabled", false);
            capi.addProperty("bookmarkIntervalFallbackInSeconds", 30);
            JsonObject api = new JsonObject();
            api.add("capi", capi);
            // casting on: the receiver's configuration file that a cast request names
            JsonObject chromecast = new JsonObject();
            chromecast.addProperty("enabled", true);
            chromecast.addProperty("configPath", data.baseUrl + "/cast/config.json");
            JsonObject configuration = new JsonObject();
            configuration.add("api", api);
            configuration.add("chromecast", chromecast);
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
            player.addProperty("enableEpisodeList", true);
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
                            : MediaRoutes.hls(data, request.group(1)).header("Content-Location", stream);
                });
        // the DASH manifest the players build the address of, its segments under this server's address
        server.route("GET", DESTINATION + "(?:/bond|/playback)?/contents/([0-9]+)/contentPackages/([0-9]+)/manifest\\.mpd",
                request -> contentPackage(data, request.group(1), request.group(2)) == null ? null
                        // with action=reference, the address of this manifest (as the HLS route answers)
                        : "reference".equals(request.param("action")) ? Response.text(200, data.baseUrl + request.path)
                        : MediaRoutes.dash(data, request.group(1)));
        // blacked out where the station's blackout areas hold the postal code
        server.route("GET", DESTINATION + "/contents/([0-9]+)/contentPackages/([0-9]+)/constraints", request -> {
            if (contentPackage(data, request.group(1), request.group(2)) == null) {
                return null;
            }
            JsonObject station = Capi.affiliateOf(data, data.videosByAxisId.get(request.group(1)));
            String postalCode = request.param("postalCode");
            String area = postalCode == null ? "" : postalCode.replace(" ", "").toUpperCase(Locale.ROOT);
            boolean allowed = station == null || area.isEmpty()
                    || Data.strings(station.getAsJsonArray("blackoutPostalCodes")).stream().noneMatch(area::startsWith);
            JsonObject blackout = new JsonObject();
            blackout.addProperty("Allowed", allowed);
            if (!allowed) {
                JsonObject image = new JsonObject();
                image.addProperty("Url", data.imageUrl(station.get("blackoutImage").getAsString()));
                blackout.add("Image", image);
            }
            JsonObject constraints = new JsonObject();
            constraints.add("Blackouts", blackout);
            return Response.json(constraints);
        });
        server.route("GET", DESTINATION + "/channelAffiliates", request -> {
            String channel = request.param("channel");
            JsonArray items = new JsonArray();
            data.affiliates.values().stream().filter(station -> channel == null || station.get("Channel").getAsString().equalsIgnoreCase(channel))
                    .forEach(station -> items.add(Capi.affiliate(station)));
            JsonObject result = new JsonObject();
            result.add("Items", items);
            return Response.json(result);
        });
        // the station's programmes that overlap StartTime..EndTime (UTC, now and twelve hours by default), from its daily lineup
        server.route("GET", DESTINATION + "/channelAffiliates/([^/]+)/schedules", request -> {
            JsonObject station = data.affiliates.get(request.group(1));
            if (station == null) {
                return null;
            }
            Instant start = time(request.param("StartTime"), Instant.now());
            Instant end = time(request.param("EndTime"), start.plus(12, ChronoUnit.HOURS));
            JsonArray items = new JsonArray();
            for (LocalDate day = LocalDate.ofInstant(start, ZoneOffset.UTC).minusDays(1); !day.atStartOfDay(ZoneOffset.UTC).toInstant().isAfter(end); day = day.plusDays(1)) {
                for (JsonElement element : station.getAsJsonArray("schedule")) {
                    JsonObject programme = element.getAsJsonObject();
                    Instant from = day.atTime(LocalTime.parse(programme.get("start").getAsString())).toInstant(ZoneOffset.UTC);
                    Instant to = from.plus(programme.get("minutes").getAsLong(), ChronoUnit.MINUTES);
                    if (to.isAfter(start) && from.isBefore(end)) {
                        JsonObject item = programme.deepCopy();
                        item.remove("start");
                        item.remove("minutes");
                        item.addProperty("StartTime", SCHEDULE_TIME.format(from));
                        item.addProperty("EndTime", SCHEDULE_TIME.format(to));
                        items.add(item);
                    }
                }
            }
            JsonObject result = new JsonObject();
            result.add("Items", items);
            return Response.json(result);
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
        // a show's season: its episodes, first to last, of the type asked for
        server.route("GET", DESTINATION + "/medias/([0-9]+)/seasons/([0-9]+)/contents", request -> {
            JsonObject show = data.capiCollections.get(request.group(1));
            if (show == null || !show.has("season") || !show.getAsJsonObject("season").get("Id").getAsString().equals(request.group(2))) {
                return null;
            }
            List<String> ids = Data.strings(show.getAsJsonArray("items"));
            String type = request.param("type");
            JsonArray items = new JsonArray();
            for (int i = ids.size() - 1; i >= 0; i--) {
                JsonObject episode = Capi.content(data, data.videosByAxisId.get(ids.get(i)), show);
                if (type == null || type.equalsIgnoreCase(episode.get("Type").getAsString())) {
                    items.add(episode);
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

    /** A schedule's time as the player asks for it ("2026-01-31T18:00:00+0000Z", UTC), or the fallback. */
    private static Instant time(String value, Instant fallback) {
        try {
            return value == null || value.length() < 19 ? fallback : LocalDateTime.parse(value.substring(0, 19)).toInstant(ZoneOffset.UTC);
        } catch (DateTimeParseException e) {
            return fallback;
        }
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
