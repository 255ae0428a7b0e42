package com.evtara.media.utils.collections

import kotlin.ranges.ClosedRange

/**
 * Holds entries ranging from `start of a range` to `The value` that is associated with this range.
 */
class RangeMap<T: Comparable<T>, V> {
    private val entries: MutableList<Pair<ClosedRange<T>, V>> = ArrayList()

    /**
     * Looks the point up with a binary search over the entries sorted by range start,
     * falling back to a linear scan when the binary search finds no match.
     */
    operator fun get(point: T): V? {
        // Binary search.
        var start = 0
        var end = entries.size - 1
        var currentIndex: Int
        // Overlapping ranges can steer the search away from a range that holds the point, so a
        // miss still falls through to the linear scan.
        while (start <= end) {
            currentIndex = (start + end) / 2
            if (point < entries[currentIndex].first.start)  {
                end = currentIndex - 1
                continue
            }
            if (point > entries[currentIndex].first.endInclusive) {
                start = currentIndex + 1
                continue
            }

            return entries[currentIndex].second
        }

        // Linear search
        entries.forEach { (range, value) -> if (point  in range) return value }

        // This is also the result for an empty map.
        return null
    }

    /**
     * Overlapping or duplicate ranges are kept as they are. Each insert re-sorts the whole list.
     */
    operator fun set(range: ClosedRange<T>, value: V) {
        entries.add(Pair(range, value))

        // Keep the entries ordered by range start so that the binary search in get can be used.
        if (entries.size > 1) entries.sortBy { it.first.start }
    }
}
