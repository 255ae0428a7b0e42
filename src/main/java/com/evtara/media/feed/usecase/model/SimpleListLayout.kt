/*
 * List layout with one Standard variant and a dark flag, reporting Int.MAX_VALUE items.
 */
package com.evtara.media.feed.usecase.model

sealed class SimpleListLayout(val isDark: Boolean) : Layout {
    class Standard(isDark: Boolean = false) : SimpleListLayout(isDark)

    override fun itemCount(): Int = Int.MAX_VALUE
}
