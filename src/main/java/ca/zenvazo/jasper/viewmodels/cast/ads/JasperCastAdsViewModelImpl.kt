/*
 * Supplies a cast ad view model whose visibility follows the caller's hidden stream and whose
 * label shows one translated casting ad-count text.
 */
package ca.zenvazo.jasper.viewmodels.cast.ads

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

internal class JasperCastAdsViewModelImpl(i18N: I18N, hidden: Publisher<Boolean>) : MutableViewModel(), JasperCastAdsViewModel {

    override var hidden: Publisher<Boolean> = hidden

    override val textLabel: MutableLabelViewModel = label {
        // The text is translated once at construction and wrapped as one stream, which both the
        // visible text and the accessibility label reuse.
        val adCountText = just(i18N.t(JasperKWordTranslation.AD_COUNT_CASTING_LABEL))
        text = adCountText
        accessibilityLabel = adCountText
    }
}
