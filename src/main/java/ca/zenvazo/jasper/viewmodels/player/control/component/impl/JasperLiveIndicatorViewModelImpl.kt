/*
 * Builds the live indicator button, whose tap asks the delegate to resume live playback. The
 * live-edge state drives several outputs: on the edge the button is disabled, carries no tint
 * colour and drops out of accessibility. Off the edge it is enabled and gray. It is shown only for
 * live content, and only while controls are not hidden for scrubbing.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class JasperLiveIndicatorViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlOverlayActionDelegate
) : MutableButtonViewModel(), JasperLiveIndicatorViewModel {
    /**
     * Enabled only while off the live edge.
     */
    override var enabled: Publisher<Boolean> = isOnLiveEdge.reverse()
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(StateSelector(JasperImageResource.LIVE_INDICATOR))
    /**
     * On iOS the alignment publisher never emits, so no alignment is pushed. Every other platform
     * aligns the image left.
     */
    override var imageAlignment: Publisher<Alignment> = when (platform) {
        JasperPlatform.IOS -> Publishers.never()
        else -> just(Alignment.LEFT)
    }
    override var tintColor: Publisher<StateSelector<Color>> = isOnLiveEdge.map {
        // On the edge the selector holds null instead of a colour; off it, gray.
        StateSelector<Color>(if (it) null else JasperColors.gray)
    }
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { actionDelegate.resumeToLive() })
    override var accessibilityLabel: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR])
    override var text: Publisher<String> = just(i18n[JasperKWordTranslation.LIVE_INDICATOR_TITLE])
    /**
     * Forced hidden while scrubbing hides controls. Otherwise it is hidden exactly when the
     * content is not live.
     */
    override var hidden: Publisher<Boolean> = hideControlsWhileScrubbing.switchMap { isHiddenWhileScrubbing ->
        when {
            isHiddenWhileScrubbing -> just(true)
            else -> isLive.reverse()
        }
    }
    /**
     * Accessible only when allowed, off the live edge and visible: inputs true, false, false give
     * true. distinctUntilChanged keeps repeated equal results from reaching the view when any
     * input re-emits.
     */
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible
        .safeCombine(isOnLiveEdge, hidden)
        .map { (shouldBeAccessible, isOnLiveEdge, hidden) -> shouldBeAccessible && !isOnLiveEdge && !hidden }
        .distinctUntilChanged()
}
