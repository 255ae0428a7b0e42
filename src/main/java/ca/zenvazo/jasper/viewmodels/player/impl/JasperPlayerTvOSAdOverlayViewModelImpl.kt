/*
 * Builds the ad overlay view model. The overlay shows while an ad plays, or stays paused right
 * after one, and carries an ad counter, a remaining-time label and a combined accessibility label.
 * Visibility comes from isAdPlaying, derived from consecutive player states. The container's
 * accessibility label concatenates the two labels' text publishers. The play/pause remote action
 * reads the player state and calls either pauseAction or playAction.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.viewmodels.label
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

internal class JasperPlayerTvOSAdOverlayViewModelImpl(
    i18N: I18N,
    playerState: Publisher<JasperPlayerState>,
    adBreakAdPosition: Publisher<Int>,
    adBreakTotalAds: Publisher<Int>,
    adBreakCurrentTime: Publisher<Long>,
    adBreakDuration: Publisher<Long>,
    playAction: () -> Unit,
    pauseAction: () -> Unit
) : MutableViewModel(), JasperPlayerTvOSAdOverlayViewModel {

    // A pause directly following ad playback still counts as an ad in progress
    private val isAdPlaying: Publisher<Boolean> =
        playerState
            .withPreviousValue()
            .map { playerState ->
                val previousState = playerState.first
                // withPreviousValue pairs the previous state with the current one. Example:
                // PLAYING_AD then PAUSED gives true, while PLAYING then PAUSED gives false.
                when (val currentState = playerState.second) {
                    JasperPlayerState.PLAYING_AD, JasperPlayerState.PAUSED_AD -> true
                    JasperPlayerState.PAUSED -> previousState == JasperPlayerState.PLAYING_AD
                    else -> false
                }
            }

    /**
     * The overlay is hidden whenever isAdPlaying emits false.
     */
    override var hidden: Publisher<Boolean> = isAdPlaying.reverse()

    override val adBreakCounterLabel: LabelViewModel = label {
        // Positions equal to noAd's positionInAdBreak are filtered out, so no counter text is
        // produced for them. Example: position 2 with total 3 fills AD_COUNT_LABEL with "2" and
        // "3".
        text =
            adBreakAdPosition.filter { it != JasperAdContent.noAd.positionInAdBreak }
                .safeCombine(adBreakTotalAds)
                .map { (adBreakAdPosition, adBreakTotalAds) ->
                    i18N.t(
                        JasperKWordTranslation.AD_COUNT_LABEL,
                        "position" to adBreakAdPosition.toString(),
                        "total" to adBreakTotalAds.toString()
                    )
                }

        // The counter is hidden for breaks of zero or one ad, so it only appears when there is
        // more than one ad.
        hidden = adBreakTotalAds.map { adBreakTotalAds -> adBreakTotalAds <= 1 }
    }

    override val adBreakRemainingTimeLabel: LabelViewModel = label {
        // The remaining time is duration minus currentTime, formatted as a Long. Example: duration
        // 30 and current 12 give "18".
        text =
            adBreakCurrentTime.safeCombine(adBreakDuration).map { (currentTime, duration) ->
                i18N.t(
                    JasperKWordTranslation.AD_REMAINING_TIME,
                    "remainingTime" to (duration - currentTime).toString()
                )
            }
    }

    override val accessibilityContainer: MutableViewModel = MutableViewModel().apply {
        accessibilityElement = true.just()
        // Joins the counter and remaining-time texts with ", ", so it depends on both label
        // publishers emitting.
        accessibilityLabel =
            adBreakCounterLabel.text.safeCombine(adBreakRemainingTimeLabel.text).map { (counter, timer) ->
                "$counter, $timer"
            }
    }

    override val onRemotePlayPauseAction: ViewModelAction = ViewModelAction {
        // Acts on the state delivered by the promise built from playerState. Only PLAYING_AD
        // pauses; any other state, including PAUSED_AD, calls playAction.
        Promise.from(playerState).onSuccess { playerState ->
            when (playerState) {
                JasperPlayerState.PLAYING_AD -> pauseAction()
                else -> playAction()
            }
        }
    }

}
