/*
 * Builds the button that closes the floating player. Its visibility follows the player's floating
 * state when floating is enabled, and a tap forwards to the action delegate. Its accessibility
 * flag is derived from hidden, so hidden is initialized first.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class CloseFloatPlayerButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    override var accessibilityLabel: Publisher<String> =
        just(i18n[JasperKWordTranslation.ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON])

    /**
     * With floating disabled the button stays hidden for good; otherwise it shows only while
     * isFloating emits true.
     */
    override var hidden: Publisher<Boolean> =
        if (korePlayerProperties.isFloatingEnabled) {
            korePlayerProperties.isFloating.reverse()
        } else {
            just(true)
        }

    override var isAccessibilityElement: Publisher<Boolean> =
        ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement(shouldBeAccessible, hidden)

    /**
     * The default and selected states use the same close image, so selection does not change the
     * icon.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(StateSelector(JasperImageResource.CLOSE_BUTTON, selected = JasperImageResource.CLOSE_BUTTON))

    override var action: Publisher<ViewModelAction> =
        just(ViewModelAction { closeFloatPlayerAction(actionDelegate, it) })

    companion object {
        // The action context passed by ViewModelAction is ignored, and every tap calls
        // onTapCloseFloatPlayerButton.
        private val closeFloatPlayerAction = fun JasperControlActionDelegate.(actionContext: Any?) =
            onTapCloseFloatPlayerButton()
    }
}
