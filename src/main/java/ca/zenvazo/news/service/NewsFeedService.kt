/*
 * Declares content feeds as Reactive Streams Publishers, each emitting whole lists of presentation
 * entities for articles, videos, related videos and app snapshots. Several methods take an
 * isAuthenticated flag, and the local feeds are selected by city plus section.
 */
package ca.zenvazo.news.service

import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.view.presentation.model.RelatedVideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity
import org.reactivestreams.Publisher

interface NewsFeedService {
    fun getNews(category: CategoryEntity): Publisher<List<NewsArticlePresentationEntity>>
    fun getRecommendedNews(): Publisher<List<NewsArticlePresentationEntity>>
    fun getTrendingArticles(pageSize: Int): Publisher<List<NewsArticlePresentationEntity>>
    fun getTrendingVideos(pageSize: Int): Publisher<List<VideoPresentationEntity>>
    fun getRelatedVideos(symbol: String): Publisher<List<RelatedVideoPresentationEntity>>
    fun getLiveVideos(isAuthenticated: Boolean): Publisher<List<VideoPresentationEntity>>
    fun getLocalNews(city: String, section: String, isAuthenticated: Boolean): Publisher<List<NewsArticlePresentationEntity>>
    fun getLocalVideos(city: String, section: String, isAuthenticated: Boolean): Publisher<List<VideoPresentationEntity>>
    fun getAppSnapshot(sections: List<String>): Publisher<List<NewsArticlePresentationEntity>>
    /**
     * isAuthenticated defaults to false, so Kotlin callers that omit it request videos as
     * unauthenticated; Java callers must pass it, because no overloads are generated for the
     * default.
     */
    fun getVideos(category: CategoryEntity, isAuthenticated: Boolean = false): Publisher<List<VideoPresentationEntity>>
}
