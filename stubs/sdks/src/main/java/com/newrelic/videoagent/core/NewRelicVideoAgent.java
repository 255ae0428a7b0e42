// Stand-in for the monitoring agent's video extension (not served by the registry): it keeps the
// content and ad trackers of each tracked player under an id.
package com.newrelic.videoagent.core;

import com.newrelic.videoagent.core.tracker.NRVideoTracker;
import java.util.HashMap;
import java.util.Map;

public final class NewRelicVideoAgent {
    private static final NewRelicVideoAgent INSTANCE = new NewRelicVideoAgent();
    private final Map<Integer, NRVideoTracker[]> trackers = new HashMap<>();
    private int nextId = 0;

    private NewRelicVideoAgent() {}

    public static NewRelicVideoAgent getInstance() { return INSTANCE; }

    public synchronized Integer start(NRVideoTracker contentTracker) { return start(contentTracker, null); }

    public synchronized Integer start(NRVideoTracker contentTracker, NRVideoTracker adTracker) {
        int id = nextId++;
        trackers.put(id, new NRVideoTracker[] {contentTracker, adTracker});
        if (adTracker != null) {
            adTracker.setIsAd(true);
            adTracker.setLinkedTracker(contentTracker);
            contentTracker.setLinkedTracker(adTracker);
        }
        contentTracker.trackerReady();
        if (adTracker != null) adTracker.trackerReady();
        return id;
    }

    public synchronized void releaseTracker(Integer trackerId) {
        NRVideoTracker[] pair = trackers.remove(trackerId);
        if (pair == null) return;
        for (NRVideoTracker tracker : pair) if (tracker != null) tracker.dispose();
    }

    public synchronized NRVideoTracker getContentTracker(Integer trackerId) {
        NRVideoTracker[] pair = trackers.get(trackerId);
        return pair == null ? null : pair[0];
    }

    public synchronized NRVideoTracker getAdTracker(Integer trackerId) {
        NRVideoTracker[] pair = trackers.get(trackerId);
        return pair == null ? null : pair[1];
    }
}
