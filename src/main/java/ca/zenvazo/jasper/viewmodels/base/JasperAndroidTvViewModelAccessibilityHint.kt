/*
 * Pairs a view model accessibility hint with a Fire TV prefix and a flag for vanilla Android TV.
 * EMPTY_HINT is a shared instance built from empty strings and false flags.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint

@JasperInternalAPI
data class JasperAndroidTvViewModelAccessibilityHint(
    val accessibilityHint: ViewModelAccessibilityHint,
    val fireTvPrefix: String,
    val shouldUseDefaultHintOnVanillaAndroidTv: Boolean = false
) {
    companion object {
        val EMPTY_HINT = JasperAndroidTvViewModelAccessibilityHint(ViewModelAccessibilityHint("", false), "", false)
    }
}
