/*
 * Builds the skip-forward button's reactive state from player properties and visibility
 * publishers. Platform detection and the seek-forward setting are evaluated once during init and
 * pick the streams behind the image and hidden properties. On web the image follows the small
 * display mode publisher, and elsewhere it is a fixed pair. When seeking forward is disabled the
 * button is hidden regardless of the other inputs. Otherwise it hides when either input flag is
 * true, and the accessibility flag is built from that result.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isSeekForwardEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

class SkipForwardButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    isSmallPlayerDisplayModeOnWeb: Publisher<Boolean>,
    areSkipButtonsHidden: Publisher<Boolean>,
    shouldHideAtEnd: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    override var imageResource: Publisher<StateSelector<TrikotImageResource>>
    override var action: Publisher<ViewModelAction>
    override var hidden: Publisher<Boolean>
    override var accessibilityLabel: Publisher<String>
    override var isAccessibilityElement: Publisher<Boolean>

    init {
        // This is read once, so switching between the web and fixed image streams cannot happen
        // after construction.
        val isWeb = korePlayerProperties.platformInformation.platform.isWeb(false)

        // On web, the image follows the small player display mode
        imageResource = if (isWeb) {
            isSmallPlayerDisplayModeOnWeb.map { selectSkipForwardImage(it) }
        } else {
            // The same regular pair is also what the web branch yields when the display mode is
            // false.
            just(
                StateSelector(
                    JasperImageResource.SKIP_FORWARD_BUTTON,
                    JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED
                )
            )
        }

        action = just(ViewModelAction { onTapSkipForward(actionDelegate) })
        // When seek-forward is off, this yields a constant true and neither areSkipButtonsHidden
        // nor shouldHideAtEnd is consulted.
        hidden = if (korePlayerProperties.configuration.playerConfiguration.isSeekForwardEnabled) {
            safeCombine(
                areSkipButtonsHidden,
                shouldHideAtEnd
            ).map { isSkipForwardHidden(it) }
        } else {
            just(true)
        }
        this.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_FORWARD_BUTTON))
        // This is derived from hidden, so the assignment order above matters.
        this.isAccessibilityElement = shouldBeAccessible.isAccessibilityElement(hidden)
    }

    companion object {
        /**
         * A true display mode value maps to the LARGE resources and false maps to the regular
         * ones.
         */
        private fun selectSkipForwardImage(isSmallPlayerDisplayMode: Boolean): StateSelector<TrikotImageResource> {
            return if (isSmallPlayerDisplayMode) {
                StateSelector(
                    JasperImageResource.SKIP_FORWARD_LARGE_BUTTON,
                    JasperImageResource.SKIP_FORWARD_LARGE_BUTTON_HIGHLIGHTED
                )
            } else {
                StateSelector(JasperImageResource.SKIP_FORWARD_BUTTON, JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED)
            }
        }

        /**
         * The components arrive in safeCombine argument order; for example, skip buttons shown but
         * playback at the end gives (false, true), and the button is hidden.
         */
        private fun isSkipForwardHidden(tuple: Pair<Boolean, Boolean>): Boolean {
            val skipButtonsHidden = tuple.component1()
            val atEnd = tuple.component2()
            return skipButtonsHidden || atEnd
        }
        private fun onTapSkipForward(delegate: JasperControlActionDelegate) {
            delegate.onTapSkipForwardButton()
        }
    }
}
