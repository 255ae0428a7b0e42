/*
 * Exposes video data as flows of DataState, either one playlist fetched by UUID or a list of video
 * ids read one by one and merged into a playlist. Both paths read through a data source with
 * USE_CACHE requests that expire after five minutes, keyed by the UUID or id. Each request's
 * lambda calls the API. Item fetches are turned into video promo items.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.datasources.ArcxpVideoDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpVideoPlaylistDataSource
import com.evtara.media.arcxp.data.http.ArcxpApi
import com.evtara.media.arcxp.data.http.ArcxpVideoApi
import com.evtara.media.arcxp.data.model.ArcxpPromoItem
import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.getFirstError
import com.dralanor.trikot.datasources.extensions.isAnyDataStateError
import com.dralanor.trikot.datasources.extensions.isAnyDataStatePending
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.ExpiringExecutableFlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.FlowDataSourceRequest
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import org.koin.core.annotation.Single
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Single
class ArcxpVideoRepositoryImpl(
    val videoApi: ArcxpVideoApi,
    val arcxpApi: ArcxpApi,
    val playlistDataSource: ArcxpVideoPlaylistDataSource,
    val videoDataSource: ArcxpVideoDataSource
) : ArcxpVideoRepository {

    /**
     * Each id gets its own flow, and combine re-emits whenever any of them changes, so the result
     * always reflects all items together.
     */
    override fun fetchVideoData(videoIds: List<String>): Flow<DataState<ArcxpVideoPlaylist, Throwable>> {
        return combine(videoIds.map {
            videoDataSource.read(createItemRequest(it, FlowDataSourceRequest.Type.USE_CACHE)).mapValue { data -> data.value }
        }) { states ->
            // The playlist keeps only the videos that already have a value
            val playlist = ArcxpVideoPlaylist(states.mapNotNull { dataState -> dataState.value() })
            // Pending is checked before error, so states such as [data, error, pending] give
            // pending, not error.
            when {
                isAnyDataStatePending(*states) -> DataState.pending(playlist)
                // Only the first error is reported, and the partial playlist is still attached.
                isAnyDataStateError(*states) -> DataState.error(getFirstError(*states), playlist)
                else -> DataState.data(playlist)
            }
        }
    }

    /**
     * Reads by UUID with the cache allowed and unwraps the cached value into the playlist.
     */
    override fun fetchVideoPlaylist(playlistUuid: String): Flow<DataState<ArcxpVideoPlaylist, Throwable>> {
        return playlistDataSource.read(
            createPlaylistRequest(playlistUuid, FlowDataSourceRequest.Type.USE_CACHE)
        ).mapValue { it.value }
    }

    private fun createPlaylistRequest(
        playlistUuid: String,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        playlistUuid,
        cacheDurationMillis,
        requestType,
        { videoApi.fetchPlaylist(playlistUuid) }
    )

    /**
     * Same expiry as playlist requests, keyed by the item id.
     */
    private fun createItemRequest(
        itemId: String,
        requestType: FlowDataSourceRequest.Type
    ) = ExpiringExecutableFlowDataSourceRequest(
        itemId,
        cacheDurationMillis,
        requestType,
        {
            // Only the story of the fetched item is used, and its fields are copied into a video
            // promo item.
            arcxpApi.fetchItem(itemId).story.let {
                ArcxpPromoItem.Video(
                    it.promoItems,
                    it.headlines,
                    it.subheadlines,
                    it.description,
                    it.taxonomy,
                    it.additionalProperties
                )
            }
        }
    )

    private companion object {
        // Five minutes is 300000 milliseconds, shared by playlist and item requests.
        val cacheDurationMillis = 5.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
    }
}
