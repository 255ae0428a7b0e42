/*
 * Drives the skip-break control for local playback and, on web, for cast sessions. The casting
 * publisher decides both the message and what a click does. When casting, the message comes from
 * the cast use case's skip item and a click calls its skipBreak. Otherwise the message comes from
 * currentBreak's type and a click seeks through the base class. The button sub-model gets these
 * same publishers and is an accessibility element only when not hidden.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.api.capi.models.JasperBreak
import ca.zenvazo.jasper.api.capi.models.JasperCapiBreak
import ca.zenvazo.jasper.cast.JasperWebCastSkipBreaksUseCase
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperCastSkipItem
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperSkipBreaksViewModelImpl(
    private val currentBreak: Publisher<JasperBreak>,
    hidden: Publisher<Boolean>,
    private val i18n: I18N,
    useShortText: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    platform: JasperPlatform,
    private val castSkipItemsUseCase: JasperWebCastSkipBreaksUseCase,
    seekAction: (targetBreak: JasperBreak) -> Unit
) : JasperBaseSkipBreaksViewModel(
    currentBreak = currentBreak,
    seekAction = seekAction
),
    JasperSkipBreaksViewModel {
    override var hidden: Publisher<Boolean> = hidden
    /**
     * Outside web, casting is fixed at false, so only the local break path is ever used.
     */
    private val casting = if (platform.isWeb(false)) isCasting
    else just(false)

    /**
     * One action is built once and emitted by a constant publisher; its click argument is ignored.
     */
    private val skipActionSource: Publisher<ViewModelAction> = just(
        ViewModelAction { onSkipClicked(it) }
    )

    override val skipAction: Publisher<ViewModelAction>
        get() = skipActionSource

    private val skipMessageSource: Publisher<String> = casting.switchMap {
        selectSkipMessageSource(it)
    }

    override val skipMessage: Publisher<String>
        get() = skipMessageSource

    override val skipButton: JasperSkipBreaksButtonViewModel = JasperSkipBreaksButtonViewModelImpl(
        i18n = i18n,
        useShortText = useShortText,
        action = skipAction,
        skipMessage = skipMessage,
        isAccessibilityElement = hidden.reverse()
    )

    /* Private functions */
    private fun breakSkipMessage(): Publisher<String> = currentBreak
        .filter {
            // Inactive breaks are filtered out rather than mapped, so the label keeps its last
            // message instead of changing.
            it != JasperBreak.inactive
        }
        .map {
            when (it.type) {
                JasperCapiBreak.Type.Intro -> i18n.get(JasperKWordTranslation.SKIP_INTRO)
                JasperCapiBreak.Type.Recap -> i18n.get(JasperKWordTranslation.SKIP_RECAP)
            }
        }
        .shared()

    private fun castSkipMessage(): Publisher<String> = castSkipItemsUseCase
        .getSkipItem()
        .filter {
            it != JasperCastSkipItem.inactive
        }
        .map {
            // Matching ignores case, so "SkipIntro" and "skipintro" both give the intro text; an
            // unrecognized message logs a warning and yields an empty label.
            when (it.skipMessage.lowercase()) {
                "skipintro" -> i18n.get(JasperKWordTranslation.SKIP_INTRO)
                "skiprecap" -> i18n.get(JasperKWordTranslation.SKIP_RECAP)
                else -> {
                    JasperLogger.getInstance().w(
                        tag = "SkipBreaksViewModel",
                        message = "CastSkipItem message is not recognized"
                    )
                    ""
                }
            }
        }
        .shared()

    private fun onSkipClicked(@Suppress("UNUSED_PARAMETER") value: Any?) {
        // Casting state is read when the click happens, so the click goes to whichever mode is
        // current at that moment.
        Promise.from(casting).onSuccess {
            skipBreakOrCast(it)
        }
    }

    private fun skipBreakOrCast(isCasting: Boolean) {
        if (isCasting) {
            castSkipItemsUseCase.skipBreak()
        } else {
            skipBreak()
        }
    }

    /**
     * Called from switchMap, so each change of casting state builds a fresh shared source and
     * drops the old one.
     */
    private fun selectSkipMessageSource(isCasting: Boolean) = when (isCasting) {
        true -> castSkipMessage()
        false -> breakSkipMessage()
    }
}
