/*
 * Builds the info panel button, a panel button with the fixed id infoPanelButton. Tapping it calls
 * the delegate's info-button handler, and it reports itself expanded whenever the currently opened
 * panel is the info panel. Its hidden state is chosen once from the overlay flag, then follows
 * scrubbing and fullscreen changes. The accessibility flag is derived from that hidden publisher,
 * so hidden must be declared first.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class JasperInfoPanelButtonViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isInfoOverlayEnabled: Boolean,
    isFullscreen: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlOverlayActionDelegate
) : JasperPanelButtonViewModelImpl("infoPanelButton"), JasperPanelButtonViewModel {
    override var accessibilityLabel: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_SHOW_INFO_BUTTON])
    override var accessibilityExpanded: Publisher<Boolean> = currentlyOpenedPanel.map { it == JasperPanel.INFO }
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(StateSelector(JasperImageResource.INFO_BUTTON, JasperImageResource.INFO_BUTTON_HIGHLIGHTED))
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { actionDelegate.onTapInfoButton() })

    /**
     * The Boolean is the latest scrubbing value, not a publisher, so this builds a fresh inner
     * stream each time scrubbing changes.
     */
    private fun infoHiddenPublisher(isFullscreen: Publisher<Boolean>, platform: JasperPlatform, isHiddenWhileScrubbing: Boolean): Publisher<Boolean> =
        if (isHiddenWhileScrubbing) {
            just(true)
        } else {
            // Outside scrubbing, the button is hidden only off web and outside fullscreen. On a
            // non-web platform, windowed gives true and fullscreen gives false. When
            // platform.isWeb(false) is true, the result is false in both cases.
            isFullscreen.map { fullscreen -> !platform.isWeb(false) && !fullscreen }
        }

    override var hidden: Publisher<Boolean> = when {
        // switchMap drops the previous inner publisher on every scrubbing change, so an older
        // fullscreen subscription cannot overwrite the current result.
        isInfoOverlayEnabled -> hideControlsWhileScrubbing.switchMap { isScrubbing ->
            infoHiddenPublisher(isFullscreen, platform, isScrubbing)
        }
        else -> just(true)
    }

    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
