/*
 * Splits an integer into full chunks of maxValue plus any remainder, e.g. 10.chunked(4) gives [4,
 * 4, 2].
 */
package com.evtara.media.arcxp.data.extensions

fun Int.chunked(maxValue: Int) : List<Int> {
    if (maxValue == 0) {
        return emptyList()
    }
    
    val times = this / maxValue
    val remaining = this % maxValue
    val result = MutableList(times) { maxValue }
    if (remaining != 0) {
        result.add(remaining)
    }
    return result
}
