/*
 * Builds the reactive state of the player's language button: a fixed icon pair, a tap forwarded to
 * the action delegate, a hidden flag and accessibility values. Visibility combines the scrubbing,
 * language-count and floating streams with a configuration check, and the accessibility flag is
 * then derived from that hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isStylable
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
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class LanguagePanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate,
    hasMultipleLanguages: Publisher<Boolean>,
) : MutablePanelButtonViewModel(comparableId = "languageButton") {
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.LANGUAGE_BUTTON,
            JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED,
        )
    )

    override var action: Publisher<ViewModelAction> = just(ViewModelAction { actionDelegate.onTapLanguageButton() })

    /**
     * A new value is computed whenever any of the three inputs emits; the configuration is read
     * inside map on each emission.
     */
    override var hidden: Publisher<Boolean> = hideControlsWhileScrubbing.safeCombine(
        hasMultipleLanguages,
        korePlayerProperties.isFloating,
    )
        .map { (hiddenWhileScrubbing, hasMultipleLanguages, isFloating) ->
            val isTrackSelectionAvailable =
                hasMultipleLanguages || korePlayerProperties.configuration.playerConfiguration?.closedCaptions.isStylable
            // Hidden while scrubbing, while floating, or when there is neither a second language
            // nor stylable captions; for example one language, non-stylable captions, not floating
            // and not scrubbing gives hidden true.
            hiddenWhileScrubbing || (!isTrackSelectionAvailable || isFloating)
        }

    override var accessibilityLabel: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON])

    /**
     * Emits true only while the language panel is the open one.
     */
    override var accessibilityExpanded: Publisher<Boolean> = currentlyOpenedPanel.map { panel ->
        panel == JasperPanel.LANGUAGE
    }

    /**
     * Must stay below hidden, since property initializers run in declaration order and this reads
     * hidden's value.
     */
    override var isAccessibilityElement: Publisher<Boolean> =
        isAccessibilityElement(
            controlsShouldBeAccessible = shouldBeAccessible, hidden = hidden
        )
}
