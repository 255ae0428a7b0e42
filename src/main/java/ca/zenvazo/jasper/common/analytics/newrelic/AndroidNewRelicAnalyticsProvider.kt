/*
 * Connects a platform analytics interface to the New Relic video agent for an ExoPlayer. The
 * player-taking configure builds a content tracker, and an ad tracker when ads tracking is
 * enabled, then registers them with the agent singleton and keeps only the returned id. Every
 * other method looks the trackers back up through that id, so calls made before configure finishes
 * or after releaseTrackers reach no tracker. Most tracker work is posted to the UI thread dispatch
 * queue. backgroundTimestamp links sendBackgroundEvent to the next sendForegroundEvent, and
 * contentTrackingActive keeps start and stop of the content tracker from repeating.
 */
package ca.zenvazo.jasper.common.analytics.newrelic

import android.net.Uri

import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsProvider
import ca.zenvazo.jasper.telemetry.models.JasperSSAIAnalyticsAdEvent

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.newrelic.agent.android.NewRelic
import com.newrelic.videoagent.core.NewRelicVideoAgent
import com.newrelic.videoagent.exoplayer.tracker.NRTrackerExoPlayer

import kotlin.time.Clock

/**
 * The ad tracker built in configure is handed this instance as its ContentTrackerCallback.
 */
