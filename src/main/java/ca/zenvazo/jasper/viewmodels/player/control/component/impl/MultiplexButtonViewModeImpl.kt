package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isMultiplexButtonEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * The "MultiplexButtonViewModel" implementation.
 *
 * @param i18n The Jasper internationalization service.
 * @param korePlayerProperties The Kore player properties.
 * @param shouldBeAccessible Publisher indicating if this button should be accessible.
 * @param hideControlsWhileScrubbing Publisher indicating if the control buttons should be hidden while the user is scrubbing.
 * @param actionDelegate Jasper player control actions delegate.
 */
class MultiplexButtonViewModeImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonViewModel() {

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.MULTIPLEX_BUTTON,
            JasperImageResource.MULTIPLEX_BUTTON_HIGHLIGHTED,
        )
    )

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction { actionDelegate.onTapMultiplexButton() }
    )

    override var accessibilityLabel: Publisher<String> = just(
        i18n.get(JasperKWordTranslation.ACCESSIBILITY_MULTIPLEX_BUTTON)
    )

    /**
     * The config is read once, at construction. If the multiplex button is disabled, the button
     * stays hidden for the life of this view model. Otherwise its visibility follows the scrubbing
     * flag.
     */
    override var hidden: Publisher<Boolean> = if (!korePlayerProperties.configuration.playerConfiguration.isMultiplexButtonEnabled) {
        just(true)
    } else {
        hideControlsWhileScrubbing
    }

    /**
     * This initializer reads the overridden `hidden`, so it must stay below it. Property
     * initializers run in declaration order, and an earlier position would see `hidden` before it
     * is set.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden,
    )
}
