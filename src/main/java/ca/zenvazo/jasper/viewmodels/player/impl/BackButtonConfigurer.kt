/*
 * Configures the back button's label, images and click action as constant streams. Its visibility
 * comes from the player configuration together with the scrubbing state. Accessibility is computed
 * from the hidden stream, so it is assigned after hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class BackButtonConfigurer(
    private val i18n: I18N,
    private val viewModel: JasperPlayerOverlayViewModelImpl,
    private val shouldBeAccessible: Publisher<Boolean>
) : (MutableButtonViewModel) -> Unit {
    override fun invoke(button: MutableButtonViewModel) {
        button.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        button.imageResource = just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
        button.action = just(ViewModelAction(BackButtonAction(viewModel)))
        // If the back arrow is disabled in configuration, the button stays hidden permanently.
        // Otherwise it is hidden only while controls are hidden for scrubbing.
        button.hidden =
            if (viewModel.playerConfiguration.isBackArrowEnabled()) viewModel.hideControlsWhileScrubbing else just(true)
        button.accessibilityElement = viewModel.andNotHidden(shouldBeAccessible, button.hidden)
    }
}
