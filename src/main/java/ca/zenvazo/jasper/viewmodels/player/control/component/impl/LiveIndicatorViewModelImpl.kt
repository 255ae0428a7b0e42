/*
 * Builds the reactive state of the live indicator button, which shows a live title and icon and,
 * when tapped, asks the action delegate to resume to live. Nearly every property is driven by
 * isOnLiveEdge: off the edge the button is enabled, tinted gray and labelled as a back-to-live
 * control, and on the edge it is disabled with no tint set. Visibility follows the live and
 * scrubbing streams, and the accessibility flag combines all of these.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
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

class LiveIndicatorViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    /**
     * Enabled only when playback is behind the live edge, since resuming to live is the button's
     * only action.
     */
    override var enabled: Publisher<Boolean> = isOnLiveEdge.reverse()

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            default = JasperImageResource.LIVE_INDICATOR
        )
    )

    override var imageAlignment: Publisher<Alignment> = if (platform == JasperPlatform.IOS) {
        // On iOS this publisher never emits, so no image alignment is ever supplied there.
        Publishers.never()
    } else {
        just(Alignment.LEFT)
    }

    override var tintColor: Publisher<StateSelector<Color>> = isOnLiveEdge
        .map {
            // At the live edge the selector carries a null default color, and behind it the
            // default is gray.
            StateSelector(
                default = if (it) {
                    null
                } else {
                    JasperColors.gray
                }
            )
        }

    override var action: Publisher<ViewModelAction> = just(ViewModelAction {
        actionDelegate.resumeToLive()
    })

    /**
     * The label switches between the plain live text and the back-to-live text as the edge state
     * changes.
     */
    override var accessibilityLabel: Publisher<String> = isOnLiveEdge.map {
        if (it) {
            i18n[JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR]
        } else {
            i18n[JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR_BACK_TO_LIVE]
        }
    }

    override var text: Publisher<String> = just(
        i18n[JasperKWordTranslation.LIVE_INDICATOR_TITLE]
    )

    /**
     * While scrubbing the button is hidden regardless of content; otherwise it is hidden only for
     * non-live content.
     */
    override var hidden: Publisher<Boolean> = hideControlsWhileScrubbing.switchMap { hiddenWhileScrubbing ->
        if (hiddenWhileScrubbing) {
            just(true)
        } else {
            isLive.reverse()
        }
    }

    /**
     * Exposed to accessibility only when controls should be accessible, playback is behind the
     * edge and the button is visible; for example accessible true, on edge false, hidden false
     * gives true, and reaching the edge turns it false. Repeated equal values are dropped.
     */
    override var isAccessibilityElement: Publisher<Boolean> =
        shouldBeAccessible.safeCombine(
            isOnLiveEdge,
            hidden,
        ).map { (shouldBeAccessible, isOnLiveEdge, hidden) ->
            shouldBeAccessible && !isOnLiveEdge && !hidden
        }
            .distinctUntilChanged()
}
