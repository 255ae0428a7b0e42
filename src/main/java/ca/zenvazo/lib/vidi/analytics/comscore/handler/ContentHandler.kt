/*
 * Relays content playback to a comScore StreamingAnalytics client, opening a playback session with
 * content metadata when the player is created and restoring that metadata after an ad. A private
 * flag tracks an open buffering period, so the next playing event closes it before notifying play.
 */
package ca.zenvazo.lib.vidi.analytics.comscore.handler

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.vidi.analytics.comscore.contentMetadata
import ca.zenvazo.lib.vidi.analytics.comscore.position

import com.comscore.streaming.StreamingAnalytics

class ContentHandler(private val client: StreamingAnalytics) {
    /**
     * Set by onBuffering; only onPlayerPlaying sends the matching buffer-stop, while onPlayerEnded
     * clears the flag without one.
     */
    private var isBuffering = false

    fun onContentResumeAfterAd(event: AnalyticsEvent) {
        client.setMetadata(event.contentMetadata)
    }

    fun onPlayerCreated(event: AnalyticsEvent) {
        client.createPlaybackSession()
        client.setMetadata(event.contentMetadata)
    }

    fun onPlayerPlaying(event: AnalyticsEvent) {
        client.startFromPosition(event.position)
        if (isBuffering) {
            isBuffering = false
            client.notifyBufferStop()
        }
        client.notifyPlay()
    }

    fun onPlayerPause() = client.notifyPause()

    fun onPlayerEnded() {
        isBuffering = false
        client.notifyEnd()
    }

    fun onBuffering(event: AnalyticsEvent) {
        isBuffering = true
        client.startFromPosition(event.position)
        client.notifyBufferStart()
    }

    fun onScrubStart() = client.notifySeekStart()
}
