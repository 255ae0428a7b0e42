// Stand-in for the monitoring agent's video extension (not served by the registry): a tracker that
// turns playback and ad calls into "MobileVideo" custom events of the served monitoring agent, with
// its attributes, time-since values and a heartbeat.
package com.newrelic.videoagent.core.tracker;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.newrelic.agent.android.NewRelic;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NRVideoTracker {
    public static final String EVENT_TYPE = "MobileVideo";
    private long heartbeatMs = 30_000;
    private boolean heartbeatDisabled;

    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<String, Long> lastActionTimes = new HashMap<>();
    private final List<String[]> timeSinceEntries = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable heartbeatRunnable = new Runnable() {
        @Override
        public void run() {
            sendEvent(isAd() ? "AD_HEARTBEAT" : "CONTENT_HEARTBEAT", new HashMap<>());
            handler.postDelayed(this, heartbeatMs);
        }
    };
    private NRVideoTracker linkedTracker;
    private Object player;
    private boolean heartbeatRunning;
    private boolean ad;

    public void setPlayer(Object player) {
        this.player = player;
        registerListeners();
        sendEvent(isAd() ? "AD_PLAYER_READY" : "PLAYER_READY", new HashMap<>());
    }

    public Object getPlayerObject() { return player; }

    public void registerListeners() {}

    public void unregisterListeners() {}

    public void trackerReady() {
        sendEvent("TRACKER_READY", new HashMap<>());
    }

    public void dispose() {
        stopHeartbeat();
        unregisterListeners();
    }

    public void setLinkedTracker(NRVideoTracker tracker) { linkedTracker = tracker; }

    public NRVideoTracker getLinkedTracker() { return linkedTracker; }

    public boolean isAd() { return ad; }

    public void setIsAd(boolean ad) { this.ad = ad; }

    public void setAttribute(String key, Object value) {
        if (value == null) attributes.remove(key); else attributes.put(key, value);
    }

    public Map<String, Object> getAttributes() { return attributes; }

    /** From now on, every event whose action matches filter carries attribute: the time since action. */
    public void addTimeSinceEntry(String action, String attribute, String filter) {
        timeSinceEntries.add(new String[] {action, attribute, filter});
    }

    public void startHeartbeat() {
        if (heartbeatRunning || heartbeatDisabled) return;
        heartbeatRunning = true;
        handler.postDelayed(heartbeatRunnable, heartbeatMs);
    }

    /** The heartbeat's settings: its interval in seconds, or none at all. */
    public final Heartbeat heartbeat = new Heartbeat();

    public final class Heartbeat {
        public void setHeartbeatInterval(int seconds) {
            if (seconds > 0) heartbeatMs = seconds * 1000L;
        }

        public void disableHeartbeat() {
            heartbeatDisabled = true;
            stopHeartbeat();
        }
    }

    public void stopHeartbeat() {
        heartbeatRunning = false;
        handler.removeCallbacks(heartbeatRunnable);
    }

    public void sendRequest() { send("REQUEST"); }
    public void sendStart() { send("START"); startHeartbeat(); }
    public void sendEnd() { send("END"); stopHeartbeat(); }
    public void sendPause() { send("PAUSE"); }
    public void sendResume() { send("RESUME"); }
    public void sendBufferStart() { send("BUFFER_START"); }
    public void sendBufferEnd() { send("BUFFER_END"); }
    public void sendSeekStart() { send("SEEK_START"); }
    public void sendSeekEnd() { send("SEEK_END"); }
    public void sendAdQuartile() { sendEvent("AD_QUARTILE", new HashMap<>()); }
    public void sendAdClick() { sendEvent("AD_CLICK", new HashMap<>()); }
    public void sendAdBreakStart() { sendEvent("AD_BREAK_START", new HashMap<>()); }
    public void sendAdBreakEnd() { sendEvent("AD_BREAK_END", new HashMap<>()); }

    public void sendError(int code, String message) {
        Map<String, Object> error = new HashMap<>();
        error.put("errorCode", code);
        error.put("errorMessage", message);
        send("ERROR", error);
    }

    public void sendVideoErrorEvent(String action, Map<String, Object> attributes) {
        sendEvent(action, attributes);
    }

    private void send(String action) { send(action, new HashMap<>()); }

    private void send(String action, Map<String, Object> extra) {
        sendEvent((isAd() ? "AD_" : "CONTENT_") + action, extra);
    }

    public void sendEvent(String action, Map<String, Object> extra) {
        long now = SystemClock.uptimeMillis();
        Map<String, Object> event = new HashMap<>(attributes);
        putIfSet(event, "trackerName", getTrackerName());
        putIfSet(event, "trackerVersion", getTrackerVersion());
        putIfSet(event, "playerName", getPlayerName());
        putIfSet(event, isAd() ? "adTitle" : "contentTitle", getTitle());
        putIfSet(event, isAd() ? "adDuration" : "contentDuration", getDuration());
        putIfSet(event, isAd() ? "adBitrate" : "contentBitrate", getBitrate());
        putIfSet(event, isAd() ? "adRenditionHeight" : "contentRenditionHeight", getRenditionHeight());
        putIfSet(event, isAd() ? "adRenditionWidth" : "contentRenditionWidth", getRenditionWidth());
        if (isAd()) {
            putIfSet(event, "adCreativeId", getAdCreativeId());
            putIfSet(event, "adPosition", getAdPosition());
            putIfSet(event, "adQuartile", getAdQuartile());
        }
        for (String[] entry : timeSinceEntries) {
            Long since = lastActionTimes.get(entry[0]);
            if (since != null && action.matches(entry[2])) event.put(entry[1], now - since);
        }
        event.putAll(extra);
        event.put("actionName", action);
        lastActionTimes.put(action, now);
        NewRelic.recordCustomEvent(EVENT_TYPE, event);
    }

    private static void putIfSet(Map<String, Object> map, String key, Object value) {
        if (value != null) map.put(key, value);
    }

    public String getTrackerName() { return "NRVideoTracker"; }
    public String getTrackerVersion() { return null; }
    public String getPlayerName() { return null; }
    public String getPlayerVersion() { return null; }
    public String getTitle() { return null; }
    public Long getDuration() { return null; }
    public Long getBitrate() { return null; }
    public Long getRenditionHeight() { return null; }
    public Long getRenditionWidth() { return null; }
    public String getAdCreativeId() { return null; }
    public String getAdPosition() { return null; }
    public Long getAdQuartile() { return null; }
}
