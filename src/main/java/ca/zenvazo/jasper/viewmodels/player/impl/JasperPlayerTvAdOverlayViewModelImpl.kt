/*
 * Builds the TV ad overlay's view model from the player state and ad-break publishers. Overlay
 * visibility comes from each player state paired with the one before it. The counter and
 * remaining-time labels are localized through i18N. The accessibility label joins both label
 * texts. A remote play/pause press resolves the player state and then calls either the pause or
 * the play callback.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperPlayerTvAdOverlayViewModel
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

class JasperPlayerTvAdOverlayViewModelImpl(
    i18N: I18N,
    playerState: Publisher<JasperPlayerState>,
    adBreakAdPosition: Publisher<Int>,
    adBreakTotalAds: Publisher<Int>,
    adBreakCurrentTime: Publisher<Long>,
    adBreakDuration: Publisher<Long>,
    playAction: () -> Unit,
    pauseAction: () -> Unit
) : MutableViewModel(),
    JasperPlayerTvAdOverlayViewModel {

    private val isPlayingAd = playerState
        .withPreviousValue()
        .map {
            val (previousState, state) = it
            when (state) {
                JasperPlayerState.PLAYING_AD,
                JasperPlayerState.PAUSED_AD -> true

                // A plain PAUSED still counts as showing an ad only when the state before it was
                // PLAYING_AD. Pausing mid-ad therefore keeps the overlay. PAUSED reached from any
                // other state hides it.
                JasperPlayerState.PAUSED -> previousState == JasperPlayerState.PLAYING_AD
                else -> false
            }
        }

    override var hidden: Publisher<Boolean> = isPlayingAd.reverse()

    override val adBreakCounterLabel: LabelViewModel = label {
        // Positions equal to the noAd sentinel's position are filtered out, so no counter text is
        // emitted for them.
        text = safeCombine(
            adBreakAdPosition.filter { it != JasperAdContent.noAd.positionInAdBreak },
            adBreakTotalAds
        ).map { (position, total) ->
            i18N.t(
                JasperKWordTranslation.AD_COUNT_LABEL,
                "position" to position.toString(),
                "total" to total.toString()
            )
        }

        // The counter is hidden for breaks of zero or one ad. For example, a total of 1 gives
        // true, and a total of 2 shows "position of total".
        hidden = adBreakTotalAds.map { it <= 1 }
    }

    override val adBreakRemainingTimeLabel: LabelViewModel = label {
        // Remaining time is duration minus current time, inserted as a raw number. For example, 30
        // and 12 give "18", in whatever unit the publishers use.
        text = safeCombine(
            adBreakCurrentTime,
            adBreakDuration
        ).map { (currentTime, duration) ->
            val remainingTime = duration - currentTime
            i18N.t(
                JasperKWordTranslation.AD_REMAINING_TIME,
                "remainingTime" to remainingTime.toString()
            )
        }
    }

    override val accessibilityContainer = MutableViewModel().apply {
        accessibilityElement = just(true)

        // Emits only after both label texts have emitted, joined as "counter, time".
        accessibilityLabel = safeCombine(
            adBreakCounterLabel.text,
            adBreakRemainingTimeLabel.text
        ).map {
            val (counter, time) = it
            "$counter, $time"
        }
    }

    override val onRemotePlayPauseAction = ViewModelAction {
        Promise.from(playerState).onSuccess {
            // Only PLAYING_AD triggers a pause. Every other state, including PAUSED_AD, calls
            // playAction.
            when (it) {
                JasperPlayerState.PLAYING_AD -> pauseAction()
                else -> playAction()
            }
        }
    }
}
