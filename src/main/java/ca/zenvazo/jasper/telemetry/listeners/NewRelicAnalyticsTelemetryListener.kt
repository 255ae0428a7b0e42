/*
 * Forwards player and app telemetry to a New Relic analytics provider. Most monitors subscribe to
 * one source publisher, combine it with the newRelicTrackersConfigured flag, and then do one of
 * two things: if trackers are configured, they send the value straight to
 * JasperPlatformNewRelicAnalyticsProvider; if not, they queue it in pendingEvents.
 * monitorQueueFlush replays that queue once, the first time the flag turns true.
 * isRedundantTransition stops a queued value from being sent a second time by the stream that
 * produced it. Player errors, CC validation, stalls and picture-in-picture are never queued: they
 * are dropped, or reported as initial errors, while trackers are unconfigured. The
 * picture-in-picture start time and the playback-session flag live in atomics and feed attributes
 * on later events, and many sends also write a log line through the telemetry listener.
 */
package ca.zenvazo.jasper.telemetry.listeners

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.analytics.newrelic.JasperNewRelicContent
import ca.zenvazo.jasper.analytics.newrelic.JasperNewRelicPlayMethod
import ca.zenvazo.jasper.analytics.newrelic.JasperPlatformNewRelicAnalyticsProvider
import ca.zenvazo.jasper.analytics.provider.AnalyticsPlayerTracksProvider
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.connectivity.JasperCellularConnectivityType
import ca.zenvazo.jasper.connectivity.JasperConnectivityType
import ca.zenvazo.jasper.extension.addCapped
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.telemetry.TelemetryEventPublisher
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlatformNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformNonCriticalTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlin.Pair
import kotlin.Triple
import kotlin.collections.ArrayDeque
import kotlin.text.take
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.locks.SynchronizedObject
import kotlinx.atomicfu.locks.synchronized
import org.reactivestreams.Publisher

/**
 * Built per player from fixed identity values (brand, account, device, subscriptions, platform
 * data) and a set of publishers. Nothing is observed until startMonitoringWithDataPrivacy is
 * called with a CancellableManager. Cancelling that manager ends the subscriptions and calls
 * onPlayerDestroyed.
 */
