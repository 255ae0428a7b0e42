/*
 * Wraps a NewsMasterServiceApiImpl and exposes the same NewsMasterServiceApi calls, sending four
 * of them through the cache manager while the rest go straight to the wrapped instance. Each
 * cached call builds a string key from the class tag, the method name and any arguments, and pairs
 * it with a cache strategy. The lambda given to getOrExecute is the request to the wrapped API.
 * Category lookups use time-limited strategies, and the weather city list uses Keep.
 */
package com.evtara.media.news.sdk.http.impl

import com.evtara.media.news.sdk.cache.CacheManager
import com.evtara.media.news.sdk.cache.CacheStrategy
import com.evtara.media.news.sdk.http.NewsMasterServiceApi
import com.evtara.media.news.sdk.model.category.RootCategories
import com.evtara.media.news.sdk.model.category.RootLocalCategories
import com.evtara.media.news.sdk.model.configuration.RootConfiguration
import com.evtara.media.news.sdk.model.news.NewsFeedResponseData
import com.evtara.media.news.sdk.model.news.RootNewsFeedResponse
import com.evtara.media.news.sdk.model.news.RootRecommendedNewsFeedResponse
import com.evtara.media.news.sdk.model.news.RootVideoFeedResponse
import com.evtara.media.news.sdk.model.show.RootEpisode
import com.evtara.media.news.sdk.model.show.RootShow
import com.evtara.media.news.sdk.model.weather.RootWeatherCity
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import io.ktor.client.HttpClient
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.serialization.json.Json

/**
 * environmentRepository is used only to build the default delegate, which shares this class's
 * httpClient and json. A caller that passes its own newsMasterServiceApi makes that argument
 * unused.
 */
class CacheableNewsMasterServiceApiImpl(
  environmentRepository: EnvironmentRepository,
  private val httpClient: HttpClient,
  private val json: Json,
  private val cacheManager: CacheManager,
  private val newsMasterServiceApi: NewsMasterServiceApiImpl = NewsMasterServiceApiImpl(environmentRepository, httpClient, json)
): NewsMasterServiceApi {

  companion object {
    /**
     * Prefixes every cache key built here, so keys from this class start with the class name.
     */
    private const val TAG = "CacheableNewsMasterServiceApiImpl"
  }


  /**
   * Calls not wrapped in getOrExecute, such as this one, hit the delegate on every call.
   */
  override suspend fun fetchConfig(): RootConfiguration {
    return newsMasterServiceApi.fetchConfig()
  }

  /**
   * One fixed key, so every call shares a single entry with a one-hour expirable strategy.
   */
  override suspend fun fetchVideoCategories(): RootCategories =
    cacheManager.getOrExecute("${TAG}_fetchVideoCategories", CacheStrategy.Expirable(1.hours)) {
      newsMasterServiceApi.fetchVideoCategories()
    }

  override suspend fun fetchEpisodes(contentId: String): RootEpisode {
    return newsMasterServiceApi.fetchEpisodes(contentId)
  }

  override suspend fun fetchLocalNews(city: String, section: String): RootNewsFeedResponse {
    return newsMasterServiceApi.fetchLocalNews(city, section)
  }

  override suspend fun fetchLocalVideos(city: String, section: String): RootVideoFeedResponse {
    return newsMasterServiceApi.fetchLocalVideos(city, section)
  }

  /**
   * Every argument is part of the key. For example, true, false and "main" give
   * "CacheableNewsMasterServiceApiImpl_fetchNewsCategories_true_false_main", so each combination
   * of flags and feed name is stored separately.
   */
  override suspend fun fetchNewsCategories(
    includeTopStories: Boolean,
    includePhotoGalleries: Boolean,
    feedName: String
  ): RootCategories =
    cacheManager.getOrExecute("${TAG}_fetchNewsCategories_${includeTopStories}_${includePhotoGalleries}_$feedName", CacheStrategy.Expirable(1.hours)) {
      newsMasterServiceApi.fetchNewsCategories(includeTopStories, includePhotoGalleries, feedName)
    }

  /**
   * Keyed per city with a shorter 15-minute expirable strategy than the other category calls. For
   * example, "Montreal" yields the key suffix "_fetchLocalCategories_Montreal".
   */
  override suspend fun fetchLocalCategories(city: String): RootLocalCategories =
    cacheManager.getOrExecute("${TAG}_fetchLocalCategories_$city", CacheStrategy.Expirable(15.minutes)) {
      newsMasterServiceApi.fetchLocalCategories(city)
    }

  override suspend fun fetchNews(section: String): RootNewsFeedResponse {
    return newsMasterServiceApi.fetchNews(section)
  }

  override suspend fun fetchRecommendedNews(): RootRecommendedNewsFeedResponse {
    return newsMasterServiceApi.fetchRecommendedNews()
  }

  override suspend fun fetchShows(): RootShow {
    return newsMasterServiceApi.fetchShows()
  }

  override suspend fun fetchVideos(section: String): RootVideoFeedResponse {
    return newsMasterServiceApi.fetchVideos(section)
  }

  override suspend fun getAppSnapshot(sections: List<String>): NewsFeedResponseData {
    return newsMasterServiceApi.getAppSnapshot(sections)
  }

  /**
   * Uses CacheStrategy.Keep rather than an Expirable duration, under one fixed key.
   */
  override suspend fun fetchWeatherCities(): RootWeatherCity =
    cacheManager.getOrExecute("${TAG}_fetchWeatherCities", CacheStrategy.Keep) {
      newsMasterServiceApi.fetchWeatherCities()
    }
}
