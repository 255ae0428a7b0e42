/*
 * Sends player analytics events through the shared AnalyticsManager, attaching a video bundle that
 * is built once from the metadata at construction. Ad start and complete events are ignored. Every
 * other event stamps the elapsed time and a first-play flag into that cached bundle before it is
 * pushed.
 */
package ca.zenvazo.lib.vidi.player.analytics;

import android.os.Bundle;

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager;
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider;
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata;

public class PlayerAnalyticsManager {

    private AnalyticsManager manager;

    private Bundle videoBundle;

    private VideoMetadata metadata;

    public PlayerAnalyticsManager(final VideoMetadata metadata) {
        // The provider may give null, in which case every sendEvent call returns without doing
        // anything.
        this.manager = AnalyticsManagerProvider.getInstance();
        this.metadata = metadata;
        videoBundle = AnalyticsEventAdapter.getVideoBundle(metadata);
    }

    public void sendEvent(String name, long timeWatched) {
        if (manager == null) {
            return;
        }

        switch (name) {
            // These ad events fall through to a break, so nothing is sent for them.
            case "ad_start":
            case "ad_complete":
                break;
            default:
                // Writes into the cached bundle itself, so these two values carry over into later
                // events until they are overwritten.
                videoBundle.putLong("elapsed_time", timeWatched);
                // A timeWatched of 0 or 1 counts as a first play; 2 or more does not.
                videoBundle.putBoolean("is_first_play", timeWatched <= 1);

                Bundle newBundle = videoBundle;

                if ("video_player_rewind".equals(name)) {
                    // Copied so that the rewind key does not leak into the shared bundle used by
                    // later events.
                    newBundle = new Bundle(videoBundle);
                    //Rewind step is 10 seconds
                    newBundle.putInt("rewind in seconds", 10);
                } else if ("video_player_forward".equals(name)) {
                    newBundle = new Bundle(videoBundle);
                    //Forward step is 10 seconds
                    newBundle.putInt("forward in seconds", 10);
                }

                manager.pushEvent(new AnalyticsEvent(name, newBundle));
        }
    }
}
