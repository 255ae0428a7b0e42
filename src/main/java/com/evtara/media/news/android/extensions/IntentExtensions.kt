/*
 * Reads a deeplink from an Intent, preferring the deeplink extra over the data URI, and clears
 * both.
 */
package com.evtara.media.news.android.extensions

import android.content.Intent

const val EXTRA_DEEPLINK = "deeplink"

val Intent.deeplink: String?
    get() = getStringExtra(EXTRA_DEEPLINK) ?: data?.toString()

fun Intent.clearDeeplink() {
    // Both sources are cleared, so deeplink returns null afterwards.
    data = null
    removeExtra(EXTRA_DEEPLINK)
}
