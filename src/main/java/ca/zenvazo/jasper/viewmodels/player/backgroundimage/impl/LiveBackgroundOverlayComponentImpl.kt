/*
 * Builds the live background overlay view model, passing the thumbnail, player state and image
 * provider through unchanged. The one derived input decides whether the overlay may appear while
 * paused. It is true only when linear playback is required and picture in picture is inactive.
 */
package ca.zenvazo.jasper.viewmodels.player.backgroundimage.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.backgroundimage.JasperLiveBackgroundOverlayViewModel
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class LiveBackgroundOverlayComponentImpl(
    thumbnailUrl: Publisher<out JasperOptional<out String?>>,
    playerState: Publisher<JasperPlayerState>,
    requiresLinearPlayback: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
) : JasperLiveBackgroundOverlayComponent {
    /**
     * The combined flag is recomputed whenever either input emits, so entering picture in picture
     * turns it off at once. For example, (true, true) maps to false.
     */
    override val viewModel: JasperLiveBackgroundOverlayViewModel =
        LiveBackgroundOverlayViewModelImpl(
            thumbnailUrl = thumbnailUrl,
            playerState = playerState,
            shouldDisplayOverlayOnPaused =
            requiresLinearPlayback
                .safeCombine(isPictureInPictureActive)
                .map { (requiresLinearPlayback, isPictureInPictureActive) ->
                    requiresLinearPlayback && !isPictureInPictureActive
                },
            brandImageFlowProvider = brandImageFlowProvider,
        )
}
