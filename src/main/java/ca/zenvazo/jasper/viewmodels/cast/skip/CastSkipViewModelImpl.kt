/*
 * Builds the cast skip prompt from the remote use case's skip item stream. Active items are turned
 * into a localized message, and that message drives both the visible label and the spoken
 * accessibility label. The single action asks the use case to skip the current break. Whether the
 * prompt is exposed to accessibility follows the hidden publisher that the caller passes in.
 */
package ca.zenvazo.jasper.viewmodels.cast.skip

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher
import java.util.Locale

internal class CastSkipViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override val customHiddenPublisher: Publisher<Boolean>,
) : MutableViewModel(), JasperCastSkipViewModel {
    // Localized message of the active skip item; unknown message keys map to an empty string
    private val skipMessage =
        castRemoteUseCase.skipItem
            .filter { it!!.isActive }
            .switchMap { item ->
                when (item.skipMessage.lowercase(Locale.ROOT)) {
                    "skiprecap" -> dynamicI18N.i18N.get(JasperKWordTranslation.SKIP_RECAP)
                    "skipintro" -> dynamicI18N.i18N.get(JasperKWordTranslation.SKIP_INTRO)
                    else -> just("")
                }
            }.shared()

    override val messageLabel =
        label {
            // Message keys are compared after lowercasing with Locale.ROOT, so "SkipIntro" and
            // "SKIPINTRO" both select SKIP_INTRO. switchMap drops the previous translation
            // subscription each time a new active item arrives.
            text = skipMessage
        }

    override val skipImage =
        image(JasperImageResource.SKIP_BREAKS_BUTTON)

    /**
     * The hidden flag is reversed, so the prompt is an accessibility element only while it is not
     * hidden.
     */
    override var isAccessibilityElement: Publisher<Boolean> = customHiddenPublisher.reverse()
    /**
     * Reads the same shared stream as the label text, so both use one upstream subscription to the
     * skip item.
     */
    override var accessibilityLabel: Publisher<String> = skipMessage
    /**
     * A constant action: each tap calls skipBreak on the use case.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { castRemoteUseCase.skipBreak() })
}
