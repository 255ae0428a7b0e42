/*
 * Builds the skip-breaks view model for a cast session. It maps each JasperCastSkipItem's skip
 * message keyword to a translated string, which feeds both the button's label and its
 * accessibility label. Pressing the button runs the skipBreak callback it was given. The hidden
 * stream is passed through reverse() to set the button's accessibility flag.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class SkipBreaksCastViewModelImpl(dynamicI18N: JasperDynamicI18N,
                                  currentBreak: Publisher<JasperCastSkipItem>,
                                  hidden: Publisher<Boolean>,
                                  skipBreak: () -> Unit) : MutableViewModel(), JasperSkipBreaksViewModel {
    /**
     * Matching ignores case, so "SkipIntro" lowercases to "skipintro" and maps to the SKIP_INTRO
     * translation.
     */
    override val skipMessage = currentBreak.switchMap {
        when (it.skipMessage.lowercase()) {
            "skipintro" -> {
                dynamicI18N.i18N.t(JasperKWordTranslation.SKIP_INTRO)
            }
            "skiprecap" -> {
                dynamicI18N.i18N.t(JasperKWordTranslation.SKIP_RECAP)
            }
            else -> {
                // Unrecognised keywords give an empty message rather than showing the raw keyword.
                just("")
            }
        }
    }.shared()
    override var hidden: Publisher<Boolean> = hidden
    /**
     * Wraps the callback in a single ViewModelAction, emitted once by just, so every press calls
     * skipBreak.
     */
    private val skipAction = just(ViewModelAction {
        skipBreak()
    })
    /**
     * With useShortText fixed at false, the label always shows skipMessage.
     */
    override val skipButton: JasperSkipBreaksButtonViewModel = SkipBreaksButtonViewModelImpl(
        dynamicI18N,
        skipMessage = skipMessage,
        action = skipAction,
        useShortText = just(false),
        isAccessibilityElement = hidden.reverse()
    )
}
