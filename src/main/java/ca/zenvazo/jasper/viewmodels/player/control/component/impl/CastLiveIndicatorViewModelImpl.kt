/*
 * Builds the cast live indicator button as a set of publishers. The live, live-edge and DVR
 * streams are combined and mapped into enablement, tint, accessibility text and visibility, while
 * the image, title and action stay constant. The mapping logic lives in companion function
 * literals with receivers, which map and the action call with the receiver as their first
 * argument. Property initializers run top to bottom, so hidden must be assigned before
 * isAccessibilityElement reads it.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class CastLiveIndicatorViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    isDvrEnabled: Publisher<Boolean>,
    hidesBeforePlaying: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    /**
     * Returning to live only makes sense behind the live edge with DVR on. For example, on the
     * edge with DVR on gives false, and behind the edge with DVR on gives true.
     */
    override var enabled: Publisher<Boolean> = isOnLiveEdge.safeCombine(isDvrEnabled)
        .map { (isOnLiveEdge, isDvrEnabled) -> !isOnLiveEdge && isDvrEnabled }

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(StateSelector(JasperImageResource.LIVE_INDICATOR))

    /**
     * IOS gets Publishers.never() instead of a LEFT alignment value.
     */
    override var imageAlignment: Publisher<Alignment> =  when(platform){
        JasperPlatform.IOS -> Publishers.never()
        else -> just(Alignment.LEFT)
    }

    /**
     * On the live edge the selector holds null, and behind it the selector holds the gray color.
     */
    override var tintColor: Publisher<StateSelector<Color>> = isOnLiveEdge.map(tintColorForLiveEdge)

    override var text: Publisher<String> = just(i18n[JasperKWordTranslation.LIVE_INDICATOR_TITLE])

    override var action: Publisher<ViewModelAction> = just(ViewModelAction { resumeToLiveAction(actionDelegate, it) })

    override var accessibilityLabel: Publisher<String> = isOnLiveEdge.map { liveIndicatorAccessibilityLabel(i18n, it) }

    /**
     * isLive is negated first, so the triple reads (isNotLive, hidesBeforePlaying, isDvrEnabled).
     * For example, live content that does not hide before playing, with DVR off on a non-web
     * platform, yields (false, false, false), and the indicator is hidden.
     */
    override var hidden: Publisher<Boolean> = isLive.reverse()
        .safeCombine(hidesBeforePlaying, isDvrEnabled)
        .map { shouldHideIndicator(platform, it) }

    /**
     * This reads hidden, so it must stay below it; a visible indicator is an accessibility element
     * and a hidden one is not.
     */
    override var isAccessibilityElement: Publisher<Boolean> = hidden.reverse()

    companion object {
        private val tintColorForLiveEdge = fun Boolean.(): StateSelector<Color> =
            StateSelector(if (this) null else JasperColors.gray)

        private val resumeToLiveAction = fun JasperControlActionDelegate.(actionContext: Any?) =
            resumeToLive()

        private val liveIndicatorAccessibilityLabel = fun I18N.(isOnLiveEdge: Boolean) =
            get(
                if (isOnLiveEdge)
                    JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR
                else
                    JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR_BACK_TO_LIVE
            )

        private val shouldHideIndicator =
            fun JasperPlatform.(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
                val (isNotLive, hidesBeforePlaying, isDvrEnabled) = triple
                // Outside of web, the indicator is only shown when DVR is enabled
                return isNotLive || hidesBeforePlaying || (!isWeb(false) && !isDvrEnabled)
            }
    }
}
