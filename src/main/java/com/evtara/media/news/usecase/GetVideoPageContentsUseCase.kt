/*
 * Backs the video page: getItems lists page items for a selected video and an optional section id,
 * getVideoData supplies header data, and refresh reloads by video id.
 */
package com.evtara.media.news.usecase

import com.evtara.media.player.model.VideoId
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetVideoPageContentsUseCase {
    /**
     * Emits a plain list with no DataState wrapper, unlike getVideoData.
     */
    fun getItems(selectedVideoId: VideoId, sectionId: String?): Flow<List<VideoPageItemViewData>>
    fun getVideoData(videoId: VideoId): Flow<DataState<VideoPageHeaderViewData, Throwable>>

    suspend fun refresh(videoId: VideoId): Result<Unit>
}
