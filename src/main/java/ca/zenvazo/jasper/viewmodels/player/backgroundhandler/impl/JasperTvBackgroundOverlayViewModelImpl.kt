/*
 * Derives which background overlay the TV player shows from seven player-state streams.
 * safeCombine joins them into one tuple, a prioritized when picks a TvBackgroundOverlayState, and
 * distinctUntilChanged keeps repeated results from reaching the view. Ad state outranks scrubbing
 * and the info panel, which outrank hidden controls; GRADIENT is the fallback.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundhandler.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.TvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.TvBackgroundOverlayState
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipType

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

class JasperTvBackgroundOverlayViewModelImpl(
    isTvControlsOverlayHidden: Publisher<Boolean>,
    isPlayingAd: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    isUserScrubbing: Publisher<Boolean>,
    isTrickPlayHidden: Publisher<Boolean>,
    tooltipType: Publisher<JasperSeekBarTooltipType>,
    adOverlayState: Publisher<TvAdOverlayState>
) :
    MutableViewModel(),
    JasperTvBackgroundOverlayViewModel {

    /**
     * The destructured names must follow the argument order of safeCombine, receiver first;
     * reordering either list silently swaps values of the same type, such as the four booleans.
     */
    override val backgroundState: Publisher<TvBackgroundOverlayState> =
        isTvControlsOverlayHidden.safeCombine(
            isPlayingAd,
            adOverlayState,
            currentlyOpenedPanel,
            isUserScrubbing,
            isTrickPlayHidden,
            tooltipType
        ).map { (isHidden,
            isPlayingAd,
            adOverlayState,
            currentlyOpenedPanel,
            isUserScrubbing,
            isTrickPlayHidden,
            tooltipType) ->

            when {
                // While an ad plays, these two cases cover every adOverlayState, so scrubbing,
                // panels and hidden controls are ignored.
                isPlayingAd && adOverlayState != TvAdOverlayState.EXPANDED -> TvBackgroundOverlayState.NONE
                isPlayingAd && adOverlayState == TvAdOverlayState.EXPANDED -> TvBackgroundOverlayState.BOTTOM_GRADIENT
                // && binds tighter than ||, so an open INFO panel gives OPAQUE even without
                // scrubbing; e.g. hidden controls with INFO open yield OPAQUE rather than reaching
                // the NONE case below.
                isUserScrubbing && !isTrickPlayHidden && tooltipType == JasperSeekBarTooltipType.IMAGE || currentlyOpenedPanel == JasperPanel.INFO -> TvBackgroundOverlayState.OPAQUE
                isHidden && currentlyOpenedPanel == JasperPanel.NONE -> TvBackgroundOverlayState.NONE
                else -> TvBackgroundOverlayState.GRADIENT
            }
        }.distinctUntilChanged()
}
