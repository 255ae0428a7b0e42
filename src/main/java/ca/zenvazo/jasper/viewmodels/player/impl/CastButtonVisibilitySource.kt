/*
 * Switch function keyed on the scrubbing flag. Scrubbing yields a constant true; otherwise the
 * result is built from casting availability and floating state.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class CastButtonVisibilitySource(
    private val viewModel: JasperPlayerOverlayViewModelImpl
) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(hideControlsWhileScrubbing: Boolean): Publisher<Boolean> {
        return if (hideControlsWhileScrubbing) {
            just(true)
        } else {
            // Pairs availability with floating for CastButtonVisibilityMapper. Unlike the AirPlay
            // source, repeated equal results are not filtered here.
            viewModel.player.isCastingAvailable().safeCombine(viewModel.player.isFloating())
                .map(CastButtonVisibilityMapper(viewModel))
        }
    }
}
