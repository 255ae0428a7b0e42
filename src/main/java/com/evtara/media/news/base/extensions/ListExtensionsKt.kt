/*
 * Takes the first n items, or returns the whole list when n is null.
 */
package com.evtara.media.news.base.extensions

fun <T> List<T>.takeNullable(n: Int?): List<T> {
    return if (n == null) {
        this
    } else {
        // A negative n makes take throw IllegalArgumentException.
        this.take(n)
    }
}
