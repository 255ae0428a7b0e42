/*
 * Builds the tvOS ad-break overlay from player publishers. The previous and current player states
 * decide whether an ad is on screen, and that result drives the overlay's own visibility and the
 * skip button's. Ad position, ad count, current time and duration feed two labels, and those
 * labels are then merged into one accessibility label. Remote play/pause reads the player state
 * once per press and chooses between the play and pause callbacks.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerState.PAUSED
import ca.zenvazo.jasper.player.JasperPlayerState.PAUSED_AD
import ca.zenvazo.jasper.player.JasperPlayerState.PLAYING_AD
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.impl.SkipBreaksButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class PlayerTvOSAdOverlayViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    adPosition: Publisher<Int>,
    adBreakTotalAds: Publisher<Int>,
    adCurrentTime: Publisher<Long>,
    adDuration: Publisher<Long>,
    adBreakSkippable: Publisher<Boolean>,
    playAction: () -> Unit,
    pauseAction: () -> Unit,
    skipAdBreakAction: () -> Unit,
) : MutableViewModel(),
    JasperPlayerTvOSAdOverlayViewModel {
    /**
     * Each state is paired with the one before it, so a PAUSED that comes straight after
     * PLAYING_AD still counts as ad playback, while a PAUSED that follows any other state does
     * not.
     */
    private val adPlayingState: Publisher<Boolean> = playerState.withPreviousValue()
        .map { (oldState, newState) ->
            when (newState) {
                PLAYING_AD,
                PAUSED_AD,
                -> true
                PAUSED -> oldState == PLAYING_AD
                else -> false
            }
        }
    /**
     * The overlay is hidden exactly when adPlayingState is false.
     */
    override var hidden: Publisher<Boolean> = adPlayingState.reverse()

    override val adBreakCounterLabel: LabelViewModel =
        label {
            // Position 0 is filtered out, so the counter only updates for nonzero positions. For
            // example, position 2 with total 3 formats AD_COUNT_LABEL with "2" and "3".
            text =
                adPosition
                    .filter { it != 0 }
                    .safeCombine(adBreakTotalAds)
                    .map { (position, totalAds) ->
                        i18n.t(
                            JasperKWordTranslation.AD_COUNT_LABEL,
                            "position" to position.toString(),
                            "total" to totalAds.toString(),
                        )
                    }
            // A break with one ad or none (total ≤ 1) hides the counter.
            hidden = adBreakTotalAds.map { it <= 1 }
        }

    override val adBreakRemainingTimeLabel: LabelViewModel =
        label {
            // Remaining time is duration minus current time, in milliseconds. For example, 30000 -
            // 12000 gives 18000, which is passed both as an Int argument and as the
            // "remainingTime" string.
            text =
                adCurrentTime.safeCombine(adDuration)
                    .map { (currentTimeMs, durationMs) ->
                        val remainingTimeMs = durationMs - currentTimeMs

                        i18n.t(
                            JasperKWordTranslation.AD_REMAINING_TIME,
                            remainingTimeMs.toInt(),
                            "remainingTime" to remainingTimeMs.toString(),
                        )
                    }
        }

    /**
     * The latest counter text and remaining-time text are joined as "counter, remaining" to form
     * one readable accessibility label for the container.
     */
    override val accessibilityContainer =
        MutableViewModel().apply {
            accessibilityElement = just(true)
            accessibilityLabel =
                adBreakCounterLabel.text.safeCombine(adBreakRemainingTimeLabel.text)
                    .map { (adBreakCounter, adRemainingTime) -> "$adBreakCounter, $adRemainingTime" }
        }

    /**
     * The current player state is read once per press. Only PLAYING_AD triggers pause; every other
     * state, PAUSED_AD included, triggers play.
     */
    override val onRemotePlayPauseAction: ViewModelAction =
        ViewModelAction {
            Promise
                .from(playerState)
                .onSuccess {
                    when (it) {
                        PLAYING_AD -> pauseAction.invoke()
                        else -> playAction.invoke()
                    }
                }
        }

    /**
     * The button is built with fixed values, and its hidden publisher is replaced right after
     * construction. The qualified this@ refers to the overlay's hidden, not the button's own, so
     * the button hides whenever the overlay is hidden or the break is not skippable.
     */
    override val adBreakSkipButton: JasperSkipBreaksButtonViewModel =
        SkipBreaksButtonViewModelImpl(
            i18n,
            just(false),
            just(ViewModelAction { skipAdBreakAction() }),
            just(i18n.t(JasperKWordTranslation.AD_SKIP_BREAK_BUTTON)),
            just(true),
        ).apply {
            hidden =
                this@PlayerTvOSAdOverlayViewModelImpl.hidden.safeCombine(adBreakSkippable)
                    .map { (isAdHidden, isAdSkippable) ->
                        isAdHidden || !isAdSkippable
                    }
        }
}
