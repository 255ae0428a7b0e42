/*
 * Exposes the two given Long publishers unchanged and derives a progress fraction by combining
 * them and dividing the position by the duration.
 */
package ca.zenvazo.jasper.viewmodels.player.progressbar.impl

import ca.zenvazo.jasper.viewmodels.player.progressbar.JasperProgressBarViewModel
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class ProgressBarViewModelImpl(
    currentTimeSource: Publisher<Long>,
    durationSource: Publisher<Long>,
) : MutableViewModel(), JasperProgressBarViewModel {
    override val currentTime: Publisher<Long> = currentTimeSource
    override val duration: Publisher<Long> = durationSource

    /**
     * This is a fraction, not a percent: 30000 over 120000 gives 0.25. A zero duration yields 0F
     * instead of dividing by zero. The value is not clamped, so a position past the duration gives
     * more than 1. Equal successive values are not emitted again.
     */
    override val progressPercentage: Publisher<Float> =
        currentTime
            .safeCombine(durationSource)
            .map { (currentTimeInMilliseconds, duration) ->
                duration.takeIf { it != 0L }?.let {
                    currentTimeInMilliseconds / it.toFloat()
                } ?: 0F
            }
            .distinctUntilChanged()
}
