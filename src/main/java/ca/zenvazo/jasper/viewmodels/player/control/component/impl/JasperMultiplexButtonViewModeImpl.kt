/*
 * Exposes the multiplex button as a button view model whose properties are set once at
 * construction from constants or passed-in publishers. The image is a fixed normal and highlighted
 * pair, a tap is forwarded to the delegate's onTapMultiplexButton, and the label is translated
 * once. Visibility depends on the brand's player configuration and, when the button is enabled, on
 * the scrubbing flag. Accessibility is derived from the hidden publisher, so it must be
 * initialised after hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isMultiplexButtonEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperMultiplexButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class JasperMultiplexButtonViewModeImpl(i18n: I18N,
                                        korePlayerProperties: JasperKorePlayerProperties,
                                        shouldBeAccessible: Publisher<Boolean>,
                                        hideControlsWhileScrubbing: Publisher<Boolean>,
                                        actionDelegate: JasperControlOverlayActionDelegate) :
    MutableButtonViewModel(),
    JasperMultiplexButtonViewModel {

    /**
     * One constant selector pairs the plain and highlighted images, so the icon never changes with
     * player state.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(
            StateSelector(
                JasperImageResource.MULTIPLEX_BUTTON,
                JasperImageResource.MULTIPLEX_BUTTON_HIGHLIGHTED
            )
        )

    override var action = just(ViewModelAction {
        actionDelegate.onTapMultiplexButton()
    })

    /**
     * The string is looked up once here and wrapped in a constant publisher, so the label does not
     * follow later changes to i18n.
     */
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_MULTIPLEX_BUTTON))

    // Always hidden when the brand disables the multiplex button
    override var hidden: Publisher<Boolean> = if (!korePlayerProperties.brandConfiguration.playerConfiguration.isMultiplexButtonEnabled()) {
        just(true)
    } else {
        // When the button is enabled, it hides and shows with the rest of the controls during
        // scrubbing.
        hideControlsWhileScrubbing
    }

    /**
     * Property initialisers run in order, so this reads hidden only because hidden is declared
     * above it.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
