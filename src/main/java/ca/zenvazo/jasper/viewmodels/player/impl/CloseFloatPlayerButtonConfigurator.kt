/*
 * Configures the button that closes the floating player: a localized accessibility label,
 * visibility tied to floating state, a close icon used for both normal and highlighted states, and
 * a constant action that runs CloseFloatPlayerAction.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class CloseFloatPlayerButtonConfigurator(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>
) : (MutableButtonViewModel) -> Unit {

    override fun invoke(closeFloatPlayerButton: MutableButtonViewModel) {
        closeFloatPlayerButton.accessibilityLabel = i18n.get(
            JasperKWordTranslation.ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON
        ).just()
        // isFloatingEnabled is read once here, not observed. When it is false, the button stays
        // hidden for good. Otherwise hidden follows isFloating reversed.
        closeFloatPlayerButton.hidden = if (viewModel.player.isFloatingEnabled()) {
            viewModel.player.isFloating().reverse()
        } else {
            true.just()
        }
        // Reads the hidden stream just assigned, so it must stay after the hidden branch.
        closeFloatPlayerButton.accessibilityElement = viewModel.andNotHidden(
            shouldBeAccessible,
            closeFloatPlayerButton.hidden
        )
        closeFloatPlayerButton.imageResource = JasperImageResource.CLOSE_BUTTON.let { resource ->
            StateSelector(
                resource,
                highlightedResource = resource
            ).just()
        }
        closeFloatPlayerButton.action =
            ViewModelAction(CloseFloatPlayerAction(viewModel)).just()
    }
}
