/*
 * Turns a flow of playlist states into a flow of video lists by collecting the upstream through
 * PlaylistVideosCollector, which emits one list per state.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.articles.usecase.ArticleViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaylistVideosFlow(
    private val flow: Flow<DataState<ArcxpVideoPlaylist, Throwable>>,
    private val useCase: AcArcXpArticleUseCase
) : Flow<List<ArticleViewData.Video>> {
    /**
     * A state with no value or no playlist items still produces an emission, an empty list, rather
     * than being skipped.
     */
    override suspend fun collect(collector: FlowCollector<List<ArticleViewData.Video>>) {
        flow.collect(PlaylistVideosCollector(collector, useCase))
    }
}
