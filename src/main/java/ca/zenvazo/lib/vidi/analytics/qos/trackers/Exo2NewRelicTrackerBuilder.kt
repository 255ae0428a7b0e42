package ca.zenvazo.lib.vidi.analytics.qos.trackers

import android.net.Uri
import com.newrelic.videoagent.TrackerBuilder
import com.newrelic.videoagent.core.tracker.NRVideoTracker

/** Makes a playback's content tracker on its player, and its ads tracker when ads are tracked. */
class Exo2NewRelicTrackerBuilder : TrackerBuilder() {
    override fun contents(data: Any, videoUri: Uri): NRVideoTracker =
        Exo2NewRelicContentsTracker((data as TrackerBuilderData).player, videoUri)

    override fun ads(data: Any): NRVideoTracker? =
        if ((data as TrackerBuilderData).adsTrackingEnabled) GoogleImaNewRelicAdsTracker() else null
}
