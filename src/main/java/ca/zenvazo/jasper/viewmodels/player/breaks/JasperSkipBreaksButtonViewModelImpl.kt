/*
 * Builds the skip-break button's sub-models from the publishers it is given. The action and
 * accessibility flag pass through unchanged, the label text switches between a short translated
 * string and the full skip message, and the image is a fixed resource.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperSkipBreaksButtonViewModelImpl(
    private val i18n: I18N,
    useShortText: Publisher<Boolean>,
    action: Publisher<ViewModelAction>,
    skipMessage: Publisher<String>,
    isAccessibilityElement: Publisher<Boolean>
) : MutableViewModel(),
    JasperSkipBreaksButtonViewModel {

    override var action: Publisher<ViewModelAction> = action
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement

    override val label: MutableLabelViewModel = label {
        // On each flag change switchMap drops the previous inner source, so while short text is
        // on, skipMessage updates never reach the label; distinctUntilChanged suppresses repeats
        // such as the same message emitted twice.
        text = useShortText.switchMap {
            if (it) just(i18n.get(JasperKWordTranslation.SKIP_BREAK))
            else skipMessage
        }.distinctUntilChanged()
    }
    /**
     * Screen readers get the full message even while the visible label shows the short text.
     */
    override var accessibilityLabel: Publisher<String> = skipMessage
    override val image: MutableImageViewModel = image(
        imageResource = JasperImageResource.SKIP_BREAKS_BUTTON
    )
}
