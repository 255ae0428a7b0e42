/*
 * Chooses the hide rule by platform for one availability flag, and both paths yield true to hide
 * the button.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class PictureInPictureSwitchMapper(private val viewModel: JasperPlayerOverlayViewModelImpl) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(isPictureInPictureAvailable: Boolean): Publisher<Boolean> {
        // On web, visibility follows only the player's floating state.
        return if (viewModel.player.platformInformation.platform.isWeb()) {
            viewModel.player.isFloating().map(PictureInPictureAvailabilityMapper(isPictureInPictureAvailable))
        } else {
            // Elsewhere, the small-player view and AirPlay streaming are combined, and a new value
            // follows each change of either.
            viewModel.player.isSmallPlayerView.safeCombine(viewModel.isAirplayStreaming).map(
                PictureInPictureVisibilityCombiner(
                    isPictureInPictureAvailable
                )
            )
        }
    }
}
