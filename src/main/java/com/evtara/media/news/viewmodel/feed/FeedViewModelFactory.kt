/*
 * Contract for a feed's refresh control, its current content and its cleanup.
 */
package com.evtara.media.news.viewmodel.feed

interface FeedViewModelFactory {
    suspend fun startAutoRefresh(refreshOnStart: Boolean)
    suspend fun refresh()
    val content: FeedSystemContent
    fun clear()
}
