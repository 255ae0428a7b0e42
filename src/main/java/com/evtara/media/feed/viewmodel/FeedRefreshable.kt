/*
 * Declares a single suspending refresh call, so callers must invoke it from a coroutine.
 */
package com.evtara.media.feed.viewmodel

interface FeedRefreshable {
    suspend fun refresh()
}
