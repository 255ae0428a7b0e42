/*
 * Part of the replacement server: placeholder images (a small PNG of one solid colour for each
 * image the data names, also through the resizer path), the short HLS stream for the player
 * (data/video: a playlist over one MPEG-TS segment) and the same as DASH (a manifest over one
 * fragmented-MP4 segment for video and one for audio), the configuration file, the short web pages
 * the configuration links to (terms, accessibility...) and each story's web page.
 */
package com.evtara.media.server;

import com.google.gson.JsonObject;
import com.evtara.media.server.NewsServer.Response;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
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
            return Response.bytes("application/vnd.apple.mpegurl", Data.bytes("video/stream.m3u8"));
        });
        server.route("GET", "/video/hls/([0-9]+)/([a-z0-9]+\\.ts)", request -> {
            byte[] segment = data.videosByAxisId.containsKey(request.group(1)) ? Data.bytes("video/" + request.group(2)) : null;
            return segment == null ? null : Response.bytes("video/mp2t", segment);
        });
        server.route("GET", "/video/dash/([0-9]+)/stream\\.mpd",
                request -> data.videosByAxisId.containsKey(request.group(1)) ? dash(data, request.group(1)) : null);
        server.route("GET", "/video/dash/([0-9]+)/([a-z0-9-]+\\.m4s)", request -> {
            byte[] segment = data.videosByAxisId.containsKey(request.group(1)) ? Data.bytes("video/" + request.group(2)) : null;
            return segment == null ? null : Response.bytes("video/mp4", segment);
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

    /** The DASH manifest of a video, its segments' base address under /video/dash/<video id>/. */
    static Response dash(Data data, String axisId) {
        String manifest = new String(Data.bytes("video/stream.mpd"), StandardCharsets.UTF_8).replace("<Period",
                "<BaseURL>" + data.baseUrl + "/video/dash/" + axisId + "/</BaseURL>\n\t<Period");
        return Response.bytes("application/dash+xml", manifest.getBytes(StandardCharsets.UTF_8));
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
