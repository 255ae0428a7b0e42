/*
 * Configures the share button view model with its label, visibility, accessibility flag, image and
 * tap action. The share state comes from the player, and accessibility comes from the shared
 * publisher. The overlay view model owns the panel actions that a tap triggers.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class ShareButtonConfig(private val i18n: I18N,
                                 private val viewModel: JasperPlayerOverlayViewModelImpl,
                                 private val shouldBeAccessible: Publisher<Boolean>,
                                 private val currentlyOpenedPanel: Publisher<JasperPanel>,
                                 private val onOverlayInteraction: () -> Unit): Function1<MutableButtonViewModel, Unit> {
    override fun invoke(shareButton: MutableButtonViewModel) {
        shareButton.apply {
            accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHARE_BUTTON))
            // The share flag is read once during configuration and wrapped in a constant
            // publisher, so a later change to it does not update the button.
            hidden = just(!viewModel.player.isShareEnabled)
            // This must come after hidden is assigned, because it reads the hidden publisher set
            // just above. The button is an accessibility element only while accessible and not
            // hidden.
            accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, hidden)
            imageResource = just(StateSelector(JasperImageResource.SHARE_BUTTON))
            // Each tap builds the click handler from the same panel publisher and overlay
            // callback.
            action = just(ViewModelAction(ShareButtonClick(currentlyOpenedPanel, viewModel, onOverlayInteraction)))
        }
    }
}
