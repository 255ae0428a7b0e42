/*
 * Drives a TV skip button for recap and intro breaks. Each active break from currentBreak becomes
 * a BreakContent holding the translated label text, accessibility label and accessibility hint.
 * The label, the accessibility label and, off Android TV, the accessibility hint are all mapped
 * from that one shared stream. The action, the isAccessibilityElement flag and the fixed button
 * role are passed straight through. Inactive breaks are filtered out, so none of the derived
 * properties emit for them.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.api.capi.models.JasperBreak
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.base.AndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class TvSkipBreaksButtonViewModelImpl(
    private val i18n: I18N,
    override var action: Publisher<ViewModelAction>,
    currentBreak: Publisher<JasperBreak>,
    isAccessibilityElement: Publisher<Boolean>,
    platform: JasperPlatform
) : MutableViewModel(), JasperTvSkipBreaksButtonViewModel {

    /**
     * Shared so the label, the accessibility label and both hints all hang off a single filtered
     * and translated upstream.
     */
    private val breakContent = currentBreak
        .filter { it.isNotInactive() }
        .map { it.toBreakContent() }
        .shared()

    override val label: MutableLabelViewModel = label { bindLabel() }

    override val accessibilityRole: Publisher<String> = i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement
    override var accessibilityLabel: Publisher<String> = breakContent.map { it.accessibilityLabel }
    /**
     * On Android TV this property gets PropertyFactory.never() and androidTvAccessibilityHint
     * supplies the hint; other platforms get the hint for the break type.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        if (platform == JasperPlatform.ANDROID_TV) {
            PropertyFactory.never()
        } else {
            breakContent.map { it.accessibilityHint }
        }
    /**
     * The break content itself is unused here: breakContent only controls when this fixed
     * default-button hint is emitted, which is once per active break.
     */
    override val androidTvAccessibilityHint: Publisher<AndroidTvViewModelAccessibilityHint> =
        breakContent.map {
            AndroidTvViewModelAccessibilityHint(
                ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_DEFAULT_BUTTON)),
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
                true
            )
        }

    private fun MutableLabelViewModel.bindLabel() {
        text = breakContent.map { it.labelText }
    }

    private fun JasperBreak.isNotInactive() = this != JasperBreak.inactive

    /**
     * Because this when is an expression, it must cover every JasperBreak.Type, so adding a type
     * means adding a branch here with its three strings.
     */
    private fun JasperBreak.toBreakContent() = when (type) {
        JasperBreak.Type.RECAP -> BreakContent(
            labelText = i18n.get(JasperKWordTranslation.SKIP_RECAP_TV),
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_TV),
            accessibilityHint = ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_HINT_TV))
        )
        JasperBreak.Type.INTRO -> BreakContent(
            labelText = i18n.get(JasperKWordTranslation.SKIP_INTRO_TV),
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_TV),
            accessibilityHint = ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_HINT_TV))
        )
    }
}
