package com.evtara.media.utils.extensions

import com.evtara.media.utils.localization.UtilsKWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.time.Duration

/**
 * Prepends value and separator only when value is non-blank. "Title".prefixed("S1", " - ") gives
 * "S1 - Title", and null or blank returns the receiver unchanged.
 */
fun String.prefixed(
    value: String?,
    separator: String = "",
): String {
    return value
        ?.takeIf { it.isNotBlank() }
        ?.let { "$it$separator$this" }
        ?: this
}

/**
 * Converts a formatted duration string (like "1:15:30") into its accessibility-friendly
 * textual representation using the provided localization function.
 *
 * Examples:
 * - "1:0:0" -> "1 heure"
 * - "1:15:30" -> "1 heure, 15 minutes et 30 secondes"
 * - "0:4:0" -> "4 minutes"
 * - "0:1:0" -> "1 minute"
 * - "0:0:45" -> "45 secondes"
 * - "0:0:1" -> "1 seconde"
 * - "0:0:0" -> ""
 *
 * @param i18n Function providing localized strings keyed by UtilsKWordTranslation
 * @return A localized accessibility string describing the duration
 */
fun String.asAccessibilityDuration(i18n: I18N): String {
    // Reversed so index 0 is always seconds, 1 minutes and 2 hours. "4:05" reads as 4 minutes 5
    // seconds, and any parts past the third are ignored.
    val parts = this.split(":").reversed()

    // A zero or unparsable part is left out, and the singular label is used only for exactly 1.
    val hoursText = parts.getOrNull(2)?.toIntOrNull()?.takeIf { it != 0 }?.let { hours ->
        val label = if (hours == 1) {
            i18n.get(UtilsKWordTranslation.UTILS_CONTENT_DURATION_HOUR)
        } else {
            i18n.get(UtilsKWordTranslation.UTILS_CONTENT_DURATION_HOURS)
        }
        "$hours $label"
    }

    val minutesText = parts.getOrNull(1)?.toIntOrNull()?.takeIf { it != 0 }?.let { minutes ->
        val label = if (minutes == 1) {
            i18n.get(UtilsKWordTranslation.UTILS_CONTENT_DURATION_MINUTE)
        } else {
            i18n.get(UtilsKWordTranslation.UTILS_CONTENT_DURATION_MINUTES)
        }
        "$minutes $label"
    }

    val secondsText = parts.getOrNull(0)?.ifBlank { null }?.toIntOrNull()?.takeIf { it != 0 }?.let { seconds ->
        val label = if (seconds == 1) {
            i18n.get(UtilsKWordTranslation.UTILS_CONTENT_DURATION_SECOND)
        } else {
            i18n.get(UtilsKWordTranslation.UTILS_CONTENT_DURATION_SECONDS)
        }
        "$seconds $label"
    }

    // One unit stands alone, two are joined by the localized "and", and three get a comma before
    // "and". With no units the result is an empty string.
    return listOfNotNull(hoursText, minutesText, secondsText).let { components ->
        when (components.size) {
            1 -> components[0]
            2 -> "${components[0]} ${i18n.get(UtilsKWordTranslation.UTILS_CONTENT_AND)} ${components[1]}"
            3 -> "${components[0]}, ${components[1]} ${i18n.get(UtilsKWordTranslation.UTILS_CONTENT_AND)} ${components[2]}"
            else -> ""
        }
    }
}

/**
 * Rebuilds formatted duration then converts it to accessibility-friendly text.
 *
 * @param i18n Function providing localized strings keyed by UtilsKWordTranslation
 * @return A localized accessibility string for this duration
 */
fun Duration.asAccessibilityDuration(i18n: I18N) =
    toFormatedString().asAccessibilityDuration(i18n)
