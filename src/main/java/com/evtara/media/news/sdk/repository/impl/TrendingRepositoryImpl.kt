/*
 * Fetches trending items from the API and exposes them as a wrapped flow of data states. Before
 * the list is emitted, each item goes through a thumbnail correction. For video items of one
 * brand, a relative thumbnail path has the absolute base URL put in front of it, changing the item
 * in place.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.brand.Brands
import com.evtara.media.news.sdk.http.TrendingApi
import com.evtara.media.news.sdk.model.trending.TrendingModel
import com.evtara.media.news.sdk.model.trending.TrendingType
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.TrendingRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap

import io.ktor.http.Url

import kotlinx.coroutines.flow.flow

class TrendingRepositoryImpl(
    private val environmentRepository: EnvironmentRepository,
    private val trendingApi: TrendingApi,
) : TrendingRepository {
  override fun fetchTrending(pageSize: Int, type: TrendingType): VMDFlow<DataState<List<TrendingModel>, Throwable>> {
    // The flow emits once; onEach changes items in place and returns the same list, so the emitted
    // list already holds the corrected thumbnails.
    return flow {emit(trendingApi.fetchTrending(pageSize, type).content.onEach { fixVideoThumbnailUrl(it) }) }.mapToDataState().wrap()
  }
  private fun fixVideoThumbnailUrl(trendingItem: TrendingModel) {
    // A null thumbnail is checked as an empty string; a thumbnail of /img/a.jpg becomes the base
    // URL followed by /img/a.jpg.
    if ((environmentRepository.brand == Brands.CTV_NEWS) && (trendingItem.itemType == TrendingType.VIDEOS)
      && (isIncompleteUrl(trendingItem.thumbnail.orEmpty())))
      {trendingItem.thumbnail = BASE_TRENDING_CTV_VIDEOS_URL + trendingItem.thumbnail
    }
  }
  // A relative path parses as a URL whose host is "localhost"
  private fun isIncompleteUrl(url: String): Boolean =
    runCatching { Url(url).host == "localhost" }.getOrDefault(false)
  companion object {
    const val BASE_TRENDING_CTV_VIDEOS_URL = "https://media-portal.example"
  }
}
