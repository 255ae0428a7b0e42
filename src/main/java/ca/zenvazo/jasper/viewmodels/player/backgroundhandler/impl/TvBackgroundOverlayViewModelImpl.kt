/*
 * Derives the TV player's background overlay state from seven player signals. safeCombine merges
 * the publishers into one tuple, and each tuple is reduced to a single TvBackgroundOverlayState by
 * a fixed order of rules. distinctUntilChanged then drops repeats, so observers see only real
 * changes. Ad playback takes precedence over every other signal.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundhandler.impl

import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.TvBackgroundOverlayState
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvAdOverlayState
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarTooltipType
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple7
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class TvBackgroundOverlayViewModelImpl(
    isTvControlsOverlayHidden: Publisher<Boolean>,
    isPlayingAd: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<out JasperPanel?>,
    isUserScrubbing: Publisher<Boolean>,
    isTrickPlayHidden: Publisher<Boolean>,
    tooltipType: Publisher<JasperSeekBarTooltipType>,
    adOverlayState: Publisher<JasperTvAdOverlayState>,
) : MutableViewModel(),
    JasperTvBackgroundOverlayViewModel {

    /**
     * The safeCombine argument order must match the destructuring order in resolveBackgroundState.
     * adOverlayState is passed third here, not last as in the constructor, so reordering either
     * side would silently swap values of matching types.
     */
    override val backgroundState: Publisher<TvBackgroundOverlayState> =
        isTvControlsOverlayHidden
            .safeCombine(
                isPlayingAd,
                adOverlayState,
                currentlyOpenedPanel,
                isUserScrubbing,
                isTrickPlayHidden,
                tooltipType
            )
            .map { resolveBackgroundState(it) }
            .distinctUntilChanged()

    private companion object {
        fun resolveBackgroundState(
            controlsAndPanelVisibility: NTuple7<
                Boolean,
                Boolean,
                JasperTvAdOverlayState,
                out JasperPanel?,
                Boolean,
                Boolean,
                out JasperSeekBarTooltipType?
                >,
        ) = controlsAndPanelVisibility.let {
                (
                    isControlsOverlayHidden,
                    isPlayingAd,
                    adOverlayState,
                    openedPanel,
                    isUserScrubbing,
                    isTrickPlayHidden,
                    tooltipType
                ) ->
            when {
                // The branches are checked top to bottom, so during an ad the panel and scrubbing
                // inputs are ignored. For example, an ad playing with a collapsed ad overlay
                // yields NONE even when the INFO panel is open.
                isPlayingAd && adOverlayState != JasperTvAdOverlayState.EXPANDED -> TvBackgroundOverlayState.NONE
                isPlayingAd && adOverlayState == JasperTvAdOverlayState.EXPANDED -> TvBackgroundOverlayState.BOTTOM_GRADIENT
                (isUserScrubbing && !isTrickPlayHidden && tooltipType == JasperSeekBarTooltipType.IMAGE) || (openedPanel == JasperPanel.INFO) -> TvBackgroundOverlayState.OPAQUE
                // This is reached only when no ad plays and nothing forces OPAQUE. Hidden controls
                // alone are not enough, since any panel other than NONE, including null, falls
                // through to GRADIENT.
                isControlsOverlayHidden && openedPanel == JasperPanel.NONE -> TvBackgroundOverlayState.NONE
                else -> TvBackgroundOverlayState.GRADIENT
            }
        }
    }
}
