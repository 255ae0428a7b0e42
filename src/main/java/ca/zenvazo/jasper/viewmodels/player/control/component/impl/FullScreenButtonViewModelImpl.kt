/*
 * Drives the fullscreen toggle button: its icon follows the player's fullscreen state, and a tap
 * asks the control delegate to toggle fullscreen. Its visibility depends on the configuration flag
 * and, when that flag is enabled, on scrubbing and floating state. Accessibility is derived from
 * the hidden stream, so hidden must be initialized before isAccessibilityElement.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class FullScreenButtonViewModelImpl constructor(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonViewModel() {
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON))

    /**
     * True maps to the exit-fullscreen images and false to the enter-fullscreen images, each with
     * a highlighted variant.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = korePlayerProperties.isFullscreen
        .map { isFullscreen ->
            if (isFullscreen) {
                StateSelector<TrikotImageResource>(
                    normal = JasperImageResource.EXIT_FULLSCREEN,
                    highlighted = JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED
                )
            } else {
                StateSelector(
                    normal = JasperImageResource.ENTER_FULLSCREEN,
                    highlighted = JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED
                )
            }
        }

    override var action: Publisher<ViewModelAction> = just(ViewModelAction { actionDelegate.onToggleFullscreen() })

    /**
     * The configuration flag is read once at construction; when fullscreen is disabled, the button
     * stays hidden whatever the scrubbing or floating state. Values from both branches are
     * delivered on the UI dispatch queue.
     */
    override var hidden: Publisher<Boolean> = korePlayerProperties.configuration.playerConfiguration.isFullscreenEnabled.let {
        if (it) {
            // Hidden if either input is true: for example, not scrubbing but floating gives
            // (false, true), so hidden is true.
            hideControlsWhileScrubbing.safeCombine(korePlayerProperties.isFloating).map { (isScrubbing, isFloating) ->
                isScrubbing || isFloating
            }
        } else {
            just(true)
        }
    }.observeOn(UIThreadDispatchQueue())

    /**
     * Declared after hidden so it reads an initialized stream.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden
    )
}
