package com.evtara.media.news.sdk.extension

/**
 * Interface for cancelling a flow subscription.
 */
fun interface Closeable {
    /**
     * For watch, this cancels that watcher's Job; repeating it has no further effect.
     */
    fun close()
}
