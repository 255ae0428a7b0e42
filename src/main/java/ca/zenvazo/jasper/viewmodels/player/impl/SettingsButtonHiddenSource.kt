package ca.zenvazo.jasper.viewmodels.player.impl

import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

/**
 * Publisher for deciding whether to hide the "Settings" button.
 *
 * Emits `true` if [isSettingsMenuEmpty] is true; otherwise, uses [impl]'s hide control state
 * to delegate, consuming [SettingsMenuHiddenMapper].
 */
internal class SettingsButtonHiddenSource(private val impl: JasperPlayerOverlayViewModelImpl) : (Boolean) -> Publisher<Boolean> {
    override fun invoke(isSettingsMenuEmpty: Boolean): Publisher<Boolean> {
        // An empty menu hides the button outright, without subscribing to the scrubbing, floating
        // or casting streams.
        return if (isSettingsMenuEmpty) {
            just(true)
        } else {
            // Argument order must match the destructuring in SettingsMenuHiddenMapper.
            safeCombine(
                impl.hideControlsWhileScrubbing,
                impl.player.isFloating(),
                impl.player.isCasting()
            ).map(SettingsMenuHiddenMapper)
        }
    }
}
