/*
 * Part of the replacement server: placeholder images (a small PNG of one solid colour for each
 * image the data names, also through the resizer path), the HLS stream for the player (data/video:
 * a playlist over one MPEG-TS segment, repeated for the video's duration) and the same as DASH (a
 * manifest over one fragmented-MP4 segment for video and one for audio, numbered on for the
 * duration), a live video's as a live stream, the configuration file, the short web pages
 * the configuration links to (terms, accessibility...) and each story's web page.
 */
package com.evtara.media.server;

import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Response;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class MediaRoutes {
    private static final int WIDTH = 32;
    private static final int HEIGHT = 18;

    private MediaRoutes() {
    }

    static void register(NewsServer server) {
        Data data = server.data;
        server.route("GET", "/images/([^/]+)\\.png", request -> image(data, request.group(1)));
        server.route("GET", "/resizer/v2/([^/]+)\\.[a-z]+", request -> image(data, request.group(1)));
        server.route("GET", "/video/hls/([0-9]+)/master\\.m3u8", request -> {
            if (!data.videosByAxisId.containsKey(request.group(1))) {
                return null;
            }
            return hls(data, request.group(1));
        });
        server.route("GET", "/video/hls/([0-9]+)/([a-z0-9]+\\.ts)", request -> {
            byte[] segment = data.videosByAxisId.containsKey(request.group(1)) ? Data.bytes("video/" + request.group(2)) : null;
            return segment == null ? null : Response.bytes("video/mp2t", segment);
        });
        server.route("GET", "/video/dash/([0-9]+)/stream\\.mpd",
                request -> data.videosByAxisId.containsKey(request.group(1)) ? dash(data, request.group(1)) : null);
        server.route("GET", "/video/dash/([0-9]+)/(init-[0-9]+\\.m4s)", request -> {
            byte[] segment = data.videosByAxisId.containsKey(request.group(1)) ? Data.bytes("video/" + request.group(2)) : null;
            return segment == null ? null : Response.bytes("video/mp4", segment);
        });
        // the n-th segment of a track: the stored one, n - 1 segment lengths on
        server.route("GET", "/video/dash/([0-9]+)/chunk-([0-9]+)-([0-9]+)\\.m4s", request -> {
            JsonObject video = data.videosByAxisId.get(request.group(1));
            long number = Long.parseLong(request.group(3));
            byte[] segment = video == null ? null : Data.bytes("video/chunk-" + request.group(2) + "-1.m4s");
            if (segment == null || number < 1 || number > segments(data, video)) {
                return null;
            }
            return Response.bytes("video/mp4", shifted(segment, (number - 1) * SEGMENT_SECONDS));
        });
        server.route("GET", "/pages/([a-z-]+)", request -> {
            JsonObject page = data.pages.get(request.group(1));
            if (page == null) {
                return null;
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(page.get("title").getAsString()).append("</title></head><body><h1>")
                    .append(page.get("title").getAsString()).append("</h1>");
            Data.strings(page.getAsJsonArray("body")).forEach(paragraph -> html.append("<p>").append(paragraph).append("</p>"));
            return Response.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        // a story's web page, at its website address (also the older app's AMP address)
        server.route("GET", "(/.+)/([a-z0-9-]+)/?", request -> {
            JsonObject story = data.stories.get(request.group(2));
            if (story == null || !story.get("section").getAsString().equals(request.group(1))) {
                return null;
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                    .append(story.get("headline").getAsString()).append("</title></head><body><h1>")
                    .append(story.get("headline").getAsString()).append("</h1><p><em>").append(story.get("author").getAsString())
                    .append("</em></p><img src=\"").append(data.imageUrl(story.get("image").getAsString())).append("\" width=\"100%\">");
            Data.strings(story.getAsJsonArray("body")).forEach(paragraph -> html.append(paragraph.startsWith("## ")
                    ? "<h2>" + paragraph.substring(3) + "</h2>" : "<p>" + paragraph + "</p>"));
            return Response.bytes("text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        // the configuration, wherever the environments place it (.../config.json)
        server.route("GET", "(?:/.*)?/config\\.json", request -> Response.bytes("application/json; charset=utf-8",
                data.configuration.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * The DASH manifest of a video, its segments' base address under /video/dash/<video id>/. The stored
     * segments repeat for the video's duration; a live video's manifest is dynamic: its segments come one
     * each segment length from the video's start, the player keeps to the last minute, and the manifest
     * gives this server's time (the player's clock may differ).
     */
    static Response dash(Data data, String axisId) {
        JsonObject video = data.videosByAxisId.get(axisId);
        String manifest = new String(Data.bytes("video/stream.mpd"), StandardCharsets.UTF_8).replace("<Period",
                "<BaseURL>" + data.baseUrl + "/video/dash/" + axisId + "/</BaseURL>\n\t<Period");
        if (live(video)) {
            Instant now = Instant.now().truncatedTo(ChronoUnit.MILLIS);
            manifest = manifest.replaceFirst("type=\"static\"\\s*mediaPresentationDuration=\"[^\"]*\"", "type=\"dynamic\" availabilityStartTime=\""
                            + data.date(video) + "\" publishTime=\"" + now + "\" minimumUpdatePeriod=\"PT6S\" timeShiftBufferDepth=\"PT60S\" suggestedPresentationDelay=\"PT12S\"")
                    .replace("</MPD>", "\t<UTCTiming schemeIdUri=\"urn:mpeg:dash:utc:direct:2014\" value=\"" + now + "\" />\n</MPD>");
        } else {
            manifest = manifest.replaceFirst("mediaPresentationDuration=\"[^\"]*\"", "mediaPresentationDuration=\"PT" + duration(video) + "S\"");
        }
        return Response.bytes("application/dash+xml", manifest.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The HLS playlist of a video: the stored segment again for the video's duration, each time a
     * discontinuity (its timestamps start over); a live video's playlist is the last minute's segments
     * from its start, without an end.
     */
    static Response hls(Data data, String axisId) {
        JsonObject video = data.videosByAxisId.get(axisId);
        String stored = new String(Data.bytes("video/stream.m3u8"), StandardCharsets.UTF_8);
        String segment = stored.substring(stored.indexOf("#EXTINF"), stored.indexOf("#EXT-X-ENDLIST"));
        long last = segments(data, video);
        long first = live(video) ? Math.max(1, last - 60 / SEGMENT_SECONDS + 1) : 1;
        StringBuilder playlist = new StringBuilder(stored.substring(0, stored.indexOf("#EXTINF"))
                .replace("#EXT-X-MEDIA-SEQUENCE:0", "#EXT-X-MEDIA-SEQUENCE:" + (first - 1) + "\n#EXT-X-DISCONTINUITY-SEQUENCE:" + (first - 1)));
        for (long number = first; number <= last; number++) {
            if (number > first) {
                playlist.append("#EXT-X-DISCONTINUITY\n");
            }
            if (live(video)) {
                playlist.append("#EXT-X-PROGRAM-DATE-TIME:").append(data.date(video).plusSeconds((number - 1) * SEGMENT_SECONDS)).append('\n');
            }
            playlist.append(segment);
        }
        String text = live(video) ? playlist.toString().replace("#EXT-X-PLAYLIST-TYPE:VOD\n", "") : playlist.append("#EXT-X-ENDLIST\n").toString();
        return Response.bytes("application/vnd.apple.mpegurl", text.getBytes(StandardCharsets.UTF_8));
    }

    /** How long each stored segment plays (data/video: the stream is one segment of each track). */
    static final int SEGMENT_SECONDS = 6;

    private static boolean live(JsonObject video) {
        return video.has("live") && video.get("live").getAsBoolean();
    }

    private static int duration(JsonObject video) {
        return video.get("duration").getAsInt();
    }

    /** How many segments a video has: enough for its duration, or for a live one those ended since its start. */
    private static long segments(Data data, JsonObject video) {
        if (live(video)) {
            return Duration.between(data.date(video), Instant.now()).getSeconds() / SEGMENT_SECONDS;
        }
        return (duration(video) + SEGMENT_SECONDS - 1) / SEGMENT_SECONDS;
    }

    /**
     * A stored fragmented-MP4 segment moved later by some seconds: its index's earliest presentation
     * time (sidx) and its fragments' decode time (moof/traf/tfdt), in the timescale the index names
     * (the segment's one track).
     */
    static byte[] shifted(byte[] segment, long seconds) {
        byte[] copy = segment.clone();
        ByteBuffer boxes = ByteBuffer.wrap(copy);
        long timescale = 0;
        int at = 0;
        while (at + 8 <= copy.length) {
            int size = boxes.getInt(at);
            String type = new String(copy, at + 4, 4, StandardCharsets.US_ASCII);
            if (type.equals("moof") || type.equals("traf")) {
                at += 8;
                continue;
            }
            if (type.equals("sidx")) {
                timescale = Integer.toUnsignedLong(boxes.getInt(at + 16));
                shift(boxes, at + 20, copy[at + 8] == 1, seconds * timescale);
            } else if (type.equals("tfdt")) {
                shift(boxes, at + 12, copy[at + 8] == 1, seconds * timescale);
            }
            at += size;
        }
        return copy;
    }

    /** Adds to a time field of a box: 64 bits in a version 1 box, else 32. */
    private static void shift(ByteBuffer boxes, int at, boolean wide, long by) {
        if (wide) {
            boxes.putLong(at, boxes.getLong(at) + by);
        } else {
            boxes.putInt(at, (int) (Integer.toUnsignedLong(boxes.getInt(at)) + by));
        }
    }

    private static Response image(Data data, String imageId) {
        String colour = data.imageColours.get(imageId);
        return colour == null ? null : Response.bytes("image/png", png(Integer.parseInt(colour, 16)));
    }

    /** A PNG of one colour (0xRRGGBB). */
    static byte[] png(int rgb) {
        byte[] rows = new byte[HEIGHT * (1 + WIDTH * 3)];
        for (int y = 0; y < HEIGHT; y++) {
            int row = y * (1 + WIDTH * 3);
            for (int x = 0; x < WIDTH; x++) {
                rows[row + 1 + x * 3] = (byte) (rgb >> 16);
                rows[row + 2 + x * 3] = (byte) (rgb >> 8);
                rows[row + 3 + x * 3] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buffer = new byte[rows.length + 64];
        int length = deflater.deflate(buffer);
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(WIDTH).putInt(HEIGHT).put((byte) 8).put((byte) 2)
                .put((byte) 0).put((byte) 0).put((byte) 0).array());
        byte[] compressed = new byte[length];
        System.arraycopy(buffer, 0, compressed, 0, length);
        chunk(out, "IDAT", compressed);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt(content.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
