/*
 * Translates the player's telemetry stream into calls on a Comscore analytics provider. One
 * subscription routes playback, advertising, ad-break and user-interaction events to handlers that
 * share atomic flags (playing, buffering, scrubbing, in ad break, ended, first play) and the last
 * advertising event. A content descriptor is built on ready-to-play and kept in a behavior
 * subject. Most handlers wait on that subject, often combined with the playback timestamp, so
 * reports that need content only go out after ready-to-play has produced it. Each provider call
 * and its matching log line is dispatched onto the UI thread queue.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.analytics.comscore.ComscoreAnalyticsComponent
import ca.zenvazo.jasper.analytics.comscore.JasperComscoreContent
import ca.zenvazo.jasper.analytics.comscore.JasperPlatformComscoreAnalyticsProvider
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdvertisingTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Reports to Comscore the telemetry it receives; monitoring starts through
 * startMonitoringWithDataPrivacy and lasts as long as the given cancellable manager.
 */
class ComscoreAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformTelemetryProvider: JasperPlatformComscoreAnalyticsProvider,
    private val brand: JasperBrand,
    private val destination: String?,
    private val currentTimestamp: Publisher<Duration>,
    private val adCurrentTimestampInSeconds: Publisher<Long>,
    private val defaultStationCode: String?,
    private val liveBufferEnabled: Publisher<Boolean>,
    mediaDuration: Publisher<JasperOptional<Duration>>,
) : DataPrivacyTelemetryListener {
    /**
     * Holds the content built in onReadyToPlay; handlers either read its current value directly or
     * wait on it through a promise.
     */
    private val contentSubject: BehaviorSubject<JasperComscoreContent> = Publishers.behaviorSubject()
    /**
     * The state flags are atomics because they are written both from the event subscription and
     * from blocks run later on the UI queue.
     */
    private val initialPlayback = atomic(true)
    private val buffering = atomic(false)
    private val inAdBreak = atomic(false)
    private val ended = atomic(false)
    private val scrubbing = atomic(false)
    private val playing = atomic(false)
    /**
     * Last advertising event seen, used to skip repeated ad playback states and to detect a resume
     * after a pause.
     */
    private val currentAdEvent: AtomicRef<JasperAdvertisingTelemetryEvent?> = atomic(null)

    /**
     * Incoming durations pass through filterZeroDuration, so a zero length reaches the content
     * builder as an empty optional.
     */
    internal val mediaDuration: Publisher<JasperOptional<Duration>> = mediaDuration.map { it.filterZeroDuration() }

    private var isEnded: Boolean
        get() = ended.value
        set(value) {
            ended.value = value
        }

    private var isBuffering: Boolean
        get() = buffering.value
        set(value) {
            buffering.value = value
        }

    private var isInitialPlayback: Boolean
        get() = initialPlayback.value
        set(value) {
            initialPlayback.value = value
        }

    private var isPlaying: Boolean
        get() = playing.value
        set(value) {
            playing.value = value
        }

    private var isScrubbing: Boolean
        get() = scrubbing.value
        set(value) {
            scrubbing.value = value
        }

    private var isInAdBreak: Boolean
        get() = inAdBreak.value
        set(value) {
            inAdBreak.value = value
        }

    private var currentEvent: JasperAdvertisingTelemetryEvent?
        get() = currentAdEvent.value
        set(value) {
            currentAdEvent.value = value
        }

    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.getInstance().d("ComscoreAnalyticsTelemetryListener", "startMonitoring")
        // Every handler gets the same cancellable manager, so the subscription and all promises it
        // starts are cancelled together.
        telemetryEventPublisher.telemetryEventPublisher.subscribe(cancellableManager) {
            when (it) {
                is JasperPlaybackTelemetryEvent -> onPlaybackEvent(it, cancellableManager)
                is JasperAdvertisingTelemetryEvent -> onAdvertisingEvent(it, cancellableManager)
                is JasperAdBreakTelemetryEvent -> onAdBreakEvent(it, cancellableManager)
                is JasperUserInteractionTelemetryEvent -> onUserInteraction(it, cancellableManager)
                else -> Unit
            }
        }
    }

    private fun onUserInteraction(
        event: JasperUserInteractionTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        // Scrub and skip gestures are handled the same way.
        when (event.type) {
            JasperUserInteractionType.START_SCRUB -> onStartScrubbing()
            JasperUserInteractionType.START_SKIP -> onStartScrubbing()
            JasperUserInteractionType.END_SCRUB -> onEndScrubbing(cancellableManager)
            JasperUserInteractionType.END_SKIP -> onEndScrubbing(cancellableManager)
            else -> Unit
        }
    }

    private fun onEndScrubbing(cancellableManager: CancellableManager) {
        // Needs both the content and the current timestamp, which is reported in whole
        // milliseconds.
        Promise.from(contentSubject.safeCombine(currentTimestamp), cancellableManager)
            .onSuccess {
                val (content, duration) = it
                // Checked when the promise resolves, not when the gesture ended; if playback was
                // not running at scrub start, no stop is reported.
                if (isScrubbing) {
                    UIThreadDispatchQueue().dispatch {
                        platformTelemetryProvider.onStopScrubbing(content, duration.inWholeMilliseconds)
                        telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onStopScrubbing")
                    }
                }
            }
    }

    private fun onStartScrubbing() {
        // Scrubbing is only reported as stopped when playback was running when it started
        isScrubbing = isPlaying
        // The start is always reported, whether or not playback was running.
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onStartScrubbing()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onStartScrubbing")
        }
    }

    private fun onAdBreakEvent(
        event: JasperAdBreakTelemetryEvent,
        cancellableManager: CancellableManager,
    ) {
        when (event.type) {
            JasperAdEventType.AD_BREAK_STARTED -> startAdBreak()
            JasperAdEventType.AD_BREAK_ENDED -> endAdBreak()
            // Single ads are reported inside a break; the break start and end are handled
            // separately.
            JasperAdEventType.AD_STARTED -> startAd(event.properties, cancellableManager)
            JasperAdEventType.AD_ENDED -> endAd()
            else -> Unit
        }
    }

    private fun startAd(properties: JasperAdBreakTelemetryEventProperties, cancellableManager: CancellableManager) {
        // Waits for content, then reports only if the event carries ad content; without it the ad
        // start is dropped.
        Promise.from(contentSubject, cancellableManager)
            .onSuccess {
                UIThreadDispatchQueue().dispatch {
                    properties.adContent?.let { content ->
                        platformTelemetryProvider.onAdStarted(it, content, 0)
                        telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdStarted")
                    }
                }
            }
    }

    private fun endAd() {
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onAdEnded()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdEnded")
        }
    }

    private fun startAdBreak() {
        UIThreadDispatchQueue().dispatch {
            // The flag is set on the UI queue together with the report, not at the moment the
            // event arrives.
            isInAdBreak = true
            platformTelemetryProvider.onAdBreakStarted()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdBreakStarted")
        }
    }

    private fun endAdBreak() {
        // Cleared before the content check, so the flag resets even when no content exists and
        // nothing is reported.
        isInAdBreak = false
        contentSubject.value?.let { content ->
            UIThreadDispatchQueue().dispatch {
                platformTelemetryProvider.onAdBreakEnded(content)
                telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdBreakEnded")
            }
        }
    }

    private fun onAdvertisingEvent(event: JasperAdvertisingTelemetryEvent, cancellableManager: CancellableManager) {
        // Repeated events of the same type are ignored, so a stream of PLAYING updates produces at
        // most one resume.
        if (currentEvent?.type != event.type) {
            when (event.type) {
                JasperAdEventType.AD_PLAYBACK_PLAYING -> {
                    // Elvis binds tighter than ==, so with no previous event the type defaults to
                    // PLAYING and no resume is sent; only a PAUSED to PLAYING change resumes.
                    if (currentEvent?.type ?: JasperAdEventType.AD_PLAYBACK_PLAYING == JasperAdEventType.AD_PLAYBACK_PAUSED) {
                        resumeAd(cancellableManager)
                    }
                }
                JasperAdEventType.AD_PLAYBACK_PAUSED -> {
                    pauseAd()
                }
                else -> {
                }
            }
        }
        // Stored for every advertising event, including types that trigger nothing.
        currentEvent = event
    }

    private fun pauseAd() {
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onAdsPaused()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdsPaused")
        }
    }

    private fun resumeAd(cancellableManager: CancellableManager) {
        // The ad timestamp arrives in seconds and is converted for the provider: 12 seconds
        // becomes 12000.
        Promise.from(contentSubject.safeCombine(adCurrentTimestampInSeconds), cancellableManager)
            .onSuccess {
                val (content, duration) = it
                UIThreadDispatchQueue().dispatch {
                    platformTelemetryProvider.onAdsResumed(content, duration * 1000)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onAdsResumed")
                }
            }
    }

    private fun onPlaybackEvent(event: JasperPlaybackTelemetryEvent, cancellableManager: CancellableManager) {
        // Any playback event other than PLAYING, including READY_TO_PLAY or BUFFERING, marks
        // playback as not running.
        isPlaying = (event.type == JasperPlaybackTelemetryEventType.PLAYING)
        when (event.type) {
            JasperPlaybackTelemetryEventType.READY_TO_PLAY -> onReadyToPlay(event.properties, cancellableManager)
            JasperPlaybackTelemetryEventType.PLAYING -> onPlaying(event.properties, cancellableManager)
            JasperPlaybackTelemetryEventType.PAUSED -> onPaused(cancellableManager)
            JasperPlaybackTelemetryEventType.BUFFERING -> onBuffering(cancellableManager)
            // ENDED and DESTROYED share one path, which the isEnded guard keeps from reporting
            // twice.
            JasperPlaybackTelemetryEventType.ENDED -> endPlayback()
            JasperPlaybackTelemetryEventType.DESTROYED -> endPlayback()
            else -> Unit
        }
    }

    private fun onBuffering(cancellableManager: CancellableManager) {
        Promise.from(contentSubject.safeCombine(currentTimestamp), cancellableManager)
            .onSuccess {
                val (content, duration) = it
                // Set when the promise resolves, so reportPlaybackState can later report the
                // matching stop.
                isBuffering = true
                UIThreadDispatchQueue().dispatch {
                    platformTelemetryProvider.onBuffering(content, duration.inWholeMilliseconds)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onBuffering")
                }
            }
    }

    private fun endPlayback() {
        // Cleared first so a buffering episode cut short by the end never produces a late
        // onStopBuffering.
        isBuffering = false
        if (isEnded) {
            return
        }
        // Only onReadyToPlay sets this back to false, allowing the next item to report its own
        // end.
        isEnded = true
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onEnded()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onEnded")
        }
    }

    private fun onPaused(cancellableManager: CancellableManager) {
        // A pause while a break is still marked open closes the ad and the break before reporting
        // the pause.
        if (isInAdBreak) {
            isInAdBreak = false
            UIThreadDispatchQueue().dispatch {
                endAd()
                endAdBreak()
            }
        }
        // Closes an open buffering episode before the pause is reported.
        reportPlaybackState(cancellableManager)
        UIThreadDispatchQueue().dispatch {
            platformTelemetryProvider.onPaused()
            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onPaused")
        }
    }

    private fun onReadyToPlay(properties: JasperPlaybackTelemetryEventProperties, cancellableManager: CancellableManager) {
        // The live buffer flag and the filtered media duration are both needed to build the
        // content.
        Promise.from(liveBufferEnabled.safeCombine(mediaDuration), cancellableManager)
            .onSuccess {
                val (buffered, duration) = it
                val content = ComscoreAnalyticsComponent.getComscoreContent(
                    properties.playbackSessionInfo.contentMetadata,
                    brand,
                    destination,
                    buffered,
                    defaultStationCode,
                    duration,
                )
                // Publishing the content resolves promises in other handlers that are waiting on
                // contentSubject.
                contentSubject.value = content
                isEnded = false
                // Reports the end of any buffering that started before the item was ready.
                reportPlaybackState(cancellableManager)
                UIThreadDispatchQueue().dispatch {
                    platformTelemetryProvider.onReady(content)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "logPlayerReady")
                }
            }
    }

    /**
     * Sends onStopBuffering only when a BUFFERING event set the flag, then clears it, so one
     * buffering episode yields at most one stop.
     */
    private fun reportPlaybackState(cancellableManager: CancellableManager) {
        Promise.from(contentSubject.safeCombine(currentTimestamp), cancellableManager)
            .onSuccess {
                val (content, duration) = it
                if (isBuffering) {
                    isBuffering = false
                    UIThreadDispatchQueue().dispatch {
                        platformTelemetryProvider.onStopBuffering(content, duration.inWholeMilliseconds)
                        telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onStopBuffering")
                    }
                }
            }
    }

    private fun onPlaying(properties: JasperPlaybackTelemetryEventProperties, cancellableManager: CancellableManager) {
        // A PLAYING event while a break is marked open is treated as the break having finished,
        // closing the ad and the break first.
        if (isInAdBreak) {
            isInAdBreak = false
            UIThreadDispatchQueue().dispatch {
                endAd()
                endAdBreak()
            }
        }

        reportPlaybackState(cancellableManager)

        // The first play reports the session's start position; later plays report the live
        // timestamp.
        if (isInitialPlayback) {
            UIThreadDispatchQueue().dispatch {
                // Cleared on the UI queue; nothing in this class sets it back to true, so only the
                // first PLAYING uses the start position.
                isInitialPlayback = false
                // Start position converts from seconds to milliseconds: 30 seconds gives 30000.
                val duration = properties.playbackSessionInfo.playbackStartPositionInSeconds.toDuration(DurationUnit.SECONDS)
                // Without content from ready-to-play, this first play is not reported, and the
                // flag is still cleared.
                contentSubject.value?.let {
                    platformTelemetryProvider.onPlaying(it, duration.inWholeMilliseconds)
                    telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onPlaying")
                }
            }
        } else {
            // Waits only for the timestamp and reads content on the UI queue, so a missing content
            // value drops this report.
            Promise.from(currentTimestamp, cancellableManager)
                .onSuccess {
                    UIThreadDispatchQueue().dispatch {
                        contentSubject.value?.let { content ->
                            platformTelemetryProvider.onPlaying(content, it.inWholeMilliseconds)
                            telemetryEventPublisher.telemetryListener?.onLog("Comscore", "onPlaying")
                        }
                    }
                }
        }
    }

    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager,
    ) {
        // Subscription lifetime is bound to the given cancellable manager.
        startMonitoring(cancellableManager)
    }

    private companion object {
        // A zero media duration is treated as unknown
        fun JasperOptional<Duration>.filterZeroDuration(): JasperOptional<Duration> = if (value == null || value == Duration.ZERO) JasperOptional(null) else this
    }
}
