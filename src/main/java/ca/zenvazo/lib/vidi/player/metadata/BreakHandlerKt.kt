@file:JvmName("BreakHandlerKt")

package ca.zenvazo.lib.vidi.player.metadata

// True when any break starts or ends inside another break's range
internal fun List<BreakInfo>.overlaps() = any { breakInfo ->
    toMutableList()
            .apply { remove(breakInfo) }
            .any { otherBreakInfo ->
                val range = otherBreakInfo.run { start..end }
                // Ranges are inclusive, so breaks 0..10 and 10..20 count as overlapping.
                breakInfo.run { start in range || end in range }
            }
}
