/*
 * Contract for loading articles and videos, either by section or by city and section. It also
 * loads recommended articles, a snapshot across several sections, and related videos for a symbol.
 * Every call returns a VMDFlow of DataState whose error type is Throwable.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.news.NewsArticleModel
import com.evtara.media.news.sdk.model.news.VideoModel
import com.evtara.media.news.sdk.model.relatedvideo.RelatedVideoModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface NewsFeedRepository {
    fun fetchNews(
        section: String
    ): VMDFlow<DataState<List<NewsArticleModel>, Throwable>>

    fun fetchRelatedVideos(symbol: String): VMDFlow<DataState<List<RelatedVideoModel>, Throwable>>

    fun fetchLocalNews(
        city: String,
        section: String
    ): VMDFlow<DataState<List<NewsArticleModel>, Throwable>>

    fun fetchRecommendedNews(): VMDFlow<DataState<List<NewsArticleModel>, Throwable>>

    /**
     * Takes several section names in one call and returns a single article list.
     */
    fun getAppSnapshot(sections: List<String>): VMDFlow<DataState<List<NewsArticleModel>, Throwable>>

    fun fetchVideos(
        section: String
    ): VMDFlow<DataState<List<VideoModel>, Throwable>>

    fun fetchLocalVideos(
        city: String,
        section: String
    ): VMDFlow<DataState<List<VideoModel>, Throwable>>

}
