package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import com.dralanor.trikot.foundation.concurrent.atomic
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher
import kotlin.time.Duration

/**
 * Monitors buffering duration for live content.
 *
 * Fires a callback when a live event has been buffering longer than the configured timeout.
 */
internal class LiveBufferingTimeoutMonitor : Cancellable {

    private val cancellableManagerProvider = CancellableManagerProvider()

    internal var internalState: State by atomic(State.NOT_STARTED)

    /**
     * Starts monitoring buffering state. Safe to call multiple times — cancels any previous session.
     *
     * @param playerState The reactive stream of player states
     * @param isLive Whether the content is live
     * @param bufferingTimeout How long to buffer before timeout
     * @param onTimeout Callback invoked when buffering exceeds timeout
     */
    internal fun start(
        playerState: Publisher<JasperPlayerState>,
        isLive: Boolean,
        bufferingTimeout: Duration,
        onTimeout: () -> Unit,
    ) {
        // Cancel the previous session before the early returns, so a call for non-live or disabled
        // content still stops any earlier monitoring.
        val cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

        if (!isLive) {
            internalState = State.NOT_LIVE
            return
        }

        // inWholeSeconds truncates, so a timeout under one second (for example 900 ms) turns
        // monitoring off.
        if (bufferingTimeout.inWholeSeconds < 1) {
            internalState = State.NOT_ENABLED
            return
        }

        // distinctUntilChanged keeps repeated BUFFERING states from restarting the delay.
        // switchMap drops a pending delayed BUFFERING as soon as the state changes, so the timeout
        // fires only after an unbroken buffering period.
        playerState.distinctUntilChanged().switchMap { playerState ->
            when (playerState) {
                JasperPlayerState.BUFFERING -> playerState.just().delay(bufferingTimeout)
                else -> playerState.just()
            }
        }.subscribe(cancellableManager) { playerState ->
            when (playerState) {
                // BUFFERING reaches this point only after the full delay. The state is set and the
                // stream cancelled before onTimeout runs, so the callback fires at most once per
                // session.
                JasperPlayerState.BUFFERING -> {
                    JasperLogger.instance.w("VST", "Live content buffering exceeded timeout")
                    internalState = State.TIMEOUT
                    cancellableManager.cancel()
                    onTimeout()
                }
                // The first PLAYING ends the session, so later buffering is not watched until
                // start is called again.
                JasperPlayerState.PLAYING -> {
                    JasperLogger.instance.d("VST", "Live content playing")
                    internalState = State.COMPLETED
                    cancellableManager.cancel()
                }
                else -> internalState = State.MONITORING
            }
        }
    }

    override fun cancel() {
        cancellableManagerProvider.cancel()
    }

    enum class State {
        NOT_STARTED,
        NOT_ENABLED,
        NOT_LIVE,
        MONITORING,
        TIMEOUT,
        COMPLETED,
    }
}
