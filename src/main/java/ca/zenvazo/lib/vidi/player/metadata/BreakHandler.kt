/*
 * Reports which break label (intro or recap) applies at a playback position. getValidHandler
 * builds a handler only from a non-empty list with no overlapping breaks. It stores the earliest
 * start and latest end, so positions outside that span skip the search. getCurrentBreakType tracks
 * one active break and clears its displayed flag when playback leaves it or another break takes
 * over.
 */
package ca.zenvazo.lib.vidi.player.metadata

import androidx.annotation.StringRes

import java.io.Serializable

internal class BreakHandler(val start: Int, val end: Int, val breaks: List<BreakInfo>): Serializable {

    private var activeBreak: BreakInfo? = null

    @StringRes
    fun getCurrentBreakType(currentPosition: Int, isInfoOrLoeDisplayed: Boolean, isControlsVisible: Boolean): Int? {
        // Release the active break once playback has left its range
        activeBreak?.takeIf { currentPosition !in it.start until it.end }?.let {
            it.displayed = false
            activeBreak = null
        }
        val breakInfo = if (currentPosition in start until end) {
            breaks.find { breakInfo ->
                with(breakInfo) { start until end }
                        .takeIf { range -> currentPosition in range }
                        ?.run { !breakInfo.displayed || breakInfo.displayed && (isInfoOrLoeDisplayed || isControlsVisible) }
                        ?: false
            }
        } else {
            null
        }
        return breakInfo?.also {
            activeBreak?.displayed = false
            activeBreak = it
        }?.type
    }

    companion object {
        @JvmStatic
        fun getValidHandler(breaks: List<BreakInfo>): BreakHandler? {
            return if (breaks.isNotEmpty() && !breaks.overlaps()) {
                // The !! cannot fail here because the list was checked to be non-empty.
                val start = breaks.minByOrNull { breakInfo -> breakInfo.start }!!.start
                val end = breaks.maxByOrNull { breakInfo -> breakInfo.end }!!.end
                BreakHandler(start, end, breaks)
            } else {
                null
            }
        }
    }
}
