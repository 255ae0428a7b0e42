package com.evtara.media.news.extensions

/**
 * Returns block's result only when condition holds; otherwise returns null.
 */
inline fun <T> runIf(condition: Boolean, block: () -> T): T? {
    return (if (condition) block() else null)
}

/**
 * The inverse of runIf: block runs only when condition is false.
 */
inline fun <T> runUnless(condition: Boolean, block: () -> T): T? {
    return (if (!condition) block() else null)
}
