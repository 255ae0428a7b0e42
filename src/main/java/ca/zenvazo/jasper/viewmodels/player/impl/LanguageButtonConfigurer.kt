/*
 * Configures the player overlay's language button by assigning streams to a
 * MutableButtonViewModel: a translated accessibility label, normal and highlighted images, a tap
 * action, and the hidden and accessibility states. The tap action wraps a LanguageButtonAction,
 * which reads the currently opened panel and toggles the language panel. Visibility combines the
 * view model's scrubbing state with its multiple-tracks flag.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class LanguageButtonConfigurer(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val onOverlayInteraction: () -> Unit,
) : (MutableButtonViewModel) -> Unit {

    override fun invoke(button: MutableButtonViewModel) {
        with(button) {
            accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON])
            imageResource = just(
                StateSelector(
                    JasperImageResource.LANGUAGE_BUTTON,
                    JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED
                )
            )
            action = just(
                ViewModelAction(
                    LanguageButtonAction(
                        currentlyOpenedPanel,
                        viewModel,
                        onOverlayInteraction
                    )
                )
            )
            // safeCombine pairs hideControlsWhileScrubbing with isMultipleTracks, and
            // LanguageButtonHidden maps each pair; for example, (false, true) gives false and
            // shows the button, while (false, false) or (true, true) gives true and hides it.
            hidden =
                viewModel.hideControlsWhileScrubbing.safeCombine(viewModel.isMultipleTracks)
                    .map(LanguageButtonHidden)
            // Must come after hidden is assigned, because it reads the combined stream set just
            // above.
            accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, hidden)
        }
    }
}
