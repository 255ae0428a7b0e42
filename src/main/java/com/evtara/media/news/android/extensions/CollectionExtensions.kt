/*
 * Splits a list into a fixed number of consecutive sublist views whose sizes differ by at most
 * one.
 */
package com.evtara.media.news.android.extensions

fun <T> List<T>.split(parts: Int): List<List<T>> {
    val partSize = this.size / parts
    val remainder = this.size % parts // Handle uneven sizes
    var start = 0
    return (0 until parts).map {
        // With 7 items and 3 parts, partSize is 2 and remainder is 1, giving sizes 3, 2, 2; parts
        // of zero throws ArithmeticException.
        val end = start + partSize + if (it < remainder) 1 else 0
        this.subList(start, end).also { start = end }
    }
}
