package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import kotlinx.coroutines.flow.Flow
import com.evtara.media.arcxp.data.model.page.ArcxpAdBlock
import com.evtara.media.arcxp.data.model.page.ArcxpClusterPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpDataWidgetsCustomBlock
import com.evtara.media.arcxp.data.model.page.ArcxpHtmlBoxBlock
import com.evtara.media.arcxp.data.model.page.ArcxpItemContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpLargePromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpListContentConfig
import com.evtara.media.arcxp.data.model.page.ArcxpMediumPromoPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpPageChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageDoubleChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageQuadChain
import com.evtara.media.arcxp.data.model.page.ArcxpPageTripleChain
import com.evtara.media.arcxp.data.model.page.ArcxpSimpleListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListChain
import com.evtara.media.arcxp.data.model.page.ArcxpStandardListPageBlock
import com.evtara.media.arcxp.data.model.page.ArcxpTopTableListBlock
import com.evtara.media.arcxp.data.model.page.ArcxpUnknownComponent
import com.evtara.media.arcxp.data.model.page.ArcxpVideoCustomBlock
import com.evtara.media.feed.usecase.model.toClusterLayout

interface PageFeedContentDownloader {
    fun downloadContent(components: List<ArcxpPageLayoutComponent>): Flow<CoalescedContent>

    suspend fun refreshContent(components: List<ArcxpPageLayoutComponent>)
}

/**
 * Default range used for ARC XP requests.
 */
const val DEFAULT_ARCXP_RANGE_FROM = 0
const val DEFAULT_ARCXP_RANGE_SIZE = 20

/**
 * Returns the ARC XP request described by this medium promo block or `null` if this block has no
 * request.
 */
internal fun ArcxpMediumPromoPageBlock.buildRequest(): PageFeedRequest? =
    values?.itemContentConfig?.buildRequest()

/**
 * Returns the ARC XP request described by this large promo block or `null` if this block has no
 * request.
 */
internal fun ArcxpLargePromoPageBlock.buildRequest(): PageFeedRequest? =
    values?.itemContentConfig?.buildRequest()

/**
 * Returns the ARC XP request described by this video block or `null` if this block has no request.
 */
internal fun ArcxpVideoCustomBlock.buildRequest(): PageFeedRequest? =
    values?.itemContentConfig?.buildRequest()

/**
 * Returns the ARC XP request described by this standard list block or `null` if this block has no
 * request.
 */
internal fun ArcxpStandardListPageBlock.buildRequest(): PageFeedRequest? =
    values?.listContentConfig?.buildRequest(collectionIdOverride = values?.selectWidget?.id)

/**
 * Returns the ARC XP request described by this simple list block or `null` if this block has no
 * request.
 */
internal fun ArcxpSimpleListPageBlock.buildRequest(): PageFeedRequest? =
    values?.listContentConfig?.buildRequest()

/**
 * Returns the ARC XP request described by this top table list block or `null` if this block has no
 * request.
 */
internal fun ArcxpTopTableListBlock.buildRequest(): PageFeedRequest? =
    values?.listContentConfig?.buildRequest(
        size = values?.size(),
        offsetOverride = values?.offsetOverride,
        collectionIdOverride = values?.selectWidget?.id,
    )

/**
 * Returns the ARC XP request described by this cluster block or `null` if this block has no request.
 */
internal fun ArcxpClusterPageBlock.buildRequest(): PageFeedRequest? {
    val values = this.values ?: return null
    // Without a recognised cluster layout, no request is made even if ids are present.
    val clusterType = values.clusterType?.toClusterLayout() ?: return null
    // The order sets priority: video id first, then story id, then alias. Blank values are
    // skipped.
    return when {
        !values.contentApiVideoId.isNullOrBlank() -> PageFeedRequest.ArcxpSingleItem(values.contentApiVideoId.orEmpty().trim())
        !values.viewApiStoryId.isNullOrBlank() -> PageFeedRequest.ArcxpSingleItem(values.viewApiStoryId.orEmpty().trim())
        !values.viewApiAlias.isNullOrBlank() -> PageFeedRequest.ArcxpCollection(
            collectionAlias = values.viewApiAlias.orEmpty().trim(),
            from = DEFAULT_ARCXP_RANGE_FROM,
            size = clusterType.itemCount(),
        )

        else -> null
    }
}

/**
 * Returns the ARC XP request described by this item content configuration or `null` if this
 * configuration has no request.
 */
internal fun ArcxpItemContentConfig.buildRequest(): PageFeedRequest? =
    when (this) {
        is ArcxpItemContentConfig.ArcxpContent -> PageFeedRequest.ArcxpSingleItem(contentConfig?.id.orEmpty().trim())
        is ArcxpItemContentConfig.Axis -> axisId?.let { PageFeedRequest.AxisSingleItem(it.toInt().toString()) }
        is ArcxpItemContentConfig.ArcxpContentVideo -> PageFeedRequest.ArcxpSingleItem(contentConfig?.id.orEmpty().trim())
    }

