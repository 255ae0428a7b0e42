/*
 * Builds the reactive state of the player's info button: a fixed icon pair, a tap forwarded to the
 * action delegate, a hidden flag driven by configuration, scrubbing and fullscreen state, and
 * accessibility values. Every property is a Publisher assigned once at construction, and
 * isAccessibilityElement is derived from the hidden stream declared above it.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isInfoOverlayEnabled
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
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class InfoPanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate,
) : MutablePanelButtonViewModel(comparableId = "infoPanelButton") {
    /**
     * Shared so that each new inner subscription made by the switchMap in hidden goes through one
     * shared fullscreen stream.
     */
    private val fullscreen = korePlayerProperties.isFullscreen.shared()

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.INFO_BUTTON,
            JasperImageResource.INFO_BUTTON_HIGHLIGHTED,
        ),
    )

    override var action: Publisher<ViewModelAction> = just(ViewModelAction { actionDelegate.onTapInfoButton() })

    /**
     * When the info overlay is disabled in the player configuration, the button is always hidden
     * and no input stream is subscribed.
     */
    override var hidden: Publisher<Boolean> = when {
        korePlayerProperties.configuration.playerConfiguration.isInfoOverlayEnabled -> hideControlsWhileScrubbing.switchMap { hiddenWhileScrubbing ->
            if (hiddenWhileScrubbing) {
                // Scrubbing takes priority over fullscreen state.
                just(true)
            } else {
                // On web the button stays visible; elsewhere it shows only in fullscreen, so
                // isFullscreen false gives hidden true.
                fullscreen.map { isFullscreen ->
                    if (korePlayerProperties.platformInformation.platform.isWeb(false)) false else !isFullscreen
                }
            }
        }

        else -> just(true)
    }

    override var accessibilityLabel: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON])

    /**
     * Emits true only while the info panel is the open one.
     */
    override var accessibilityExpanded: Publisher<Boolean> = currentlyOpenedPanel.map { panel ->
        panel == JasperPanel.INFO
    }

    /**
     * Declared after hidden because Kotlin runs property initializers in declaration order; moved
     * above it, this would receive hidden before this class assigns it.
     */
    override var isAccessibilityElement: Publisher<Boolean> =
        isAccessibilityElement(
            controlsShouldBeAccessible = shouldBeAccessible, hidden = hidden
        )
}
