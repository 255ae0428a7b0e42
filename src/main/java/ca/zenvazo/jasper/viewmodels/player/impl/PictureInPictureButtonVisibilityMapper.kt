/*
 * Hides the button outright while controls are hidden for scrubbing or while casting on web.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

internal class PictureInPictureButtonVisibilityMapper(private val viewModel: JasperPlayerOverlayViewModelImpl) : (Pair<Boolean, Boolean>) -> Publisher<Boolean> {
    override fun invoke(pair: Pair<Boolean, Boolean>): Publisher<Boolean> {
        return if (pair.first || pair.second) {
            just(true)
        } else {
            // Otherwise it switches to the player's availability stream and lets
            // PictureInPictureSwitchMapper apply the platform's rule.
            viewModel.player.isPictureInPictureAvailable()
                .switchMap(PictureInPictureSwitchMapper(viewModel))
        }
    }
}
