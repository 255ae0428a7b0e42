/*
 * Turns a (hide-while-scrubbing, floating) pair into a one-value hidden stream. Either true gives
 * true, and only (false, false) gives false.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

internal object FullscreenHiddenCombiner : (Pair<Boolean, Boolean>) -> Publisher<Boolean> {
    override fun invoke(args: Pair<Boolean, Boolean>): Publisher<Boolean> {
        val (isWhileScrubbing, isFloating) = args
        return just(isWhileScrubbing || isFloating)
    }
}
