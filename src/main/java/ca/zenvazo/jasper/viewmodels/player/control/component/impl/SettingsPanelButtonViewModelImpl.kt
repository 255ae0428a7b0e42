/*
 * Builds the reactive state of the player's settings button: a fixed image pair, a translated
 * accessibility label, a tap action that forwards to the control action delegate, and hidden and
 * expanded flags derived from the constructor's publishers. Every property is assigned once in
 * init, so the view reads publishers rather than stored values. The companion functions hold the
 * mapping logic and keep no state; each receives what it needs as an argument. The hidden stream
 * also feeds the accessibility flag, so it is assigned before isAccessibilityElement.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

class SettingsPanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate,
    isSettingsMenuEmpty: Publisher<Boolean>
) : MutablePanelButtonViewModel("settingsButton") {

    override var imageResource: Publisher<StateSelector<TrikotImageResource>>
    override var hidden: Publisher<Boolean>
    override var action: Publisher<ViewModelAction>
    override var isAccessibilityElement: Publisher<Boolean>
    override var accessibilityLabel: Publisher<String>
    override var accessibilityExpanded: Publisher<Boolean>

    init {
        this.imageResource = just(
            StateSelector(
                JasperImageResource.SETTINGS_BUTTON,
                JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED
            )
        )
        // The button is hidden whenever any of the four flags is true; for example, a non-empty
        // menu, no scrubbing and not floating, but casting, gives false, false, false, true and
        // hides it.
        this.hidden =
            safeCombine(
                isSettingsMenuEmpty,
                hideControlsWhileScrubbing,
                korePlayerProperties.isFloating,
                korePlayerProperties.isCasting
            ).map { anyFlagSet(it) }
        // A single action is emitted whose lambda calls the delegate on every tap, with the
        // delegate captured from the constructor argument.
        this.action = just(ViewModelAction { onTapSettings(actionDelegate) })
        // This is built from the hidden publisher, so it has to stay after that assignment.
        this.isAccessibilityElement = shouldBeAccessible.isAccessibilityElement(hidden)
        this.accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BUTTON])
        // Expanded is true only while the opened panel equals SETTINGS, and any other panel maps
        // to false.
        this.accessibilityExpanded = currentlyOpenedPanel.map { isSettingsPanel(it) }
    }

    companion object {
        private fun isSettingsPanel(panel: JasperPanel): Boolean {
            return panel == JasperPanel.SETTINGS
        }

        private fun onTapSettings(delegate: JasperControlActionDelegate) {
            delegate.onTapSettingsButton()
        }

        /**
         * The tuple components follow the order of the safeCombine arguments, so reordering those
         * inputs changes what each name means, though the OR result stays the same.
         */
        private fun anyFlagSet(tuple: NTuple4<Boolean, Boolean, Boolean, Boolean>): Boolean {
            val isSettingsEmpty = tuple.component1()
            val hideWhileScrubbing = tuple.component2()
            val isFloating = tuple.component3()
            val isCasting = tuple.component4()
            return isSettingsEmpty || hideWhileScrubbing || isFloating || isCasting
        }
    }
}
