/*
 * Tracks a server-side ad insertion session. It fetches tracking info through the use case,
 * publishes the ad availability ranges as linear playback requirements, sends tracking beacons as
 * the playhead moves and sends error beacons on player errors. startMonitoring ties the playhead
 * and error subscriptions to the injected cancellable manager. startTracking fetches once, then
 * refreshes on playhead marks. stopTracking ends the refresh and resets the state. The
 * trackingInfoState subject is shared by the requirements, the beacon lookups and the error
 * beacons.
 */
package ca.zenvazo.jasper.api.ssai

import ca.zenvazo.jasper.api.ssai.models.LinearPlaybackRequirements
import ca.zenvazo.jasper.api.ssai.models.SSAITrackingInfo
import ca.zenvazo.jasper.api.ssai.models.TimeRange
import ca.zenvazo.jasper.api.ssai.usecase.SSAITrackingUseCase
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.mapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

class SSAISessionTrackerImpl(
    private val trackingUseCase: SSAITrackingUseCase,
    private val ssaiSession: SSAIPlaybackInfo,
    private val cancellableManager: CancellableManager,
    private val currentTimestamp: Publisher<Duration>,
    private val playerError: Publisher<JasperPlayerError>
) : SSAISessionTracker {

    companion object {
        const val TAG = "SSAI SessionTracker"
        /**
         * Compared against whole seconds of the playhead, so a refresh falls on 30s, 60s, 90s and
         * so on.
         */
        const val TRACKING_INFO_REFRESH_INTERVAL = 30 // in seconds
    }

    /**
     * Starts pending. It becomes data after a successful fetch and an error carrying an empty
     * SSAITrackingInfo after a failed one. stopTracking sets it back to pending.
     */
    private val trackingInfoState = Publishers.behaviorSubject(
        DataState.pending<SSAITrackingInfo, Throwable>()
    )

    private val monitoringCancellable = CancellableManager()
    /**
     * Only one refresh subscription lives at a time, because each new one cancels the previous
     * before it is created.
     */
    private val refreshCancellableProvider = CancellableManagerProvider()
    /**
     * Guards startTracking so repeated calls while tracking start no second fetch or refresh loop.
     */
    private val trackingActive = Publishers.behaviorSubject(false)

    /**
     * distinctUntilChanged keeps an equal state from being mapped and logged again. Each tracking
     * info maps to the ranges of its ad availabilities.
     */
    private val requirementsPublisher =
        trackingInfoState.distinctUntilChanged().mapDataState { trackingInfo ->
            JasperLogger.instance.d(TAG, "trackingInfo = $trackingInfo")

            LinearPlaybackRequirements(
                trackingInfo.adAvailabilities.map { it.range }
            )
        }

    override val linearPlaybackRequirements: Publisher<DataState<LinearPlaybackRequirements, Throwable>>
        get() = requirementsPublisher

    override fun startMonitoring() {
        JasperLogger.instance.d(TAG, "startMonitoring")

        // Registering the internal managers lets cancelling the injected manager also end the
        // monitoring and refresh subscriptions.
        cancellableManager.add(monitoringCancellable)
        cancellableManager.add(refreshCancellableProvider)

        subscribeToPlayheadChanges()
        subscribeToErrorBeacons()
    }

    override fun startTracking() {
        // Reads the flag through a promise on the behavior subject and acts only when tracking is
        // not yet active.
        Promise.from(trackingActive, cancellableManager).onSuccess { active ->
            if (!active) {
                // The refresh monitor starts only after the first fetch succeeds. The flag is set
                // right away either way, so a failed first fetch leaves tracking marked active
                // with no refresh until stopTracking is called.
                fetchTrackingInfo(::monitorPlayheadPositionToRefreshTrackingInfo)
                trackingActive.value = true
            }
        }
    }

    override fun stopTracking() {
        JasperLogger.instance.d(TAG, "stopTracking")

        trackingActive.value = false
        refreshCancellableProvider.cancel()
        trackingInfoState.value = DataState.pending<SSAITrackingInfo, Throwable>()
    }

    private fun fetchTrackingInfo(completion: (() -> Unit)? = null) {
        trackingUseCase.getTrackingInfo(ssaiSession)
            .onSuccess { trackingInfo ->
                JasperLogger.instance.d(TAG, "Received trackingInfo = $trackingInfo")

                trackingInfoState.value = DataState.data(trackingInfo)
                completion?.invoke()
            }.onError { error ->
                JasperLogger.instance.d(TAG, "Error fetching tracking info $error")

                trackingInfoState.value = DataState.error(
                    error,
                    SSAITrackingInfo()
                )
            }
    }

    private fun subscribeToPlayheadChanges() {
        currentTimestamp
            .withPreviousValue()
            .subscribe(monitoringCancellable) { (previousPosition, currentPosition) ->
                fetchAndSendTrackingBeacons(
                    previousPosition = previousPosition,
                    currentPosition = currentPosition
                )
            }
    }

    /*
     * Monitor playhead position to refresh the tracking info
     * every TRACKING_INFO_REFRESH_INTERVAL seconds.
     */
    private fun monitorPlayheadPositionToRefreshTrackingInfo() {
        // toInt truncates, so 30.0s through 30.999s all pass. 29s fails because it is below the
        // interval. Each tick inside a passing second can trigger another fetch.
        currentTimestamp.filter { timestamp ->
            val timestampInSeconds = timestamp.toInt(DurationUnit.SECONDS)
            timestampInSeconds >= TRACKING_INFO_REFRESH_INTERVAL &&
                    timestampInSeconds % TRACKING_INFO_REFRESH_INTERVAL == 0
        }.subscribe(refreshCancellableProvider.cancelPreviousAndCreate()) {
            fetchTrackingInfo()
        }
    }

    /**
     * The window runs from just after the previous tick to the current one, so adjacent windows do
     * not overlap. For example, a previous tick at 10.0s and a current one at 10.5s give start
     * 10.001 and duration 0.499. With no previous tick, a current tick at 5.0s gives start 3.7 and
     * duration 1.3.
     */
    private fun fetchAndSendTrackingBeacons(previousPosition: Duration?, currentPosition: Duration) {
        // Reads the tracking info held now, so playhead ticks while it is pending (as after
        // stopTracking()) send no beacons until a new fetch succeeds.
        trackingInfoState.value?.value()?.let { trackingInfo ->
            val startTime =
                previousPosition?.let {
                    (it + 1.0.toDuration(DurationUnit.MILLISECONDS)).toDouble(DurationUnit.SECONDS)
                } ?: (currentPosition - 1.3.toDuration(DurationUnit.SECONDS)).toDouble(DurationUnit.SECONDS)
            val duration = currentPosition.toDouble(DurationUnit.SECONDS) - startTime

            trackingInfo.getBeaconsToCallFor(TimeRange(startTime, duration)).forEach {
                JasperLogger.instance.d(
                    TAG,
                    "Sending tracking beacon ${it.urlToCall}"
                )

                trackingUseCase.executeTrackingBeacon(it)
            }
        }
    }

    private fun subscribeToErrorBeacons() {
        safeCombine(
            playerError.filter { it.type != JasperPlayerErrorType.NOT_SET },
            trackingInfoState,
            currentTimestamp
        ).subscribe(monitoringCancellable) { (playerError, trackingInfoState, timestamp) ->
            trackingInfoState.value()?.let { trackingInfoValue ->
                trackingInfoValue.getErrorBeaconsFor(
                    timestamp.toDouble(DurationUnit.SECONDS),
                    playerError.code
                )?.forEach {
                    JasperLogger.instance.d(
                        TAG,
                        "Sending error beacon ${it.urlToCall}"
                    )

                    trackingUseCase.executeTrackingBeacon(it)
                }
            }
        }
    }
}
