/*
 * Turns page layout components into feed fetch requests, merges and deduplicates them, and exposes
 * their combined results as one stream. Both public methods prepare requests the same way: each
 * component builds its requests, then optimizeRequests merges ranged collection and section
 * requests per ID and keeps one request per ID for the other types. For downloading, each request
 * becomes a FetchFeedUseCase flow with pending states dropped, and every emission regroups the
 * results by type and ID into AggregatedResponse values. Results are matched to requests by list
 * position, so the request and flow lists must keep the same order. Refreshing runs the matching
 * refresh call for each request instead.
 */
package com.evtara.media.feed.usecase

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.arcxp.data.model.page.ArcxpPageLayoutComponent
import com.evtara.media.feed.utils.batchRanges
import com.evtara.media.feed.utils.mergeRanges
import com.evtara.media.feed.utils.withFeedTag
import com.evtara.media.utils.executeInParallel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import org.koin.core.annotation.Single

/**
 * Koin annotation that registers the class as a single shared instance.
 */
@Single
internal class PageFeedContentDownloaderImpl(
    private val fetchFeedUseCase: FetchFeedUseCase,
) : PageFeedContentDownloader {

    /**
     * Feed-tagged logger used only to report failed or empty results while aggregating.
     */
    private val logger = Logger.withFeedTag()

    override fun downloadContent(components: List<ArcxpPageLayoutComponent>): Flow<CoalescedContent> {
        val rawRequests = components.flatMap { it.buildRequests() }
        val requests = optimizeRequests(rawRequests)

        // Flows are built in the same order as requests, and that order is what lets
        // aggregateBatch read results[index] for the request at the same index.
        val dataFlows = buildFetchFlows(requests)
        if (dataFlows.isEmpty()) {
            // No flows means no requests, so the aggregation is an empty list; a single value is
            // still emitted so collectors are not left waiting.
            return flow { emit(CoalescedContent(aggregateBatch(emptyArray(), requests), allInError = true)) }
        }
        // combine emits only after every flow has emitted at least once, and because pending
        // states are filtered out, the first value arrives when every request has a non-pending
        // state.
        return combine(dataFlows) { results ->
            val aggregated = aggregateBatch(results, requests)
            val fullyPopulated = results.all { it.isError(false) }
            CoalescedContent(aggregated, fullyPopulated)
        }
    }

    private fun aggregateBatch(
        results: Array<DataState<List<FeedCollectionItem>, *>>,
        requests: List<PageFeedRequest>,
    ): List<AggregatedResponse> {
        // Grouping keeps each request's original index, so several requests for the same type and
        // ID can later read their own slots in the results array.
        return requests.withIndex()
            .groupBy { it.value.type to it.value.id }
            .map { group ->
                val (type, id) = group.key
                val indexedReqs = group.value
                aggregate(results, type, id, indexedReqs)
            }
    }

    /**
     * Returns one flow per request, in the same order as the input list.
     */
    private fun buildFetchFlows(requests: List<PageFeedRequest>): List<Flow<DataState<List<FeedCollectionItem>, *>>> {
        return requests.map { request ->
            val flow: Flow<DataState<List<FeedCollectionItem>, *>> = when (request) {
                is PageFeedRequest.ArcxpSingleItem -> fetchFeedUseCase.fetchItem(request.itemId)
                    .mapValue { listOf(it) }

                is PageFeedRequest.ArcxpCollection -> fetchFeedUseCase.fetchCollectionItems(
                    request.collectionAlias,
                    request.from,
                    request.size,
                )

                is PageFeedRequest.ArcxpSection -> fetchFeedUseCase.fetchSectionItems(
                    request.sectionId,
                    request.from,
                    request.size,
                )

                is PageFeedRequest.AxisCollection -> fetchFeedUseCase.fetchCapiVideosCollectionItems(request.collectionId)

                is PageFeedRequest.AxisSingleItem -> fetchFeedUseCase.fetchCapiVideo(request.axisId)
                    .mapValue { listOf(it) }
            }
            // Re-emits the upstream states but skips pending ones, so combine never builds content
            // from a request that is still loading.
            flow {
                flow.collect { state ->
                    if (!state.isPending()) {
                        emit(state)
                    }
                }
            }
        }
    }

    /**
     * Merges collection/section request ranges for the same ID and drops duplicate requests of the other types.
     */
    private fun optimizeRequests(requests: List<PageFeedRequest>): List<PageFeedRequest> {
        val colRequests = requests.filterIsInstance<PageFeedRequest.ArcxpCollection>()
        val capiColRequests = requests.filterIsInstance<PageFeedRequest.AxisCollection>()
        val singleRequests = requests.filterIsInstance<PageFeedRequest.ArcxpSingleItem>()
        val axisSingleRequests = requests.filterIsInstance<PageFeedRequest.AxisSingleItem>()
        val sectionRequests = requests.filterIsInstance<PageFeedRequest.ArcxpSection>()
        // After this step the list order is collections, sections, Axis collections, Arcxp single
        // items, then Axis single items, rather than the raw component order.
        val mergedColRequests = colRequests.mergeCollectionRequests()
        val mergedSectionRequests = sectionRequests.mergeCollectionRequests()
        val distinctCapiCols = capiColRequests.distinctAxisCollections()
        val distinctSingleIds = singleRequests.distinctArcxpSingleItems()
        val distinctAxisSingleIds = axisSingleRequests.distinctAxisSingleItems()
        return mergedColRequests + mergedSectionRequests + distinctCapiCols + distinctSingleIds + distinctAxisSingleIds
    }

    /**
     * Keeps the first request for each id and drops later duplicates, preserving the order of
     * first appearance; the same pattern is repeated for the two functions below.
     */
    private fun List<PageFeedRequest.AxisSingleItem>.distinctAxisSingleItems(): List<PageFeedRequest.AxisSingleItem> {
        val distinct = linkedSetOf<String>()
        return buildList {
            this@distinctAxisSingleItems.forEach { req ->
                if (distinct.add(req.id)) {
                    add(req)
                }
            }
        }
    }

    private fun List<PageFeedRequest.AxisCollection>.distinctAxisCollections(): List<PageFeedRequest.AxisCollection> {
        val distinct = linkedSetOf<String>()
        return buildList {
            this@distinctAxisCollections.forEach { req ->
                if (distinct.add(req.id)) {
                    add(req)
                }
            }
        }
    }

    private fun List<PageFeedRequest.ArcxpSingleItem>.distinctArcxpSingleItems(): List<PageFeedRequest.ArcxpSingleItem> {
        val distinct = linkedSetOf<String>()
        return buildList {
            this@distinctArcxpSingleItems.forEach { req ->
                if (distinct.add(req.id)) {
                    add(req)
                }
            }
        }
    }

    /**
     * Groups requests by id, merges their index ranges and produces one request per resulting
     * range, copying every other field from the first request of that id.
     */
    private fun <T : PageFeedRequest> List<T>.mergeCollectionRequests(): List<PageFeedRequest> {
        return groupBy { it.id }
            .flatMap { (_, reqs) ->
                // Convert requests to ranges for merging
                val ranges = reqs.map { it.from until it.from + it.size }
                // The merged ranges are passed through batchRanges with a limit of 20 before being
                // turned back into requests.
                val mergedRanges = batchRanges(mergeRanges(ranges), 20)
                // Each range is inclusive at both ends here, so a range from 0 to 39 gives from =
                // 0 and size = 40; request types other than collection and section produce
                // nothing.
                mergedRanges.mapNotNull { range ->
                    when (val first = reqs.firstOrNull()) {
                        is PageFeedRequest.ArcxpCollection -> first.copy(
                            from = range.first,
                            size = range.last - range.first + 1,
                        )

                        is PageFeedRequest.ArcxpSection -> first.copy(
                            from = range.first,
                            size = range.last - range.first + 1,
                        )

                        else -> null
                    }
                }
            }
    }

    private fun aggregate(
        results: Array<DataState<List<FeedCollectionItem>, *>>,
        type: PageFeedRequestType,
        id: String,
        indexedReqs: List<IndexedValue<PageFeedRequest>>,
    ): AggregatedResponse = when (type) {
        // Collections and sections may have several range requests per ID after batching, so their
        // pages are stitched into one positioned array.
        PageFeedRequestType.ARCXP_COLLECTION, PageFeedRequestType.ARCXP_SECTION -> {
            aggregateRanges(results, type, id, indexedReqs)
        }

        // After deduplication there is one request per Axis collection ID, and its size is just
        // the number of items returned.
        PageFeedRequestType.AXIS_COLLECTION -> {
            val items = extractItems(results, indexedReqs, type, id)
            AggregatedResponse(type, id, size = items.size, items = items)
        }

        // Single-item responses carry their items without a size.
        PageFeedRequestType.ARCXP_SINGLE_ITEM, PageFeedRequestType.AXIS_SINGLE_ITEM -> {
            val items = extractItems(results, indexedReqs, type, id)
            AggregatedResponse(type, id, items = items)
        }
    }

    private fun aggregateRanges(
        results: Array<DataState<List<FeedCollectionItem>, *>>,
        type: PageFeedRequestType,
        id: String,
        indexedReqs: List<IndexedValue<PageFeedRequest>>,
    ): AggregatedResponse {
        // Determine overall span
        val ranges = indexedReqs.map { (_, pageFeedRequest) ->
            val from = pageFeedRequest.from
            val size = pageFeedRequest.size
            // Built as an inclusive range ending at from + size, so the range's last value is the
            // exclusive end of the request.
            from..(from + size)
        }
        // Example: requests at from 0 size 20 and from 20 size 20 give start 0, end 40 and
        // totalSize 40; the zero defaults apply only when there are no requests.
        val startInclusive = ranges.minOfOrNull { it.first } ?: 0
        val endExclusive = ranges.maxOfOrNull { it.last } ?: 0
        val totalSize = endExclusive - startInclusive
        val positioned = arrayOfNulls<FeedCollectionItem>(totalSize)

        indexedReqs.forEach { (index, pageFeedRequest) ->
            val from = pageFeedRequest.from
            val size = pageFeedRequest.size
            val state = results[index]
            // An error state still contributes whatever value it holds, and an absent value counts
            // as an empty list.
            val items = state.value.orEmpty()
            if (state.isError()) {
                logger.w(state.error() as? Throwable) {
                    "Failed request at index $index for type: $type, id: $id, from: $from, size: $size"
                }
            } else if (items.isEmpty()) {
                logger.d { "No items returned for request at index $index, type: $type, id: $id, from: $from, size: $size" }
            }
            // Item i lands at its offset from the overall start; if fewer items than requested
            // came back, the trailing slots stay null.
            for (i in 0 until size) {
                val pos = from - startInclusive + i
                // The bounds check also skips positions that fall outside the combined span.
                if (pos in 0 until totalSize && i < items.size) {
                    positioned[pos] = items[i]
                }
            }
        }
        // from is the lowest requested index, so the items array lines up with feed positions
        // starting there.
        return AggregatedResponse(
            type = type,
            id = id,
            size = totalSize,
            from = startInclusive,
            items = positioned,
        )
    }

    /**
     * Reads only the first request of the group, which is enough because deduplication leaves one
     * request per ID for these types.
     */
    private fun extractItems(
        results: Array<DataState<List<FeedCollectionItem>, *>>,
        indexedReqs: List<IndexedValue<PageFeedRequest>>,
        type: PageFeedRequestType,
        id: String,
    ): Array<FeedCollectionItem?> {
        val idx = indexedReqs.first().index
        val state = results[idx]
        // A state without a value yields an empty array rather than null.
        val arr = (state.value?.toTypedArray<FeedCollectionItem?>()) ?: arrayOfNulls(size = 0)
        if (state.isError()) {
            logger.w(state.error() as? Throwable) { "Request failed for type: $type, id: $id, index: $idx" }
        } else if (arr.isEmpty()) {
            logger.d { "No items found for type: $type, id: $id" }
        }
        return arr
    }

    /**
     * Uses the same request preparation as downloadContent, so refreshes hit the same merged
     * ranges and deduplicated IDs that downloading reads.
     */
    override suspend fun refreshContent(components: List<ArcxpPageLayoutComponent>) {
        val rawRequests = components.flatMap { it.buildRequests() }
        val requests = optimizeRequests(rawRequests)
        val refreshJobs: List<suspend () -> Unit> = requests.map { req ->
            suspend {
                when (req) {
                    is PageFeedRequest.ArcxpSingleItem -> fetchFeedUseCase.refreshItem(req.itemId)
                    is PageFeedRequest.ArcxpCollection -> fetchFeedUseCase.refreshCollectionItems(
                        req.collectionAlias,
                        req.from,
                        req.size,
                    )

                    is PageFeedRequest.ArcxpSection -> fetchFeedUseCase.refreshSectionItems(
                        req.sectionId,
                        req.from,
                        req.size,
                    )

                    is PageFeedRequest.AxisCollection -> fetchFeedUseCase.refreshCapiVideosCollectionItems(req.collectionId)
                    is PageFeedRequest.AxisSingleItem -> fetchFeedUseCase.refreshCapiVideo(req.axisId)
                }
                // Makes each job's result Unit whatever the refresh calls return, matching the
                // declared job type.
                Unit
            }
        }
        // Hands all refresh jobs to executeInParallel in one call.
        executeInParallel(refreshJobs)
    }
}
