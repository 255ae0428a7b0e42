/*
 * Builds the fullscreen toggle button for the player's control overlay. Its icon follows the
 * player's fullscreen state, and tapping it hands the toggle to the action delegate. Its hidden
 * state comes from the brand configuration, scrubbing and floating mode. The accessibility flag
 * reads the hidden publisher, so it must stay declared after hidden, because property initializers
 * run in declaration order.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperFullScreenButtonViewModel
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

internal class JasperFullScreenButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: JasperKorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlOverlayActionDelegate
) : MutableButtonViewModel(),
    JasperFullScreenButtonViewModel {

    override var accessibilityLabel: Publisher<String> =
        just(i18n[JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON])

    /**
     * Each fullscreen change swaps between the exit and enter icon pairs. Each selector pairs the
     * normal icon with its highlighted variant.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        korePlayerProperties.isFullscreen
            .map { isFullscreen ->
                when (isFullscreen) {
                    true -> StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
                    false -> StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
                }
            }

    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        actionDelegate.onToggleFullscreen()
    })

    override var hidden: Publisher<Boolean> =
        (
            if (korePlayerProperties.brandConfiguration.playerConfiguration.isFullscreenEnabled)
                hideControlsWhileScrubbing
                    .safeCombine(korePlayerProperties.isFloating)
                    .map { (scrubbing, floating) -> scrubbing || floating }
            else
                just(true)
            ).observeOn(UIThreadDispatchQueue())

    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)
}
