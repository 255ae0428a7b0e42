/*
 * Two modes, where other() swaps one for the other, so two calls return the starting mode.
 */
package com.evtara.media.news.viewmodel.markets.graph

enum class AccessibilityMode {
    CONTENT_DESCRIPTION,
    SOUND;

    internal fun other() = when (this) {
        CONTENT_DESCRIPTION -> SOUND
        SOUND -> CONTENT_DESCRIPTION
    }
}
