/*
 * Maps appearance choices stored as integers to enum entries, each carrying a translation key that
 * getString resolves to display text through the given I18N instance.
 */
package com.evtara.media.news.sdk.model

import com.evtara.media.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey

@Suppress("MagicNumber")
enum class AppearanceSetting(val value: Int, val key: KWordKey) {
    SYSTEM(value = 0, key = KWordTranslation.APPEARANCE_SYSTEM),
    LIGHT(value = 1, key = KWordTranslation.APPEARANCE_LIGHT),
    DARK(value = 2, key = KWordTranslation.APPEARANCE_DARK),
    ;

    fun getString(i18N: I18N): String = i18N[key]

    companion object {
        val DEFAULT_APPEARANCE = SYSTEM

        // Falls back to DEFAULT_APPEARANCE when no entry matches the given value
        @JvmStatic
        fun valueOf(value: Int): AppearanceSetting {
            // This is a linear search over the entries, so an unknown value such as 5 or -1
            // matches nothing and yields SYSTEM.
            return AppearanceSetting.values().find { it.value == value } ?: DEFAULT_APPEARANCE
        }
    }
}
