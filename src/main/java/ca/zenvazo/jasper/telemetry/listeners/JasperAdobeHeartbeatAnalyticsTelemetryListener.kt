/*
 * Translates the player's telemetry stream into calls on an Adobe Heartbeat analytics provider.
 * One shared telemetry publisher is subscribed to several times, and each subscription keeps one
 * event class and routes its types to a log method. A separate subscription forwards the playhead
 * timestamp. State kept across events lets repeated or unmatched events be dropped and picks which
 * provider call to make: whether content end was reported, whether playback is running, and the
 * current ad break and ad ids. Every provider call except the playhead update is posted to the UI
 * dispatch queue, some only after a Promise takes a value from the view-size or timestamp
 * publisher.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperAdobeHeartbeatContent
import ca.zenvazo.jasper.analytics.adobeheartbeat.JasperPlatformAdobeHeartbeatAnalyticsProvider
import ca.zenvazo.jasper.api.capi.models.JasperRevShare
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.telemetry.dispatchers.JasperAdSegment
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.telemetry.JasperTelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.randomUUID

import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration
import kotlin.time.ExperimentalTime

import org.reactivestreams.Publisher

/**
 * Nothing is reported until startMonitoring runs. The currentTimestamp publisher serves twice: as
 * a continuous playhead feed and as a one-off position snapshot for ad breaks and the synthetic
 * first chapter.
 */
