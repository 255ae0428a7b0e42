/*
 * Maps the effectively-fullscreen flag to the info button's hidden stream. True emits true
 * outright. False switches to isFullscreen mapped through InfoButtonVisibility.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

internal class InfoButtonHiddenPublisher(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(isEffectivelyFullscreen: Boolean): Publisher<Boolean> {
        return if (isEffectivelyFullscreen) just(true)
        else viewModel.isFullscreen.map(InfoButtonVisibility(viewModel))
    }
}
