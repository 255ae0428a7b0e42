/*
 * Supplies the label, accessibility texts and visibility flag of the TV skip button from the
 * current break. Active breaks are mapped by type to a SkipButtonContent in one shared stream, and
 * each displayed property maps over that stream. The action and the visibility flag pass through
 * from the caller unchanged.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.api.capi.models.JasperBreak
import ca.zenvazo.jasper.api.capi.models.JasperCapiBreak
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

class JasperTvSkipBreaksButtonViewModelImpl(
    private val i18n: I18N,
    override var action: Publisher<ViewModelAction>,
    currentBreak: Publisher<JasperBreak>,
    isAccessibilityElement: Publisher<Boolean>,
    platform: JasperPlatform
) : MutableViewModel(), JasperTvSkipBreaksButtonViewModel {
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement

    /**
     * Breaks equal to JasperBreak.inactive are dropped. When a break ends, the label and hints
     * therefore keep their last values instead of clearing.
     */
    private val content = currentBreak
        .filter { it.isActiveBreak }
        .map { it.content }
        .shared()

    /**
     * Translated once at construction and wrapped with just(), so this value stays fixed for the
     * view model's lifetime.
     */
    override val accessibilityRole = i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON).just()
    override val label: MutableLabelViewModel = label { text = content.map { it.title } }
    override var accessibilityLabel: Publisher<String> = content.map { it.accessibilityLabel }
    /**
     * On ANDROID_TV this gets PropertyFactory.never() instead of the per-type hint, and
     * androidTvAccessibilityHint carries that platform's hint.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = if (platform == JasperPlatform.ANDROID_TV) {
        PropertyFactory.never()
    } else {
        content.map { it.accessibilityHint }
    }
    /**
     * Every active break emits the same fixed hint and prefix whatever its type. The content value
     * only decides when an emission happens.
     */
    override val androidTvAccessibilityHint: Publisher<AndroidTvViewModelAccessibilityHint> = content
        .map {
            AndroidTvViewModelAccessibilityHint(
                accessibilityHint = ViewModelAccessibilityHint(
                    text = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_DEFAULT_BUTTON)
                ),
                prefix = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
                narrateAccessibilityHint = true
            )
        }

    /**
     * The when has no else branch, so as an expression it must cover every JasperCapiBreak.Type,
     * and a new type needs a new branch here.
     */
    private val JasperBreak.content: SkipButtonContent
        get() = when (type) {
            JasperCapiBreak.Type.Intro -> SkipButtonContent(
                title = i18n.get(JasperKWordTranslation.SKIP_INTRO_TV),
                accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_TV),
                accessibilityHint = ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_INTRO_HINT_TV))
            )
            JasperCapiBreak.Type.Recap -> SkipButtonContent(
                title = i18n.get(JasperKWordTranslation.SKIP_RECAP_TV),
                accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_TV),
                accessibilityHint = ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_RECAP_HINT_TV))
            )
        }

    private val JasperBreak.isActiveBreak: Boolean
        get() = this != JasperBreak.inactive
}
