package com.evtara.media.articles.model

import com.evtara.media.articles.localization.AcKWordTranslation
import com.dralanor.trikot.kword.KWordKey

/**
 * The text size the reader chose for articles; SYSTEM follows the device's font scale (no scale
 * of its own). Stored by name, so the names must not change.
 */
enum class AcFontSize(val key: KWordKey, val fontScale: Float?) {
    SMALL(AcKWordTranslation.AC_FONT_SIZE_SMALL, 0.85f),
    MEDIUM(AcKWordTranslation.AC_FONT_SIZE_MEDIUM, 1.0f),
    LARGE(AcKWordTranslation.AC_FONT_SIZE_LARGE, 1.3f),
    SYSTEM(AcKWordTranslation.AC_FONT_SIZE_SYSTEM, null),
}
