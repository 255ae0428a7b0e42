/*
 * Part of the replacement server: writes a video of the data as the video content API gives it
 * (the Id/Name/Desc/Images/ContentPackages/Authentication fields that the player's content models
 * and the app's video items read, a show's season and episode number, and the local station of a
 * live one), with its content package
 * pointing at this server's stream. Ids and episode numbers are written as strings, which the
 * player's models read as strings and the other clients' models read as numbers.
 */
package com.evtara.media.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.List;

final class Capi {
    private Capi() {
    }

    static JsonObject content(Data data, JsonObject video, JsonObject collection) {
        String axisId = video.get("axisId").getAsString();
        boolean live = video.has("live") && video.get("live").getAsBoolean();
        JsonObject content = new JsonObject();
        content.addProperty("Id", axisId);
        content.addProperty("Name", video.get("headline").getAsString());
        content.addProperty("Desc", video.get("subheadline").getAsString());
        content.addProperty("Type", live ? "stream" : "episode");
        content.addProperty("isLive", live);
        String date = data.date(video).toString();
        content.addProperty("BroadcastDateTime", date);
        content.addProperty("LastModifiedDateTime", date);
        if (collection != null) {
            JsonObject media = new JsonObject();
            media.addProperty("Id", collection.get("id").getAsString());
            media.addProperty("Name", collection.get("name").getAsString());
            media.addProperty("Type", Data.string(collection, "type", "news"));
            content.add("Media", media);
            // a show's episodes are numbered from its oldest (its items run newest first)
            if (collection.has("season")) {
                List<String> episodes = Data.strings(collection.getAsJsonArray("items"));
                content.add("Season", collection.get("season"));
                content.addProperty("Episode", String.valueOf(episodes.size() - episodes.indexOf(axisId)));
            }
        }
        JsonArray images = new JsonArray();
        int[][] sizes = {{320, 180}, {1280, 720}};
        for (int[] size : sizes) {
            JsonObject image = new JsonObject();
            image.addProperty("Url", data.imageUrl(video.get("image").getAsString()));
            image.addProperty("Width", size[0]);
            image.addProperty("Height", size[1]);
            image.addProperty("Type", size[0] < 400 ? "thumbnail" : "landscape");
            images.add(image);
        }
        content.add("Images", images);
        JsonObject contentPackage = new JsonObject();
        contentPackage.addProperty("Id", String.valueOf(Long.parseLong(axisId) * 10));
        contentPackage.addProperty("Name", "HLS");
        contentPackage.addProperty("Duration", video.get("duration").getAsInt());
        contentPackage.addProperty("Language", "EN");
        contentPackage.addProperty("ManifestHost", data.baseUrl + "/capi");
        contentPackage.addProperty("Url", data.baseUrl + "/video/hls/" + axisId + "/master.m3u8");
        JsonArray packages = new JsonArray();
        packages.add(contentPackage);
        content.add("ContentPackages", packages);
        JsonObject authentication = new JsonObject();
        authentication.addProperty("Required", false);
        authentication.add("Resources", new JsonArray());
        content.add("Authentication", authentication);
        JsonArray tags = new JsonArray();
        for (String tag : Data.strings(video.getAsJsonArray("tags"))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("Name", tag);
            tags.add(entry);
        }
        content.add("Tags", tags);
        JsonObject station = affiliateOf(data, video);
        if (station != null) {
            content.add("ChannelAffiliate", affiliate(station));
        }
        return content;
    }

    /** The local station that carries a video: the one whose code is among its tags, if any. */
    static JsonObject affiliateOf(Data data, JsonObject video) {
        return Data.strings(video.getAsJsonArray("tags")).stream().map(data.affiliates::get)
                .filter(java.util.Objects::nonNull).findFirst().orElse(null);
    }

    /** A station as the content API gives it: its id, name, code, channel and measurement id. */
    static JsonObject affiliate(JsonObject station) {
        JsonObject affiliate = new JsonObject();
        for (String field : new String[] {"Id", "Name", "Code", "Channel", "ComscoreId"}) {
            affiliate.add(field, station.get(field));
        }
        return affiliate;
    }

    /** The show (a video collection with its own image) that holds the content, if any. */
    static JsonObject collectionOf(Data data, String axisId) {
        return data.capiCollections.values().stream()
                .filter(collection -> Data.strings(collection.getAsJsonArray("items")).contains(axisId))
                .filter(collection -> collection.has("image"))
                .findFirst().orElse(null);
    }
}