@OptIn(ExperimentalTime::class)
class NewRelicAnalyticsTelemetryListener(
    private val telemetryEventPublisher: TelemetryEventPublisher,
    private val platformAnalyticsProvider: JasperPlatformNewRelicAnalyticsProvider,
    private val platformInformation: JasperPlatformInformation,
    private val analyticsPlayerTracksProvider: AnalyticsPlayerTracksProvider,
    private val platformVersion: String,
    private val brand: JasperBrand,
    private val manifestType: JasperManifestType,
    private val applicationState: Publisher<ApplicationState>,
    private val connectivity: Publisher<JasperConnectivityType>,
    private val playerError: Publisher<JasperPlayerError>,
    private val manifestWebVTTValidationState: Publisher<JasperManifestWebVTTValidationState>,
    private val accountId: String?,
    private val deviceId: String?,
    private val subscriptions: String?,
    private val newRelicTrackersConfigured: Publisher<Boolean>,
    private val isCasting: Publisher<Boolean>,
    private val nativePlayer: Publisher<Any>,
    private val errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase,
    private val getPlayerStateBeforeBackground: () -> JasperPlayerState,
    private val playerStallState: Publisher<PlayerStallState>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val supportedHDRFormat: JasperSupportedHDRFormat,
    private val supportsUHD: Boolean
) : DataPrivacyTelemetryListener {

    /**
     * Becomes true after the first CHANGED playback-session event, so later CHANGED events end the
     * previous content with onContentEnded before new metadata is sent. It is only ever set to
     * true.
     */
    private val playbackSessionChanged = atomic(false)
    /**
     * Epoch milliseconds of the latest picture-in-picture entry, or null before any entry. It is
     * set on entering PIP and not reset on leaving, so once PIP has been entered,
     * getPictureInPictureAttributes keeps adding an elapsed time measured from the last entry.
     */
    private val pictureInPictureStartTime = atomic<Long?>(null)
    private val pictureInPictureActive = atomic(false)

    /**
     * Values that arrived before trackers were configured, kept in arrival order. The deque is
     * read and written only inside synchronized(lock) and filled through addCapped with
     * PENDING_EVENTS_MAX_SIZE as the limit, which is also its initial capacity.
     */
    private val pendingEvents =
        ArrayDeque<PendingEvent>(PENDING_EVENTS_MAX_SIZE)

    /**
     * Guards pendingEvents between the monitor callbacks that enqueue, each driven by its own
     * publisher, and monitorQueueFlush, which drains it.
     */
    private val lock = SynchronizedObject()

    /**
     * Set once the queue has been replayed, so a later true from newRelicTrackersConfigured does
     * not replay it again.
     */
    private val queueFlushed = atomic(false)

    /**
     * Queue entry wrapping one source value, so monitorQueueFlush can route it to the same send
     * call the live branch of its monitor uses.
     */
    private sealed interface PendingEvent {

        /**
         * Whether the event is dropped while casting.
         */
        val discardWhileCasting: Boolean

        data class TelemetryEvent(
            val value: JasperTelemetryEvent
        ) : PendingEvent {
            override var discardWhileCasting: Boolean = false
        }

        data class ConnectivityEvent(
            val value: JasperConnectivityType
        ) : PendingEvent {
            /**
             * True here and in ApplicationStateEvent: the monitors read isCasting once and skip
             * both queueing and sending when it is true. TelemetryEvent, PlaybackLanguageEvent and
             * ColorResolutionEvent hold false and nothing here assigns them, so their casting
             * branches in the monitors are not taken.
             */
            override val discardWhileCasting: Boolean = true
        }

        data class ApplicationStateEvent(
            val value: Pair<ApplicationState, JasperPlayerState>
        ) : PendingEvent {
            override val discardWhileCasting: Boolean = true
        }

        data class PlaybackLanguageEvent(
            val value: String
        ) : PendingEvent {
            override var discardWhileCasting: Boolean = false
        }

        data class ColorResolutionEvent(
            val value: JasperColorResolution
        ) : PendingEvent {
            override var discardWhileCasting: Boolean = false
        }
    }

    // region public methods

    private fun startMonitoring(cancellableManager: CancellableManager) {
        JasperLogger.instance.d("NewRelicAnalyticsTelemetryListener", "startMonitoring")

        // Each monitor registers its own subscription on the same manager, so one cancel stops all
        // of them. The order only sets the order in which subscriptions are made.
        monitorTelemetryEvents(cancellableManager)
        monitorPlayerError(cancellableManager)
        monitorConnectivity(cancellableManager)
        monitorApplicationState(cancellableManager)
        monitorCcValidation(cancellableManager)
        monitorPlaybackLanguage(cancellableManager)
        monitorPlayerStall(cancellableManager)
        monitorPictureInPicture(cancellableManager)
        monitorColorResolution(cancellableManager)
        monitorQueueFlush(cancellableManager)
        // Registered last on the manager, so cancelling it tells the provider the player is gone.
        cancellableManager.add { onPlayerDestroyed() }
    }

    /**
     * Starts monitoring all telemetry events.
     *
     * @param cancellableManager the cancellableManager monitoring the events
     */
    override fun startMonitoringWithDataPrivacy(
        dataPrivacy: Publisher<JasperDataPrivacyConfiguration>,
        cancellableManager: CancellableManager
    ) {
        // dataPrivacy is not read; monitoring starts the same way whatever configuration it would
        // carry.
        this.startMonitoring(cancellableManager)
    }
    // endregion

    // region cancellable

    /**
     * Monitors the application state.
     *
     * @param cancellableManager the cancellableManager monitoring the events
     */
    private fun monitorApplicationState(cancellableManager: CancellableManager) {
        // Own subscription manager, cancelled on the UI thread when the outer one is cancelled
        val applicationStateCancellableManager = CancellableManager()
        // The application-state stream uses its own manager. When the outer manager is cancelled,
        // this one is cancelled through the UI thread dispatch queue rather than on the cancelling
        // thread.
        cancellableManager.add {
            UIThreadDispatchQueue().dispatch { applicationStateCancellableManager.cancel() }
        }
        // Pattern shared by the queued sources: distinctUntilChanged drops repeats, safeCombine
        // pairs each value with the configured flag, and withPreviousValue yields (previous pair,
        // current pair). isRedundantTransition is true when both first items are the same instance
        // (===), the current flag is true and the flag changed. For example, (BACKGROUND,false)
        // then (BACKGROUND,true): the value was queued on the first emission and monitorQueueFlush
        // sends it, so this stream skips it. With no previous pair and a non-null value, the
        // identity check fails and the value is handled.
        applicationState
            .distinctUntilChanged()
            .safeCombine(
                newRelicTrackersConfigured
            )
            .withPreviousValue()
            .subscribe(applicationStateCancellableManager) { pair ->
                if (isRedundantTransition(pair.first, pair.second)) return@subscribe
                val applicationState = pair.second.first
                val isNewRelicConfigured = pair.second.second

                // Reads the player state from before backgrounding at the moment of the change, so
                // a queued entry keeps that state rather than the state at flush time.
                val currentEvent = PendingEvent.ApplicationStateEvent(
                    applicationState to getPlayerStateBeforeBackground()
                )

                // Not configured yet: keep the event for monitorQueueFlush. Casting-discarded
                // types are queued only after isCasting resolves to false.
                if (!isNewRelicConfigured) {
                    if (currentEvent.discardWhileCasting) {
                        // The casting flag is read once per event. The add happens later inside
                        // onSuccess, so it takes the lock there itself.
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                synchronized(lock) {
                                    pendingEvents.addCapped(
                                        currentEvent,
                                        PENDING_EVENTS_MAX_SIZE
                                    )
                                }
                            }
                        }
                    } else {
                        synchronized(lock) {
                            pendingEvents.addCapped(
                                currentEvent,
                                PENDING_EVENTS_MAX_SIZE
                            )
                        }
                    }
                } else {
                    // Configured: send now, again skipping casting-discarded types while casting.
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                with(currentEvent.value) {
                                    sendApplicationStateEvent(
                                        first,
                                        second
                                    )
                                }
                            }
                        }
                    } else {
                        with(currentEvent.value) {
                            sendApplicationStateEvent(
                                first,
                                second
                            )
                        }
                    }
                }
            }
    }

    /**
     * Monitors the connectivity.
     *
     * @param cancellableManager the cancellableManager monitoring the events
     */
    private fun monitorConnectivity(cancellableManager: CancellableManager) {
        // Connectivity is not monitored on platforms where isWeb(true) holds, so there are no
        // NETWORK_CHANGED events or queued connectivity entries there.
        if (platformInformation.platform.isWeb(true)) return
        connectivity
            .distinctUntilChanged()
            .safeCombine(
                newRelicTrackersConfigured
            )
            .withPreviousValue()
            .subscribe(cancellableManager) { pair ->
                if (isRedundantTransition(pair.first, pair.second)) return@subscribe
                val connectivityType = pair.second.first
                val isNewRelicConfigured = pair.second.second

                // Same queue-or-send flow as application state. ConnectivityEvent is
                // casting-discarded, so both of its paths go through a read of isCasting.
                val currentEvent = PendingEvent.ConnectivityEvent(
                    connectivityType
                )

                if (!isNewRelicConfigured) {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                synchronized(lock) {
                                    pendingEvents.addCapped(
                                        currentEvent,
                                        PENDING_EVENTS_MAX_SIZE
                                    )
                                }
                            }
                        }
                    } else {
                        synchronized(lock) {
                            pendingEvents.addCapped(
                                currentEvent,
                                PENDING_EVENTS_MAX_SIZE
                            )
                        }
                    }
                } else {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                sendNetworkChanged(currentEvent.value)
                            }
                        }
                    } else {
                        sendNetworkChanged(currentEvent.value)
                    }
                }
            }
    }


    /**
     * Monitors the Jasper telemetry events.
     *
     * @param cancellableManager the cancellableManager monitoring the events
     */
    private fun monitorTelemetryEvents(cancellableManager: CancellableManager) {
        // Only the five event classes accepted by isEventMonitored pass through to the queue and
        // to dispatchTelemetryEvent. There is no distinctUntilChanged here, so equal events
        // arriving one after another are each handled.
        telemetryEventPublisher
            .telemetryEventPublisher
            .filter { isEventMonitored(it) }
            .safeCombine(
                newRelicTrackersConfigured
            )
            .withPreviousValue()
            .subscribe(cancellableManager) { pair ->
                if (isRedundantTransition(pair.first, pair.second)) return@subscribe
                val telemetryEvent = pair.second.first
                val isNewRelicConfigured = pair.second.second

                val currentEvent = PendingEvent.TelemetryEvent(
                    telemetryEvent
                )

                if (!isNewRelicConfigured) {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                synchronized(lock) {
                                    pendingEvents.addCapped(
                                        currentEvent,
                                        PENDING_EVENTS_MAX_SIZE
                                    )
                                }
                            }
                        }
                    } else {
                        synchronized(lock) {
                            pendingEvents.addCapped(
                                currentEvent,
                                PENDING_EVENTS_MAX_SIZE
                            )
                        }
                    }
                } else {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                dispatchTelemetryEvent(currentEvent.value, cancellableManager)
                            }
                        }
                    } else {
                        // TelemetryEvent never holds discardWhileCasting true, so configured
                        // events take this branch and are dispatched even while casting.
                        dispatchTelemetryEvent(currentEvent.value, cancellableManager)
                    }
                }
            }
    }

    /**
     * Must list the same classes as the branches of dispatchTelemetryEvent. A class added here
     * without a branch there would be queued and then ignored.
     */
    private fun isEventMonitored(event: JasperTelemetryEvent) =
        event is JasperPlaybackSessionChangedTelemetryEvent ||
                event is JasperUserInteractionTelemetryEvent ||
                event is JasperPlatformAdTelemetryEvent ||
                event is JasperPlatformAdNonCriticalTelemetryEvent ||
                event is JasperPlatformNonCriticalTelemetryEvent

    private fun dispatchTelemetryEvent(
        event: JasperTelemetryEvent,
        cancellableManager: CancellableManager
    ) {
        // Statement when with no else, so any other event type does nothing. Events reach this
        // either live from monitorTelemetryEvents or replayed from the queue.
        when (event) {

            is JasperPlaybackSessionChangedTelemetryEvent ->
                handlePlaybackSessionChanged(event, cancellableManager)

            is JasperUserInteractionTelemetryEvent ->
                handleUserInteraction(event)

            is JasperPlatformAdTelemetryEvent ->
                handleAdEvent(event)

            is JasperPlatformAdNonCriticalTelemetryEvent ->
                handleAdNonCriticalEvent(event)

            is JasperPlatformNonCriticalTelemetryEvent ->
                handleNonCriticalEvent(event)
        }
    }

    /**
     * Only NON_CRITICAL_AD_ERROR produces an event; any other type arriving on this event class is
     * ignored.
     */
    private fun handleAdNonCriticalEvent(event: JasperPlatformAdNonCriticalTelemetryEvent) {
        when (event.type) {
            JasperPlatformAdTelemetryEventType.NON_CRITICAL_AD_ERROR -> {
                sendAdNonCriticalError(event.properties)
            }

            else -> {}
        }
    }

    /**
     * The when is the function's expression body, so it must cover every
     * JasperPlatformTelemetryEventType. Adding a value to that type without a branch here stops
     * compilation.
     */
    private fun handleNonCriticalEvent(event: JasperPlatformNonCriticalTelemetryEvent) =
        when (event.type) {
            JasperPlatformTelemetryEventType.NON_CRITICAL_FAIRPLAY_ERROR -> {
                sendPlayerNonCriticalError(event.properties)
            }

            JasperPlatformTelemetryEventType.NON_CRITICAL_FAIRPLAY_ERROR_RESOLVED -> {
                sendPlayerNonCriticalErrorRecovered(event.properties)
            }
        }

    private fun handlePlaybackSessionChanged(
        event: JasperPlaybackSessionChangedTelemetryEvent,
        cancellableManager: CancellableManager
    ) {
        // Only CHANGED starts a session; every other session event type is ignored.
        when (event.type) {
            JasperPlaybackSessionChangedTelemetryEventType.CHANGED ->
                startPlaybackSession(event.properties.playbackSessionInfo, cancellableManager)

            else -> {}
        }
    }

    /**
     * Seeking is reported only on IOS and TVOS; on any other platform, user interactions produce
     * nothing.
     */
    private fun handleUserInteraction(event: JasperUserInteractionTelemetryEvent) {
        if (listOf(
                JasperPlatform.IOS,
                JasperPlatform.TVOS
            ).contains(platformInformation.platform)
        ) {
            when (event.type) {
                // A skip start and a scrub end both start a seek event; all other interaction
                // types are ignored.
                JasperUserInteractionType.START_SKIP,
                JasperUserInteractionType.END_SCRUB -> {
                    platformAnalyticsProvider.startSeekingEvent()
                    telemetryEventPublisher.telemetryListener?.onLog(
                        "NewRelic",
                        "startSeekingEvent"
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * AD goes to onAdEvent and AD_ERROR to onAdError, each passing the untyped event payload
     * through. Other types are ignored.
     */
    private fun handleAdEvent(event: JasperPlatformAdTelemetryEvent) {
        when (event.type) {
            JasperPlatformAdTelemetryEventType.AD ->
                sendAdEvent(event.properties.event)

            JasperPlatformAdTelemetryEventType.AD_ERROR ->
                sendAdErrorEvent(event.properties.event)

            else -> {}
        }
    }

    /**
     * Monitors the player error.
     *
     * @param cancellableManager the cancellableManager monitoring the events
     */
    @Suppress("CyclomaticComplexMethod")
    private fun monitorPlayerError(cancellableManager: CancellableManager) {
        // NOT_SET errors are filtered out. Errors are never queued: safeCombine with the
        // configured flag and the initial playback language emits a Triple, and the flag decides
        // whether each error is reported as a playback error or an initial one.
        playerError
            .filter { it.type != JasperPlayerErrorType.NOT_SET }
            .safeCombine(
                newRelicTrackersConfigured,
                analyticsPlayerTracksProvider.initialPlaybackLanguage
            ).subscribe(cancellableManager) { error ->
                val playerError = error.first
                val isNewRelicConfigured = error.second
                val initialPlaybackLanguage = error.third

                // Casting is read once, and sendPlayerError drops the error when it is true.
                // isNewRelicConfigured is passed as isPlaybackError, so an unconfigured state
                // yields an initial error with content metadata attached.
                Promise.from(isCasting, cancellableManager).onSuccess { isCasting ->
                    // Errors raised before the trackers are configured are reported as initial errors
                    sendPlayerError(
                        playerError,
                        isNewRelicConfigured,
                        initialPlaybackLanguage,
                        isCasting
                    )
                }
            }
    }

    private fun monitorCcValidation(cancellableManager: CancellableManager) {
        // Only INVALID validation states are reported. A signal is dropped, not queued, while
        // trackers are unconfigured, and onCcErrorSignal drops it while casting.
        manifestWebVTTValidationState
            .filter { it == JasperManifestWebVTTValidationState.INVALID }
            .safeCombine(
                newRelicTrackersConfigured
            )
            .subscribe(cancellableManager) { pair ->
                val isNewRelicConfigured = pair.second
                if (!isNewRelicConfigured) return@subscribe

                Promise.from(isCasting, cancellableManager).onSuccess { isCasting ->
                    onCcErrorSignal(isCasting)
                }
            }
    }

    private fun onCcErrorSignal(
        isCasting: Boolean
    ) {
        if (isCasting) return
        sendCcError()
    }

    private fun monitorPlaybackLanguage(cancellableManager: CancellableManager) {
        // skip(1) ignores the first distinct language, so only later changes update the
        // playbackLanguage attribute. The starting language reaches the trackers in the content
        // metadata built by sendContentMetadata.
        analyticsPlayerTracksProvider.playbackLanguage
            .distinctUntilChanged()
            .skip(1)
            .safeCombine(
                newRelicTrackersConfigured
            )
            .withPreviousValue()
            .subscribe(cancellableManager) { pair ->
                if (isRedundantTransition(pair.first, pair.second)) return@subscribe
                val playbackLanguage = pair.second.first
                val isNewRelicConfigured = pair.second.second

                // PlaybackLanguageEvent is not casting-discarded, so configured changes take the
                // last else branch and update the attribute even while casting. The text goes
                // through JasperNewRelicContent.getLanguageValue, the same conversion
                // monitorQueueFlush uses.
                val currentEvent = PendingEvent.PlaybackLanguageEvent(playbackLanguage)

                if (!isNewRelicConfigured) {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                synchronized(lock) {
                                    pendingEvents.addCapped(
                                        currentEvent,
                                        PENDING_EVENTS_MAX_SIZE
                                    )
                                }
                            }
                        }
                    } else {
                        synchronized(lock) {
                            pendingEvents.addCapped(
                                currentEvent,
                                PENDING_EVENTS_MAX_SIZE
                            )
                        }
                    }
                } else {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                platformAnalyticsProvider.updateTrackersAttribute(
                                    "playbackLanguage",
                                    JasperNewRelicContent.getLanguageValue(
                                        currentEvent.value
                                    )
                                )
                            }
                        }
                    } else {
                        platformAnalyticsProvider.updateTrackersAttribute(
                            "playbackLanguage",
                            JasperNewRelicContent.getLanguageValue(
                                currentEvent.value
                            )
                        )
                    }
                }
            }
    }

    private fun monitorPlayerStall(cancellableManager: CancellableManager) {
        // Start epoch of the stall being reported, held in this closure across callbacks so the
        // recovery emission can measure from it.
        var stallStartTime: Long? = null
        // skip(1) drops the first distinct stall state, so the starting state, stalled or not,
        // sends nothing. Later changes are dropped, not queued, while trackers are unconfigured or
        // while casting.
        playerStallState
            .distinctUntilChanged()
            .skip(1)
            .safeCombine(
                newRelicTrackersConfigured
            ).subscribe(cancellableManager) { pair ->
                val playerState = pair.first
                val isNewRelicConfigured = pair.second
                if (!isNewRelicConfigured) return@subscribe

                Promise.from(isCasting, cancellableManager).onSuccess { isCasting ->
                    if (isCasting) return@onSuccess
                    // Stall detected: elapsed is now minus stallStartTimeEpoch, e.g. epoch 3500
                    // and now 5000 give "1500". A missing epoch gives 0.
                    if (playerState.isPlayerStalled) {
                        // Player is stalled
                        val timeSinceStall =
                            playerState.stallStartTimeEpoch?.let {
                                Clock.System.now().toEpochMilliseconds() - it
                            } ?: 0L
                        sendPlaybackStallDetected(timeSinceStall)
                        // Remembered for the recovery branch. It stays null when the stalled state
                        // had no epoch, and the recovered event then reports 0.
                        stallStartTime = playerState.stallStartTimeEpoch
                    } else {
                        // Player recovered from stall
                        val timeSinceStall = stallStartTime?.let {
                            // Recovered: elapsed is measured from the remembered start, e.g. start
                            // 3500 and now 9500 give "6000". The start is then cleared so a later
                            // recovery cannot reuse it.
                            Clock.System.now().toEpochMilliseconds() - it
                        } ?: 0L
                        sendPlaybackStallRecovered(timeSinceStall)
                        stallStartTime = null
                    }
                }
            }
    }

    private fun monitorPictureInPicture(cancellableManager: CancellableManager) {
        // Picture-in-picture changes are dropped while trackers are unconfigured and are not
        // checked against casting.
        isPictureInPictureActive
            .distinctUntilChanged()
            .skip(1) // Skips the initial value so no PIP stop is sent at startup
            .safeCombine(
                newRelicTrackersConfigured
            )
            .subscribe(cancellableManager) { pair ->
                val isPictureInPicture = pair.first
                val isNewRelicConfigured = pair.second

                if (!isNewRelicConfigured) return@subscribe

                setPictureInPictureActive(isPictureInPicture)

                // Entering: store now as the start time, set the attribute to true, then send
                // START with an elapsed time of 0.
                if (isPictureInPicture) {
                    setPictureInPictureStartTime(Clock.System.now().toEpochMilliseconds())
                    updatePictureInPictureAttribute(true)
                    sendPictureInPictureStart()
                } else {
                    // Leaving: elapsed is now minus the stored start, e.g. entering at 10000 and
                    // leaving at 25000 gives "15000". STOP is sent before the attribute is updated
                    // to false.
                    val timeSincePictureInPicture = getPictureInPictureStartTime()?.let {
                        Clock.System.now().toEpochMilliseconds() - it
                    } ?: 0L
                    sendPictureInPictureStop(timeSincePictureInPicture)
                    updatePictureInPictureAttribute(false)
                }
            }
    }

    /**
     * Sets the isPictureInPictureActive tracker attribute to the text "true" or "false" and logs
     * the same pair.
     */
    private fun updatePictureInPictureAttribute(isActive: Boolean) {
        platformAnalyticsProvider.updateTrackersAttribute(
            "isPictureInPictureActive",
            isActive.toString()
        )
        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "updateTrackersAttribute",
            mapOf("isPictureInPictureActive" to isActive.toString())
        )
    }

    /**
     * Every distinct color resolution, including the first, is sent as the hdr attribute using the
     * enum name. Values are queued while trackers are unconfigured, and ColorResolutionEvent is
     * not casting-discarded.
     */
    private fun monitorColorResolution(cancellableManager: CancellableManager) {
        analyticsPlayerTracksProvider.colorResolution
            .distinctUntilChanged()
            .safeCombine(
                newRelicTrackersConfigured
            )
            .withPreviousValue()
            .subscribe(cancellableManager) { pair ->
                if (isRedundantTransition(pair.first, pair.second)) return@subscribe
                val colorResolution = pair.second.first
                val isNewRelicConfigured = pair.second.second

                val currentEvent = PendingEvent.ColorResolutionEvent(colorResolution)

                if (!isNewRelicConfigured) {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                synchronized(lock) {
                                    pendingEvents.addCapped(
                                        currentEvent,
                                        PENDING_EVENTS_MAX_SIZE
                                    )
                                }
                            }
                        }
                    } else {
                        synchronized(lock) {
                            pendingEvents.addCapped(
                                currentEvent,
                                PENDING_EVENTS_MAX_SIZE
                            )
                        }
                    }
                } else {
                    if (currentEvent.discardWhileCasting) {
                        Promise.from(isCasting, cancellableManager).onSuccess {
                            if (!it) {
                                platformAnalyticsProvider.updateTrackersAttribute(
                                    "hdr",
                                    currentEvent.value.name
                                )
                            }
                        }
                    } else {
                        platformAnalyticsProvider.updateTrackersAttribute(
                            "hdr",
                            currentEvent.value.name
                        )
                    }
                }
            }
    }

    private fun monitorQueueFlush(cancellableManager: CancellableManager) {
        newRelicTrackersConfigured
            .filter { it }
            .subscribe(cancellableManager) {
                // Runs on each true value of the configured flag, but only the first one gets past
                // this check.
                if (isQueueFlushed()) return@subscribe

                // Set before taking the lock, so a second true value arriving during the replay
                // returns at the check above instead of replaying again.
                setQueueFlushed(true)

                // Entries are replayed in queue order through the same send calls as the live
                // branches, without re-reading isCasting; casting-discarded entries were only
                // queued after isCasting resolved to false. Holding the lock makes monitors that
                // want to add wait until the replay and clear finish.
                synchronized(lock) {
                    pendingEvents.forEach { event ->
                        when (event) {
                            is PendingEvent.TelemetryEvent ->
                                dispatchTelemetryEvent(event.value, cancellableManager)

                            is PendingEvent.ConnectivityEvent -> {
                                sendNetworkChanged(event.value)
                            }

                            is PendingEvent.ApplicationStateEvent -> {
                                with(event.value) {
                                    sendApplicationStateEvent(
                                        first,
                                        second
                                    )
                                }
                            }

                            is PendingEvent.PlaybackLanguageEvent -> {
                                platformAnalyticsProvider.updateTrackersAttribute(
                                    "playbackLanguage",
                                    JasperNewRelicContent.getLanguageValue(event.value)
                                )
                            }

                            is PendingEvent.ColorResolutionEvent -> {
                                platformAnalyticsProvider.updateTrackersAttribute(
                                    "hdr",
                                    event.value.name
                                )
                            }
                        }
                    }

                    // Cleared after the loop while still under the lock, so each entry is replayed
                    // at most once.
                    pendingEvents.clear()
                }
            }
    }

    // endregion

    // region events

    private fun sendAdEvent(adEvent: Any) {
        // The ad event is passed to the provider untyped; its shape is whatever the ad layer
        // supplied.
        platformAnalyticsProvider.onAdEvent(adEvent)
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onAdEvent")
    }

    private fun sendPictureInPictureStart() {
        // A start always reports "0". STOP reports the real elapsed milliseconds under the same
        // attribute name.
        val attributes = mapOf("timeSincePictureInPicture" to "0")

        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PICTURE_IN_PICTURE_START",
            "timeSincePictureInPicture",
            attributes
        )

        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "sendPlayerCustomEvent",
            mapOf("event" to "PICTURE_IN_PICTURE_START")
        )
    }

    private fun sendPictureInPictureStop(timeSincePictureInPicture: Long) {
        val attributes =
            mapOf("timeSincePictureInPicture" to timeSincePictureInPicture.toString())

        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PICTURE_IN_PICTURE_STOP",
            "timeSincePictureInPicture",
            attributes
        )

        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "sendPlayerCustomEvent",
            mapOf("event" to "PICTURE_IN_PICTURE_STOP")
        )
    }

    private fun sendAdErrorEvent(adError: Any) {
        platformAnalyticsProvider.onAdError(adError)
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onAdError")
    }

    /**
     * isPlaybackError carries the configured flag from monitorPlayerError. True sends a playback
     * error. False sends an initial error merged with content metadata built from this listener's
     * identity values, the error's request data and the initial playback language.
     */
    private fun sendPlayerError(
        playerError: JasperPlayerError,
        isPlaybackError: Boolean,
        initialPlaybackLanguage: String,
        isCasting: Boolean
    ) {
        if (isCasting) return

        val playerErrorTiming = if (isPlaybackError) {
            "playback"
        } else {
            "initial"
        }

        // A null code falls back to the configured internalCode. When both are missing
        // the attribute becomes "NO_ERROR_CODE".
        val internalErrorCode =
            playerError.code?.toString()
                ?: run {
                    // With no code, the mapped configuration's internalCode is used; a code such
                    // as 42 gives "42" without consulting the mapper. The mapper is queried
                    // separately for the code and for the message.
                    errorConfigurationMapperUseCase.configurationValue(playerError)?.internalCode
                }

        val errorMessage =
            playerError.takeIf { !it.message.isNullOrEmpty() }?.message
                ?: run {
                    // A null or empty message falls back to the English text of the mapped
                    // configuration, and if that is null too, to "NO_ERROR_MESSAGE" below.
                    errorConfigurationMapperUseCase.configurationValue(playerError)?.languages?.en
                }

        // filterValues drops entries whose value is empty, so a null platform code or stack trace
        // becomes "" and is left out rather than sent blank. The stack trace keeps at most
        // NEW_RELIC_MAX_ATTRIBUTE_LENGTH characters.
        val baseAttributes = mapOf(
            "actionName" to "PLAYER_ERROR",
            "errorType" to playerError.type.name,
            "errorCode" to (internalErrorCode ?: "NO_ERROR_CODE"),
            "errorPlatformCode" to (playerError.platformCode?.toString().orEmpty()),
            "errorMessage" to (errorMessage ?: "NO_ERROR_MESSAGE"),
            "errorStackTrace" to (playerError.stackTrace?.take(NEW_RELIC_MAX_ATTRIBUTE_LENGTH)
                .orEmpty()),
            "errorSeverity" to playerError.severity.name,
            "errorTiming" to playerErrorTiming
        ).filterValues { it.isNotEmpty() }

        // Merge PIP attributes - handle both error timings
        val pipAttributes = getPictureInPictureAttributes()
        // With map plus, keys on the right replace equal keys on the left. These key sets do not
        // overlap, so timeSincePictureInPicture is simply appended whenever a PIP start time
        // exists.
        val attributes = baseAttributes + pipAttributes

        if (isPlaybackError) {
            platformAnalyticsProvider.sendPlayerErrorEvent(attributes)
            telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerErrorEvent")
        } else {
            // Only the initial path builds metadata here; the playback path relies on what
            // populateTrackersWithContentMetadata already gave the trackers.
            val contentMetadata =
                JasperNewRelicContent.Initial(
                    subscriptions = subscriptions,
                    brand = brand.brandName,
                    platformInformation = platformInformation,
                    platformVersion = platformVersion,
                    accountId = accountId,
                    deviceId = deviceId,
                    requestRelatedData = playerError.requestRelatedData,
                    playbackLanguage = initialPlaybackLanguage,
                ).getToContentMetadata()

            // Content metadata is added last, so any key it shares with the error attributes takes
            // its value.
            platformAnalyticsProvider.sendInitialPlayerErrorEvent(attributes + contentMetadata)
            telemetryEventPublisher.telemetryListener?.onLog(
                "NewRelic",
                "sendInitialPlayerErrorEvent"
            )
        }
    }

    /**
     * Stall events carry timeSinceStall in milliseconds as text, plus the PIP elapsed time once
     * PIP has been entered.
     */
    private fun sendPlaybackStallDetected(timeSinceStall: Long) {
        val attributes = mapOf("timeSinceStall" to timeSinceStall.toString())
        val pipAttributes = getPictureInPictureAttributes()
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYBACK_STALL_DETECTED",
            "timeSinceStall",
            attributes + pipAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "sendPlayerCustomEvent",
            mapOf("event" to "PLAYBACK_STALL_DETECTED")
        )
    }

    private fun sendPlaybackStallRecovered(timeSinceStall: Long) {
        val attributes = mapOf("timeSinceStall" to timeSinceStall.toString())
        val pipAttributes = getPictureInPictureAttributes()
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYBACK_STALL_RECOVERED",
            "timeSinceStall",
            attributes + pipAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "sendPlayerCustomEvent",
            mapOf("event" to "PLAYBACK_STALL_RECOVERED")
        )
    }

    /**
     * Non-critical errors pass timeSinceContentManifestRequest, the same name given as
     * timeSincePlayerCreatedAttributeName in sendTimeRelatedEvents.
     */
    private fun sendAdNonCriticalError(properties: JasperPlatformAdNonCriticalTelemetryEventProperties) {
        val attributes = mapOf(
            "errorCode" to properties.code,
            "errorMessage" to properties.debugMessage
        )
        val pipAttributes = getPictureInPictureAttributes()
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "ADS_NON_CRITICAL_ERROR",
            "timeSinceContentManifestRequest",
            attributes + pipAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "sendPlayerCustomEvent"
        )
    }

    private fun sendPlayerNonCriticalError(properties: JasperPlatformNonCriticalTelemetryEventProperties) {
        val attributes = mapOf(
            "playerId" to properties.playerId,
            "errorMessage" to properties.debugMessage
        )
        val pipAttributes = getPictureInPictureAttributes()
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYER_NON_CRITICAL_ERROR",
            "timeSinceContentManifestRequest",
            attributes + pipAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "sendPlayerCustomEvent"
        )
    }

    /**
     * Unlike the error event, the recovered event names its text attribute message rather than
     * errorMessage.
     */
    private fun sendPlayerNonCriticalErrorRecovered(properties: JasperPlatformNonCriticalTelemetryEventProperties) {
        val attributes = mapOf(
            "playerId" to properties.playerId,
            "message" to properties.debugMessage
        )
        val pipAttributes = getPictureInPictureAttributes()
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "PLAYER_NON_CRITICAL_ERROR_RECOVERED",
            "timeSinceContentManifestRequest",
            attributes + pipAttributes
        )
        telemetryEventPublisher.telemetryListener?.onLog(
            "NewRelic",
            "sendPlayerCustomEvent"
        )
    }

    /**
     * Returns timeSincePictureInPicture as now minus the last PIP start, e.g. start 10000 and now
     * 12500 give "2500", or an empty map before any PIP entry.
     */
    fun getPictureInPictureAttributes(): Map<String, String> {
        val pipTime = getPictureInPictureStartTime()
        return if (pipTime != null) {
            val timeSincePip = Clock.System.now().toEpochMilliseconds() - pipTime
            mapOf("timeSincePictureInPicture" to timeSincePip.toString())
        } else {
            emptyMap()
        }
    }

    /**
     * Called when the manager passed to startMonitoring is cancelled.
     */
    private fun onPlayerDestroyed() {
        platformAnalyticsProvider.onPlayerDestroyed()
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onPlayerDestroyed")
    }

    private fun sendNetworkChanged(connectivityType: JasperConnectivityType) {
        // The provider call runs on the UI thread queue while the log line below runs at once on
        // the calling thread, so the log may be written before the event is sent.
        UIThreadDispatchQueue().dispatch {
            platformAnalyticsProvider.sendNetworkChangedEvent(
                "NETWORK_CHANGED",
                "networkType",
                getConnectivityName(connectivityType)
            )
        }

        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendNetworkChangedEvent")
    }

    private fun sendApplicationStateEvent(
        applicationState: ApplicationState,
        currentPlayerState: JasperPlayerState?
    ) {
        // Any state other than BACKGROUND is reported as FOREGROUND. A null player state reports
        // both playing flags as false.
        if (applicationState == ApplicationState.BACKGROUND) {
            platformAnalyticsProvider.sendBackgroundEvent("BACKGROUND")
            telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendBackgroundEvent")
        } else {
            platformAnalyticsProvider.sendForegroundEvent(
                "FOREGROUND",
                currentPlayerState?.isPlaying == true,
                currentPlayerState?.isPlayingAd == true
            )
            telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendForegroundEvent")
        }
    }

    private fun startPlaybackSession(
        playbackSessionInfo: JasperPlaybackSessionInfo?,
        cancellableManager: CancellableManager
    ) {
        // Waits for a native player value before touching the trackers. If a session was already
        // marked, the previous content is ended before the new metadata and time-related events
        // are sent.
        Promise.from(nativePlayer, cancellableManager).onSuccess {
            if (isPlaybackSessionChanged()) {
                platformAnalyticsProvider.onContentEnded()
                telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "onContentEnded")
            }

            playbackSessionInfo?.let {
                sendContentMetadata(it, cancellableManager)
            }

            sendTimeRelatedEvents()
        }

        // Set right after the callback is registered, not inside it, and only ever to true.
        // CHANGED events whose callback runs after this line end the previous content first.
        setPlaybackSessionChanged(true)
    }

    private fun sendTimeRelatedEvents() {
        // These names must match the ones the send methods use: FOREGROUND, BACKGROUND,
        // NETWORK_CHANGED, PICTURE_IN_PICTURE_START, timeSincePictureInPicture and
        // timeSinceContentManifestRequest. Renaming one side alone makes them differ. The regexes
        // match upper-case names with a CONTENT_ or AD_ prefix, such as CONTENT_CC_ERROR.
        platformAnalyticsProvider.sendTimeRelatedEvents(
            playerCreatedEventName = "CONTENT_MANIFEST_REQUEST",
            foregroundEventName = "FOREGROUND",
            backgroundEventName = "BACKGROUND",
            networkChangedEventName = "NETWORK_CHANGED",
            pictureInPictureStartEventName = "PICTURE_IN_PICTURE_START",
            timeSincePictureInPictureAttributeName = "timeSincePictureInPicture",
            timeSinceForegroundAttributeName = "timeSinceForeground",
            timeSinceBackgroundAttributeName = "timeSinceBackground",
            timeSinceNetworkChangedAttributeName = "timeSinceNetworkChanged",
            timeSincePlayerCreatedAttributeName = "timeSinceContentManifestRequest",
            contentFilterRegex = "^CONTENT_[A-Z_]+$",
            adFilterRegex = "^AD_[A-Z_]+$"
        )

        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendTimeRelatedEvents")
    }

    /**
     * Only an UP_NEXT origin maps to UP_NEXT; every other origin counts as a user play.
     */
    private fun getPlayMethod(playbackSessionContext: JasperPlaybackSessionContext) =
        when (playbackSessionContext.comingFrom) {
            JasperPlaybackSessionContextComingFrom.UP_NEXT -> JasperNewRelicPlayMethod.UP_NEXT
            else -> JasperNewRelicPlayMethod.USER
        }

    /**
     * Sent with no extra attributes, not even the PIP elapsed time that the other custom error
     * events add.
     */
    private fun sendCcError() {
        platformAnalyticsProvider.sendPlayerCustomEvent(
            "CONTENT_CC_ERROR",
            "timeSinceContentManifestRequest",
            emptyMap()
        )
        telemetryEventPublisher.telemetryListener?.onLog("NewRelic", "sendPlayerCustomEvent")
    }

    private fun sendContentMetadata(
        playbackSessionInfo: JasperPlaybackSessionInfo,
        cancellableManager: CancellableManager
    ) {
        // Reads connectivity and playback language together through one promise, so the metadata
        // uses the values current when it resolves.
        Promise.from(
            connectivity.safeCombine(analyticsPlayerTracksProvider.playbackLanguage),
            cancellableManager
        ).onSuccess { connectivityAndPlaybackLanguage ->
            val connectivity = connectivityAndPlaybackLanguage.first
            val playbackLanguage = connectivityAndPlaybackLanguage.second
            val contentMetadata = playbackSessionInfo.contentMetadata

            // HDR format, UHD support and manifest type are fixed at construction, while network
            // type and language come from the values read above.
            val trackableContentMetadata =
                JasperNewRelicContent
                    .Trackable(
                        contentId = contentMetadata.contentId,
                        contentPackageId = contentMetadata.contentPackageId,
                        contentType = contentMetadata.contentType?.value,
                        contentAuthentication = contentMetadata.authenticationResources,
                        titleWithSeasonAndEpisode = contentMetadata.titleWithSeasonAndEpisode,
                        isLive = contentMetadata.isLive,
                        manifestHost = contentMetadata.manifestHost,
                        brand = brand.brandName,
                        playMethod = getPlayMethod(playbackSessionInfo.playbackSessionContext),
                        manifestType = manifestType,
                        networkType = getConnectivityName(connectivity),
                        supportedHDRFormat = supportedHDRFormat,
                        supportsUHD = supportsUHD,
                        playbackLanguage = playbackLanguage,
                        platformInformation = platformInformation,
                        platformVersion = platformVersion,
                        subscriptions = subscriptions,
                        accountId = accountId,
                        deviceId = deviceId
                    ).let { content ->
                        val baseMetadata = content.getToContentMetadata()
                        // When JasperConfiguration.newRelicTestAttribute is set, its value is
                        // added under jasperTest; otherwise the base metadata is used unchanged.
                        JasperConfiguration.newRelicTestAttribute?.let {
                            baseMetadata + Pair("jasperTest", it)
                        } ?: baseMetadata
                    }

            // The manifest URL is passed beside the content map rather than inside it.
            platformAnalyticsProvider.populateTrackersWithContentMetadata(
                content = trackableContentMetadata,
                manifestUrl = playbackSessionInfo.manifestMetadata.manifestUrl
            )
        }
    }

    /**
     * Maps connectivity to networkType text: WIFI gives "WiFi", NONE gives "NA", cellular with
     * CELLULAR_NA gives "Mobile", and any other cellular kind gives its tag. Used both for
     * NETWORK_CHANGED and for content metadata.
     */
    private fun getConnectivityName(connectivityType: JasperConnectivityType): String =
        when (connectivityType) {
            is JasperConnectivityType.WIFI -> "WiFi"
            is JasperConnectivityType.NONE -> "NA"
            is JasperConnectivityType.CELLULAR ->
                if (connectivityType.type == JasperCellularConnectivityType.CELLULAR_NA) {
                    "Mobile"
                } else {
                    connectivityType.type.tag
                }
        }

    // endregion

    // region state var access

    private fun isPlaybackSessionChanged() = playbackSessionChanged.value

    private fun setPlaybackSessionChanged(isChanged: Boolean) =
        run { playbackSessionChanged.value = isChanged }

    private fun isQueueFlushed() = queueFlushed.value

    private fun setQueueFlushed(isQueueFlushed: Boolean) =
        run { queueFlushed.value = isQueueFlushed }

    /**
     * Public reader of the PIP start epoch; it returns null until PIP is first entered.
     */
    fun getPictureInPictureStartTime() = pictureInPictureStartTime.value

    private fun setPictureInPictureStartTime(startTime: Long?) =
        run { pictureInPictureStartTime.value = startTime }

    private fun setPictureInPictureActive(isActive: Boolean) =
        run { pictureInPictureActive.value = isActive }

    /**
     * True when only the configured flag went from false to true for the same value,
     * since that value was already queued and is sent by the queue flush.
     */
    fun isRedundantTransition(
        previousValue: Pair<*, *>?,
        currentValue: Pair<*, *>
    ): Boolean =
        previousValue?.first === currentValue.first &&
                currentValue.second as Boolean &&
                (previousValue?.second as Boolean) != currentValue.second as Boolean

    // endregion

    private companion object {
        /**
         * Limit passed to addCapped for pendingEvents, and the deque's initial capacity.
         */
        private const val PENDING_EVENTS_MAX_SIZE = 50
        /**
         * Character limit applied with take to errorStackTrace before it is sent.
         */
        private const val NEW_RELIC_MAX_ATTRIBUTE_LENGTH = 4094
    }
}
