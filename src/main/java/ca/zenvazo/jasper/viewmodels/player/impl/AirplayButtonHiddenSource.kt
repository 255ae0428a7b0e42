/*
 * Given the scrubbing flag, returns the stream that says whether the AirPlay button is hidden;
 * AirplayButtonConfigurer uses it as its switchMap function.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class AirplayButtonHiddenSource(
    private val viewModel: JasperPlayerOverlayViewModelImpl,
) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(hideControlsWhileScrubbing: Boolean): Publisher<Boolean> {
        return if (hideControlsWhileScrubbing) {
            just(true)
        } else {
            // Combines live, availability and floating into the triple that
            // AirplayButtonVisibilityMapper expects; distinctUntilChanged drops repeated equal
            // results.
            viewModel.isLive.safeCombine(
                viewModel.player.isAirplayAvailable(),
                viewModel.player.isFloating()
            )
                .map(AirplayButtonVisibilityMapper(viewModel))
                .distinctUntilChanged()
        }
    }
}
