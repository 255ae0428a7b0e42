package com.evtara.media.news.base.formatter

import com.dralanor.trikot.kword.I18N

/**
 * A fresh builder per call keeps fragments from carrying over between calls.
 */
fun formatAccessibilityData(i18n: I18N, block: AccessibilityDataFormat.() -> Unit): String {
    val accessibilityDataFormat = AccessibilityDataFormat(i18n)
    accessibilityDataFormat.apply(block)
    return accessibilityDataFormat.build()
}

/** The same, with the translations as the receiver, as the market and stock views call it. */
@JvmName("formatAccessibilityDataOf")
fun I18N.formatAccessibilityData(block: AccessibilityDataFormat.() -> Unit): String = formatAccessibilityData(this, block)
