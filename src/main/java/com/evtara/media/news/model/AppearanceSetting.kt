/*
 * Maps stored integer codes to three appearance modes and gets each mode's label through an I18N
 * lookup by its translation key.
 */
package com.evtara.media.news.model

import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.KWordKey

enum class AppearanceSetting(
    internal val value: Int,
    private val key: KWordKey,
) {
    SYSTEM(0, KWordTranslation.APPEARANCE_SYSTEM),
    LIGHT(1, KWordTranslation.APPEARANCE_LIGHT),
    DARK(2, KWordTranslation.APPEARANCE_DARK);

    internal fun getString(i18N: I18N): String {
        return i18N[key]
    }

    companion object {
        val DEFAULT_APPEARANCE = SYSTEM

        /**
         * Any code matching no entry, such as 5 or -1, falls back to SYSTEM instead of throwing.
         */
        fun valueOf(value: Int): AppearanceSetting = entries.firstOrNull { it.value == value }
            ?: DEFAULT_APPEARANCE
    }
}
