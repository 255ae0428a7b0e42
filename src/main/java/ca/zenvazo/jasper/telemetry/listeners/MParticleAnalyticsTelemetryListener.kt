/*
 * Turns the player's telemetry stream into mParticle media analytics calls. Once monitoring
 * starts, every telemetry event is routed by type to a handler. Most handlers wait for the dynamic
 * attributes publisher to yield a value, then post the report to the UI thread and call the
 * platform analytics provider. Handlers share atomic state across events: the current session
 * info, the open ad break and ad, the current live segment and duplicate-suppression flags. The
 * sessionActive subject holds ad, segment and milestone reports until a session has started. A
 * session change that arrives while a session is open ends that session first, and the new one
 * starts only after onSessionEnded has been reported.
 */
package ca.zenvazo.jasper.telemetry.listeners

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleContent
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleDynamicAnalyticsAttributes
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleDynamicAnalyticsProvider
import ca.zenvazo.jasper.analytics.mparticle.JasperMParticleLiveEventAnalyticsAttributes
import ca.zenvazo.jasper.analytics.mparticle.JasperMparticlePlatformHelper
import ca.zenvazo.jasper.analytics.mparticle.JasperPlatformMParticleAnalyticsProvider
import ca.zenvazo.jasper.analytics.mparticle.MParticleLiveEventTracker
import ca.zenvazo.jasper.analytics.mparticle.MParticlePulseTracker
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsLiveEventMilestoneConfiguration
import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsPulseConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperAuthentication
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.model.JasperRevShare
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.UserInteractionContextKeys
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLiveSegment
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold
import ca.zenvazo.jasper.telemetry.dispatchers.JasperSegment
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdBreakTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdEventType
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.randomUUID
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Holds two kinds of constructor input. The publishers are combined lazily when a report needs
 * current values. The fixed values (destination code, manifest type, platform and profile data,
 * HDR capability) go into the content description built at session start. The timerFactory only
 * drives the keep-alive timer.
 */
