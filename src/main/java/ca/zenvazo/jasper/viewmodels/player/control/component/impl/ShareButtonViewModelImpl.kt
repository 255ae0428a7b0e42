/*
 * Builds the share button's reactive state: a single fixed image, a translated label, a tap action
 * that forwards to the delegate, and a hidden flag that combines the end-of-playback signal with
 * the player's share setting. The accessibility flag is derived from that hidden stream, so hidden
 * is assigned first.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

class ShareButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    shouldHideAtEnd: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    override var hidden: Publisher<Boolean>
    override var imageResource: Publisher<StateSelector<TrikotImageResource>>
    override var action: Publisher<ViewModelAction>
    override var accessibilityLabel: Publisher<String>
    override var isAccessibilityElement: Publisher<Boolean>

    init {
        // isShareEnabled is read each time shouldHideAtEnd emits rather than observed on its own,
        // so a change to it shows up only on the next emission.
        this.hidden = shouldHideAtEnd.map { isShareHidden(korePlayerProperties, it) }
        // Only one resource is given here, while the other buttons also pass a highlighted
        // variant.
        this.imageResource = just(StateSelector(JasperImageResource.SHARE_BUTTON))
        this.action = just(ViewModelAction { onTapShare(actionDelegate) })
        this.accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_SHARE_BUTTON])
        this.isAccessibilityElement = shouldBeAccessible.isAccessibilityElement(hidden)
    }

    companion object {
        private fun isShareHidden(korePlayerProperties: KorePlayerProperties, atEnd: Boolean): Boolean {
            // The button is hidden at the end or when sharing is off; for example, atEnd false
            // with sharing disabled still hides it.
            return atEnd || !korePlayerProperties.isShareEnabled
        }

        private fun onTapShare(actionDelegate: JasperControlActionDelegate) {
            actionDelegate.onTapShareButton()
        }
    }
}
