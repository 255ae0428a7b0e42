/*
 * Builds the skip-backward button's reactive state from player properties and several visibility
 * publishers. The platform and the seek-backward setting are read once in init, and they decide
 * which streams are used. On web the image switches with the small display mode, and when seeking
 * backward is disabled the button stays hidden. Otherwise hidden is the OR of the
 * skip-buttons-hidden and end-of-playback signals. That same hidden stream drives the
 * accessibility flag.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isSeekBackwardEnabled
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

class SkipBackwardButtonViewModelImpl(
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
        // This is evaluated once, so the image branch chosen below is fixed for the life of this
        // view model.
        val isWeb = korePlayerProperties.platformInformation.platform.isWeb(false)

        // On web, the image follows the small player display mode
        imageResource = if (isWeb) {
            isSmallPlayerDisplayModeOnWeb.map { selectSkipBackwardImage(it) }
        } else {
            // Off web the image never changes, whatever the display mode publisher emits.
            just(
                StateSelector(
                    JasperImageResource.SKIP_BACKWARD_BUTTON,
                    JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED
                )
            )
        }

        action = just(ViewModelAction { onTapSkipBackward(actionDelegate) })

        // The setting is checked only at construction; when it is disabled, the two visibility
        // publishers are never used and hidden stays true.
        this.hidden = if (korePlayerProperties.configuration.playerConfiguration.isSeekBackwardEnabled) {
            safeCombine(
                areSkipButtonsHidden,
                shouldHideAtEnd
            ).map { isSkipHidden(it) }
        } else {
            just(true)
        }

        this.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON))
        // This depends on hidden, so it must come after the assignment above.
        this.isAccessibilityElement = shouldBeAccessible.isAccessibilityElement(hidden)
    }

    companion object {
        /**
         * The pair order follows the safeCombine arguments, skip-buttons flag first and end flag
         * second; for example, (false, true) hides the button.
         */
        private fun isSkipHidden(tuple: Pair<Boolean, Boolean>): Boolean {
            val skipButtonsHidden = tuple.component1()
            val atEnd = tuple.component2()
            return skipButtonsHidden || atEnd
        }
        private fun onTapSkipBackward(delegate: JasperControlActionDelegate) {
            delegate.onTapSkipBackwardButton()
        }

        /**
         * A true value selects the LARGE resource pair, and false selects the regular pair, the
         * same one used off web.
         */
        private fun selectSkipBackwardImage(isSmallPlayerDisplayMode: Boolean): StateSelector<TrikotImageResource> {
            return if (isSmallPlayerDisplayMode) {
                StateSelector(
                    JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON,
                    JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON_HIGHLIGHTED
                )
            } else {
                StateSelector(JasperImageResource.SKIP_BACKWARD_BUTTON, JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED)
            }
        }
    }
}
