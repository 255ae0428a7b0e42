/*
 * Bridges the player's analytics events to the Adobe MediaHeartbeat SDK. Call configure first: it
 * creates the lateinit heartbeat that every other method uses, and they fail with an
 * uninitialized-property error without it. A session begins in onSessionStarted, which closes any
 * open session and starts tracking a media object built from the content. Playback, seek, chapter,
 * ad break and ad events between start and end become heartbeat track calls. As the heartbeat
 * delegate, the class also supplies the playhead stored by onPlayheadPositionChanged and a QoS
 * object.
 */
package ca.zenvazo.jasper.common.analytics.adobeheartbeat

import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperAdobeHeartbeatContent
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsProvider
import ca.zenvazo.jasper.telemetry.dispatchers.AdSegment
import ca.zenvazo.jasper.telemetry.listeners.JasperAdobeHeartbeatStreamType

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.adobe.primetime.va.simple.MediaHeartbeatConfig
import com.adobe.primetime.va.simple.MediaObject
import com.dralanor.trikot.streams.reactive.promise.Promise

class AndroidAdobeHeartbeatAnalyticsProvider : JasperPlatformAdobeHeartbeatAnalyticsProvider, MediaHeartbeat.MediaHeartbeatDelegate {
    companion object {
        /**
         * Player name reported in every heartbeat configuration.
         */
        private const val PLAYER_NAME = "JasperAndroid"
    }

    // region Properties
    private lateinit var mediaHeartbeat: MediaHeartbeat
    /**
     * Non-null only while a session is open. onSessionStarted uses it to decide whether the
     * previous session must be ended first.
     */
    private var mediaObject: MediaObject? = null
    /**
     * Last playhead in seconds, as passed to onPlayheadPositionChanged; 0 until the first update.
     */
    private var currentPlayheadPosition = 0L

    /**
     * A new QoS object with all-zero values is built on each read; no measured quality data is
     * passed.
     */
    override val qoSObject: MediaObject
        get() = MediaHeartbeat.createQoSObject(0L, 0.0, 0.0, 0L)

    /**
     * Read by the heartbeat as the current playhead; the stored seconds are converted to Double.
     */
    override val currentPlaybackTime: Double
        get() = currentPlayheadPosition.toDouble()
    // endregion

    // region Lifecycle
    override fun configure(configuration: JasperPlatformAdobeHeartbeatAnalyticsConfiguration): Promise<Unit> {
        // Each call replaces the heartbeat instance, so events after a reconfigure go to the new
        // one.
        mediaHeartbeat = MediaHeartbeat(
            this,
            MediaHeartbeatConfig().apply {
                trackingServer = configuration.brandAnalyticsConfiguration.trackingServerBaseUrl
                playerName = PLAYER_NAME
                channel = configuration.channel
                debugLogging = configuration.debugModeEnabled
                appVersion = configuration.platformVersion
                ovp = configuration.videoPlatform
                ssl = true
            }
        )

        // Setup is synchronous, so the promise resolves at once.
        return Promise.resolve(Unit)
    }

    override fun onSessionStarted(content: JasperAdobeHeartbeatContent) {
        // Ends the previous session first so that two tracked sessions never overlap.
        mediaObject?.run { mediaHeartbeat.trackSessionEnd() }

        val standardVideoMetadata = content.toSessionStartStandardVideoMetadata()
        val customVideoMetadata = content.toSessionStartCustomData()
        val streamType = streamTypeToSDK(content.streamType)

        // Duration is given in seconds, converted to Double for the SDK.
        val newMediaObject = MediaHeartbeat.createMediaObject(
            content.contentTitle,
            content.contentId,
            content.durationInSeconds.toDouble(),
            streamType
        ).apply {
            // Attaches the standard metadata to the media object under the SDK's standard-metadata
            // key.
            setValue("media_standard_content_metadata", standardVideoMetadata)
        }

        mediaHeartbeat.trackSessionStart(newMediaObject, customVideoMetadata)

        // Stored only after tracking starts, marking the session as open for the next
        // onSessionStarted.
        mediaObject = newMediaObject
    }

    override fun onSessionEnded() {
        // trackSessionEnd is called whether or not a session is open; mediaObject is then cleared.
        mediaHeartbeat.trackSessionEnd()
        mediaObject = null
    }
    // endregion

    // region Event Handling
    override fun onContentEnded() {
        mediaHeartbeat.trackComplete()
    }

    override fun onPlaying() {
        mediaHeartbeat.trackPlay()
    }

    override fun onPaused() {
        mediaHeartbeat.trackPause()
    }

    /**
     * Ad play and pause reuse the same play and pause calls as content.
     */
    override fun onAdPlaying() {
        mediaHeartbeat.trackPlay()
    }

    override fun onAdPaused() {
        mediaHeartbeat.trackPause()
    }

    override fun onSeekStart() {
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekStart, null, null)
    }

    override fun onSeekEnd() {
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.SeekComplete, null, null)
    }

    /**
     * Segments are reported as chapters. The segment index gives the chapter position, and total
     * duration and start position are passed in milliseconds as Double.
     */
    override fun onSegmentStarted(segment: AdSegment, positionInMs: Long) {
        val mediaObject = MediaHeartbeat.createChapterObject(
            segment.title,
            segment.index.toLong(),
            segment.totalDurationInMs.toDouble(),
            positionInMs.toDouble()
        )

        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.ChapterStart, mediaObject, null)
    }

    override fun onSegmentCompleted() {
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.ChapterComplete, null, null)
    }

    override fun onAdBreakStarted(adBreakId: String, adBreakDurationInMs: Long, positionInMs: Long) {
        // The ad break position is fixed at 1, and its start time is the given position in
        // milliseconds.
        val adBreakMediaObject = MediaHeartbeat.createAdBreakObject(adBreakId, 1L, positionInMs.toDouble())

        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, adBreakMediaObject, null)
    }

    override fun onAdBreakEnded() {
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null)
    }

    override fun onAdStarted(id: String, title: String, durationInMs: Long, positionInAdBreak: Int) {
        // The ad's index within its break becomes the ad position, and its duration in
        // milliseconds is converted to Double.
        val adMediaObject = MediaHeartbeat.createAdObject(title, id, positionInAdBreak.toLong(), durationInMs.toDouble())

        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdStart, adMediaObject, null)
    }

    override fun onAdEnded() {
        mediaHeartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null)
    }

    /**
     * Only stored here; the heartbeat reads it later through currentPlaybackTime.
     */
    override fun onPlayheadPositionChanged(currentPositionInSeconds: Long) {
        currentPlayheadPosition = currentPositionInSeconds
    }
    // endregion

    // region Helpers
    private fun streamTypeToSDK(streamType: JasperAdobeHeartbeatStreamType): String {
        // Every stream type other than LINEAR and LIVE falls through to "vod".
        return when (streamType) {
            JasperAdobeHeartbeatStreamType.LINEAR -> "linear"
            JasperAdobeHeartbeatStreamType.LIVE -> "live"
            else -> "vod"
        }
    }
    // endregion
}
