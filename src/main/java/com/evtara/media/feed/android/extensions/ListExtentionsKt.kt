/*
 * Runs an action on only those positions of the range that exist in the list, so out-of-bounds
 * indices are skipped rather than thrown on.
 */
package com.evtara.media.feed.android.extensions

internal fun<T> List<T>.fastForEachInRange(
    range: IntRange,
    action: (T) -> Unit,
) {
    // The intersection keeps the range's order. For example, range 3..10 on a 5-item list visits
    // only 3 and 4.
    range.intersect(indices).forEach {
        action(get(it))
    }
}

internal fun<T> List<T>.fastForEachInRangeIndexed(
    range: IntRange,
    action: (Int, T) -> Unit,
) {
    range.intersect(indices).forEach {
        val value = get(it)
        action(it, value)
    }
}
