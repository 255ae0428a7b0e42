/*
 * Relays ad playback to a comScore StreamingAnalytics client: an ad start first sets the event's
 * ad metadata, then pause, resume and completion map to pause, play and end notifications.
 */
package ca.zenvazo.lib.vidi.analytics.comscore.handler

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.vidi.analytics.comscore.adMetadata

import com.comscore.streaming.StreamingAnalytics

class AdHandler(private var client: StreamingAnalytics) {

    fun onAdStarted(event: AnalyticsEvent) {
        client.setMetadata(event.adMetadata)
        client.notifyPlay()
    }

    fun onAdPaused() {
        client.notifyPause()
    }

    fun onAdResumed() {
        client.notifyPlay()
    }

    fun onAdCompleted() {
        client.notifyEnd()
    }
}
