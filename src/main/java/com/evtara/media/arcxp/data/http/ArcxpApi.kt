/*
 * Fetches item lists, sections, collections and single items from remote outbound feed endpoints
 * through a Ktor client and decodes each JSON body into the model types. Each request builds its
 * URL from a base URL and an outbound feeds path taken from the first non-null configuration the
 * repository emits, so calls suspend until a configuration is present. The paged public methods
 * hand their optional from and size, plus a batch size of 20, to fetchInBatches together with a
 * lambda that calls a private fetcher for each offset and size it is given. The section fetchers
 * strip one leading slash from ids before putting them in the path.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.extensions.fetchInBatches
import com.evtara.media.arcxp.data.model.ArcxpCollection
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.arcxp.data.model.FetchSectionsResponse
import com.evtara.media.arcxp.data.model.searchResolver
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Registered with Koin as a single instance, and it takes the HTTP client bound under the
 * ARCXP_HTTP_CLIENT name.
 */
@Single
public class ArcxpApi internal constructor(
    private val configurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_HTTP_CLIENT")
    private val httpClient: HttpClient
) {
    /**
     * Each batch goes to fetchCollectionItemsByAlias, which picks the collection endpoint from
     * itemType.
     */
    public suspend fun fetchCollection(
        alias: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> = fetchInBatches(from, size, BATCH_SIZE) { currentFrom, currentSize ->
        fetchCollectionItemsByAlias(
            collectionsAlias = alias,
            itemType = itemType,
            from = currentFrom,
            size = currentSize
        )
    }

    /**
     * All ids go into one comma-joined my-feed path per batch, not one request per section.
     */
    public suspend fun fetchSectionItems(
        sectionIds: List<String>,
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> = fetchInBatches(from, size, BATCH_SIZE) { currentFrom, currentSize ->
        fetchMyFeedItems(
            sectionsIds = sectionIds,
            from = currentFrom,
            size = currentSize
        )
    }

    /**
     * The single-section overload, where itemType picks a section endpoint such as section-video.
     */
    public suspend fun fetchSectionItems(
        id: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> = fetchInBatches(from, size, BATCH_SIZE) { currentFrom, currentSize ->
        fetchSectionItemsById(
            sectionId = id,
            itemType = itemType,
            from = currentFrom,
            size = currentSize
        )
    }

    /**
     * Makes a single request with no batching, so from and size go to the server unchanged.
     */
    public suspend fun fetchBySectionsAndTags(
        sections: List<String> = emptyList(),
        tags: List<String> = emptyList(),
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> {
        // The first segment of each section is trimmed, but tags are joined as given; for example,
        // sections ["/nba", "nfl"] give "leagues/nba,nfl".
        val sectionsPath = sections
            .takeIf { it.isNotEmpty() }
            ?.let { "leagues/${it.joinToString(separator = ",") { section -> section.trimSectionSegment() }}" }

        val tagsPath = tags
            .takeIf { it.isNotEmpty() }
            ?.let { "teams/${it.joinToString(separator = ",")}" }

        // The present parts are joined with "/" and always end with "/": sections ["nba"] and tags
        // ["lakers"] give "leagues/nba/teams/lakers/", and two empty lists give just "/".
        val path = listOfNotNull(sectionsPath, tagsPath)
            .joinToString(separator = "/", postfix = "/")

        // Both helpers read the configuration flow on their own, so every request reads it twice.
        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()
        val response = httpClient.get {
            url("$baseUrl/$outboundFeedsPath/my-feed-sports/$path")
            // Query parameters are added only when non-null, which leaves paging to the server's
            // defaults otherwise.
            if (size != null) {
                parameter("size", size)
            }
            if (from != null) {
                parameter("from", from)
            }
        }
        return response.body()
    }

    public suspend fun fetchShows(): List<ArcxpSection> {
        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()
        val response = httpClient.get("$baseUrl/$outboundFeedsPath/shows/")
        return response.body()
    }

    public suspend fun fetchItem(id: String): ArcxpItemResponse {
        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()
        // The id is sent as the _id query parameter rather than as a path segment.
        val response = httpClient.get("$baseUrl/$outboundFeedsPath/article/") {
            parameter("_id", id)
        }
        return response.body()
    }

    public suspend fun fetchSections(hierarchy: String): List<ArcxpSection> {
        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()
        // hierarchy goes into the path raw, with no slash trimming.
        val response = httpClient.get("$baseUrl/$outboundFeedsPath/navigation/$hierarchy/")
        return response.body()
    }

    public suspend fun fetchAllCollections(): List<ArcxpCollection> {
        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()
        val response = httpClient.get("$baseUrl/$outboundFeedsPath/collection-from-section/")
        return response.body()
    }

    public suspend fun searchByTag(
        tag: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null,
    ): List<ArcxpCollectionItem> {
        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()

        // The path segment for the item type comes from the searchResolver extension in the model
        // package; the tag goes into the path unescaped by this code.
        val resolver = itemType.searchResolver

        val response = httpClient.get("$baseUrl/$outboundFeedsPath/${resolver}/$tag/") {
            if (size != null) {
                parameter("size", size)
            }
            if (from != null) {
                parameter("from", from)
            }
        }
        return response.body()
    }

    private suspend fun fetchCollectionItemsByAlias(
        collectionsAlias: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> {
        // This when has no else branch, so it covers every ArcxpCollectionItemType entry, and
        // adding an entry will stop this and fetchSectionItemsById from compiling until each maps
        // it.
        val resolver = when (itemType) {
            ArcxpCollectionItemType.ALL -> "collection"
            ArcxpCollectionItemType.ARTICLE -> "collection-feed-story"
            ArcxpCollectionItemType.VIDEO -> "collection-feed-video"
            ArcxpCollectionItemType.GALLERY -> "collection-feed-gallery"
        }

        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()
        val response = httpClient.get("$baseUrl/$outboundFeedsPath/$resolver/$collectionsAlias/") {
            if (size != null) {
                parameter("size", size)
            }
            if (from != null) {
                parameter("from", from)
            }
        }
        return response.body()
    }

    private suspend fun fetchMyFeedItems(
        sectionsIds: List<String>,
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> {
        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()

        // Each id loses one leading slash before joining; for example, ["/news", "sports"] give
        // "my-feed/news,sports/".
        val response = httpClient.get("$baseUrl/$outboundFeedsPath/my-feed/${sectionsIds.joinToString(separator = ",") { it.trimSectionIdSegment() }}/") {
            if (size != null) {
                parameter("size", size)
            }
            if (from != null) {
                parameter("from", from)
            }
        }
        // The body is decoded as the FetchSectionsResponse wrapper and its mergedResponse list is
        // returned.
        return response.body<FetchSectionsResponse>().mergedResponse
    }

    private suspend fun fetchSectionItemsById(
        sectionId: String,
        itemType: ArcxpCollectionItemType,
        from: Int? = null,
        size: Int? = null
    ): List<ArcxpCollectionItem> {
        val resolver = when (itemType) {
            ArcxpCollectionItemType.ALL -> "section"
            ArcxpCollectionItemType.ARTICLE -> "section-story"
            ArcxpCollectionItemType.VIDEO -> "section-video"
            ArcxpCollectionItemType.GALLERY -> "section-gallery"
        }

        val baseUrl = fetchBaseUrl()
        val outboundFeedsPath = fetchOutboundFeedsPath()
        // The id is trimmed, so "/sports" and "sports" hit the same URL.
        val response = httpClient.get("$baseUrl/$outboundFeedsPath/$resolver/${sectionId.trimSectionIdSegment()}/") {
            if (size != null) {
                parameter("size", size)
            }
            if (from != null) {
                parameter("from", from)
            }
        }
        return response.body<FetchSectionsResponse>().mergedResponse
    }

    /**
     * filterNotNull().first() suspends until the flow emits a non-null configuration and then
     * stops collecting; if the flow ends without one, first throws NoSuchElementException.
     */
    internal suspend fun fetchBaseUrl(): String = configurationRepository.configuration
        .filterNotNull()
        .first()
        .baseUrl

    private suspend fun fetchOutboundFeedsPath(): String {
        val outboundFeedsPath =  configurationRepository.configuration
            .filterNotNull()
            .first()
            .outboundFeedsPath
        // An empty configured path falls back to "arc/outboundfeeds"; a non-empty one is used as
        // is, so extra slashes in it end up in the URL.
        return outboundFeedsPath.takeIf { it.isNotEmpty() } ?: DEFAULT_OUTBOUND_FEEDS_PATH
    }

    private fun String.trimSectionIdSegment(): String = trimLeadingSlash()

    private fun String.trimSectionSegment(): String = trimLeadingSlash()

    /**
     * Removes at most one slash, so "//a" becomes "/a".
     */
    private fun String.trimLeadingSlash(): String = if (startsWith("/")) {
        substring(1)
    } else {
        this
    }

    private companion object {
        private const val DEFAULT_OUTBOUND_FEEDS_PATH = "arc/outboundfeeds"
        /**
         * The per-request chunk size that the three paged public methods pass to fetchInBatches.
         */
        private const val BATCH_SIZE = 20
    }
}
