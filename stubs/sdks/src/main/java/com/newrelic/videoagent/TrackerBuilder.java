// Stand-in for the monitoring agent's older video extension (not served by the registry): what
// makes the content and ad trackers of a player from the caller's data.
package com.newrelic.videoagent;

import android.net.Uri;

import com.newrelic.videoagent.core.tracker.NRVideoTracker;

public abstract class TrackerBuilder {
    public abstract NRVideoTracker contents(Object data, Uri videoUri);

    /** Null when the ads are not tracked. */
    public abstract NRVideoTracker ads(Object data);
}
