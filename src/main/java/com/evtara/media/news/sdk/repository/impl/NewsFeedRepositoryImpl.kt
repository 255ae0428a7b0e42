/*
 * Exposes news, local news, videos, app snapshots, recommended stories and related videos to view
 * models as flows of data states. Each method builds a cold flow that makes one service call only
 * when collected and emits the item list once. It then maps that emission to a DataState and wraps
 * it as a VMDFlow. Article lists pass through applyDebugChanges, which checks the current
 * environment and the optional storage; video lists are emitted as received.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.http.NewsMasterServiceApi
import com.evtara.media.news.sdk.http.impl.CapiServiceApiImpl
import com.evtara.media.news.sdk.model.news.NewsArticleModel
import com.evtara.media.news.sdk.model.news.VideoModel
import com.evtara.media.news.sdk.model.relatedvideo.RelatedVideoModel
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.NewsFeedRepository
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.flow

/**
 * When storageUseCase is left at its null default, applyDebugChanges never changes any URL.
 */
class NewsFeedRepositoryImpl(
    private val newsMasterServiceApi: NewsMasterServiceApi,
    private val capiServiceApi: CapiServiceApiImpl,
    private val environmentRepository: EnvironmentRepository,
    private val storageUseCase: StorageUseCase? = null
) : NewsFeedRepository {

    override fun fetchNews(section: String): VMDFlow<DataState<List<NewsArticleModel>, Throwable>> {
        // The flow is cold, so the request runs again on every collection, and an exception from
        // the call leaves the builder before anything is emitted.
        return flow<List<NewsArticleModel>> {
            val response = newsMasterServiceApi.fetchNews(section)
            emit(applyDebugChanges(response.responseData.items))
        }.mapToDataState().wrap()
    }

    override fun fetchLocalNews(
        city: String,
        section: String
    ): VMDFlow<DataState<List<NewsArticleModel>, Throwable>> {
        return flow<List<NewsArticleModel>> {
            val response = newsMasterServiceApi.fetchLocalNews(city, section)
            emit(applyDebugChanges(response.responseData.items))
        }.mapToDataState().wrap()
    }

    override fun fetchVideos(section: String): VMDFlow<DataState<List<VideoModel>, Throwable>> {
        // Videos do not go through applyDebugChanges, so their URLs are never rewritten.
        return flow<List<VideoModel>> {
            emit(
                newsMasterServiceApi.fetchVideos(section).responseData.items
            )
        }.mapToDataState().wrap()
    }

    override fun fetchLocalVideos(
        city: String,
        section: String
    ): VMDFlow<DataState<List<VideoModel>, Throwable>> {
        return flow<List<VideoModel>> {
            emit(
                newsMasterServiceApi.fetchLocalVideos(city, section).responseData.items
            )
        }.mapToDataState().wrap()
    }

    // Outside production, replaces the default AMP URL suffix with the one stored for debugging.
    private fun applyDebugChanges(items: List<NewsArticleModel>): List<NewsArticleModel> {
        if (environmentRepository.currentEnvironment.isProduction().not()) {
            // Nothing changes when storage is absent or has no stored suffix.
            storageUseCase?.apmUrlSuffix()?.let { suffix ->
                if (suffix != "amp.webview") {
                    // Items are changed in place and the same list is returned, so any holder of
                    // these NewsArticleModel objects sees the new URL. For example, with the
                    // suffix "amp.debug", ".../story/amp.webview" becomes ".../story/amp.debug".
                    // Every occurrence is replaced, and items with a null ampUrl are skipped.
                    items.forEach { item ->
                        item.ampUrl?.replace("amp.webview", suffix)
                            ?.let { item.ampUrl = it }
                    }
                }
            }
        }
        return items
    }

    override fun getAppSnapshot(sections: List<String>): VMDFlow<DataState<List<NewsArticleModel>, Throwable>> {
        return flow<List<NewsArticleModel>> {
            // Snapshot items are read from the response itself, not from responseData as in the
            // other calls.
            val response = newsMasterServiceApi.getAppSnapshot(sections)
            emit(applyDebugChanges(response.items))
        }.mapToDataState().wrap()
    }

    override fun fetchRecommendedNews(): VMDFlow<DataState<List<NewsArticleModel>, Throwable>> {
        return flow<List<NewsArticleModel>> {
            val items = mutableListOf<NewsArticleModel>()
            newsMasterServiceApi.fetchRecommendedNews()
                .responseData.items.forEach {
                    // Only results that carry a relatedStory are kept, so three results with one
                    // null story emit two articles.
                    it.relatedStory?.let { story -> items.add(story) }
                }
            emit(applyDebugChanges(items))
        }.mapToDataState().wrap()
    }

    override fun fetchRelatedVideos(symbol: String): VMDFlow<DataState<List<RelatedVideoModel>, Throwable>> {
        // Related videos come from the CAPI service, not from the master news service.
        return flow<List<RelatedVideoModel>> {
            emit(
                capiServiceApi.fetchRelatedVideos(symbol).items
            )
        }.mapToDataState().wrap()
    }

}
