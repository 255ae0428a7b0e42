/*
 * Configures the player overlay's info button by assigning streams to a MutableButtonViewModel: a
 * translated accessibility label, normal and highlighted images, a tap action, and the hidden and
 * accessibility states. The tap action wraps an InfoButtonAction built from the opened-panel
 * stream, the overlay view model and the interaction callback. Whether the button can show depends
 * first on the configuration's info overlay flag, then on the view model's
 * hideControlsWhileScrubbing stream.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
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

/**
 * Used as a function value: invoking it writes every listed property of the given button, so one
 * instance can configure any button passed to it.
 */
internal class InfoButtonConfigurer(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val onOverlayInteraction: () -> Unit,
) : (MutableButtonViewModel) -> Unit {

    override fun invoke(button: MutableButtonViewModel) {
        with(button) {
            accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON])
            imageResource = just(
                StateSelector(
                    JasperImageResource.INFO_BUTTON,
                    JasperImageResource.INFO_BUTTON_HIGHLIGHTED
                )
            )
            action = just(
                ViewModelAction(
                    InfoButtonAction(
                        currentlyOpenedPanel,
                        viewModel,
                        onOverlayInteraction
                    )
                )
            )
            hidden = if (viewModel.playerConfiguration.isInfoOverlayEnabled()) {
                // Otherwise the button hides while scrubbing hides the controls, and else follows
                // the fullscreen state through InfoButtonHiddenPublisher.
                viewModel.hideControlsWhileScrubbing.switchMap(InfoButtonHiddenPublisher(viewModel))
            } else {
                // The flag is read once, when the button is configured, so a disabled info overlay
                // keeps the button hidden for as long as this stream is in place.
                just(true)
            }
            // Must come after hidden is assigned, because it reads the hidden stream chosen just
            // above.
            accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, hidden)
        }
    }
}
