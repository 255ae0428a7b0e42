/*
 * Wraps a playlist-state flow so that every collector receives it through
 * PlaylistStateFilterCollector, with pending states removed.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlaylistStateFilterFlow(
    private val flow: Flow<DataState<ArcxpVideoPlaylist, Throwable>>
) : Flow<DataState<ArcxpVideoPlaylist, Throwable>> {
    /**
     * Filtering happens per emission as upstream emits, with no buffering, and each collection
     * restarts the upstream flow.
     */
    override suspend fun collect(collector: FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>>) {
        flow.collect(PlaylistStateFilterCollector(collector))
    }
}
