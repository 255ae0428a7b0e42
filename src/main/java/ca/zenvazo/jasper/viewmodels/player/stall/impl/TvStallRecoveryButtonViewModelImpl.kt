/*
 * Implements the TV stall recovery button. Visibility and tap action come from the caller, while
 * the label, role and hints come from i18N translations. The generic accessibility hint depends on
 * the platform. On Android TV it never emits, but androidTvAccessibilityHint publishes the same
 * default hint together with a Fire TV hint prefix.
 */
package ca.zenvazo.jasper.viewmodels.player.stall.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.stall.JasperTvStallRecoveryButtonViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * Parameters take action before hidden, which is the reverse of the sibling classes. Positional
 * callers must follow this order.
 */
internal class TvStallRecoveryButtonViewModelImpl(
    i18N: I18N,
    platform: JasperPlatform,
    action: Publisher<ViewModelAction>,
    hidden: Publisher<Boolean>
) : MutableViewModel(), JasperTvStallRecoveryButtonViewModel {
    override val label: LabelViewModel = label(block = { configureLabel(i18N, it) })
    override var action: Publisher<ViewModelAction> = action
    override var hidden: Publisher<Boolean> = hidden
    /**
     * The role is a fixed translated string wrapped in a one-item stream.
     */
    override val accessibilityRole: Publisher<String> = i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY].just()
    /**
     * Held as a field so that the generic hint and the Android TV hint share one instance.
     */
    private val defaultAccessibilityHint = ViewModelAccessibilityHint(i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY_HINT_TV])
    /**
     * Publishers.never() emits nothing, so no generic hint is published on ANDROID_TV. Every other
     * platform gets the default hint.
     */
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        if (platform == JasperPlatform.ANDROID_TV) Publishers.never() else defaultAccessibilityHint.just()
    /**
     * Published on every platform, not only on Android TV.
     */
    override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = JasperAndroidTvViewModelAccessibilityHint(
        defaultAccessibilityHint,
        i18N[JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX]
    ).just()

    private fun configureLabel(i18N: I18N, model: MutableLabelViewModel) {
        model.text = i18N[JasperKWordTranslation.PLAYER_STALLED_ERROR_BUTTON].just()
    }
}
