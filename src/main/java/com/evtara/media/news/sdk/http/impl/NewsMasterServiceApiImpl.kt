/*
 * Wraps the news service's HTTP endpoints behind NewsMasterServiceApi. Each method builds a GET
 * URL from the captured environment's baseUrl and adds any query parameters or path segments. It
 * reads the body as a raw String, passes it through
 * DeserializableHttpRequestPublisher.cleanHttpResponse, and decodes the result with the injected
 * Json into the matching model type. The only shared state is that environment, so calls are
 * independent and can be made in any order.
 */
package com.evtara.media.news.sdk.http.impl

import com.evtara.media.news.sdk.environment.newsmasterservice.NewsMasterServiceEnvironment
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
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
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

import kotlinx.serialization.json.Json

class NewsMasterServiceApiImpl(
    environmentRepository: EnvironmentRepository,
    private val httpClient: HttpClient,
    private val json: Json
) : NewsMasterServiceApi {

    /**
     * Resolved once at construction, so every request reads baseUrl from this same object instead
     * of asking the repository again on each call.
     */
    private val newsMasterServiceEnvironment: NewsMasterServiceEnvironment =
        environmentRepository.currentEnvironment.newsMasterServiceEnvironment

    /**
     * The path is appended right after baseUrl, so NEWS requests baseUrl/GetCategories and VIDEO
     * requests baseUrl/GetVideoCategories.
     */
    enum class Category(internal val path: String) {
        NEWS("GetCategories"),
        VIDEO("GetVideoCategories")
    }

    override suspend fun fetchConfig(): RootConfiguration {
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/getAppConfig")

        // If the cleaned body does not match RootConfiguration, decodeFromString throws and the
        // exception propagates out of this suspend call; the other fetch methods behave the same
        // way.
        return json.decodeFromString<RootConfiguration>(
            string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
        )
    }

    override suspend fun fetchNews(section: String): RootNewsFeedResponse {
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetNews") {
            // The argument is called section, but it is sent under the query key "sector"; for
            // example, "sports" produces baseUrl/GetNews?sector=sports.
            parameter("sector", section)
        }

        return json.decodeFromString<RootNewsFeedResponse>(string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>()))
    }

    override suspend fun fetchVideos(section: String): RootVideoFeedResponse {
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetVideos") {
            parameter("sector", section)
        }

        return json.decodeFromString<RootVideoFeedResponse>(string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>()))
    }

    /**
     * The city becomes a path segment, and only spaces are replaced by hand: "Quebec City" with
     * section "local" gives baseUrl/Quebec%20City/GetNews?sector=local.
     */
    override suspend fun fetchLocalNews(city: String, section: String): RootNewsFeedResponse {
        val response = httpClient.get(
            "${newsMasterServiceEnvironment.baseUrl}/${city.replace(" ", "%20")}/GetNews"
        ) {
            parameter("sector", section)
        }

        return json.decodeFromString<RootNewsFeedResponse>(
            string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
        )
    }

    /**
     * Uses the same city-in-path scheme as fetchLocalNews, but targets GetVideos and decodes the
     * video feed model.
     */
    override suspend fun fetchLocalVideos(city: String, section: String): RootVideoFeedResponse {
        val response = httpClient.get(
            "${newsMasterServiceEnvironment.baseUrl}/${city.replace(" ", "%20")}/GetVideos"
        ) {
            parameter("sector", section)
        }

        return json.decodeFromString<RootVideoFeedResponse>(
            string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
        )
    }

    override suspend fun fetchRecommendedNews(): RootRecommendedNewsFeedResponse {
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetRecommended")

        return json.decodeFromString<RootRecommendedNewsFeedResponse>(
            string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
        )
    }

    override suspend fun fetchLocalCategories(city: String): RootLocalCategories {
        // Here the city goes into the query string rather than the path, so Ktor's parameter
        // handles its encoding and no %20 replacement is applied.
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetLocalCategories") {
            parameter("city", city)
        }

        return json.decodeFromString<RootLocalCategories>(
            string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
        )
    }

    /**
     * Relies on the defaults of fetchCategories, so no topStories, photoGalleries or feedName
     * parameter is sent with the video request.
     */
    override suspend fun fetchVideoCategories(): RootCategories = fetchCategories(Category.VIDEO)
    override suspend fun fetchNewsCategories(
        includeTopStories: Boolean,
        includePhotoGalleries: Boolean,
        feedName: String
    ) = fetchCategories(Category.NEWS, includeTopStories, includePhotoGalleries, feedName)

    /**
     * Shared by both category endpoints. A flag adds its parameter only when true, so false is
     * expressed by leaving the parameter out, and a null feedName is omitted entirely. For
     * example, NEWS with true, false and "main" gives
     * baseUrl/GetCategories?topStories=true&feedName=main.
     */
    private suspend fun fetchCategories(
        category: Category,
        includeTopStories: Boolean = false,
        includePhotoGalleries: Boolean = false,
        feedName: String? = null
    ): RootCategories {
        val params = LinkedHashMap<String, String>().apply {
            if (includeTopStories) put("topStories", "true")
            if (includePhotoGalleries) put("photoGalleries", "true")
            feedName?.let { put("feedName", it) }
        }
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/${category.path}") {
            if (includeTopStories) parameter("topStories", "true")
            if (includePhotoGalleries) parameter("photoGalleries", "true")
            feedName?.let { parameter("feedName", it) }
        }

        return json.decodeFromString<RootCategories>(string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>()))
    }

    override suspend fun fetchEpisodes(
        contentId: String
    ): RootEpisode {
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetEpisodes") {
            parameter("contentid", contentId)
        }

        return json.decodeFromString<RootEpisode>(
            string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
        )
    }

    override suspend fun fetchShows(): RootShow {
        val response = httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetShows")

        return json.decodeFromString<RootShow>(
            string = DeserializableHttpRequestPublisher.cleanHttpResponse(response.body<String>())
        )
    }

    /**
     * Follows the same fetch, clean and decode steps as the other methods, written as one
     * expression chain.
     */
    override suspend fun fetchWeatherCities(): RootWeatherCity =
        httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetWeatherCities")
            .body<String>()
            .let { DeserializableHttpRequestPublisher.cleanHttpResponse(it) }
            .let { json.decodeFromString<RootWeatherCity>(it) }

    override suspend fun getAppSnapshot(
        sections: List<String>
    ): NewsFeedResponseData =
        httpClient.get("${newsMasterServiceEnvironment.baseUrl}/GetAppSnapshot") {
            // All sections are sent in a single query parameter whose value is a JSON object built
            // by hand. For example, listOf("news", "sports") becomes
            // {"Sections":["news","sports"]}, and an empty list becomes {"Sections":[]}; Ktor then
            // URL-encodes this string as the query value.
            parameter("sections",
                "{\"Sections\":[${sections.joinToString(transform = { "\"$it\"" })}]}")
        }
            .body<String>()
            .let { DeserializableHttpRequestPublisher.cleanHttpResponse(it) }
            .let { json.decodeFromString<NewsFeedResponseData>(it) }
}
