/*
 * Fills a mutable button view model for the AirPlay control by binding each property either to a
 * constant stream or to a stream from the overlay view model. AirplayButtonHiddenSource decides
 * whether the button is hidden. The accessibility flag is built from the hidden stream, so hidden
 * must be assigned before accessibilityElement, or it would read the button's earlier hidden
 * value.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class AirplayButtonConfigurer(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>,
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_AIRPLAY_BUTTON))
        // switchMap swaps the inner source each time the scrubbing flag changes. While scrubbing,
        // the button is forced hidden; otherwise the live, availability and floating rules apply.
        button.hidden = viewModel.hideControlsWhileScrubbing.switchMap(AirplayButtonHiddenSource(viewModel))
        button.accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, button.hidden)
        button.imageResource = just(
            StateSelector(
                JasperImageResource.AIRPLAY_BUTTON,
                null,
                JasperImageResource.AIRPLAY_BUTTON_ACTIVE
            )
        )
        // Selected follows whether AirPlay is streaming. In the selector above, the second slot is
        // null and the third holds the active image.
        button.selected = viewModel.player.isAirplayStreaming()
        button.action = just(ViewModelAction(AirplayButtonAction(viewModel)))
    }
}
