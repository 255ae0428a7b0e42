/*
 * Returns a new list with one element moved, leaving the receiver unchanged.
 */
package com.evtara.media.news.extensions

fun <T> List<T>.moveItem(
    fromIndex: Int,
    toIndex: Int
): List<T> {
    return toMutableList().apply {
        add(
            toIndex,
            removeAt(fromIndex)
        )
    }
}
