/*
 * Reports live buffering that outlasts a timeout through a callback. start checks whether
 * monitoring applies, then follows distinct player states, delaying each buffering state by the
 * timeout. internalState records the outcome, and cancel or a later start tears the subscription
 * down through the shared provider.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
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

class LiveBufferingTimeoutMonitor :
    Cancellable {

    enum class State {
        NOT_STARTED,
        NOT_ENABLED,
        NOT_LIVE,
        MONITORING,
        TIMEOUT,
        COMPLETED,
    }

    private val managerProvider = CancellableManagerProvider()
    internal var internalState by atomic(State.NOT_STARTED)

    internal fun start(
        playerState: Publisher<JasperPlayerState>,
        isLive: Boolean,
        bufferingTimeout: Duration,
        onTimeout: () -> Unit,
    ) {
        // The manager is taken before the early returns, so a subscription from an earlier start
        // is cancelled even when this call does not monitor.
        val initialBufferingCancellableManager = managerProvider.cancelPreviousAndCreate()

        if (!isLive) {
            internalState = State.NOT_LIVE
            return
        }

        // Whole seconds truncate, so a 900 ms timeout gives 0 and disables monitoring, as do zero
        // and negative durations.
        if (bufferingTimeout.inWholeSeconds < 1) {
            internalState = State.NOT_ENABLED
            return
        }

        playerState
            .distinctUntilChanged()
            .switchMap { delayIfBuffering(bufferingTimeout, it) }
            .subscribe(initialBufferingCancellableManager) {
                when (it) {
                    JasperPlayerState.BUFFERING -> {
                        JasperLogger.instance.w("VST", "Live content buffering exceeded timeout")
                        internalState = State.TIMEOUT
                        // Ends the subscription, so later states no longer change internalState
                        // after this final outcome.
                        initialBufferingCancellableManager.cancel()
                        onTimeout()
                    }
                    JasperPlayerState.PLAYING -> {
                        JasperLogger.instance.d("VST", "Live content playing")
                        internalState = State.COMPLETED
                        initialBufferingCancellableManager.cancel()
                    }
                    else -> {
                        internalState = State.MONITORING
                    }
                }
            }
    }

    override fun cancel() {
        managerProvider.cancel()
    }

    companion object {
        /**
         * Only states whose isBuffering is true are delayed; every other state passes through at
         * once.
         */
        private fun delayIfBuffering(bufferingTimeout: Duration, playerState: JasperPlayerState): Publisher<JasperPlayerState> {
            return if (playerState.isBuffering) {
                just(playerState).delay(bufferingTimeout)
            } else {
                just(playerState)
            }
        }
    }
}
