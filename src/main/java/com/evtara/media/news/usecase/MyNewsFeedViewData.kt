/*
 * The news feed has three outcomes: nothing to show, no favorites, or a list of feed items.
 */
package com.evtara.media.news.usecase

sealed interface MyNewsFeedViewData {

    data object EmptyNewsFeed : MyNewsFeedViewData
    data object EmptyFavorites : MyNewsFeedViewData

    data class Data(val items: List<ContentFeedItemViewData>) : MyNewsFeedViewData
}
