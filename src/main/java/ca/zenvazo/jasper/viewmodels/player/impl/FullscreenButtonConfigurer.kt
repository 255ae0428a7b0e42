/*
 * Fills the fullscreen button's view model. The icon follows isFullscreen through
 * FullscreenIconSelector, and the tap action wraps FullscreenActionHandler. The hidden stream is
 * constant true when fullscreen is disabled in the configuration. Otherwise it combines
 * hideControlsWhileScrubbing with the player's isFloating, so either one hides the button.
 * Accessibility is derived from the resulting hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class FullscreenButtonConfigurer(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
    private val onPlayerInteraction: () -> Unit,
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))
        button.imageResource = viewModel.isFullscreen.map(FullscreenIconSelector)
        button.action = just(
            ViewModelAction(FullscreenActionHandler(viewModel, onPlayerInteraction))
        )
        button.hidden =
            if (viewModel.playerConfiguration.isFullscreenEnabled) {
                // safeCombine yields (scrubbing, floating) pairs for FullscreenHiddenCombiner. For
                // example, (false, true) while floating gives hidden = true.
                viewModel.hideControlsWhileScrubbing.safeCombine(viewModel.player.isFloating)
                    .switchMap(FullscreenHiddenCombiner)
            } else {
                just(true)
            }

        // This must follow the hidden assignment, because it reads button.hidden.
        button.accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, button.hidden)
    }
}
