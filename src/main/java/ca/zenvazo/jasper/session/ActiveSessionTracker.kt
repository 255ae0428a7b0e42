/*
 * Counts seconds of active playback in activeSessionDurationInSeconds, ticking a one-second
 * repeatable timer only while the player is playing content or an ad, nothing is casting and the
 * app is not in the background. track wires three subscriptions: the combined player, app and
 * casting stream restarts or stops the timer on every emission, while a move to background or
 * casting switching on resets the count to zero. The current timer sits in an atomic reference
 * shared by updateTimer and destroy; it is not tied to the CancellableManager given to track, so
 * destroy is what cancels it.
 */
package ca.zenvazo.jasper.session

import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.subscribeOn
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher
import kotlin.time.Duration.Companion.seconds

internal class ActiveSessionTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val isCasting: Publisher<Boolean>,
    private val applicationState: Publisher<ApplicationState>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) {
    /**
     * Starts at 0; pausing keeps the count, and only resetDuration sets it back to 0.
     */
    val activeSessionDurationInSeconds: BehaviorSubject<Int> = Publishers.behaviorSubject(0)
    /**
     * Null until the first timer starts and again after destroy; a cancelled timer can stay here
     * when updateTimer decides not to start another.
     */
    private val timer = atomic<Timer?>(null)

    private fun getTimer() = timer.value

    private fun setTimer(timer: Timer?) {
        this.timer.value = timer
    }

    private fun subscribeToBackground(cancellableManager: CancellableManager) {
        applicationState
            .filter(isBackground)
            .subscribe(cancellableManager) { onBackground(it) }
    }

    private fun subscribeToCasting(cancellableManager: CancellableManager) {
        isCasting
            .distinctUntilChanged()
            .withPreviousValue()
            .filter(isCastingStarted)
            .subscribe(cancellableManager) { onCastingStarted(it) }
    }

    private fun subscribeToPlayerState(cancellableManager: CancellableManager) {
        // Each combined emission is a Triple of the latest player state, app state and casting
        // flag, which updateTimer re-evaluates as a whole.
        playerState.safeCombine(
            applicationState.subscribeOn(UIThreadDispatchQueue()),
            isCasting,
        )
            .subscribe(
                cancellableManager
            ) { updateTimer(it) }
    }

    fun track(cancellableManager: CancellableManager) {
        subscribeToPlayerState(cancellableManager)
        subscribeToCasting(cancellableManager)
        subscribeToBackground(cancellableManager)
    }

    fun destroy() {
        getTimer()?.cancel()
        setTimer(null)
    }

    fun resetDuration() {
        activeSessionDurationInSeconds.value = 0
    }

    private companion object {
        /**
         * Cancelling first keeps at most one timer ticking. Example: playing, foreground and not
         * casting starts a 1 s timer; a later paused state cancels it and starts none, so the
         * count holds.
         */
        val updateTimer: ActiveSessionTracker.(Triple<JasperPlayerState, ApplicationState, Boolean>) -> Unit =
            { (playerState, applicationState, isCasting) ->
                val shouldRunTimer = playerState.isActivePlaying && !isCasting && applicationState != ApplicationState.BACKGROUND
                getTimer()?.cancel()
                if (shouldRunTimer) setTimer(timerFactory.repeatable(1.seconds) { incrementDuration() })
            }

        val incrementDuration: ActiveSessionTracker.() -> Unit = {
            val previousValue = activeSessionDurationInSeconds.value
            activeSessionDurationInSeconds.value = previousValue?.plus(1)
        }

        val onBackground: ActiveSessionTracker.(ApplicationState) -> Unit = {
            this.resetDuration()
        }

        val onCastingStarted: ActiveSessionTracker.(Pair<Boolean?, Boolean>) -> Unit = {
            resetDuration()
        }

        val isBackground = { applicationState: ApplicationState -> applicationState == ApplicationState.BACKGROUND }

        // True when casting switches from off to on
        val isCastingStarted = { (isCasting, isCastingChanged): Pair<Boolean?, Boolean> -> isCasting == false && isCastingChanged }

        /**
         * A null state is not in the list, so it counts as not playing.
         */
        val JasperPlayerState?.isActivePlaying: Boolean
            get() = this in listOf(
                JasperPlayerState.PLAYING,
                JasperPlayerState.PLAYING_AD
            )
    }
}
