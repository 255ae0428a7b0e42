/*
 * Builds the TV "go to live" button. Its text and accessibility label are fixed translations.
 * Visibility switches on the live status and then on the live-edge stream. Tapping it asks the
 * action delegate to resume to live, and it is exposed to accessibility only while it is both
 * allowed and shown.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperTvGoToLiveButtonViewModelImpl(
    i18n: I18N,
    isLive: Publisher<Boolean>,
    isOnLiveEdge: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    actionDelegate: JasperControlOverlayActionDelegate
) : MutableButtonViewModel() {

    override var text: Publisher<String> = i18n[JasperKWordTranslation.GO_TO_LIVE_TITLE].just()

    // Hidden when not live, otherwise follows whether playback is on the live edge
    override var hidden: Publisher<Boolean> = isLive.switchMap { isContentLive ->
        if (isContentLive) isOnLiveEdge else true.just()
    }

    /**
     * The action is wrapped once with just, so every tap runs the same closure, which calls
     * resumeToLive on the shared delegate.
     */
    override var action: Publisher<ViewModelAction> = ViewModelAction {
        actionDelegate.resumeToLive()
    }.just()

    override var accessibilityLabel: Publisher<String> =
        i18n[JasperKWordTranslation.ACCESSIBILITY_LIVE_INDICATOR].just()

    /**
     * This must stay below hidden because Kotlin runs property initializers in declaration order,
     * and this one reads the switchMap publisher assigned there. For example, shouldBeAccessible
     * true and hidden false gives true, and hidden true gives false. distinctUntilChanged drops
     * repeats of the same result.
     */
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.safeCombine(hidden).map { (shouldBeAccessible, hidden) -> shouldBeAccessible && !hidden }.distinctUntilChanged()
}
