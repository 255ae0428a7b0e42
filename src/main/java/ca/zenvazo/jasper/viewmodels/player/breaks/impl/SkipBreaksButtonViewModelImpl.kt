/*
 * Builds the phone skip button view model from the streams its caller passes in. The label
 * switches between a fixed translated short text and the caller's skip message, while the
 * accessibility label always follows the skip message. The action and accessibility flag are
 * passed through unchanged, and the image is the fixed skip-breaks resource.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class SkipBreaksButtonViewModelImpl(private val i18n: I18N,
                                    useShortText: Publisher<Boolean>,
                                    action: Publisher<ViewModelAction>,
                                    skipMessage: Publisher<String>,
                                    isAccessibilityElement: Publisher<Boolean>) : MutableViewModel(), JasperSkipBreaksButtonViewModel {
    override var action: Publisher<ViewModelAction> = action
    override val label = label {
        // switchMap drops the previous inner stream on each useShortText emission. For example,
        // true then false first emits the SKIP_BREAK translation and then follows skipMessage.
        // distinctUntilChanged keeps an identical text from being emitted twice in a row.
        text = useShortText.switchMap { isUsingShortText ->
            if (isUsingShortText) {
                just(i18n[JasperKWordTranslation.SKIP_BREAK])
            } else {
                skipMessage
            }
        }.distinctUntilChanged()
    }
    /**
     * The accessibility label stays on the full skip message even while the visible label shows
     * the short text.
     */
    override var accessibilityLabel: Publisher<String> = skipMessage
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement
    override val image = image(JasperImageResource.SKIP_BREAKS_BUTTON)
}
