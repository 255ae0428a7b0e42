/*
 * List layout with Rotator and Standard variants that share a dark flag and report Int.MAX_VALUE
 * items.
 */
package com.evtara.media.feed.usecase.model

sealed class StandardListLayout(val isDark: Boolean) : Layout {
    class Rotator(isDark: Boolean) : StandardListLayout(isDark)
    class Standard(isDark: Boolean) : StandardListLayout(isDark)

    override fun itemCount(): Int = Int.MAX_VALUE
}
