/*
 * Checks that a link string uses the brand's URL scheme, then turns it into a typed Deeplink and
 * hands it to DeeplinkRepository. Ktor's URLBuilder parses the string, and three parts of the
 * result drive the routing: the host picks the link type, the non-blank path segments carry ids,
 * and the query parameters carry optional extras. handleDeeplink parses the string twice, once
 * inside canHandleDeeplink and once more for routing. A link with a type that isn't listed, or
 * without a required id or parameter, is dropped with nothing logged. Only a URLParserException is
 * caught and logged.
 */
package com.evtara.media.news.service.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.urlScheme
import com.evtara.media.news.base.logger.NewsLogger
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.Deeplink
import com.evtara.media.news.repository.DeeplinkData
import com.evtara.media.news.repository.DeeplinkRepository
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.utils.analytics.BmAnalyticsContext
import io.ktor.http.ParametersBuilder
import io.ktor.http.URLBuilder
import io.ktor.http.URLParserException
import io.ktor.http.takeFrom
import org.koin.core.annotation.Single

@Single
class DeeplinkServiceImpl(
    private val brand: NewsBrand,
    private val deeplinkRepository: DeeplinkRepository,
    private val configurationRepository: ConfigurationRepository,
) : DeeplinkService {

    companion object {
        private const val TAG = "DeeplinkServiceImpl"
    }

    /**
     * Does nothing when the scheme does not match. Otherwise it packs the raw string, the push
     * flag and the analytics context into one DeeplinkData, which every routed Deeplink carries.
     */
    override fun handleDeeplink(deeplink: String, fromPushNotification: Boolean, analyticsContext: BmAnalyticsContext?) {
        try {
            if (!canHandleDeeplink(deeplink)) {
                return
            }

            // A link with host article and path /42 gives type "article" and segments ["42"].
            val parsedUrl = URLBuilder().takeFrom(deeplink)
            val type = parsedUrl.host
            // Empty entries from doubled or trailing slashes are removed, so the path /a//b/
            // becomes [a, b] and firstOrNull sees a real id.
            val segments = parsedUrl.pathSegments.nonBlankSegments()
            val params = parsedUrl.parameters
            val deeplinkData = DeeplinkData(deeplink, fromPushNotification, analyticsContext)

            routeDeeplink(type, segments, params, deeplinkData)
        } catch (e: URLParserException) {
            NewsLogger.e(TAG, "Failed to handle deeplink: $deeplink", e)
        }
    }

    override fun canHandleDeeplink(deeplink: String): Boolean {
        return try {
            val parsedUrl = URLBuilder().takeFrom(deeplink)
            // The link's scheme is lowercased before the compare, but brand.urlScheme is compared
            // exactly as it stands.
            parsedUrl.protocol.name.lowercase() == brand.urlScheme
        } catch (e: URLParserException) {
            NewsLogger.e(TAG, "Failed to parse deeplink: $deeplink", e)
            false
        }
    }

    private fun routeDeeplink(
        type: String,
        segments: List<String>,
        params: ParametersBuilder,
        deeplinkData: DeeplinkData,
    ) {
        // The match on the host is exact. Any host not listed here falls through, and no
        // repository call is made.
        when (type) {
            "tab" -> {
                val tabId = segments.firstOrNull() ?: return
                // The tab id must equal some entry's deeplinkValue. An unknown id drops the link.
                val tab = NewsMainTab.entries.firstOrNull { it.deeplinkValue == tabId } ?: return
                deeplinkRepository.deeplinkReceived(
                    Deeplink.TabSelection(tab, deeplinkData),
                )
            }

            "article" -> {
                val contentId = segments.firstOrNull() ?: return
                deeplinkRepository.deeplinkReceived(
                    Deeplink.Article(contentId, deeplinkData),
                )
            }

            "video" -> {
                val contentId = segments.firstOrNull() ?: return
                deeplinkRepository.deeplinkReceived(
                    Deeplink.Video(contentId, deeplinkData),
                )
            }

            "stock" -> {
                // The id segment is required, while the name parameter is optional and may pass
                // through as null.
                val id = segments.firstOrNull() ?: return
                deeplinkRepository.deeplinkReceived(
                    Deeplink.Stock(id, params["name"], deeplinkData),
                )
            }

            "stock-search" -> {
                deeplinkRepository.deeplinkReceived(
                    Deeplink.StockSearch(deeplinkData),
                )
            }

            "collection" -> {
                val collectionType = segments.firstOrNull() ?: return
                // A collection needs both the type segment and the name parameter. If either is
                // missing, nothing is sent.
                val collectionId = params["name"] ?: return
                // A missing maxCount gives null. A non-numeric one also gives null.
                val maxCount = params["maxCount"]?.toIntOrNull()
                deeplinkRepository.deeplinkReceived(
                    Deeplink.Collection(collectionType, collectionId, deeplinkData, maxCount),
                )
            }

            "photos" -> {
                val galleryId = segments.firstOrNull()
                // When configuration has not loaded yet (null), the photos feature counts as
                // disabled and the link is dropped.
                if (configurationRepository.configuration.value?.photoGalleryEnabled == true) {
                    // The gallery id is only required once the feature is enabled. collectionAlias
                    // and sectionId stay optional.
                    val galleryId = galleryId ?: return
                    val collectionAlias = params["collectionAlias"]
                    val sectionId = params["sectionId"]
                    deeplinkRepository.deeplinkReceived(
                        Deeplink.Gallery(galleryId, collectionAlias, sectionId, deeplinkData),
                    )
                }
            }

            "section" -> {
                val sectionName = params["name"] ?: return
                val maxCount = params["maxCount"]?.toIntOrNull()
                // The section id is the whole rebuilt path, which is also the key for the header
                // image lookup. Segments [news, world] give "/news/world", and no segments give
                // "/".
                val sectionId = buildPath(segments)
                val headerImage =
                    configurationRepository.configuration.value?.sections?.customFeeds?.find {
                        it.sectionId == sectionId
                    }?.topAppBarImage
                deeplinkRepository.deeplinkReceived(
                    Deeplink.Section(
                        id = sectionId,
                        name = sectionName,
                        image = headerImage,
                        deeplinkData = deeplinkData,
                        maxCount = maxCount,
                    ),
                )
            }

            "show" -> {
                // Like section, a show keeps every segment. Segments [a, b] give the id "/a/b".
                val itemId = buildPath(segments)
                deeplinkRepository.deeplinkReceived(
                    Deeplink.Show(itemId, deeplinkData),
                )
            }

            "search" -> {
                deeplinkRepository.deeplinkReceived(
                    Deeplink.Search(deeplinkData),
                )
            }

            "my-watch-list" -> {
                // Only the exact text "true" turns editing on. "TRUE", "1" or a missing parameter
                // all give false.
                val startInEditing = params["startInEditing"] == "true"
                deeplinkRepository.deeplinkReceived(
                    Deeplink.StockList(startInEditing, deeplinkData),
                )
            }
        }
    }

    private fun List<String>.nonBlankSegments(): List<String> {
        return filter { it.isNotBlank() }
    }

    /**
     * The result always starts with "/" and has no trailing slash, because blank segments were
     * already removed.
     */
    private fun buildPath(segments: List<String>): String {
        return "/" + segments.joinToString("/")
    }
}
