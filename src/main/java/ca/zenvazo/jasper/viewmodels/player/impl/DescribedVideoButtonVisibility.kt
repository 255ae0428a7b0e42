/*
 * Builds the publisher that decides whether the described video button is suppressed, where true
 * means the button is not offered.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import org.reactivestreams.Publisher

internal class DescribedVideoButtonVisibility(private val viewModel: JasperPlayerOverlayViewModelImpl) : Function1<Pair<Boolean, Boolean>, Publisher<Boolean>> {
    override fun invoke(pair: Pair<Boolean, Boolean>): Publisher<Boolean> {
        val (resizeButtonActive, isVideoLive) = pair
        // Unlike closed captions, a live stream suppresses this button outright.
        return if (resizeButtonActive || isVideoLive) {
            just(true)
        } else {
            // Otherwise suppression is the inverse of availability.
            viewModel.player.isDescribedVideoAvailable.reverse()
        }
    }
}
