/*
 * Fills the episodes button's view model with a fixed accessibility label, a two-image icon, a tap
 * action and a hidden stream. The tap action hands the opened-panel stream, the view model and the
 * interaction callback to EpisodesButtonAction. When the episode selector is disabled in the
 * player configuration, the button is hidden for good. Otherwise the hidden stream follows
 * hideControlsWhileScrubbing through EpisodesButtonHiddenSwitch. Accessibility is derived last
 * from the hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isEpisodeSelectorEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class EpisodesButtonConfigurer(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val onOverlayInteraction: () -> Unit
) : (MutableButtonViewModel) -> Unit {

    override fun invoke(button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_EPISODES_BUTTON))
        button.imageResource = just(
            StateSelector(JasperImageResource.EPISODES_BUTTON, JasperImageResource.EPISODES_BUTTON_HIGHLIGHTED)
        )
        button.action = just(
            ViewModelAction(EpisodesButtonAction(currentlyOpenedPanel, viewModel, onOverlayInteraction))
        )

        // The configuration flag is read once, when invoke runs. Changing it later does not re-run
        // this branch.
        button.hidden =
            if (viewModel.playerConfiguration.isEpisodeSelectorEnabled) {
                viewModel.hideControlsWhileScrubbing.switchMap(EpisodesButtonHiddenSwitch(viewModel))
            } else {
                just(true)
            }

        // This reads button.hidden, so it must stay after the hidden assignment. Placed earlier,
        // it would use the button's previous hidden value.
        button.accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, button.hidden)
    }
}