class AndroidNewRelicAnalyticsProvider :
    JasperPlatformNewRelicAnalyticsProvider,
    AndroidJasperNewRelicAdTracker.ContentTrackerCallback {
    /**
     * The id returned by NewRelicVideoAgent.start, which getAdTracker and getContentTracker
     * resolve through; it is null before configure completes and after releaseTrackers.
     */
    private var trackerId: Int? = null
    /**
     * Epoch milliseconds of the last background event; null means no background has been recorded
     * since the last release.
     */
    private var backgroundTimestamp: Long? = null
    /**
     * Starts true, so stopContentTracker acts on its first call and a startContentTracker before
     * any stop does nothing.
     */
    private var contentTrackingActive = true

    override fun configure(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
        playerInstance: Any,
    ): Promise<Unit> = Promise.create { resolve, reject ->
        UIThreadDispatchQueue().dispatch {
            val analyticsConfiguration = configuration.brandAnalyticsConfiguration
            // playerInstance must be an ExoPlayer, because the cast is unchecked.
            val player = playerInstance as ExoPlayer

            val contentTracker = NRTrackerExoPlayer(player)
            // Comparing with true makes a null adsTrackingEnabled count as disabled.
            val adTracker = if (analyticsConfiguration.adsTrackingEnabled == true) {
                AndroidJasperNewRelicAdTracker().apply {
                    setPlayer(playerInstance)
                    setContentTrackerCallback(this@AndroidNewRelicAnalyticsProvider)
                }
            } else {
                null
            }
            // With an ad tracker the agent starts both trackers, otherwise only the content
            // tracker; either way one id comes back.
            trackerId = adTracker?.let {
                NewRelicVideoAgent.getInstance().start(contentTracker, it)
            } ?: NewRelicVideoAgent.getInstance().start(contentTracker)
            // This dispatches again, so the attribute is set after the current block finishes.
            resetPictureInPicture()
            resolve(Unit)
        }
    }

    /**
     * This overload has no player, so it creates no trackers and resolves at once.
     */
    override fun configure(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
    ): Promise<Unit> = Promise.resolve(Unit)

    override fun populateTrackersWithContentMetadata(
        content: Map<String, String?>,
        manifestUrl: String?,
    ) {
        val contentTracker = getContentTracker()
        // setSrc runs on the calling thread, outside the dispatch; a null manifestUrl gives a list
        // holding one null entry.
        contentTracker?.setSrc(listOf(manifestUrl?.let { Uri.parse(it) }))
        UIThreadDispatchQueue().dispatch {
            // Every entry, null values included, is copied to both trackers.
            content.forEach {
                getContentTracker()?.setAttribute(it.key, it.value)
                getAdTracker()?.setAttribute(it.key, it.value)
            }
        }
    }

    /**
     * Ad break end, ad end and content end are sent before the id is released, because once
     * trackerId is null the getters find no trackers.
     */
    override fun releaseTrackers() {
        UIThreadDispatchQueue().dispatch {
            getAdTracker()?.sendAdBreakEnd()
            getAdTracker()?.sendEnd()
            getContentTracker()?.sendEnd()
            trackerId?.let {
                NewRelicVideoAgent.getInstance().releaseTracker(it)
                trackerId = null
            }
        }
        // This is cleared on the calling thread, not inside the dispatched block.
        backgroundTimestamp = null
    }

    /**
     * The event name is ignored: only the time is stored, and nothing is sent until the app
     * returns to the foreground.
     */
    override fun sendBackgroundEvent(backgroundEventName: String) {
        backgroundTimestamp = Clock.System.now().toEpochMilliseconds()
    }

    override fun sendForegroundEvent(
        foregroundEventName: String,
        isPlayingWhenGoingToBackground: Boolean,
        isAdWhenGoingToBackground: Boolean,
    ) {
        UIThreadDispatchQueue().dispatch {
            // For example, a background at 1000 ms and a foreground at 4500 ms give
            // timeSinceBackground 3500. The timestamp is not cleared here, so a second foreground
            // with no new background measures from the same moment.
            backgroundTimestamp?.let {
                val timeSinceBackgroundMapData =
                    mapOf("timeSinceBackground" to (Clock.System.now().toEpochMilliseconds() - it))

                // CONTENT_PAUSE is sent only if content, not an ad, was playing when the app went
                // to the background.
                if (isPlayingWhenGoingToBackground && !isAdWhenGoingToBackground) {
                    getContentTracker()?.sendEvent("CONTENT_PAUSE", timeSinceBackgroundMapData)
                }
                getContentTracker()?.sendEvent("BACKGROUND", timeSinceBackgroundMapData)
            }
            // The foreground event is sent even when no background was recorded.
            getContentTracker()?.sendEvent(foregroundEventName, emptyMap())
        }
    }

    override fun sendNetworkChangedEvent(
        networkChangedEventName: String,
        networkTypeAttributeName: String,
        networkType: String,
    ) {
        UIThreadDispatchQueue().dispatch {
            // The network type attribute is set on both trackers before the change event goes to
            // the content tracker.
            getContentTracker()?.setAttribute(networkTypeAttributeName, networkType)
            getAdTracker()?.setAttribute(networkTypeAttributeName, networkType)
            getContentTracker()?.sendEvent(networkChangedEventName, emptyMap())
        }
    }

    /**
     * timeSinceAttributeName is not read here; the attributes go unchanged with the event.
     */
    override fun sendPlayerCustomEvent(
        actionName: String,
        timeSinceAttributeName: String,
        attributes: Map<String, String>,
    ) {
        UIThreadDispatchQueue().dispatch {
            getContentTracker()?.sendEvent(actionName, attributes)
        }
    }

    override fun sendPlayerErrorEvent(
        attributes: Map<String, String>,
    ) {
        UIThreadDispatchQueue().dispatch {
            getContentTracker()?.sendVideoErrorEvent("PLAYER_ERROR", attributes)
        }
    }

    override fun sendInitialPlayerErrorEvent(attributes: Map<String, String>) {
        UIThreadDispatchQueue().dispatch {
            // This records through NewRelic directly instead of through a tracker, so it does not
            // need trackerId.
            NewRelic.recordCustomEvent("VideoErrorAction", attributes)
        }
    }

    override fun sendTimeRelatedEvents(
        playerCreatedEventName: String,
        foregroundEventName: String,
        backgroundEventName: String,
        networkChangedEventName: String,
        pictureInPictureStartEventName: String,
        timeSincePlayerCreatedAttributeName: String,
        timeSinceForegroundAttributeName: String,
        timeSinceBackgroundAttributeName: String,
        timeSinceNetworkChangedAttributeName: String,
        timeSincePictureInPictureAttributeName: String,
        contentFilterRegex: String,
        adFilterRegex: String,
    ) {
        UIThreadDispatchQueue().dispatch {
            // The content tracker gets four time-since entries filtered by contentFilterRegex,
            // while the ad tracker gets only the player-created one with adFilterRegex; after
            // that, player-created is sent to both.
            getContentTracker()?.addTimeSinceEntry(
                playerCreatedEventName,
                timeSincePlayerCreatedAttributeName,
                contentFilterRegex,
            )
            getContentTracker()?.addTimeSinceEntry(
                foregroundEventName,
                timeSinceForegroundAttributeName,
                contentFilterRegex,
            )
            getContentTracker()?.addTimeSinceEntry(
                networkChangedEventName,
                timeSinceNetworkChangedAttributeName,
                contentFilterRegex,
            )
            getContentTracker()?.addTimeSinceEntry(
                pictureInPictureStartEventName,
                timeSincePictureInPictureAttributeName,
                contentFilterRegex,
            )
            getAdTracker()?.addTimeSinceEntry(
                playerCreatedEventName,
                timeSincePlayerCreatedAttributeName,
                adFilterRegex,
            )
            getContentTracker()?.sendEvent(playerCreatedEventName, emptyMap())
            getAdTracker()?.sendEvent(playerCreatedEventName, emptyMap())
        }
    }

    override fun updateTrackersAttribute(key: String, value: String) {
        UIThreadDispatchQueue().dispatch {
            getContentTracker()?.setAttribute(key, value)
            getAdTracker()?.setAttribute(key, value)
        }
    }

    override fun onAdError(adError: Any) {
        // SSAI errors are dropped, IMA AdErrorEvents are converted on the calling thread and
        // delivered on the UI thread, and any other type is ignored.
        if (adError is JasperSSAIAnalyticsAdEvent) {
            // SSAI ad errors are not tracked
        } else if (adError is AdErrorEvent) {
            val adErrorEvent = adError.error.toAndroidNewRelicAdErrorEvent()
            UIThreadDispatchQueue().dispatch {
                getAdTracker()?.onAdErrorEvent(adErrorEvent)
            }
        }
    }

    override fun onAdEvent(adEvent: Any) {
        // Conversion happens on the calling thread; an unknown type yields null, so nothing is
        // dispatched.
        val adEvent = when (adEvent) {
            is JasperSSAIAnalyticsAdEvent -> adEvent.toAndroidNewRelicAdEvent()
            is AdEvent -> adEvent.toAndroidNewRelicAdEvent()
            else -> null
        }
        adEvent?.let {
            UIThreadDispatchQueue().dispatch {
                getAdTracker()?.onAdEvent(it)
            }
        }
    }

    override fun startSeekingEvent() {
        // No implementation necessary
    }

    override fun onContentEnded() {
        // Unlike releaseTrackers, this ends both trackers but keeps trackerId, so they can still
        // be found afterwards.
        UIThreadDispatchQueue().dispatch {
            getAdTracker()?.sendEnd()
            getContentTracker()?.sendEnd()
        }
    }

    override fun startContentTracker() {
        // This runs on the calling thread, not through the dispatch queue.
        if (!contentTrackingActive) {
            getContentTracker()?.registerListeners()
            getContentTracker()?.startHeartbeat()
            contentTrackingActive = true
        }
    }

    override fun stopContentTracker() {
        if (contentTrackingActive) {
            // Listeners are detached before the heartbeat stops, and the flag flips only when the
            // call actually changed state.
            removePlayerListeners()
            getContentTracker()?.stopHeartbeat()
            contentTrackingActive = false
        }
    }

    override fun onPlayerDestroyed() {
        releaseTrackers()
    }

    /**
     * as? gives null when the id is unknown or the agent holds a tracker of another type.
     */
    private fun getAdTracker(): AndroidJasperNewRelicAdTracker? = trackerId?.let {
        NewRelicVideoAgent.getInstance().getAdTracker(it) as? AndroidJasperNewRelicAdTracker
    }

    private fun getContentTracker(): NRTrackerExoPlayer? = trackerId?.let {
        NewRelicVideoAgent.getInstance().getContentTracker(it) as? NRTrackerExoPlayer
    }

    private fun resetPictureInPicture() {
        UIThreadDispatchQueue().dispatch {
            // The attribute is stored as the string "false" on both trackers.
            getContentTracker()?.setAttribute("isPictureInPictureActive", false.toString())
            getAdTracker()?.setAttribute("isPictureInPictureActive", false.toString())
        }
    }

    private fun removePlayerListeners() {
        // contentTracker and analyticsTracker are the same object, which is removed both as a
        // player listener and as an analytics listener.
        val player = getContentTracker()?.player
        val contentTracker = getContentTracker()
        val analyticsTracker = getContentTracker()

        if (player != null && contentTracker != null && analyticsTracker != null) {
            player.removeListener(contentTracker)
            player.removeAnalyticsListener(analyticsTracker)
        }
    }
}
