/*
 * Drops pending playlist states and passes every other state downstream unchanged.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.FlowCollector

// Forwards only playlist states that are no longer pending.
class PlaylistStateFilterCollector(
    private val downstream: FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>>
) : FlowCollector<DataState<ArcxpVideoPlaylist, Throwable>> {
    override suspend fun emit(value: DataState<ArcxpVideoPlaylist, Throwable>) {
        // Pending states are discarded without any emission, so downstream may receive nothing
        // until the first non-pending state.
        if (!value.isPending()) {
            downstream.emit(value)
        }
    }
}
