/*
 * Drives the player's buffering indicator: whether it is hidden, whether it is an accessibility
 * element, and what tapping it does. Visibility depends on whether playback has started and
 * whether the minimized overlay is hidden, then follows buffering state with an optional display
 * delay. Taps become play, pause or stop requests sent to both the feedback and control delegates.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.control.FeedbackActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class BufferingIndicatorViewModelImpl(
    private val playerState: Publisher<JasperPlayerState>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
    private val loadingIndicatorDisplayDelayInMilliseconds: Int,
    private val timerFactory: TimerFactory,
    playerStartedPlayingContent: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    nextUserInteraction: Publisher<JasperUserInteraction>,
    private val isFeedbackActionImageHidden: Publisher<Boolean>,
    platform: JasperPlatform,
    requiresLinearPlayback: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
    feedbackActionDelegate: FeedbackActionDelegate,
) : MutableViewModel() {
    /**
     * Hidden stays true while the minimized overlay is showing or playback has not started; only
     * with playback started and the overlay hidden does it follow buffering state. It is delivered
     * on the UI thread and shared, and the accessibility flag below is built from this same
     * stream.
     */
    override var hidden: Publisher<Boolean> = playerStartedPlayingContent.safeCombine(isMinimizedPlayerOverlayHidden).switchMap { (isPlaying, isMinimizeViewHidden) ->
        when {
            !isMinimizeViewHidden -> true.just()
            isPlaying -> bufferingVisibility(playerState)
            else -> true.just()
        }
    }.observeOn(UIThreadDispatchQueue()).shared()

    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(controlsShouldBeAccessible, hidden)

    /**
     * A delay of zero or less, such as 0, turns the timed path off so buffering shows the
     * indicator at once; 300 turns it on.
     */
    val hasDisplayDelay = loadingIndicatorDisplayDelayInMilliseconds > 0

    /**
     * A Play interaction maps to Play; anything else becomes Stop when linear playback is required
     * and Pause otherwise, and repeated equal results are dropped.
     */
    private val playbackInteraction = nextUserInteraction.safeCombine(requiresLinearPlayback).map { (userInteraction, requiresLinearPlayback) ->
        when {
            userInteraction is JasperUserInteraction.Play -> JasperUserInteraction.Play
            requiresLinearPlayback -> JasperUserInteraction.Stop
            else -> JasperUserInteraction.Pause
        }
    }.distinctUntilChanged().shared()

    // Tapping the indicator toggles play/pause only on mobile and web
    override var action: Publisher<ViewModelAction> = when {
        platform.isMobile() || platform.isWeb(false) -> playbackInteraction.map { interaction ->
            ViewModelAction {
                feedbackActionDelegate.onTogglePlayPause(interaction)
                // The feedback delegate is told before the control delegate.
                actionDelegate.onTogglePlayPause(interaction)
            }
        }
        else -> ViewModelAction.none.just()
    }

    private fun bufferingVisibility(playerState: Publisher<JasperPlayerState>) = playerState.switchMap {
        when {
            it.isBuffering && hasDisplayDelay -> {
                // Hidden stays true until the timer stream gives true and the feedback image is
                // hidden: timer false gives hidden, and timer true with the image visible is still
                // hidden. The next player state replaces this stream through switchMap.
                SingleTimerPublisher(loadingIndicatorDisplayDelayInMilliseconds.toDuration(DurationUnit.MILLISECONDS), timerFactory).safeCombine(isFeedbackActionImageHidden)
                    .map { (bufferingDisplayDelay, feedbackImageHidden) ->
                        !bufferingDisplayDelay || !feedbackImageHidden
                    }
            }

            // With no delay, the indicator shows exactly while the feedback image is hidden.
            it.isBuffering -> isFeedbackActionImageHidden.reverse()

            else -> true.just()
        }
    }
}
