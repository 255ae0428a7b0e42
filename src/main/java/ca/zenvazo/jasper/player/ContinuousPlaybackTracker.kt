/*
 * Counts seconds of playback while the app is in the foreground and exposes the running total.
 * Each combined player and application state emission cancels the current timer. When the state is
 * PLAYING in the foreground, it then starts a new one-second repeating timer that adds a second.
 * Nothing here resets the total, so a pause stops counting but keeps the value. destroy cancels
 * only the timer; the subscription made in track is tied to the given cancellable manager.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

class ContinuousPlaybackTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val applicationState: Publisher<ApplicationState>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) {
    private val continuousPlaybackDuration = Publishers.behaviorSubject(0.toDuration(DurationUnit.SECONDS))

    val continuousPlaybackDurationInSeconds: BehaviorSubject<Duration>
        get() = continuousPlaybackDuration

    /**
     * The atomic delegate makes each read and write of the timer reference atomic, both from
     * track's callback and from destroy.
     */
    private var timer by atomic<Timer?>(null)
    fun destroy() {
        timer?.cancel()
        timer = null
    }

    fun track(cancellableManager: CancellableManager) {
        playerState.safeCombine(applicationState.subscribeOn(UIThreadDispatchQueue()))
            .subscribe(cancellableManager = cancellableManager) { pair ->
                val (playerStateEvent, applicationState) = pair
                val foreground = applicationState == ApplicationState.FOREGROUND
                val state = playerStateEvent

                val isPlaying = foreground && state == JasperPlayerState.PLAYING

                // Cancelling first keeps at most one timer. For example, PLAYING followed by
                // PLAYING again restarts the count instead of adding two seconds per tick.
                timer?.cancel()
                if (isPlaying) {
                    timer = timerFactory.repeatable(1.toDuration(DurationUnit.SECONDS)) {
                        continuousPlaybackDuration.value =
                            continuousPlaybackDuration.value?.plus(1.toDuration(DurationUnit.SECONDS))
                    }
                }
            }
    }
}