@ExperimentalTime
internal class JasperAdobeHeartbeatAnalyticsTelemetryListener(
    private val telemetryEventPublisher: JasperTelemetryEventPublisher,
    private val platformAnalyticsProvider: JasperPlatformAdobeHeartbeatAnalyticsProvider,
    private val brand: JasperBrand,
    private val currentTimestamp: Publisher<Duration>,
    private val playerViewSize: Publisher<JasperPlayerViewSize>,
    private val destinationCode: String,
    private val videoAdConfiguration: JasperBrandAdvertisingVideoAdConfiguration,
    private val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation?
) : TelemetryListener {

    companion object {
        /**
         * 24 × 60 × 60 = 86400 seconds. It is reported as the length of every live stream in place
         * of the metadata duration.
         */
        private const val ONE_DAY_STREAM_DURATION = 24 * 60 * 60L
    }

    /**
     * Reset on READY_TO_PLAY and set by dispatchContentEndedIfRequired, so onContentEnded fires at
     * most once per session even when both ENDED and DESTROYED arrive.
     */
    private var contentEndedDispatched by atomic(false)
    /**
     * Written on the telemetry thread but read inside a UI-queue block by logPlayerSeekStart, to
     * decide whether a pause must precede a seek.
     */
    private var isPlaying by atomic(false)

    /**
     * Non-null while an ad break is open; a null value turns AD_BREAK_ENDED into a no-op, so an
     * end without a start, or a repeated end, is not forwarded.
     */
    private var currentAdBreakId by atomic<String?>(null)
    /**
     * Id of the ad last reported through onAdStarted; compared on each AD_PLAYBACK_PLAYING to tell
     * a resumed ad from a new one, and cleared on AD_PLAYBACK_ENDED.
     */
    private var currentAdId by atomic<String?>(null)

    /**
     * All subscriptions go into the given manager, so cancelling it stops every feed at once; each
     * call adds a further full set of subscriptions.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        monitorPlaybackEvents(cancellableManager)
        monitorPlayerControlsEvents(cancellableManager)
        monitorAdSegments(cancellableManager)
        monitorAdsEvents(cancellableManager)
        monitorCurrentTimestamp(cancellableManager)
    }

    private fun monitorPlaybackEvents(cancellableManager: CancellableManager) {
        // The cast in map cannot fail because filter has already kept only playback events.
        telemetryEventPublisher.telemetryEventPublisher
            .filter { event -> event is JasperPlaybackTelemetryEvent }
            .map { event -> event as JasperPlaybackTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    // READY_TO_PLAY opens a session; playback types not listed here are ignored.
                    JasperPlaybackTelemetryEventType.READY_TO_PLAY -> logPlayerReadyToPlay(event.properties)
                    JasperPlaybackTelemetryEventType.PLAYING -> logPlayerPlaying()
                    JasperPlaybackTelemetryEventType.PAUSED -> logPlayerPaused()
                    JasperPlaybackTelemetryEventType.ENDED -> logPlayerContentEnded(event.properties)
                    JasperPlaybackTelemetryEventType.DESTROYED -> logPlayerDestroyed()
                    else -> {
                        // Do nothing
                    }
                }
            }
    }

    private fun monitorPlayerControlsEvents(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { event -> event is JasperPlayerControlTelemetryEvent }
            .map { event -> event as JasperPlayerControlTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    // Scrub and skip interactions share the same seek start and end path, so the
                    // provider cannot tell them apart.
                    JasperPlayerControlTelemetryEventType.START_SCRUB_INTERACTION -> logPlayerSeekStart()
                    JasperPlayerControlTelemetryEventType.END_SCRUB_INTERACTION -> logPlayerSeekEnd()
                    JasperPlayerControlTelemetryEventType.START_SKIP_INTERACTION -> logPlayerSeekStart()
                    JasperPlayerControlTelemetryEventType.END_SKIP_INTERACTION -> logPlayerSeekEnd()
                    else -> {
                        // Do nothing
                    }
                }
            }
    }

    private fun monitorAdSegments(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { event -> event is JasperAdSegmentTelemetryEvent }
            .map { event -> event as JasperAdSegmentTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    JasperAdSegmentTelemetryEventType.AD_SEGMENT_STARTED -> logSegmentStarted(event.properties)
                    JasperAdSegmentTelemetryEventType.AD_SEGMENT_COMPLETED -> logSegmentCompleted()
                    else -> {
                        // Do nothing
                    }
                }
            }
    }

    private fun monitorAdsEvents(cancellableManager: CancellableManager) {
        telemetryEventPublisher.telemetryEventPublisher
            .filter { event -> event is JasperAdBreakTelemetryEvent }
            .map { event -> event as JasperAdBreakTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    // Ad-break events carry the general advertising type enum, so only its two
                    // break values are acted on.
                    JasperAdvertisingTelemetryEventType.AD_BREAK_STARTED -> logAdBreakStart(event.properties)
                    JasperAdvertisingTelemetryEventType.AD_BREAK_ENDED -> logAdBreakEnded()
                    else -> { /* Do nothing */ }
                }
            }

        // A second, independent subscription on the same publisher handles per-ad playback, keyed
        // by ad id rather than break id.
        telemetryEventPublisher.telemetryEventPublisher
            .filter { event -> event is JasperAdvertisingTelemetryEvent }
            .map { event -> event as JasperAdvertisingTelemetryEvent }
            .subscribe(cancellableManager) { event ->
                when (event.type) {
                    JasperAdvertisingTelemetryEventType.AD_PLAYBACK_PLAYING -> logAdPlaying(event.properties)
                    JasperAdvertisingTelemetryEventType.AD_PLAYBACK_PAUSED -> logAdPaused()
                    JasperAdvertisingTelemetryEventType.AD_PLAYBACK_ENDED -> logAdEnded()
                    else -> { /* Do nothing */ }
                }
            }
    }

    private fun monitorCurrentTimestamp(cancellableManager: CancellableManager) {
        // Sent in whole seconds and not queued to the UI thread; for example 90.7 s is reported as
        // 90. Segment and ad-break positions use milliseconds instead.
        currentTimestamp.subscribe(cancellableManager) { duration ->
            platformAnalyticsProvider.onPlayheadPositionChanged(duration.inWholeSeconds)
        }
    }

    private fun logPlayerReadyToPlay(properties: JasperPlaybackTelemetryEventProperties) {
        // Cleared before the asynchronous session start, so a new session can report its own
        // content end.
        contentEndedDispatched = false

        // The session starts only after playerViewSize yields a value; if it never does, neither
        // the session nor the synthetic first chapter is reported.
        Promise.from(playerViewSize)
            .onSuccess { size ->
                UIThreadDispatchQueue().dispatch {
                    // The host page-name and shelf providers are called when this block runs, so
                    // their values reflect that moment; without host information, empty text and
                    // default shelf data are sent.
                    platformAnalyticsProvider.onSessionStarted(
                        content = getAdobeHeartbeatContent(
                            contentMetadata = properties.playbackSessionInfo.metaData.contentMetadata,
                            brandName = brand.rawValue,
                            destinationCode = destinationCode,
                            playerViewSize = size,
                            userAuthenticationBDU = properties.playbackSessionInfo.metaData.userAuthenticationBDU,
                            pageName = hostApplicationAnalyticsInformation?.pageNameProvider(),
                            shelfTrackData = hostApplicationAnalyticsInformation?.shelfTrackDataProvider()
                        )
                    )
                    // Follows onSessionStarted on the same queued block so the synthetic chapter
                    // lands inside the new session.
                    enforceFirstChapterDispatchIfRequired(properties.playbackSessionInfo.metaData.contentMetadata)
                }
            }
    }

    private fun logPlayerContentEnded(properties: JasperPlaybackTelemetryEventProperties) {
        isPlaying = false

        UIThreadDispatchQueue().dispatch {
            // Completes the synthetic chapter before content end; it matches
            // enforceFirstChapterDispatchIfRequired, so both act only when ads are off for this
            // content.
            dispatchFirstChapterEndedIfRequired(properties.playbackSessionInfo.metaData.contentMetadata)
            dispatchContentEndedIfRequired()
        }
    }

    private fun logPlayerDestroyed() {
        isPlaying = false
        // Content end is reported before session end; if ENDED already reported it, only
        // onSessionEnded is sent.
        UIThreadDispatchQueue().dispatch {
            dispatchContentEndedIfRequired()
            platformAnalyticsProvider.onSessionEnded()
        }
    }

    private fun dispatchContentEndedIfRequired() {
        if (!contentEndedDispatched) {
            contentEndedDispatched = true
            platformAnalyticsProvider.onContentEnded()
        }
    }

    private fun logPlayerPlaying() {
        // The flag changes immediately on the event's thread, while the provider call waits on the
        // UI queue.
        isPlaying = true
        UIThreadDispatchQueue().dispatch { platformAnalyticsProvider.onPlaying() }
    }

    private fun logPlayerPaused() {
        isPlaying = false
        UIThreadDispatchQueue().dispatch { platformAnalyticsProvider.onPaused() }
    }

    private fun logSegmentStarted(properties: JasperAdSegmentTelemetryEventProperties) {
        UIThreadDispatchQueue().dispatch {
            // The playhead position goes out in whole milliseconds, for example 12.345 s as 12345.
            platformAnalyticsProvider.onSegmentStarted(properties.adSegment, properties.playheadPosition.inWholeMilliseconds)
        }
    }

    private fun logSegmentCompleted() {
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onSegmentCompleted()
        }
    }

    private fun logAdBreakStart(properties: JasperAdBreakTelemetryEventProperties) {
        // A break without adBreakContent is not recorded and no start is reported.
        properties.adBreakContent?.let { adBreakContent ->
            val adBreakId = randomUUID()
            currentAdBreakId = adBreakId

            // The position is the next value the timestamp publisher delivers, converted to
            // milliseconds.
            Promise.from(currentTimestamp).onSuccess { currentTimestamp ->
                UIThreadDispatchQueue().dispatch {
                    platformAnalyticsProvider.onAdBreakStarted(
                        adBreakId = adBreakId,
                        adBreakDurationInMs = adBreakContent.durationInMs,
                        positionInMs = currentTimestamp.inWholeMilliseconds
                    )
                }
            }
        }
    }

    private fun logAdBreakEnded() {
        // Ignores an end with no open break, and clears the id first so a duplicate end also stops
        // here.
        if (currentAdBreakId == null) return
        currentAdBreakId = null

        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onAdBreakEnded()
        }
    }

    private fun logAdPlaying(properties: JasperAdvertisingTelemetryEventProperties) {
        // The same id as the current ad means a resume; any other id, including the first ad when
        // currentAdId is null, is reported as a new start and stored. For example, PLAYING(A),
        // PAUSED, PLAYING(A) yields onAdStarted, onAdPaused, onAdPlaying.
        if (currentAdId == properties.adContent.id) {
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onAdPlaying()
            }
        } else {
            currentAdId = properties.adContent.id
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onAdStarted(
                    properties.adContent.id,
                    properties.adContent.title ?: "",
                    properties.adContent.durationInMs,
                    properties.adContent.positionInAdBreak
                )
            }
        }
    }

    private fun logAdPaused() {
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onAdPaused()
        }
    }

    private fun logAdEnded() {
        // Same guard as for ad breaks: an end with no started ad, or a repeated end, sends
        // nothing.
        if (currentAdId == null) return
        currentAdId = null

        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.onAdEnded()
        }
    }

    private fun logPlayerSeekStart() {
        UIThreadDispatchQueue().dispatch {
            // isPlaying is read when the queued block runs, not when the seek event arrived.
            // logPlayerSeekEnd does not send a matching resume; that waits for the next PLAYING
            // event.
            if (isPlaying) {
                platformAnalyticsProvider.onPaused()
            }
            platformAnalyticsProvider.onSeekStart()
        }
    }

    private fun logPlayerSeekEnd() {
        UIThreadDispatchQueue().dispatch { platformAnalyticsProvider.onSeekEnd() }
    }

    // region Private
    private fun enforceFirstChapterDispatchIfRequired(contentMetadata: JasperContentMetadata) {
        // When ads are on for this content type, chapters come from ad-segment telemetry, so no
        // synthetic chapter is sent.
        if (adsEnabledForCurrentContent(contentMetadata)) {
            return
        } else {
            // The synthetic chapter has position 1, starts at 0 and is as long as the stream in
            // seconds: a 1800 s VOD gives 1800, any live stream 86400. The reported start is the
            // next timestamp, in milliseconds.
            Promise.from(currentTimestamp).onSuccess { currentTimestamp ->
                UIThreadDispatchQueue().dispatch {
                    // Without ads no segment events arrive, so the whole content is reported as the first chapter
                    platformAnalyticsProvider.onSegmentStarted(
                        JasperAdSegment(
                            position = 1,
                            startTime = 0L,
                            length = getDuration(contentMetadata)
                        ),
                        currentTimestamp.inWholeMilliseconds
                    )
                }
            }
        }
    }

    private fun dispatchFirstChapterEndedIfRequired(contentMetadata: JasperContentMetadata) {
        if (adsEnabledForCurrentContent(contentMetadata)) {
            return
        } else {
            // Called only from inside a UI-queue block, so it makes its call directly.
            platformAnalyticsProvider.onSegmentCompleted()
        }
    }

    /**
     * The live flag selects which setting applies; for example live content with live ads disabled
     * returns false even when VOD ads are enabled.
     */
    private fun adsEnabledForCurrentContent(contentMetadata: JasperContentMetadata): Boolean {
        return (contentMetadata.isLive && videoAdConfiguration.isEnabledForLive()) ||
                (!contentMetadata.isLive && videoAdConfiguration.isEnabledForVOD())
    }

    private fun getAdobeHeartbeatContent(
        contentMetadata: JasperContentMetadata,
        brandName: String,
        destinationCode: String,
        playerViewSize: JasperPlayerViewSize,
        userAuthenticationBDU: String?,
        pageName: String?,
        shelfTrackData: JasperShelfTrackData?,
    ) = with(contentMetadata) {
        // Missing text fields become empty strings and missing season or episode numbers become 0.
        // mediaName is filled from omnitureName, originalNetworkName from mediaName and episodeId
        // from mediaId. The view size is formatted as width x height, for example 1920x1080.
        JasperAdobeHeartbeatContent(
            contentId = contentId,
            contentPackageId = contentPackageId,
            mediaName = omnitureName ?: "",
            episodeTitle = episodeTitle ?: "",
            episodeId = mediaId ?: "",
            firstAirDate = firstAirDate?.let { JasperDateFormatter().formatDate(
                date =  it,
                format = JasperDateFormatterFormat.SHORT) } ?: "",
            genres = genres ?: "",
            userAuthentication = userAuthenticationBDU ?: "",
            brand = brandName,
            ownerName = ownerName ?: "",
            seasonNumber = seasonNumber ?: 0,
            episodeNumber = episodeNumber ?: 0,
            originalNetworkName = mediaName ?: "",
            contentType = contentType?.value ?: "",
            subGenre = mediaType?.value ?: "",
            streamLength = getDuration(contentMetadata),
            streamType = getStreamType(contentMetadata),
            revShareTag = revShare?.let { getRevShareTag(it) } ?: "",
            language = contentLanguage,
            destinationCode = destinationCode,
            videoDimensions = "${playerViewSize.width}x${playerViewSize.height}",
            pageName = pageName ?: "",
            shelfTrackData = shelfTrackData ?: JasperShelfTrackData()
        )
    }

    /**
     * Returns null when there is no revShareCode, which the caller turns into an empty string.
     * Otherwise it appends Y only when isExclusive is true, so code ABC gives ABC-Y, or ABC-N when
     * the flag is false or null.
     */
    private fun getRevShareTag(revShare: JasperRevShare) =
        revShare.revShareCode?.let { "${it}-${if (revShare.isExclusive == true) "Y" else "N"}" }

    private fun getStreamType(contentMetadata: JasperContentMetadata) =
        when {
            // Linear is checked first, so content flagged both linear and live is reported as
            // LINEAR.
            contentMetadata.isLinear -> JasperAdobeHeartbeatStreamType.LINEAR
            contentMetadata.isLive -> JasperAdobeHeartbeatStreamType.LIVE
            else -> JasperAdobeHeartbeatStreamType.ON_DEMAND
        }

    /**
     * Returns seconds; live content always gets 86400 regardless of its metadata duration.
     */
    private fun getDuration(contentMetadata: JasperContentMetadata) =
        if (contentMetadata.isLive) ONE_DAY_STREAM_DURATION else contentMetadata.durationInSeconds.toLong()
    // endregion

}
