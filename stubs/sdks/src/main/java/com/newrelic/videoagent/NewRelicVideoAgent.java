// Stand-in for the monitoring agent's older video extension (not served by the registry): it makes
// a player's trackers with the caller's builder and keeps them under an id until they are released.
package com.newrelic.videoagent;

import android.net.Uri;

import com.newrelic.videoagent.core.tracker.NRVideoTracker;

import java.util.HashMap;
import java.util.Map;

public final class NewRelicVideoAgent {
    private static final Map<Long, NRVideoTracker[]> trackers = new HashMap<>();
    private static long nextId = 0;

    private NewRelicVideoAgent() {}

    public static synchronized Long start(Object data, Uri videoUri, Class<? extends TrackerBuilder> builderClass) {
        TrackerBuilder builder;
        try {
            builder = builderClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("The tracker builder needs a public constructor without arguments", e);
        }
        NRVideoTracker contents = builder.contents(data, videoUri);
        NRVideoTracker ads = builder.ads(data);
        long id = nextId++;
        trackers.put(id, new NRVideoTracker[] {contents, ads});
        if (ads != null) {
            ads.setIsAd(true);
            ads.setLinkedTracker(contents);
            contents.setLinkedTracker(ads);
            ads.trackerReady();
        }
        contents.trackerReady();
        return id;
    }

    public static synchronized NRVideoTracker getContentsTracker(Long trackerId) {
        NRVideoTracker[] pair = trackers.get(trackerId);
        return pair == null ? null : pair[0];
    }

    public static synchronized NRVideoTracker getAdsTracker(Long trackerId) {
        NRVideoTracker[] pair = trackers.get(trackerId);
        return pair == null ? null : pair[1];
    }

    public static synchronized void releaseTracker(Long trackerId) {
        NRVideoTracker[] pair = trackers.remove(trackerId);
        if (pair == null) return;
        for (NRVideoTracker tracker : pair) if (tracker != null) tracker.dispose();
    }
}
