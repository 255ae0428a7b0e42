/*
 * Supplies the video list for a stock page from the Arcxp search-by-tag repository. `refresh` asks
 * the repository to reload the search, and `relatedVideos` observes it. Both pass the same
 * normalized symbol tag, VIDEO type and configured size. `relatedVideos` passes the repository
 * flow through the content-properties applier, which filters items with `isVideo` and keys them
 * with `toContentId`. It then combines the result with the shared token flow and maps each item to
 * `Video` view data. Items without a numeric axis id are dropped.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.arcxp.data.model.ArcxpCollectionItem
import com.evtara.media.arcxp.data.model.ArcxpCollectionItemType
import com.evtara.media.arcxp.data.model.ArcxpItemType
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.feed.model.image
import com.evtara.media.feed.usecase.FeedCollectionItemStatus
import com.evtara.media.news.formatter.formatMillisecondsToMinutesSeconds
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.ContentId
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.ContentProperties
import com.evtara.media.news.usecase.ContentPropertiesApplierUseCase
import com.evtara.media.news.usecase.GetStockRelatedVideosUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.canAccessContent
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.annotation.Factory

@Factory
class GetStockRelatedVideosUseCaseImpl(
    private val repository: ArcxpRepository,
    private val contentPropertiesApplier: ContentPropertiesApplierUseCase,
    private val imageResolver: ArcxpImageResolver,
    private val configurationRepository: ConfigurationRepository,
    private val urlResolver: ArcxpUrlResolver,
    tokenRepository: TokenRepository,
) : GetStockRelatedVideosUseCase {
    /**
     * The publisher is converted once per instance. Every flow built by `mapToVideoItems` combines
     * with this flow, so videos appear only after the token source has emitted at least once.
     */
    private val tokenFlow = tokenRepository.token.asFlow()

    /**
     * Failures become `Result.failure` instead of propagating. The exception is also logged as a
     * warning under the "Feed" tag.
     */
    override suspend fun refresh(symbol: String): Result<Unit> =
        runCatching {
            repository.refreshSearchByTag(
                normalizeSymbol(symbol),
                ArcxpCollectionItemType.VIDEO,
                size = maxRelatedVideos(),
            )
        }.onFailure {
            val logger: BaseLogger = Logger
            val message = "Caught error ${it.message}"
            // Writes the log only when the configured minimum severity allows warnings.
            if (logger.config.minSeverity <= Severity.Warn) {
                logger.processLog(Severity.Warn, message, it, "Feed")
            }
        }

    override fun relatedVideos(symbol: String): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>> {
        val repositoryFlow = repository.searchByTag(
            normalizeSymbol(symbol),
            ArcxpCollectionItemType.VIDEO,
            size = maxRelatedVideos(),
        )
        val decoratedFlow = contentPropertiesApplier.decorateCollection(
            repositoryFlow,
            ::isVideo,
            ::toContentId,
        )

        return mapToVideoItems(decoratedFlow)
    }

    /**
     * Returns null when the configuration is not loaded or has no stocks section. That null is
     * passed on as the size.
     */
    private fun maxRelatedVideos() = configurationRepository.configuration.value?.stocks?.maxRelatedVideosInStockPage

    private fun mapToVideoItems(
        contentPropertiesDataState: Flow<DataState<List<ContentProperties<ArcxpCollectionItem>>, Throwable>>
    ): Flow<DataState<List<ContentFeedItemViewData.Video>, Throwable>> {
        return contentPropertiesDataState
            .combine(tokenFlow) { dataState, token ->
                dataState.mapData {
                    it to token
                }
            }
            .mapValue { (contentProperties, token) ->
                contentProperties.mapNotNull { wrappedItem ->
                    toVideoViewData(wrappedItem, token)
                }
            }
    }

    // Tags use the lowercase symbol with ":" replaced by "-"
    private fun normalizeSymbol(symbol: String): String {
        // For example, "NYSE:IBM" becomes "nyse-ibm". Both `refresh` and `relatedVideos` use this,
        // so they query the same tag.
        return symbol.lowercase().replace(":", "-")
    }

    /**
     * Returns null when the axis id is missing or not an integer. For example, "1234" gives 1234,
     * while "v12" gives null and drops the item.
     */
    private fun toVideoViewData(wrappedItem: ContentProperties<ArcxpCollectionItem>, token: Token?): ContentFeedItemViewData.Video? {
        val item = wrappedItem.item as ArcxpCollectionItem

        val axisId = item.additionalProperties?.axisId?.toIntOrNull() ?: return null
        val id = item.id
        val title = item.title()
        val subtitle = item.subtitle()
        val description = item.description()
        val imageData = item.image(imageResolver)
        val publishDate = item.displayDate
        val section = item.primarySectionId()
        val sectionName = item.primarySectionName()
        val duration = item.additionalProperties?.durationInMilliseconds?.toInt()?.formatMillisecondsToMinutesSeconds()
        val isRead = wrappedItem.isRead
        val isLive = item.isLive()
        val shareUrl = urlResolver.resolveItemWebsiteUrl(item)
        // The token may be null here; `canAccessContent` is an extension on the nullable `Token`.
        // An item is locked whenever that check fails for its entitlements.
        val isLocked = !token.canAccessContent(item.entitlements())
        val entitlements = item.entitlements()
        // The status stays null when the item has no article status.
        val status = item.articleStatus?.let {
            FeedCollectionItemStatus.from(it)
        }
        return ContentFeedItemViewData.Video(
            id = id,
            title = title,
            subtitle = subtitle,
            description = description,
            thumbnailImage = imageData,
            displayDate = publishDate,
            sectionId = section,
            sectionName = sectionName,
            duration = duration,
            axisId = axisId,
            isRead = isRead,
            isLive = isLive,
            shareUrl = shareUrl,
            isLocked = isLocked,
            entitlements = entitlements,
            status = status,
        )
    }

    private companion object {
        /**
         * Passed to the applier as the filter predicate.
         */
        fun isVideo(item: ArcxpCollectionItem): Boolean = item.type == ArcxpItemType.VIDEO

        /**
         * Throws `IllegalStateException` for any non-video type. It must therefore only receive
         * items that pass `isVideo`.
         */
        fun toContentId(item: ArcxpCollectionItem): ContentId {
            return when (item.type) {
                ArcxpItemType.VIDEO -> ContentId.Video(item.id)
                else -> error("Type should have been filtered")
            }
        }
    }
}
