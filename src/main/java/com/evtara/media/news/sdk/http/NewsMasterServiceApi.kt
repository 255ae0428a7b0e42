package com.evtara.media.news.sdk.http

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

/**
 * NewsMasterServiceApi is a set of api calls that can be made to the NewsMaster endpoint.
 */
interface NewsMasterServiceApi {
    /**
     * In fetchNewsCategories both flags default to false but come before feedName, so feedName
     * must be passed by name unless both flags are given. getAppSnapshot returns
     * NewsFeedResponseData directly, while fetchNews returns it inside a RootNewsFeedResponse.
     */
    suspend fun fetchConfig(): RootConfiguration

    // get news categories
    suspend fun fetchNewsCategories(includeTopStories: Boolean = false, includePhotoGalleries: Boolean = false, feedName: String): RootCategories

    // get video categories
    suspend fun fetchVideoCategories(): RootCategories

    // get weather cities
    suspend fun fetchWeatherCities(): RootWeatherCity

    // get news
    suspend fun fetchNews(
        section: String
    ): RootNewsFeedResponse

    // get news for several sections at once
    suspend fun getAppSnapshot(sections: List<String>): NewsFeedResponseData

    // get local news
    suspend fun fetchLocalNews(
        city: String,
        section: String
    ): RootNewsFeedResponse

    // get videos
    suspend fun fetchVideos(
        section: String
    ): RootVideoFeedResponse

    // get local videos
    suspend fun fetchLocalVideos(
        city: String,
        section: String
    ): RootVideoFeedResponse

    // get shows
    suspend fun fetchShows(): RootShow

    // get episodes
    suspend fun fetchEpisodes(contentId: String): RootEpisode

    // get local categories
    suspend fun fetchLocalCategories(city: String): RootLocalCategories

    /**
     * Recommended News
     */
    suspend fun fetchRecommendedNews(): RootRecommendedNewsFeedResponse
}
