/*
 * Builds the TV skip-break button view model from one stream of SkipButtonLabels. Label text,
 * accessibility label and generic hint each map one field of that stream, while the role is a
 * fixed translated string. The caller supplies the action and the accessibility-element flag. The
 * platform decides which of the two hint streams carries content.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperTvSkipBreaksButtonViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * The "Skip Breaks" button on TV. On Android TV the generic accessibility hint is never published; the
 * Android TV specific hint is exposed through `androidTvAccessibilityHint` instead.
 */
internal class TvSkipBreaksButtonViewModelImpl(
    private val i18n: I18N,
    override var action: Publisher<ViewModelAction>,
    override var isAccessibilityElement: Publisher<Boolean>,
    platform: JasperPlatform,
    skipButtonLabels: Publisher<SkipButtonLabels>
) : MutableViewModel(), JasperTvSkipBreaksButtonViewModel {

    /**
     * Translated once at construction and wrapped in just, so it emits that single value.
     */
    override val accessibilityRole: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON))

    override val label: MutableLabelViewModel = label { labelViewModel -> labelViewModel.text = skipButtonLabels.map(SkipButtonLabels::label) }

    override var accessibilityLabel: Publisher<String> = skipButtonLabels.map(SkipButtonLabels::accessibilityLabel)

    /**
     * On ANDROID_TV the generic hint never emits, so only androidTvAccessibilityHint carries a
     * hint there. Every other platform takes the hint from the labels.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = if (platform == JasperPlatform.ANDROID_TV) {
        PropertyFactory.never()
    } else {
        skipButtonLabels.map(SkipButtonLabels::accessibilityHint)
    }

    /**
     * The labels' contents are ignored. Each emission of skipButtonLabels produces a new object
     * built from the same fixed translated hint and prefix, so this stream emits exactly as often
     * as the labels do.
     */
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = skipButtonLabels.map { _ ->
        JasperAndroidTvViewModelAccessibilityHint(
            ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_DEFAULT_BUTTON)),
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
            true
        )
    }
}
