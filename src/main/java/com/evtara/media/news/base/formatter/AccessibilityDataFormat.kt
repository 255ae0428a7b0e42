/*
 * Accumulates localized accessibility phrases in call order and joins them into one
 * comma-separated string. Each add method appends at most one item and skips null inputs or false
 * flags, so the result holds only what applies. The formatAccessibilityData helper creates an
 * instance, applies a block and then calls build. The list is never cleared, so reusing an
 * instance after build keeps appending.
 */
package com.evtara.media.news.base.formatter

import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlin.time.Instant

class AccessibilityDataFormat(private val i18n: I18N) {
    /**
     * Insertion order is the order in which the phrases are read out.
     */
    private val items = mutableListOf<String>()

    fun addText(value: String?) {
        value?.let {
            items.add(it)
        }
    }

    fun addTimeAgo(displayDate: Instant?) {
        displayDate?.let {
            // Elapsed time is measured against the system clock at call time, using the
            // accessibility wording with its singular and plural forms.
            val formatted = ElapsedTimeFormat(i18n).formatElapsedTimeForAccessibility(it, Clock.System.now())
            items.add(formatted)
        }
    }

    fun addContentViewed(isViewed: Boolean) {
        if (isViewed) {
            // Appends the indicator text with no placeholder value.
            items.add(i18n.get(KWordTranslation.MEDIA_READ_INDICATOR))
        }
    }

    fun addContentBookmarked(isViewed: Boolean) {
        if (isViewed) {
            // Appends the bookmarked indicator only when the flag is true.
            items.add(i18n.get(KWordTranslation.MEDIA_BOOKMARKED_INDICATOR))
        }
    }

    fun addContentLocked(isLocked: Boolean) {
        if (isLocked) {
            items.add(i18n.get(KWordTranslation.MEDIA_LOCKED_INDICATOR))
        }
    }

    fun addLoadingText() {
        // Unlike the other adders, this always appends.
        items.add(i18n.get(KWordTranslation.LOADING))
    }

    fun addContentDuration(value: String?) {
        value?.let {
            // Each labelled adder puts the raw string into the translation's "value" placeholder,
            // with no formatting here.
            items.add(
                i18n.t(
                    KWordTranslation.CONTENT_DURATION_LABEL,
                    "value" to it
                )
            )
        }
    }

    fun addContentSection(value: String?) {
        value?.let {
            items.add(
                i18n.t(
                    KWordTranslation.CONTENT_SECTION_LABEL,
                    "value" to it
                )
            )
        }
    }

    fun addPrice(value: String?) {
        value?.let {
            items.add(
                i18n.t(
                    KWordTranslation.STOCKS_PRICE,
                    "value" to it
                )
            )
        }
    }

    fun addNetVariation(value: String?) {
        value?.let {
            items.add(
                i18n.t(
                    KWordTranslation.STOCKS_VARIATION_NET,
                    "value" to it
                )
            )
        }
    }

    fun addPercentageVariation(value: String?) {
        value?.let {
            items.add(
                i18n.t(
                    KWordTranslation.STOCKS_VARIATION_PERCENT,
                    "value" to it
                )
            )
        }
    }

    fun build(): String {
        // Returns an empty string when nothing was added. Two items A and B give "A, B".
        return items.joinToString(separator = ", ")
    }
}
