/*
 * When the full-screen flag is true, display mode shows constantly. When it is false, it follows a
 * live combination of isFullscreen, deviceScreenCanZoom and isAirplayStreaming through
 * DisplayModeVisibilityCombiner.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class DisplayModeShouldShowPublisher(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(isFullscreen: Boolean): Publisher<Boolean> = when {
        isFullscreen -> just(true)
        else -> viewModel.isFullscreen.safeCombine(
            viewModel.deviceScreenCanZoom,
            viewModel.isAirplayStreaming
        ).map(DisplayModeVisibilityCombiner).distinctUntilChanged()
    }
}
