/*
 * Holds one break span with its label string resource. getValidBreakInfo returns null unless 0 ≤
 * start < end < contentDuration and the type is intro or recap in any letter case. displayed sits
 * outside the constructor, so data class equality ignores it.
 */
package ca.zenvazo.lib.vidi.player.metadata

import androidx.annotation.StringRes

import ca.zenvazo.lib.vidi.player.R

import java.io.Serializable

internal data class BreakInfo(val start: Int, val end: Int, @StringRes val type: Int): Serializable {

    var displayed = false

    companion object {

        @StringRes
        private fun getTypeId(type: String): Int? {
            return when (type.lowercase(java.util.Locale.getDefault())) {
                "intro" -> R.string.intro
                "recap" -> R.string.recap
                else -> null
            }
        }

        @JvmStatic
        fun getValidBreakInfo(start: Int?, end: Int?, type: String?, contentDuration: Int): BreakInfo? {
            return if (start != null && start >= 0 && end != null && end > 0 &&
                    start < end && end < contentDuration && type != null) {
                getTypeId(type)?.let { typeId -> BreakInfo(start, end, typeId) }
            } else {
                null
            }
        }
    }
}
