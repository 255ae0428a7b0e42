/*
 * Drives a live indicator button from one publisher that tells whether playback is on the live
 * edge. That flag feeds the enabled state (inverted) and the tint. The image is a constant, and
 * the image alignment depends on the platform.
 */
package ca.zenvazo.jasper.viewmodels.player.live.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.live.JasperLiveIndicatorViewModel
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.ImageResource
import org.reactivestreams.Publisher

class JasperLiveIndicatorViewModelImpl(
        platform: JasperPlatform,
        isOnLiveEdge: Publisher<Boolean>
) : MutableButtonViewModel(), JasperLiveIndicatorViewModel {

    /**
     * Enabled is the inverse of isOnLiveEdge, so the button can be pressed only while playback is
     * not on the live edge.
     */
    override var enabled: Publisher<Boolean> = isOnLiveEdge.reverse()

    /**
     * A single state selector holding the live indicator image, emitted once and never changed.
     */
    override var imageResource: Publisher<StateSelector<com.dralanor.trikot.viewmodels.resource.TrikotImageResource>> = just(StateSelector(JasperImageResource.LIVE_INDICATOR))

    // iOS never emits an alignment and keeps its default one
    override var imageAlignment: Publisher<Alignment> = when (platform) {
        JasperPlatform.IOS -> Publishers.never()
        else -> just(Alignment.LEFT)
    }

    /**
     * On the live edge the selector carries a null tint. Off the edge it carries
     * JasperColors.gray, so every new emission of the flag swaps the colour.
     */
    override var tintColor: Publisher<StateSelector<Color>> = isOnLiveEdge.map { isLiveEdge -> StateSelector(if (isLiveEdge) null else JasperColors.gray) }
}
