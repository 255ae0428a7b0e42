package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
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
 * Creates an instance of [BackButtonViewModelImpl].
 * @param i18n: [I18N] localization of strings.
 * @param configuration: [JasperConfigurationProvider] manages configurable properties of the player.
 * @param shouldBeAccessible: [Publisher] indicating if its current state allows accessibility.
 * @param hideControlsWhileScrubbing: True if the Main controls should be Hidden.
 * @param actionDelegate: [JasperControlActionDelegate] playback action execution.
 */
class BackButtonViewModelImpl(
    i18n: I18N,
    configuration: JasperConfigurationProvider,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    /**
     * A plain image and a highlighted image, with no selected variant.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
    /**
     * The action is built once and calls the delegate on every tap.
     */
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            actionDelegate.onTapBackButton()
        }
    )

    /**
     * The configuration is read once, at construction. With the back arrow disabled the button
     * stays hidden whatever the scrubbing state, and a later configuration change is not picked
     * up.
     */
    override var hidden: Publisher<Boolean> = if (!configuration.playerConfiguration.isBackArrowEnabled) {
        just(true)
    } else {
        hideControlsWhileScrubbing
    }
    override var accessibilityLabel: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON])

    /**
     * This uses the resolved hidden value, so a disabled back arrow also affects accessibility.
     */
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.isAccessibilityElement(hidden)
}
