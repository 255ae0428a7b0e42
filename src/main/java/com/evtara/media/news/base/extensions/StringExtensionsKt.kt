/*
 * Provides null and blank helpers for nullable strings.
 */
package com.evtara.media.news.base.extensions

fun String?.orDefault(value: String = ""): String {
    return this ?: value
}

/**
 * Whitespace-only strings such as "  " also become null.
 */
fun String?.nullIfNullOrBlank(): String? {
    return if (this.isNullOrBlank()) {
        null
    } else {
        this
    }
}
