/*
 * Repeatedly fetches blackout information for live playback and passes each successful result to a
 * callback. Fetching happens only while the app is in the foreground and the player is neither in
 * error nor just created. monitorLivePlaybackBlackout pairs each application state with the
 * previous one, combines that with the player state, and switches to either the repeating pulse or
 * a publisher that never emits. Each pulse tick triggers a BlackoutUseCase fetch. The pulse timer
 * and the per-call subscriptions are both tied to applicationStateCancellableManager, and each new
 * call cancels the previous call's subscriptions.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.getPulseIntervalInSecondsOrDefault
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.monitor.LivePlaybackBlackoutMonitor
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.skip
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * <p>In order to setup the monitor, you must call the method <code>monitorLivePlaybackBlackout</code>.</p>
 */
internal class LivePlaybackBlackoutMonitorImpl(
    brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
    private val blackoutUseCase: BlackoutUseCase,
    private val applicationStateCancellableManager: CancellableManager,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : LivePlaybackBlackoutMonitor {

    /**
     * Gives each monitoring call a fresh CancellableManager. It is registered with the
     * application-state manager in init, so cancelling that manager also ends the current
     * subscription.
     */
    private val cancellableManagerProvider = CancellableManagerProvider()

    init {
        applicationStateCancellableManager.add(
            cancellableManagerProvider
        )
    }

    /**
     * The pulse interval is the brand blackout setting in seconds, or its default when the brand
     * configuration is null. The timer is bound to the application-state manager rather than to a
     * single monitoring call.
     */
    private val blackoutPulse = RepeatableTimerPublisher(
        delay = brandPlayerConfiguration?.blackout.getPulseIntervalInSecondsOrDefault().toDuration(
            DurationUnit.SECONDS
        ),
        cancellableManager = applicationStateCancellableManager,
        timerFactory = timerFactory,
    )

    /**
     * Monitors changes to the application state and will trigger fetches of video blackouts accordingly.
     *
     * @param applicationStatePublisher The state of the application.
     * @param playerState The states of the player.
     * @param request The request data needed in order to fetch the blackout.
     * @param onBlackout Callback to handle the result of a fetching.
     */
    override fun monitorLivePlaybackBlackout(
        applicationStatePublisher: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        request: BlackoutRequest,
        onBlackout: (Blackout) -> Unit
    ) {
        // Calling this again replaces any earlier monitoring, because subscribeToBlackouts cancels
        // the previous manager first.
        applicationStatePublisher
            .watchBlackoutState(stateChanges = playerState)
            .subscribeToBlackouts(
                getBlackoutRequestData = request,
                onBlackoutChange = onBlackout
            )
    }

    /**
     * withPreviousValue yields (previous, current) application states, with previous null at
     * first. distinctUntilChanged stops an unchanged combination from restarting the pulse through
     * switchMap.
     */
    private fun Publisher<ApplicationState>.watchBlackoutState(stateChanges: Publisher<JasperPlayerState>) =
        withPreviousValue()
            .safeCombine(stateChanges)
            .distinctUntilChanged()
            .switchMap { selectPulseForState(this@LivePlaybackBlackoutMonitorImpl, it) }

    /**
     * Drops the first value the pulse sends to this subscriber.
     */
    private fun pulseSkippingFirst() = blackoutPulse.skip(1)

    private fun Publisher<Long>.subscribeToBlackouts(
        getBlackoutRequestData: BlackoutRequest,
        onBlackoutChange: (Blackout) -> Unit
    ) {
        // The previous manager is cancelled before the new subscription starts, so earlier fetch
        // subscriptions from this monitor stop first.
        cancellableManagerProvider.cancelPreviousAndCreate()
            .also { cancellableManager ->
                subscribe(cancellableManager) { tag ->
                    fetchBlackout(this@LivePlaybackBlackoutMonitorImpl, getBlackoutRequestData, onBlackoutChange, tag)
                }
            }
    }

    private companion object {
        /**
         * The tick value is unused, so every tick sends the same request. Only successful results
         * reach the callback.
         */
        private fun fetchBlackout(
            blackoutMonitor: LivePlaybackBlackoutMonitorImpl,
            getBlackoutRequestData: BlackoutRequest,
            onBlackoutChange: (Blackout) -> Unit,
            tag: Long
        ) {
            blackoutMonitor.blackoutUseCase.getBlackout(
                request = getBlackoutRequestData
            ).onSuccess(onBlackoutChange)
        }

        /**
         * ERROR and CREATED player states stop fetching whatever the app state is. Example: going
         * from BACKGROUND to FOREGROUND uses the full pulse, including its first value. A
         * FOREGROUND state with no previous state, or with any other previous state, skips that
         * first value. Any non-foreground state never emits.
         */
        private fun selectPulseForState(
            blackoutMonitor: LivePlaybackBlackoutMonitorImpl,
            stateData: Pair<Pair<ApplicationState?, ApplicationState>, JasperPlayerState>
        ): Publisher<Long> {
            val (appStates, playerState) = stateData
            val (previousAppState, appState) = appStates
            return when {
                listOf(
                    JasperPlayerState.ERROR,
                    JasperPlayerState.CREATED
                ).contains(playerState) -> Publishers.never()

                appState == ApplicationState.FOREGROUND -> when (previousAppState) {
                    ApplicationState.BACKGROUND -> blackoutMonitor.blackoutPulse
                    else -> blackoutMonitor.pulseSkippingFirst()
                }

                else -> Publishers.never()
            }
        }
    }
}
