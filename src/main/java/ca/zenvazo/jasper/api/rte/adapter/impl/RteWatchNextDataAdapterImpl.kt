/*
 * Builds the watch-next list for a piece of content by fetching playback contexts from the RTE
 * repository and mapping them to WatchNextContent. Only the content id and UI language are sent.
 * The fetch is tied to the cancellable manager, and mapping runs only on success, so errors reach
 * the caller unchanged.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.WatchNextDataAdapter
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.rte.mapper.RteWatchNextContentMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class RteWatchNextDataAdapterImpl(private val repository: RteRepository, private val cancellableManager: CancellableManager) : WatchNextDataAdapter {
    override fun getRelatedContents(request: WatchNextDataAdapter.GetRelatedContentsRequest): Promise<List<WatchNextContent>> {
        return Promise.from(
            repository.getWatchNextContentPlaybackContexts(
                request.contentId,
                request.uiLanguage
            ),
            cancellableManager
        ).onSuccessReturn(::mapWatchNextContents)
    }

    private fun mapWatchNextContents(watchNextContents: List<RteContentPlaybackContext>): Promise<List<WatchNextContent>> {
        return Promise.resolve(RteWatchNextContentMapper.mapAll(watchNextContents))
    }

}
