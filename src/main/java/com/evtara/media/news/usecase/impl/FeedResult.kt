/*
 * Wraps the loaded data for each kind of feed section in one sealed type, so a handler can switch
 * over section kinds exhaustively. Each variant passes its typed DataState up to the base
 * constructor, and every variant except ContentItems also carries an index.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.FeedShowViewData
import com.evtara.media.news.usecase.MyNewsFeedViewData
import com.evtara.media.news.usecase.ShowsViewData
import com.evtara.media.news.usecase.WeatherWidgetViewData
import com.dralanor.trikot.datasources.DataState

/**
 * stateData is the same object as the variant's own typed property, with its payload type erased
 * to a star projection, so generic code can read the state without knowing that type.
 */
sealed class FeedResult(val stateData: DataState<*, Throwable>) {
    /**
     * Carries no index, unlike every other variant.
     */
    data class ContentItems(
        val contentItems: DataState<List<ContentFeedItemViewData>, Throwable>,
    ) : FeedResult(contentItems)

    data class BlockContentItems(
        val contentItems: DataState<List<ContentFeedItemViewData>, Throwable>,
        val index: Int,
    ) : FeedResult(contentItems)

    data class Carousel(
        val contentItems: DataState<List<ContentFeedItemViewData>, Throwable>,
        val index: Int,
    ) : FeedResult(contentItems)

    /**
     * The payload type is nullable, so a state for this variant may hold no show at all.
     */
    data class Show(
        val show: DataState<FeedShowViewData?, Throwable>,
        val index: Int,
    ) : FeedResult(show)

    data class ShowList(
        val shows: DataState<ShowsViewData, Throwable>,
        val index: Int,
    ) : FeedResult(shows)

    data class MyStockList(
        val stocks: DataState<FavoritesStockViewData, Throwable>,
        val index: Int,
    ) : FeedResult(stocks)

    data class Weather(
        val weather: DataState<WeatherWidgetViewData, Throwable>,
        val index: Int,
    ) : FeedResult(weather)

    data class ForYou(
        val forYou: DataState<MyNewsFeedViewData, Throwable>,
        val index: Int,
    ) : FeedResult(forYou)

    data class PhotoGallery(
        val contentItems: DataState<List<ContentFeedItemViewData>, Throwable>,
        val index: Int,
    ) : FeedResult(contentItems)

    data class AutoplayVideo(
        val contentItem: DataState<ContentFeedItemViewData.Video, Throwable>,
        val index: Int,
    ) : FeedResult(contentItem)
}