@ExperimentalTime
class MParticleAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformAnalyticsProvider: JasperPlatformMParticleAnalyticsProvider,
    analyticsPlayerTracksProvider: AnalyticsPlayerTracksProvider,
    currentTimestamp: Publisher<Duration>,
    selectedVideoTrack: Publisher<out JasperPlayerTrack.Video?>,
    private val contentMetadata: Publisher<out JasperContentMetadata?>,
    private val destinationCode: String,
    private val manifestType: JasperManifestType,
    private val applicationState: Publisher<ApplicationState>,
    private val configuration: JasperConfigurationProvider,
    private val playerState: Publisher<JasperPlayerState>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val isPlayerAllowedToStartPlaying: Publisher<Boolean>,
    private val isAutoPlayAllowed: Publisher<Boolean>,
    private val pulseConfiguration: JasperMParticleAnalyticsPulseConfiguration,
    private val liveEventMilestoneConfiguration: JasperMParticleAnalyticsLiveEventMilestoneConfiguration,
    private val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
    private val platformInformation: JasperPlatformInformation,
    private val platformVersion: String,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val profileId: String?,
    private val isHdrCompatibleDevice: Boolean,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : DataPrivacyTelemetryListener {

    companion object {
        /**
         * Period of the repeatable timer, so while the app stays in the foreground a keep-alive
         * goes out at most once every 25 minutes.
         */
        private val keepAliveInterval = 25.toDuration(DurationUnit.MINUTES)
    }

    // Starts with default attributes and is shared with both the dynamic attributes provider and
    // the live event tracker, so whatever the tracker publishes here shows up in later dynamic
    // attributes.
    private val liveEventAttributesSubject: BehaviorSubject<JasperMParticleLiveEventAnalyticsAttributes> =
        Publishers.behaviorSubject(JasperMParticleLiveEventAnalyticsAttributes())

    // Replacing a tracker destroys the previous one
    private var pulseTracker: MParticlePulseTracker? = null
        set(value) {
            // The safe call makes the first assignment destroy nothing, while assigning null, as
            // the monitoring cleanup does, destroys the current tracker.
            field?.destroy()
            field = value
        }
    private var liveEventTracker: MParticleLiveEventTracker? = null
        set(value) {
            // startLiveTracking assigns only when the field is null, so one tracker is created and
            // reused across later sessions.
            field?.destroy()
            field = value
        }
    // Owns the repeatable timer. It is added to the caller's manager in startMonitoring, so
    // cancelling monitoring also stops the timer.
    private val cancellableManager: CancellableManager = CancellableManager()
    // Emits every keepAliveInterval using the given timer factory. startKeepAlive consumes it only
    // while the app is in the foreground.
    private val repeatableTimer: RepeatableTimerPublisher = RepeatableTimerPublisher(keepAliveInterval, cancellableManager, timerFactory)

    // Deferred start of the next session. It is run at the end of endPlaybackSession, after
    // onSessionEnded, and then cleared.
    private var sessionEndedAction: (() -> Unit)? by atomic<(() -> Unit)?>(null)
    // Non-null from the moment onSessionStarted is reported until endPlaybackSession clears it on
    // the UI thread. A non-null value is what makes a new session wait for the old one to end.
    private var playbackSessionInfo: JasperPlaybackSessionInfo? by atomic<JasperPlaybackSessionInfo?>(null)

    // Limits onContentEnded to once per content. It is reset only when a new playback session info
    // arrives.
    private var contentEnded by atomic(false)
    // Makes the first onPlaying of a session report "play from start" and every later one "resume
    // from pause". It is reset to true when a session's start conditions are met.
    private var playFromStart by atomic(true)
    // Whether the most recent playback event was PLAYING. updateSeeking uses it to decide whether
    // a seek should emit pause and resume reports.
    private var playing by atomic(false)
    // Random id of the open ad break, or null when no break is open. Ad, ad end and click-through
    // reports read it.
    private var adBreakId: String? by atomic<String?>(null)
    // The ad currently considered started. It is used to drop repeated starts of the same ad and
    // to find which ad an end event refers to.
    private var currentAdContent: JasperAdContent? by atomic<JasperAdContent?>(null)
    // True only while a session is reported as started. Filtering on it makes ad, segment and
    // milestone reports wait until onSessionStarted has been sent, and makes reports requested
    // after the session ends wait for the next session.
    private val sessionActive = Publishers.behaviorSubject(false)
    // Set when the viewer accepts up next and read once when choosing the next session's start
    // reason, then reset.
    private var upNextAccepted by atomic(false)
    // Last retry kind, passed with the next onSessionStarted and cleared once that session has
    // started.
    private var retryPlaybackType by atomic<String?>(null)

    // Receives only non-null video track and content metadata values, so attribute lookups never
    // see a null track or metadata.
    private val dynamicAttributesProvider = JasperMParticleDynamicAnalyticsProvider(
            analyticsPlayerTracksProvider,
            currentTimestamp,
            selectedVideoTrack.filterNotNull { it },
            contentMetadata.filterNotNull { it },
            liveEventAttributesSubject,
    )

    // Each playback session gets a fresh manager from here. Creating a new one cancels the
    // previous session's keep-alive, pulse and live tracking subscriptions.
    private val sessionManagerProvider = CancellableManagerProvider()
    // Each live event milestone cancels the attribute wait of the previous one, so only the latest
    // pending milestone is reported.
    private val milestoneManagerProvider = CancellableManagerProvider()
    private val adBreakManagerProvider = CancellableManagerProvider()
    // Each media pulse cancels the previous pulse's pending state lookup.
    private val playerStateManagerProvider = CancellableManagerProvider()

    // Mirrors isPlayerAllowedToStartPlaying. Playback events are not reported while it is false.
    private var playbackStarted by atomic(false)
    // Used to drop a playback event whose type equals the previous one. trackPlaying and
    // trackPaused also write it, so pause and resume reports caused by seeking count as the
    // previous type.
    private var lastPlaybackEventType: JasperPlaybackTelemetryEventType? by atomic<JasperPlaybackTelemetryEventType?>(null)
    private var buffering by atomic(false)
    // Set only through updateSeeking, on the UI thread, when a seek start or end is reported.
    private var seeking by atomic(false)
    // TMS id of the live segment reported as started. It is null before the first segment and
    // after a completion has been reported.
    private var liveTmsId: String? by atomic<String?>(null)
    // Start of the next live segment, held back until the current segment's completion has been
    // reported. Only the most recent one is kept.
    private var segmentCompletion: (() -> Unit)? by atomic<(() -> Unit)?>(null)

    // Only milestones at these thresholds are forwarded to mParticle, and any other threshold in a
    // milestone event is dropped.
    private val milestoneThresholds = listOf(
            JasperMilestoneThreshold.FIVE_PERCENT,
            JasperMilestoneThreshold.FIFTEEN_PERCENT,
            JasperMilestoneThreshold.TWENTY_FIVE_PERCENT,
            JasperMilestoneThreshold.FIFTY_PERCENT,
            JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT,
            JasperMilestoneThreshold.EIGHTY_FIVE_PERCENT,
            JasperMilestoneThreshold.NINETY_FIVE_PERCENT
    )

    // Delegates to startMonitoring. The caller's manager bounds every subscription and callback
    // the listener creates.
    override fun startMonitoringWithDataPrivacy(dataPrivacy: Publisher<JasperDataPrivacyConfiguration>, cancellableManager: CancellableManager) {
        startMonitoring(cancellableManager)
    }

    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.getInstance().d("MParticleAnalyticsTelemetryListener", "startMonitoring")

        // Enabled before any subscription so the provider is ready for the first event. The
        // cleanup registered below disables it again.
        platformAnalyticsProvider.enable()

        // Registering the providers and the own manager means that cancelling the caller's manager
        // cancels their current children and the keep-alive timer.
        cancellableManager.add(adBreakManagerProvider)
        cancellableManager.add(playerStateManagerProvider)
        cancellableManager.add(this.cancellableManager)
        cancellableManager.add {
            platformAnalyticsProvider.disable()
            // Assigning null runs the setter, which destroys the current pulse tracker.
            pulseTracker = null
        }

        // Subscribed before the telemetry stream so that playbackStarted already holds any value
        // the publisher delivers on subscription before the first telemetry event is handled.
        subscribeToPlayerAllowed(cancellableManager)
        subscribeToTelemetry(cancellableManager)
    }

    private fun subscribeToPlayerAllowed(cancellableManager: CancellableManager) {
        isPlayerAllowedToStartPlaying.subscribe(cancellableManager) { playerAllowedToStart ->
            playbackStarted = playerAllowedToStart
        }
    }

    private fun subscribeToTelemetry(cancellableManager: CancellableManager) {
        // Every event reaches the handlers with the caller's manager. Per-event waits therefore
        // live as long as monitoring does, not just as long as the session.
        telemetryEventPublisher.telemetryEventPublisher.subscribe(cancellableManager) { event ->
            handleTelemetryEvent(cancellableManager, event)
        }
    }

    // Reuses one live event tracker across sessions and passes it the session's manager, so each
    // session change stops the previous tracking. An initial segment with index 1 is built only
    // when the schedule has a non-empty TMS id. For example, a schedule whose tmsId is empty
    // yields a null initial segment.
    private fun startLiveTracking(initialSchedule: JasperLiveSchedule?, cancellableManager: CancellableManager) {
        if (liveEventTracker == null) {
            // The tracker calls back with a milestone in minutes, which is reported through
            // startMilestoneTracking.
            liveEventTracker = MParticleLiveEventTracker(playerState, liveEventMilestoneConfiguration, liveEventAttributesSubject, onLiveEvent = this::startMilestoneTracking)
        }
        val initialSegment = initialSchedule?.takeIf { it.tmsId?.isNotEmpty() == true }
                ?.let { JasperLiveSegment(1, it) }

        liveEventTracker?.track(initialSegment, cancellableManager)
    }

    // Each call cancels the previous milestone's pending attribute wait. If two milestones fire
    // before attributes are available, only the second is reported, on the UI thread.
    private fun startMilestoneTracking(milestoneInMinutes: Int) {
        Promise.from(
                dynamicAttributesProvider.dynamicAttributes,
                milestoneManagerProvider.cancelPreviousAndCreate()
        ).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch {
                trackLiveEventMilestone(milestoneInMinutes, dynamicAttributes)
            }
        }
    }

    // Creates the pulse tracker once and restarts tracking with the session's manager for every
    // session. Each pulse ends in observeMediaPulse.
    private fun startPulseTracking(cancellableManager: CancellableManager) {
        if (pulseTracker == null) {
            pulseTracker = MParticlePulseTracker(
                playerState,
                applicationState,
                pulseConfiguration,
                onPulse = this::observeMediaPulse
            )
        }

        pulseTracker?.track(cancellableManager)
    }

    // Sends keep-alives from two sources: timer ticks while the app is in the foreground, and each
    // return to the foreground after the first foreground state seen. The inner manager is
    // cancelled on the UI thread when the session manager is cancelled.
    private fun startKeepAlive(cancellableManager: CancellableManager) {
        val keepAliveTimerManager = CancellableManager()
        cancellableManager.add {
            UIThreadDispatchQueue().dispatch { keepAliveTimerManager.cancel() }
        }

        applicationState.distinctUntilChanged()
            .switchMap {
                when (it) {
                    // switchMap drops the timer subscription when the state leaves the foreground
                    // and resubscribes on return. skip(1) discards the first emission of each new
                    // timer subscription.
                    ApplicationState.FOREGROUND -> repeatableTimer.skip(1)
                    else -> Publishers.never<Long>()
                }
            }
            .subscribe(keepAliveTimerManager) { keepAlive(cancellableManager) }

        // Skipping the first foreground value means the foreground state at session start sends
        // nothing. For the sequence FOREGROUND, BACKGROUND, FOREGROUND this chain sends exactly
        // one keep-alive.
        applicationState.distinctUntilChanged()
            .filter { it == ApplicationState.FOREGROUND }
            .skip(1)
            .subscribe(keepAliveTimerManager) { keepAlive(cancellableManager) }
    }

    // Combines the current player state, picture-in-picture flag and dynamic attributes for one
    // report. A newer pulse cancels a lookup still pending from the previous one.
    private fun observeMediaPulse() {
        Promise.from(
            playerState.safeCombine(isPictureInPictureActive, dynamicAttributesProvider.dynamicAttributes),
            playerStateManagerProvider.cancelPreviousAndCreate()
        ).onSuccess { (state, isPictureInPictureActive, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onMediaPulse(state, isPictureInPictureActive, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onMediaPulse")
            }
        }
    }

    // Event types not listed here are ignored.
    private fun handleTelemetryEvent(cancellableManager: CancellableManager, event: JasperTelemetryEvent) {
        when (event) {
            is JasperPlaybackSessionChangedTelemetryEvent -> handlePlaybackSessionChangedEvent(event, cancellableManager)
            is JasperPlaybackTelemetryEvent -> handlePlaybackEvent(event, cancellableManager)
            is JasperUserInteractionTelemetryEvent -> handleUserInteraction(event, cancellableManager)
            is JasperMilestoneTelemetryEvent -> handleMilestoneEvent(event, cancellableManager)
            is JasperAdSegmentTelemetryEvent -> handleAdSegmentEvent(event, cancellableManager)
            is JasperLiveSegmentTelemetryEvent -> handleLiveSegmentEvent(event, cancellableManager)
            is JasperAdBreakTelemetryEvent -> handleAdBreakEvent(event, cancellableManager)
        }
    }

    private fun handlePlaybackSessionChangedEvent(event: JasperPlaybackSessionChangedTelemetryEvent, cancellableManager: CancellableManager) {
        when (event.type) {
            // Loading a session reports nothing. Reporting starts on CHANGED.
            JasperPlaybackSessionChangedTelemetryEventType.LOADING -> {
                // No op
            }
            JasperPlaybackSessionChangedTelemetryEventType.CHANGED -> handlePlaybackSessionChanged(event.properties, cancellableManager)
            // Ends the open session. onContentEnded is reported first only when the failed session
            // came from up next, and a missing context counts as not coming from up next.
            JasperPlaybackSessionChangedTelemetryEventType.ERROR -> endPlaybackSession(shouldDispatchContentEnded = event.properties.playbackSessionContext?.comingFrom == JasperPlaybackSessionContextComingFrom.UP_NEXT)
        }
    }

    // Reports a playback event only when its type differs from the previous one and playback is
    // allowed. BUFFERING and an unready PLAYING return from the whole method, so neither
    // lastPlaybackEventType nor playing is updated. For example, after PLAYING, a BUFFERING event
    // followed by PLAYING reports nothing, because PLAYING is still recorded as the previous type.
    private fun handlePlaybackEvent(currentEvent: JasperPlaybackTelemetryEvent, cancellableManager: CancellableManager) {
        if (lastPlaybackEventType != currentEvent.type && playbackStarted) {
            when (currentEvent.type) {
                JasperPlaybackTelemetryEventType.BUFFERING -> {
                    return
                }
                JasperPlaybackTelemetryEventType.PLAYING -> {
                    // While seeking, PLAYING is dropped without being recorded, so a later PLAYING
                    // event is not treated as a duplicate.
                    if (isReadyToPlay.not()) {
                        return
                    }

                    Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
                        UIThreadDispatchQueue().dispatch { trackPlaying(dynamicAttributes) }
                    }
                }
                JasperPlaybackTelemetryEventType.PAUSED -> {
                    // While seeking, the seek start has already reported a pause through
                    // updateSeeking, so the PAUSED event is dropped.
                    if (isPaused.not()) {
                        return
                    }

                    Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
                        UIThreadDispatchQueue().dispatch { trackPaused(dynamicAttributes) }
                    }
                }
                JasperPlaybackTelemetryEventType.ENDED -> {
                    // dispatchContentEnded does nothing when there is no session. Waiting for
                    // attributes only delays it until the attribute publisher has a value.
                    whenDynamicAttributesAvailable(cancellableManager) {
                        dispatchContentEnded()
                    }
                }
                JasperPlaybackTelemetryEventType.DESTROYED -> {
                    whenDynamicAttributesAvailable(cancellableManager) {
                        // Tearing down the player ends the session without a content-ended report.
                        endPlaybackSession(shouldDispatchContentEnded = false)
                    }
                }
                else -> {
                    // No op
                }
            }
        }

        // Runs even when playback is not yet allowed, so a type seen before permission is still
        // treated as the previous type afterwards.
        lastPlaybackEventType = currentEvent.type
        playing = currentEvent.type == JasperPlaybackTelemetryEventType.PLAYING
    }

    // Waits for the first dynamic attributes but discards them. The action runs on the promise
    // callback, and the actions used here post their own work to the UI thread.
    private fun whenDynamicAttributesAvailable(cancellableManager: CancellableManager, action: () -> Unit) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess {
            action()
        }
    }

    private val isReadyToPlay: Boolean
        get() = buffering.not() && seeking.not()

    private val isPaused: Boolean
        get() = buffering.not() && seeking.not()

    // Scrubbing and skipping are both reported as seeks. Up-next acceptance and retries only set
    // state that the next session start reads.
    private fun handleUserInteraction(event: JasperUserInteractionTelemetryEvent, cancellableManager: CancellableManager) {
        when (event.type) {
            JasperUserInteractionType.START_SCRUB -> startSeeking(cancellableManager)
            JasperUserInteractionType.END_SCRUB -> endSeeking(cancellableManager)
            JasperUserInteractionType.START_SKIP -> startSeeking(cancellableManager)
            JasperUserInteractionType.END_SKIP -> endSeeking(cancellableManager)
            JasperUserInteractionType.MUTE -> handleMute(true, cancellableManager)
            JasperUserInteractionType.UNMUTE -> handleMute(false, cancellableManager)
            JasperUserInteractionType.TEXT_TRACK_CHANGE -> {
                handleTextTrackChange(event, cancellableManager)
            }
            JasperUserInteractionType.ENTER_FULLSCREEN -> handleFullscreen(true, cancellableManager)
            JasperUserInteractionType.EXIT_FULLSCREEN -> handleFullscreen(false, cancellableManager)
            JasperUserInteractionType.HDR_TOGGLE -> handleHdrToggle(event, cancellableManager)
            JasperUserInteractionType.SKIP_INTRO -> handleSkipBreak(JasperSkippableSection.JasperBreak.Type.INTRO, cancellableManager)
            JasperUserInteractionType.SKIP_RECAP -> handleSkipBreak(JasperSkippableSection.JasperBreak.Type.RECAP, cancellableManager)
            // Read at the next session start to tell an up-next click-through from a play-through.
            JasperUserInteractionType.UP_NEXT_ACCEPTED -> upNextAccepted = true
            JasperUserInteractionType.AUDIO_TRACK_CHANGE -> handleAudioTrackChange(event, cancellableManager)
            // The action text is passed to onRecommendationCustomAction as is.
            JasperUserInteractionType.WATCH_NEXT_EXIT -> handleWatchNextAction(event, action = "exit", cancellableManager)
            JasperUserInteractionType.WATCH_NEXT_BACK -> handleWatchNextAction(event, action = "back to original title", cancellableManager)
            JasperUserInteractionType.WATCH_NEXT_RECOMMENDATION_DISPLAYED -> handleRecommendationDisplayed(event.properties)
            JasperUserInteractionType.ERROR_RETRY -> notifyRetry("error")
            JasperUserInteractionType.LOADING_RETRY -> notifyRetry("loading")
            JasperUserInteractionType.STALL_RETRY -> notifyRetry("stall")
            else -> {
                // No op
            }
        }
    }

    // Milestones that arrive before a session has started are held until sessionActive becomes
    // true. Each event keeps its own wait, and none is cancelled by later milestones.
    private fun handleMilestoneEvent(event: JasperMilestoneTelemetryEvent, cancellableManager: CancellableManager) {
        when (event.type) {
            JasperMilestoneTelemetryEventType.MILESTONE_REACHED -> {
                val canTrackMilestones = sessionActive.filter { it }
                Promise.from(canTrackMilestones.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
                    UIThreadDispatchQueue().dispatch {
                        trackMilestones(event.properties, dynamicAttributes)
                    }
                }
            }
        }
    }

    // Ad segments are not reported for live content. Without session info the check is false, so
    // the event is handled.
    private fun handleAdSegmentEvent(event: JasperAdSegmentTelemetryEvent, cancellableManager: CancellableManager) {
        if (playbackSessionInfo?.contentMetadata?.isLive == true) {
            return
        }

        when (event.type) {
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_STARTED -> handleAdSegmentStarted(event.properties, cancellableManager)
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_COMPLETED -> handleAdSegmentCompleted(segmentSkipped = false, event.properties, cancellableManager)
            JasperAdSegmentTelemetryEventType.AD_SEGMENT_SKIPPED -> handleAdSegmentCompleted(segmentSkipped = true, event.properties, cancellableManager)
        }
    }

    private fun handleLiveSegmentEvent(event: JasperLiveSegmentTelemetryEvent, cancellableManager: CancellableManager) {
        when (event.type) {
            JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_STARTED -> handleLiveSegmentStarted(event.properties, cancellableManager)
            JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_COMPLETED -> handleLiveSegmentCompleted(segmentSkipped = false, event.properties, cancellableManager)
            JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_SKIPPED -> handleLiveSegmentCompleted(segmentSkipped = true, event.properties, cancellableManager)
        }
    }

    // Already-seen variants pass adAlreadySeen = true. Any ad event type not listed is ignored.
    private fun handleAdBreakEvent(event: JasperAdBreakTelemetryEvent, cancellableManager: CancellableManager) {
        when (event.type) {
            JasperAdEventType.AD_BREAK_STARTED -> startAdBreak(event.properties, adAlreadySeen = false, cancellableManager)
            JasperAdEventType.AD_BREAK_ALREADY_SEEN_STARTED -> startAdBreak(event.properties, adAlreadySeen = true, cancellableManager)
            JasperAdEventType.AD_BREAK_ENDED -> endAdBreak(adAlreadySeen = false, cancellableManager)
            JasperAdEventType.AD_BREAK_ALREADY_SEEN_ENDED -> endAdBreak(adAlreadySeen = true, cancellableManager)
            JasperAdEventType.AD_STARTED -> startAd(event.properties, adAlreadySeen = false, cancellableManager)
            JasperAdEventType.AD_ALREADY_SEEN_STARTED -> startAd(event.properties, adAlreadySeen = true, cancellableManager)
            JasperAdEventType.AD_ENDED -> endAd(adAlreadySeen = false, adSkipped = false, cancellableManager)
            JasperAdEventType.AD_ALREADY_SEEN_ENDED -> endAd(adAlreadySeen = true, adSkipped = false, cancellableManager)
            JasperAdEventType.AD_ALREADY_SEEN_SKIPPED -> endAd(adAlreadySeen = true, adSkipped = true, cancellableManager)
            JasperAdEventType.AD_CLICK_THROUGH -> handleAdClickThrough(cancellableManager)
            else -> {
                // No op
            }
        }
    }

    // The seek start is reported on the UI thread through trackSeekStart, which may also report a
    // pause.
    private fun startSeeking(cancellableManager: CancellableManager) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch { trackSeekStart(dynamicAttributes) }
        }
    }

    private fun endSeeking(cancellableManager: CancellableManager) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch { trackSeekEnd(dynamicAttributes) }
        }
    }

    // updateSeeking runs first, so a pause caused by the seek is reported before onSeekStart.
    private fun trackSeekStart(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        updateSeeking(true, dynamicAttributes)
        platformAnalyticsProvider.onSeekStart(dynamicAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSeekStart")
    }

    private fun trackSeekEnd(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // onSeekEnd is reported before updateSeeking, so a resume caused by the seek follows the
        // seek end.
        platformAnalyticsProvider.onSeekEnd(dynamicAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSeekEnd")
        updateSeeking(false, dynamicAttributes)
    }

    private fun handleMute(muted: Boolean, cancellableManager: CancellableManager) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onMute(muted, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onMute")
            }
        }
    }

    private fun handleTextTrackChange(event: JasperUserInteractionTelemetryEvent, cancellableManager: CancellableManager) {
        // "none" means captions were turned off. A missing language key compares unequal to
        // "none", so it counts as a language with a null value.
        val hasLanguage = event.properties.context[UserInteractionContextKeys.LANGUAGE] != "none"
        val language = event.properties.context[UserInteractionContextKeys.LANGUAGE]

        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch {
                // When captions are turned off, the attributes keep the previous caption language
                // rather than clearing it.
                val updatedAttributes = dynamicAttributes.copy(currentClosedCaptionLanguage = if (hasLanguage.not()) dynamicAttributes.currentClosedCaptionLanguage else language)

                platformAnalyticsProvider.onClosedCaptionChanged(hasLanguage, updatedAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onClosedCaptionChanged")
            }
        }
    }

    private fun handleFullscreen(isFullscreen: Boolean, cancellableManager: CancellableManager) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onFullscreenChanged(isFullscreen, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onFullscreenChanged")
            }
        }
    }

    private fun handleHdrToggle(event: JasperUserInteractionTelemetryEvent, cancellableManager: CancellableManager) {
        // toBoolean maps "true" in any letter case to true and anything else to false. A missing
        // value reports nothing at all.
        event.properties.context[UserInteractionContextKeys.VALUE]?.toBoolean()?.let { isHdrEnabled ->
            Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
                UIThreadDispatchQueue().dispatch {
                    platformAnalyticsProvider.onHDRChanged(isHdrEnabled, dynamicAttributes)
                    telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onHDRChanged")
                }
            }
        }
    }

    private fun handleSkipBreak(breakType: JasperSkippableSection.JasperBreak.Type, cancellableManager: CancellableManager) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onSkipBreak(breakType, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSkipBreak")
            }
        }
    }

    private fun handleAudioTrackChange(event: JasperUserInteractionTelemetryEvent, cancellableManager: CancellableManager) {
        val language = event.properties.context[UserInteractionContextKeys.LANGUAGE]
        // toBooleanStrictOrNull accepts only exactly "true" or "false". Any other value becomes
        // null and keeps the current described-video attribute.
        val isDescribedVideo = event.properties.context[UserInteractionContextKeys.IS_DESCRIBED_VIDEO]?.toBooleanStrictOrNull()

        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch {
                // Values missing from the event fall back to the current attributes.
                val updatedAttributes = dynamicAttributes.copy(
                    currentPlaybackLanguage = language ?: dynamicAttributes.currentPlaybackLanguage,
                    currentDescriptiveVideoActive = isDescribedVideo ?: dynamicAttributes.currentDescriptiveVideoActive
                )

                platformAnalyticsProvider.onAudioTrackChanged(updatedAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAudioTrackChanged")
            }
        }
    }

    // Waits for attributes, then handleRecommendationCustomAction posts the report to the UI
    // thread.
    private fun handleWatchNextAction(event: JasperUserInteractionTelemetryEvent, action: String, cancellableManager: CancellableManager) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            handleRecommendationCustomAction(event, action, dynamicAttributes)
        }
    }

    // Does not wait for attributes, so it is reported even before attributes or a session exist.
    // Missing strings become empty.
    private fun handleRecommendationDisplayed(properties: JasperUserInteractionTelemetryEventProperties) {
        UIThreadDispatchQueue().dispatch {
            val contentTitle = properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_TITLE].orEmpty()
            val contentId = properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_ID].orEmpty()
            val mediaId = properties.context[UserInteractionContextKeys.RECOMMENDATION_MEDIA_ID].orEmpty()
            // A missing or non-integer position falls back to 1. For example, "abc" is reported as
            // 1.
            val position = properties.context[UserInteractionContextKeys.RECOMMENDATION_POSITION]?.toIntOrNull() ?: 1
            val activeTitle = properties.context[UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_TITLE].orEmpty()
            val activeContentId = properties.context[UserInteractionContextKeys.CURRENTLY_PLAYING_CONTENT_ID].orEmpty()
            val activeMediaId = properties.context[UserInteractionContextKeys.CURRENTLY_PLAYING_MEDIA_ID].orEmpty()
            // Null when the host application gave no analytics information or no shelf data.
            val containerId = hostApplicationAnalyticsInformation?.shelfTrackData?.containerId

            platformAnalyticsProvider.onRecommendationDisplayed(
                "watch next",
                contentTitle,
                contentId,
                mediaId,
                position,
                activeTitle,
                activeContentId,
                activeMediaId,
                containerId
            )
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onRecommendationDisplayed")
        }
    }

    private fun handleRecommendationCustomAction(event: JasperUserInteractionTelemetryEvent, action: String, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        UIThreadDispatchQueue().dispatch {
            val contentTitle = event.properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_TITLE].orEmpty()
            val contentId = event.properties.context[UserInteractionContextKeys.RECOMMENDATION_CONTENT_ID].orEmpty()
            val mediaId = event.properties.context[UserInteractionContextKeys.RECOMMENDATION_MEDIA_ID].orEmpty()
            // Same fallback as the displayed event: an unparseable position is reported as 1.
            val position = event.properties.context[UserInteractionContextKeys.RECOMMENDATION_POSITION]?.toIntOrNull() ?: 1
            platformAnalyticsProvider.onRecommendationCustomAction(action, contentTitle, contentId, mediaId, position, dynamicAttributes)
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onRecommendationCustomAction")
        }
    }

    // Stores the retry kind for the next onSessionStarted and only logs it now.
    private fun notifyRetry(retryPlaybackType: String) {
        this.retryPlaybackType = retryPlaybackType
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onRetry", mapOf("retryPlaybackValue" to retryPlaybackType))
    }

    private fun startAd(properties: JasperAdBreakTelemetryEventProperties, adAlreadySeen: Boolean, cancellableManager: CancellableManager) {
        // A start for the ad already recorded is dropped. The id is recorded before the report
        // waits, so a repeat that arrives during the wait is dropped too.
        if (currentAdContent?.id == properties.adContent.id) {
            return
        }

        currentAdContent = properties.adContent

        val canStartAd = sessionActive.filter { it }
        Promise.from(canStartAd.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                val adContent = properties.adContent
                // Title and advertiser are filled only for client-side ads and are empty
                // otherwise. adBreakId is read when the report runs, so it is empty if the break
                // ended during the wait.
                platformAnalyticsProvider.onAdStarted(
                    adContent.id,
                    (adContent as? JasperAdContent.CSAI)?.title.orEmpty(),
                    adContent.durationInMs,
                    adContent.positionInAdBreak - 1,
                    (adContent as? JasperAdContent.CSAI)?.advertiserName.orEmpty(),
                    adBreakId.orEmpty(),
                    adBreakTypeName(properties.adContent.adBreakOwnerType),
                    adAlreadySeen,
                    dynamicAttributes
                )
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdStarted")
            }
        }
    }

    private fun endAd(adAlreadySeen: Boolean, adSkipped: Boolean, cancellableManager: CancellableManager) {
        // An end without a recorded ad reports nothing. Ids are captured and the ad cleared at
        // once, so a second end for the same ad is dropped.
        val currentAdContentId = currentAdContent?.id ?: return
        val currentAdBreakId = adBreakId.orEmpty()
        currentAdContent = null

        val canEndAd = sessionActive.filter { it }
        Promise.from(canEndAd.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                if (adSkipped) {
                    platformAnalyticsProvider.onAdSkipped(currentAdContentId, currentAdBreakId, adAlreadySeen, dynamicAttributes)
                    telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdSkipped")
                } else {
                    platformAnalyticsProvider.onAdEnded(currentAdContentId, currentAdBreakId, adAlreadySeen, dynamicAttributes)
                    telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdEnded")
                }
            }
        }
    }

    private fun startAdBreak(properties: JasperAdBreakTelemetryEventProperties, adAlreadySeen: Boolean, cancellableManager: CancellableManager) {
        // Breaks without break content report nothing. A new random id is made per break and
        // captured, so the report uses this break's id even if another break starts meanwhile.
        val adBreakContent = properties.adBreakContent ?: return
        val newAdBreakId = randomUUID()
        adBreakId = newAdBreakId
        adBreakManagerProvider.cancel()

        val canStartAdBreak = sessionActive.filter { it }
        Promise.from(canStartAdBreak.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onAdBreakStarted(newAdBreakId, adBreakContent.durationInMs, adAlreadySeen, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdBreakStarted")
            }
        }
    }

    private fun endAdBreak(adAlreadySeen: Boolean, cancellableManager: CancellableManager) {
        // Clears the id before reporting, so a repeated end for the same break is ignored.
        val currentAdBreakId = adBreakId ?: return
        adBreakId = null

        val canEndAdBreak = sessionActive.filter { it }
        Promise.from(canEndAdBreak.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onAdBreakEnded(currentAdBreakId, adAlreadySeen, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdBreakEnded")
            }
        }
    }

    // Maps the break owner type to the label sent to mParticle. UNKNOWN is sent as "other".
    private fun adBreakTypeName(adBreakType: JasperAdBreakType): String {
        return when (adBreakType) {
            JasperAdBreakType.PRE_ROLL -> "pre-roll"
            JasperAdBreakType.MID_ROLL -> "mid-roll"
            JasperAdBreakType.POST_ROLL -> "post-roll"
            JasperAdBreakType.UNKNOWN -> "other"
        }
    }

    private fun handleAdClickThrough(cancellableManager: CancellableManager) {
        val canTrackAdClickThrough = sessionActive.filter { it }
        Promise.from(canTrackAdClickThrough.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                // Only server-side ads carry an already-watched flag. A client-side ad or no
                // current ad counts as not seen. The ad and break id are read when the report
                // runs.
                val adAlreadySeen = (currentAdContent as? JasperAdContent.SSAI)?.alreadyWatched ?: false
                platformAnalyticsProvider.onAdClickThrough(adBreakId.orEmpty(), adAlreadySeen, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onAdClickThrough")
            }
        }
    }

    // Ad segments share the live segments' start reporting and differ only in the log name.
    private fun handleAdSegmentStarted(properties: JasperAdSegmentTelemetryEventProperties, cancellableManager: CancellableManager) {
        trackSegmentStarted(properties.adSegment, "onSegmentStarted", cancellableManager)
    }

    private fun handleAdSegmentCompleted(segmentSkipped: Boolean, properties: JasperAdSegmentTelemetryEventProperties, cancellableManager: CancellableManager) {
        val tracker = if (segmentSkipped) "onSegmentSkipped" else "onSegmentCompleted"
        trackSegment(properties.adSegment, segmentSkipped, tracker, cancellableManager)
    }

    // Segments without a TMS id, or with an empty one, are ignored. The same id as the open
    // segment only updates the tracker. A different id while a segment is open is deferred until
    // that segment's completion is reported. For example, with A open, starts for B and then C
    // leave only C pending.
    private fun handleLiveSegmentStarted(properties: JasperLiveSegmentTelemetryEventProperties, cancellableManager: CancellableManager) {
        val tmsId = properties.liveSegment.tmsId ?: return

        if (tmsId.isEmpty()) return

        if (tmsId == liveTmsId) {
            liveEventTracker?.onLiveSegmentUpdated(properties.liveSegment)
        } else {
            if (liveTmsId != null) {
                segmentCompletion = {
                    startLiveSegment(tmsId, properties, cancellableManager)
                }
            } else {
                startLiveSegment(tmsId, properties, cancellableManager)
            }
        }
    }

    // When the completion report runs, the open id is cleared, the tracker is told the segment
    // ended, and any deferred segment start is run.
    private fun handleLiveSegmentCompleted(segmentSkipped: Boolean, properties: JasperLiveSegmentTelemetryEventProperties, cancellableManager: CancellableManager) {
        // If the first segment was not played (the liveTmsId was never set) don't dispatch the completed event.
        if (liveTmsId == null) return

        // If the next live event has the same TMS id, ignore this completed segment event
        if (properties.nextTmsId?.isNotEmpty() == true && (properties.nextTmsId == liveTmsId)) {
            // The next live event continues the same TMS id, so the segment is treated as still
            // running and no completion is reported.
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onLiveSegmentCompleted not sent. The next live event has the same TMS ID")
            return
        }
        val tracker = if (segmentSkipped) "onLiveSegmentSkipped" else "onLiveSegmentCompleted"
        trackSegment(properties.liveSegment, segmentSkipped, tracker, cancellableManager) {
            // Cleared before the deferred start runs, so startLiveSegment sets the new id on a
            // clean state.
            liveTmsId = null
            liveEventTracker?.onLiveSegmentCompleted()
            segmentCompletion?.invoke()
            segmentCompletion = null
        }
    }

    // Records the id and tells the tracker at once. Only the mParticle start report waits for an
    // active session and attributes.
    private fun startLiveSegment(tmsId: String, properties: JasperLiveSegmentTelemetryEventProperties, cancellableManager: CancellableManager) {
        liveTmsId = tmsId
        liveEventTracker?.onLiveSegmentStarted(properties.liveSegment)

        trackSegmentStarted(properties.liveSegment, logEventName = "onLiveSegmentStarted", cancellableManager)
    }

    // Waits for an active session and attributes, then reports the start and logs the segment
    // index.
    private fun trackSegmentStarted(segment: JasperSegment, logEventName: String, cancellableManager: CancellableManager) {
        val canTrackSegmentStarted = sessionActive.filter { it }
        Promise.from(canTrackSegmentStarted.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onSegmentStarted(segment, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", logEventName, mapOf("segmentIndex" to segment.index.toString()))
            }
        }
    }

    // Reports a skip or a completion. onComplete runs on the UI thread only after the report has
    // been sent. If the session never becomes active, or the manager is cancelled, neither
    // happens.
    private fun trackSegment(segment: JasperSegment, segmentSkipped: Boolean, logEventName: String, cancellableManager: CancellableManager, onComplete: (() -> Unit)? = null) {
        val canTrackSegmentEnded = sessionActive.filter { it }
        Promise.from(canTrackSegmentEnded.safeCombine(dynamicAttributesProvider.dynamicAttributes), cancellableManager).onSuccess { (_, dynamicAttributes) ->
            UIThreadDispatchQueue().dispatch {
                if (segmentSkipped) {
                    platformAnalyticsProvider.onSegmentSkipped(segment, dynamicAttributes)
                } else {
                    platformAnalyticsProvider.onSegmentCompleted(segment, dynamicAttributes)
                }
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", logEventName, mapOf("segmentIndex" to segment.index.toString()))
                onComplete?.invoke()
            }
        }
    }

    // Sends one keep-alive with the current attributes on the UI thread.
    private fun keepAlive(cancellableManager: CancellableManager) {
        Promise.from(dynamicAttributesProvider.dynamicAttributes, cancellableManager).onSuccess { dynamicAttributes ->
            UIThreadDispatchQueue().dispatch {
                platformAnalyticsProvider.onSessionKeepAlive(dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSessionKeepAlive")
            }
        }
    }

    // Waits until the player is allowed to start, then takes the latest autoplay flag and
    // attributes. The wait is bound to the caller's manager, and the keep-alive and pulse it
    // starts are bound to the session's manager.
    private fun startPlaybackSession(
        playbackSessionInfo: JasperPlaybackSessionInfo,
        sessionCancellableManager: CancellableManager,
        cancellableManager: CancellableManager,
        properties: JasperPlaybackSessionChangedTelemetryEventProperties,
    ) {
        Promise.from(
            isPlayerAllowedToStartPlaying.filter { it }.safeCombine(isAutoPlayAllowed, dynamicAttributesProvider.dynamicAttributes),
            cancellableManager
        ).onSuccess { (_, isAutoplayAllowed, dynamicAttributes) ->
            playFromStart = true

            val originatedFromUpNext = playbackSessionInfo.playbackSessionContext.comingFrom == JasperPlaybackSessionContextComingFrom.UP_NEXT
            // Autoplay needs the host to allow it, and either the configured strategy enables it
            // or the session did not come from initial playback. For example, a NEXT_EPISODE
            // session with autoplay allowed counts as autoplay even when the strategy is disabled.
            val isAutoplay = (
                JasperAutoPlayStrategy.fromConfigValue(configuration.playerConfiguration?.autoPlayStrategy)
                    .isAutoPlayEnabled() ||
                    playbackSessionInfo.playbackSessionContext.comingFrom != JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK
                ) && isAutoplayAllowed

            // The first matching case wins. An up-next session that resumes from a bookmark
            // without acceptance is reported as "up next play-through", because up next is checked
            // before the start position.
            val sessionStartReason = when {
                playbackSessionInfo.playbackSessionContext.comingFrom == JasperPlaybackSessionContextComingFrom.NEXT_EPISODE -> "next episode click"
                playbackSessionInfo.playbackSessionContext.comingFrom == JasperPlaybackSessionContextComingFrom.RESTART -> "restart"
                originatedFromUpNext && upNextAccepted -> "up next click-through"
                originatedFromUpNext && upNextAccepted.not() -> "up next play-through"
                playbackSessionInfo.playbackStartPositionInSeconds > 0.0 -> "resume from bookmark"
                isAutoplay.not() -> "play from start"
                else -> "autoplay"
            }
            // The acceptance applies to one session only.
            upNextAccepted = false

            // On a CAPI backend the destination code is the package code. Otherwise the content's
            // package code is used, or empty.
            val packageCode = (configuration.backendConfiguration as? JasperBackendConfiguration.CAPI)?.let { destinationCode }
                ?: playbackSessionInfo.contentMetadata.contentPackageCode.orEmpty()
            // Initial playback takes surround sound from the player configuration. Later sessions
            // take the user's current setting.
            val isSurroundSoundActive = if (playbackSessionInfo.playbackSessionContext.comingFrom == JasperPlaybackSessionContextComingFrom.INITIAL_PLAYBACK) {
                configuration.playerConfiguration.isSurroundSoundEnabled
            } else {
                userSettingsUseCase.surroundSoundActive
            }
            val content = buildContent(playbackSessionInfo.contentMetadata, packageCode, manifestType, isSurroundSoundActive)

            // Only the playback start position differs from the current attributes
            val updatedDynamicAttributes = dynamicAttributes.copy(
                dynamicAttributes.currentPlaybackLanguage,
                dynamicAttributes.currentDescriptiveVideoActive,
                dynamicAttributes.currentClosedCaptionLanguage,
                playbackSessionInfo.playbackStartPositionInSeconds.toDuration(DurationUnit.SECONDS),
            )

            UIThreadDispatchQueue().dispatch {
                // Reports the start, then marks the session active, which releases queued ad,
                // segment and milestone reports. It also records the session info and clears the
                // retry kind so the retry is sent only once.
                fun startSession() {
                    platformAnalyticsProvider.onSessionStarted(
                        content,
                        sessionStartReason,
                        retryPlaybackType,
                        85,
                        hostApplicationAnalyticsInformation?.shelfTrackData ?: JasperShelfTrackData(),
                        hostApplicationAnalyticsInformation?.multiplexSessionId,
                        hostApplicationAnalyticsInformation?.smartId,
                        JasperMparticlePlatformHelper.getPlatformIdFromPlatformType(platformInformation),
                        profileId,
                        platformVersion,
                        updatedDynamicAttributes
                    )

                    // Missing override fields are logged as empty strings by the mapValues below.
                    val customMetadataOverride = dynamicAttributes.contentMetadata.customMetadataOverride
                    telemetryEventPublisher.telemetryListener?.onLog(
                        "MParticle",
                        "onSessionStarted",
                        mapOf(
                            "customMetadataOverride.title" to customMetadataOverride?.title,
                            "customMetadataOverride.subtitle" to customMetadataOverride?.subtitle,
                            "customMetadataOverride.description" to customMetadataOverride?.description,
                            "customMetadataOverride.maturityRatings.qfrClassificationRating" to customMetadataOverride?.maturityRatings?.qfrClassificationRating,
                            "customMetadataOverride.maturityRatings.agvotClassificationRating" to customMetadataOverride?.maturityRatings?.agvotClassificationRating,
                        ).mapValues { it.value.orEmpty() }
                    )
                    sessionActive.value = true
                    this.playbackSessionInfo = playbackSessionInfo
                    retryPlaybackType = null
                }

                // With no open session, it starts at once.
                if (this.playbackSessionInfo == null) {
                    startSession()
                } else {
                    // The new session starts once the current one has ended
                    sessionEndedAction = { startSession() }
                    // Whether content-ended is reported comes from the changed event's context:
                    // only when the new session comes from up next.
                    endPlaybackSession(shouldDispatchContentEnded = properties.playbackSessionContext?.comingFrom == JasperPlaybackSessionContextComingFrom.UP_NEXT)
                }
            }

            // Started as soon as the start conditions are met, without waiting for the UI
            // dispatch, and stopped at the next session change.
            startKeepAlive(sessionCancellableManager)
            startPulseTracking(sessionCancellableManager)
        }
    }

    // Marks the session inactive at once, so new ad and segment reports wait. The session info is
    // kept, so a later end still sends onSessionEnded.
    private fun dispatchContentEnded() {
        val playbackSessionInfo = playbackSessionInfo ?: return
        sessionActive.value = false

        UIThreadDispatchQueue().dispatch {
            endContentIfNeeded(playbackSessionInfo.contentMetadata)
        }
    }

    // Without an open session nothing is reported and no pending sessionEndedAction runs.
    // Otherwise the session is deactivated at once and the end is reported on the UI thread.
    private fun endPlaybackSession(shouldDispatchContentEnded: Boolean) {
        val playbackSessionInfo = playbackSessionInfo ?: return
        sessionActive.value = false

        UIThreadDispatchQueue().dispatch {
            if (shouldDispatchContentEnded) {
                endContentIfNeeded(playbackSessionInfo.contentMetadata)
            }

            platformAnalyticsProvider.onSessionEnded()
            telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onSessionEnded")

            // Cleared before the deferred start runs, so the new session records its own info and
            // the end report always comes before the next start.
            this.playbackSessionInfo = null

            sessionEndedAction?.invoke()
            sessionEndedAction = null
        }
    }

    // Ignored when the event carries no session info. Per-content state is reset, and a new
    // session manager cancels the previous session's subscriptions before live tracking and the
    // session start begin.
    private fun handlePlaybackSessionChanged(properties: JasperPlaybackSessionChangedTelemetryEventProperties, cancellableManager: CancellableManager) {
        val playbackSessionInfo = properties.playbackSessionInfo ?: return

        contentEnded = false
        liveTmsId = null
        segmentCompletion = null

        val sessionCancellableManager = sessionManagerProvider.cancelPreviousAndCreate()
        cancellableManager.add(sessionCancellableManager)
        cancellableManager.add(milestoneManagerProvider)

        // Live tracking starts before the session start, which itself waits for the player to be
        // allowed to play.
        startLiveTracking(playbackSessionInfo.contentMetadata.schedule, sessionCancellableManager)
        startPlaybackSession(playbackSessionInfo, sessionCancellableManager, cancellableManager, properties)
    }

    // Each configured threshold in the event is reported separately, in list order, with its
    // percentage logged. For example, an event carrying 5% and an unlisted threshold reports only
    // 5%.
    private fun handleMilestone(trackedMilestones: List<JasperMilestone>, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        trackedMilestones.filter { milestoneThresholds.contains(it.threshold) }
            .forEach { milestone ->
                platformAnalyticsProvider.onMilestoneReached(milestone, dynamicAttributes)
                telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onMilestoneReached", mapOf("milestonePercentage" to milestone.threshold.percentageValue.toString()))
            }
    }

    private fun trackMilestones(
        properties: JasperMilestoneTelemetryEventProperties,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes,
    ) {
        // Event milestones go through the same threshold filter.
        handleMilestone(properties.milestones, dynamicAttributes)
    }

    // Live milestones are given in minutes and are not filtered by threshold.
    private fun trackLiveEventMilestone(milestoneInMinutes: Int, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        platformAnalyticsProvider.onLiveEventMilestone(milestoneInMinutes, dynamicAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onLiveEventMilestone")
    }

    // A seek start while playing reports a pause. A seek end while playing and not buffering
    // reports playing, which after the first play is "resume from pause". The playing flag itself
    // is left unchanged.
    private fun updateSeeking(isSeeking: Boolean, dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        seeking = isSeeking
        when (isSeeking) {
            true -> {
                if (playing) {
                    trackPaused(dynamicAttributes)
                }
            }
            else -> {
                if (playing && isReadyToPlay) {
                    trackPlaying(dynamicAttributes)
                }
            }
        }
    }

    private fun trackPlaying(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Recording PLAYING makes a following PLAYING event count as a duplicate.
        lastPlaybackEventType = JasperPlaybackTelemetryEventType.PLAYING
        // Only the first play after a session start reports "play from start".
        val playbackType = if (playFromStart) {
            playFromStart = false
            "play from start"
        } else {
            "resume from pause"
        }
        platformAnalyticsProvider.onPlaying(playbackType, dynamicAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onPlaying")
    }

    private fun trackPaused(dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes) {
        // Recording PAUSED makes a following PAUSED event count as a duplicate.
        lastPlaybackEventType = JasperPlaybackTelemetryEventType.PAUSED
        platformAnalyticsProvider.onPaused(dynamicAttributes)
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onPaused")
    }

    // Null authentication counts as not required.
    private fun isAuthRequired(authenticationResources: JasperAuthentication?) = authenticationResources?.isRequired == true

    // Joins the resource codes with the default ", " separator. For example, codes A and B give
    // "A, B". The result is empty when authentication is not required or no resources are listed.
    private fun getAuthResourcesText(contentMetadata: JasperContentMetadata): String {
        val resourceText = contentMetadata.authenticationResources?.takeIf { isAuthRequired(it) }?.let { auth ->
            auth.resources?.joinToString { it.resourceCode }
        }.orEmpty()

        return resourceText
    }

    // Never reported for live content, and only once per content, until a new session info resets
    // contentEnded.
    private fun endContentIfNeeded(contentMetadata: JasperContentMetadata) {
        if (contentMetadata.isLive || contentEnded) return

        contentEnded = true
        platformAnalyticsProvider.onContentEnded()
        telemetryEventPublisher.telemetryListener?.onLog("MParticle", "onContentEnded")
    }

    // Builds the content description sent with onSessionStarted. The series title equals the main
    // title only for episodic content, and missing episode or season numbers become 0. Keywords
    // and tags are joined with a bare comma, so ["a","b"] becomes "a,b".
    private fun buildContent(
        contentMetadata: JasperContentMetadata,
        packageCode: String,
        manifestType: JasperManifestType,
        isSurroundSoundActive: Boolean?,
    ) = JasperMParticleContent(
        contentMetadata.requiresAuthentication,
        getAuthResourcesText(contentMetadata),
        contentMetadata.contentId,
        contentMetadata.revShare?.revShareText.orEmpty(),
        contentMetadata.contentLanguage,
        contentMetadata.genres.orEmpty(),
        contentMetadata.contentType?.value.orEmpty(),
        contentMetadata.ownerName.orEmpty(),
        contentMetadata.mainTitle.orEmpty(),
        packageCode,
        contentMetadata.durationInSeconds.toMillis(),
        if (contentMetadata.isEpisodic) contentMetadata.mainTitle.orEmpty() else "",
        contentMetadata.episodeTitle.orEmpty(),
        contentMetadata.episodeNumber ?: 0,
        contentMetadata.seasonNumber ?: 0,
        contentMetadata.mediaId.orEmpty(),
        contentMetadata.mediaName.orEmpty(),
        contentMetadata.mediaType?.value.orEmpty(),
        streamTypeFor(contentMetadata.isLive),
        false,
        manifestFormat(manifestType),
        surroundSoundLabel(isSurroundSoundActive),
        contentMetadata.keywords?.joinToString(",") ?: "",
        contentMetadata.tags?.joinToString(",") ?: "",
        isHdrCompatibleDevice
    )

    // Live content is reported as the live stream type, and everything else as on demand.
    private fun streamTypeFor(isLive: Boolean) = if (isLive) {
        JasperMParticleStreamType.LIVE
    } else {
        JasperMParticleStreamType.ON_DEMAND
    }

    // Null without a rev-share code, which buildContent turns into an empty string. Code X with
    // isExclusive true gives "X-Y". False or null gives "X-N".
    private val JasperRevShare.revShareText: String?
        get() {
            val code = revShareCode ?: return null
            return "$code-${ if (isExclusive == true) "Y" else "N" }"
        }

    // A zero duration is reported as -1
    private fun Float.toMillis() = takeIf { it != 0f }?.let { this * 1000 }?.toLong() ?: -1L

    // DASH manifest types map to "DASH" and FairPlay HLS to "HLS". error() throws
    // IllegalStateException, so a WEB_VTT manifest type makes buildContent throw.
    private fun manifestFormat(manifestType: JasperManifestType): String = when (manifestType) {
        JasperManifestType.DASH_WIDEVINE,
        JasperManifestType.DASH_PLAY_READY,
        -> "DASH"

        JasperManifestType.HLS_FAIR_PLAY -> "HLS"
        JasperManifestType.WEB_VTT -> error("WebVTT is not a valid stream format")
    }

    // A null setting is labeled "stereo", the same as false.
    private fun surroundSoundLabel(isSurroundSoundActive: Boolean?) = if (isSurroundSoundActive == true) {
        "5.1"
    } else {
        "stereo"
    }
}
