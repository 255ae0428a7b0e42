// Stand-in for the analytics vendor's media heartbeat library (not served by the registry). The
// tracking server can't be had: it keeps the state of the tracked session (item, chapter, ad break,
// ad, playing or not) from the calls it gets, and logs each call when debug logging is on.
package com.adobe.primetime.va.simple;

import android.util.Log;
import java.util.HashMap;
import java.util.Map;

public class MediaHeartbeat {
    private static final String TAG = "MediaHeartbeat";

    public enum Event {
        AdBreakStart, AdBreakComplete, AdStart, AdComplete, AdSkip, ChapterStart, ChapterComplete, ChapterSkip,
        SeekStart, SeekComplete, BufferStart, BufferComplete, BitrateChange
    }

    public interface MediaHeartbeatDelegate {
        MediaObject getQoSObject();
        Double getCurrentPlaybackTime();
    }

    private final MediaHeartbeatDelegate delegate;
    private final MediaHeartbeatConfig config;
    private MediaObject session;
    private MediaObject chapter;
    private MediaObject adBreak;
    private MediaObject ad;
    private boolean playing;
    private boolean complete;

    public MediaHeartbeat(MediaHeartbeatDelegate delegate, MediaHeartbeatConfig config) {
        this.delegate = delegate;
        this.config = config;
    }

    public static MediaObject createMediaObject(String name, String mediaId, double length, String streamType) {
        return object("name", name, "id", mediaId, "length", length, "streamType", streamType);
    }

    public static MediaObject createChapterObject(String name, long position, double length, double startTime) {
        return object("name", name, "position", position, "length", length, "startTime", startTime);
    }

    public static MediaObject createAdBreakObject(String name, long position, double startTime) {
        return object("name", name, "position", position, "startTime", startTime);
    }

    public static MediaObject createAdObject(String name, String adId, long position, double length) {
        return object("name", name, "id", adId, "position", position, "length", length);
    }

    public static MediaObject createQoSObject(long bitrate, double startupTime, double fps, long droppedFrames) {
        return object("bitrate", bitrate, "startupTime", startupTime, "fps", fps, "droppedFrames", droppedFrames);
    }

    private static MediaObject object(Object... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return new MediaObject(values);
    }

    public void trackSessionStart(MediaObject mediaObject, Map<String, String> contextData) {
        session = mediaObject;
        if (contextData != null) mediaObject.setValue("contextData", new HashMap<>(contextData));
        complete = false;
        log("sessionStart", mediaObject);
    }

    public void trackSessionEnd() {
        log("sessionEnd", session);
        session = chapter = adBreak = ad = null;
        playing = false;
    }

    public void trackPlay() {
        if (session == null) return;
        playing = true;
        log("play", null);
    }

    public void trackPause() {
        if (session == null) return;
        playing = false;
        log("pause", null);
    }

    public void trackComplete() {
        if (session == null) return;
        complete = true;
        playing = false;
        log("complete", null);
    }

    public void trackEvent(Event event, MediaObject info, Map<String, String> contextData) {
        if (session == null) return;
        switch (event) {
            case ChapterStart: chapter = info; break;
            case ChapterComplete: case ChapterSkip: chapter = null; break;
            case AdBreakStart: adBreak = info; break;
            case AdBreakComplete: adBreak = null; ad = null; break;
            case AdStart: ad = info; break;
            case AdComplete: case AdSkip: ad = null; break;
            default: break;
        }
        log(event.name(), info);
    }

    public boolean isSessionActive() { return session != null; }
    public boolean isPlaying() { return playing; }
    public boolean isComplete() { return complete; }
    public MediaObject getCurrentChapter() { return chapter; }
    public MediaObject getCurrentAdBreak() { return adBreak; }
    public MediaObject getCurrentAd() { return ad; }

    private void log(String call, MediaObject info) {
        if (config != null && Boolean.TRUE.equals(config.debugLogging)) {
            Log.d(TAG, call + " at " + delegate.getCurrentPlaybackTime() + (info == null ? "" : " " + info)
                + " qos " + delegate.getQoSObject());
        }
    }
}