/**
 * Returns the ARC XP requests described by this chain block.
 */
internal fun ArcxpPageChain.buildChainRequests(): List<PageFeedRequest> =
    chainBlocks?.flatMap { it.buildRequests() }.orEmpty()

/**
 * Returns the ARC XP request described by this list content configuration or `null` if this
 * configuration has no request.
 */
internal fun ArcxpListContentConfig.buildRequest(
    size: Int? = null,
    offsetOverride: Int? = null,
    collectionIdOverride: String? = null,
): PageFeedRequest? =
    when (this) {
        is ArcxpListContentConfig.ArcxpCollection -> {
            // A missing or blank alias means the block makes no request.
            val id = contentAlias?.trim()?.takeIf { it.isNotEmpty() }
            if (id != null) {
                // The override adds to the configured offset. For example, from 5 with an override
                // of 3 gives 8.
                val from = (contentConfig?.from ?: DEFAULT_ARCXP_RANGE_FROM) + (offsetOverride ?: 0)
                // The size argument wins over the configured size, which wins over
                // DEFAULT_ARCXP_RANGE_SIZE.
                val size = size ?: contentConfig?.size ?: DEFAULT_ARCXP_RANGE_SIZE
                PageFeedRequest.ArcxpCollection(collectionAlias = id, from = from, size = size)
            } else {
                null
            }
        }

        is ArcxpListContentConfig.Axis -> {
            // A non-empty override wins over the configured Axis collection id. An empty one falls
            // back to it.
            val id = collectionIdOverride?.takeIf { it.isNotEmpty() }
                ?: axisCollectionId?.toString()
            id?.let { PageFeedRequest.AxisCollection(collectionId = it) }
        }

        is ArcxpListContentConfig.ArcxpSection -> {
            // A missing or blank section id means the block makes no request.
            val id = sectionId?.trim()?.takeIf { it.isNotEmpty() }
            if (id != null) {
                val from = (contentConfig?.feedOffset ?: DEFAULT_ARCXP_RANGE_FROM) + (offsetOverride ?: 0)
                // The same precedence applies here: the size argument, then feedSize, then the
                // default.
                val defaultSize = size ?: contentConfig?.feedSize ?: DEFAULT_ARCXP_RANGE_SIZE
                PageFeedRequest.ArcxpSection(sectionId = id, from = from, size = defaultSize)
            } else {
                null
            }
        }

        is ArcxpListContentConfig.Unknown -> null
    }

/**
 * Returns the ARC XP requests recursively described by this page component.
 */
internal fun ArcxpPageLayoutComponent.buildRequests(): List<PageFeedRequest> =
    when (this) {
        is ArcxpClusterPageBlock -> buildRequest()?.let(::listOf).orEmpty()
        is ArcxpStandardListChain,
        is ArcxpPageDoubleChain,
        is ArcxpPageTripleChain,
        is ArcxpPageQuadChain -> (this as ArcxpPageChain).buildChainRequests()

        is ArcxpStandardListPageBlock -> buildRequest()?.let(::listOf).orEmpty()
        is ArcxpSimpleListPageBlock -> buildRequest()?.let(::listOf).orEmpty()
        is ArcxpTopTableListBlock -> buildRequest()?.let(::listOf).orEmpty()
        is ArcxpMediumPromoPageBlock -> buildRequest()?.let(::listOf).orEmpty()
        is ArcxpLargePromoPageBlock -> buildRequest()?.let(::listOf).orEmpty()
        is ArcxpVideoCustomBlock -> buildRequest()?.let(::listOf).orEmpty()
        is ArcxpAdBlock,
        is ArcxpHtmlBoxBlock,
        is ArcxpDataWidgetsCustomBlock,
        is ArcxpUnknownComponent,
        -> emptyList()
    }

/**
 * Returns the response items requested by [request] from this coalesced content.
 */
internal fun CoalescedContent.findItems(request: PageFeedRequest): List<FeedCollectionItem> {
    // Only the first response with the same type and id is used. No match yields an empty list.
    val aggregate = aggregatedResponse.find { response ->
        response.type == request.type && response.id == request.id
    } ?: return emptyList()
    val items = aggregate.items

    return when (request) {
        is PageFeedRequest.ArcxpCollection, is PageFeedRequest.ArcxpSection -> {
            val from = request.from
            val size = request.size
            // Without a known start for the aggregate, ranged requests get nothing back.
            aggregate.from?.let { base ->
                val start = (from - base).coerceAtLeast(0)
                val end = (start + size).coerceAtMost(items.size)
                items.slice(start until end).filterNotNull()
            } ?: emptyList()
        }

        is PageFeedRequest.ArcxpSingleItem, is PageFeedRequest.AxisCollection, is PageFeedRequest.AxisSingleItem -> {
            // Single item and Axis responses are returned whole, with no range applied.
            items.filterNotNull()
        }
    }
}
