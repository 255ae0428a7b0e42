/*
 * Declares two ways to load a video playlist, each as a flow of data states holding the playlist
 * or a Throwable.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface ArcxpVideoRepository {
    fun fetchVideoPlaylist(playlistUuid: String): Flow<DataState<ArcxpVideoPlaylist, Throwable>>
    fun fetchVideoData(videoIds: List<String>): Flow<DataState<ArcxpVideoPlaylist, Throwable>>
}
