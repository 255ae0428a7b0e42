/*
 * When the full-screen flag is true, episodes show constantly. When it is false, a live
 * combination of isFullscreen, isEpisodic and isLive is evaluated by EpisodesVisibilityCombiner;
 * repeated equal values are not filtered.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class EpisodesShouldShowPublisher(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(isFullscreen: Boolean): Publisher<Boolean> = when {
        isFullscreen -> just(true)
        else -> viewModel.isFullscreen.safeCombine(viewModel.isEpisodic, viewModel.isLive)
            .map(EpisodesVisibilityCombiner(viewModel))
    }
}
