package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.FlowCollector

// Maps a playlist state to its videos, or an empty list when there is no playlist.
class PlaylistVideosCollector(
    private val downstream: FlowCollector<List<ArticleViewData.Video>>,
    private val useCase: AcArcXpArticleUseCase
) : FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>> {
    override suspend fun emit(value: DataState<ArcxpVideoPlaylist, Throwable>) {
        // A state carrying no value still emits an empty list. Items that toVideo maps to null are
        // skipped, so the list can be shorter than playlistItems.
        downstream.emit(
            value.value()?.playlistItems?.mapNotNull(useCase::toVideo) ?: emptyList()
        )
    }
}
