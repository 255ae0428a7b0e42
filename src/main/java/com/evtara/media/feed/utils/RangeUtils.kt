/*
 * batchRanges splits each range into consecutive chunks of at most batchSize, and mergeRanges
 * sorts ranges and coalesces them into disjoint, ascending ones.
 */
package com.evtara.media.feed.utils

internal fun batchRanges(ranges: List<IntRange>, batchSize: Int): List<IntRange> =
    if (ranges.isEmpty() || batchSize <= 0) {
        emptyList()
    } else {
        ranges.flatMap { range ->
            mutableListOf<IntRange>().also { result ->
                var currentStart = range.first
                // For 0..9 with batchSize 4, the starts 0, 4 and 8 give 0..3, 4..7 and 8..9.
                while (currentStart <= range.last) {
                    val nextStart = currentStart + batchSize
                    val currentEnd = minOf(nextStart - 1, range.last)
                    result.add(currentStart..currentEnd)
                    currentStart = nextStart
                }
            }
        }
    }

/**
 * Flattens a list of possibly-overlapping or unordered IntRanges into a minimal list of
 * disjoint, ascending ranges.
 */
internal fun mergeRanges(ranges: List<IntRange>): List<IntRange> {
    val sorted = ranges.sortedBy { it.first }
    val merged = mutableListOf<IntArray>()
    for (range in sorted) {
        val last = merged.lastOrNull()
        // Touching ranges also merge, so 1..3 then 4..6 becomes 1..6, while 1..3 then 5..6 stay
        // separate.
        if (last == null || last[1] < range.first - 1) {
            merged.add(intArrayOf(range.first, range.last))
        } else {
            last[1] = maxOf(last[1], range.last)
        }
    }
    return merged.map { it[0]..it[1] }
}
