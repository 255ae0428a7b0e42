/*
 * Drives a TV "go to live" button. It has fixed title and accessibility text and is shown only
 * while the stream is live and not on the live edge. Tapping it asks the delegate to resume to
 * live. It counts as an accessibility element only while it is both accessible and visible.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlin.Pair
import org.reactivestreams.Publisher

internal class TvGoToLiveButtonViewModelImpl(
    i18n: I18N,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    override var text: Publisher<String> = just(i18n.get(JasperKWordTranslation.GO_TO_LIVE_TITLE))
    /**
     * The hidden flag is true when the stream is not live. When it is live, hidden mirrors
     * isOnLiveEdge, so live and behind the edge (false) gives a visible button.
     */
    override var hidden: Publisher<Boolean> = isLive.switchMap { live ->
        if (live) isOnLiveEdge else just(true)
    }
    override var action = just(ViewModelAction { onTapGoToLive(actionDelegate) })
    override var accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR))
    /**
     * The value is true only for the pair (accessible = true, hidden = false).
     * distinctUntilChanged suppresses repeated values when other inputs re-emit without changing
     * the result.
     */
    override var isAccessibilityElement =
        shouldBeAccessible.safeCombine(hidden).map(::isLiveNotOnEdge).distinctUntilChanged()

    companion object {
        fun onTapGoToLive(actionDelegate: JasperControlActionDelegate) =
            actionDelegate.resumeToLive()

        private fun isLiveNotOnEdge(input: Pair<Boolean, Boolean>): Boolean {
            val (isAccessible, hidden) = input
            return isAccessible && !hidden
        }
    }
}
