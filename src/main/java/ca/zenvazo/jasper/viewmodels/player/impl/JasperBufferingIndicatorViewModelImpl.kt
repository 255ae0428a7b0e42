/*
 * Decides whether the buffering indicator is hidden. Until content has started playing it stays
 * hidden. After that it follows the player state: hidden when not buffering, shown at once when
 * buffering with no delay, and driven by a reversed timer when a positive delay is set.
 * Accessibility is then derived from the controls flag and this hidden value.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

internal class JasperBufferingIndicatorViewModelImpl(
    private val playerState: Publisher<JasperPlayerState>,
    private val loadingIndicatorDisplayDelayInMilliseconds: Int,
    private val timerFactory: TimerFactory,
    playerStartedPlayingContent: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>
) : MutableViewModel() {

    /**
     * A delay of zero or less counts as no delay, so buffering shows the indicator immediately.
     */
    private val hasLoadingDelay = loadingIndicatorDisplayDelayInMilliseconds > 0

    override var hidden: Publisher<Boolean> = playerStartedPlayingContent.switchMap { startedPlaying ->
        if (startedPlaying) {
            playerState.switchMap { playerState ->
                if (playerState.isBuffering && hasLoadingDelay) {
                    // The timer's boolean output is negated to give hidden. Because switchMap
                    // unsubscribes when the player state changes, leaving buffering before the
                    // delay ends cancels the pending display.
                    SingleTimerPublisher(
                        loadingIndicatorDisplayDelayInMilliseconds.toDuration(DurationUnit.MILLISECONDS),
                        timerFactory
                    ).reverse()
                } else if (playerState.isBuffering) {
                    false.just()
                } else {
                    true.just()
                }
            }
        } else {
            true.just()
        }
    }

    /**
     * This must stay below hidden, because Kotlin runs property initializers in order and hidden
     * would not yet be set.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(controlsShouldBeAccessible, hidden)
}
