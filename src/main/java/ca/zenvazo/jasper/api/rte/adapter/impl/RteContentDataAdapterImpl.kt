/*
 * Loads RTE playback contexts from RteRepository and converts them to JasperContentPlaybackContext
 * values with RtePlaybackContextMapper. It handles either a single content id or a comma-separated
 * id list. Each repository publisher is turned into a promise before mapping, and
 * cancellableManager is passed along.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class RteContentDataAdapterImpl(
    private val repository: RteRepository,
    private val cancellableManager: CancellableManager
) : PlaybackContextDataAdapter {
    companion object {
        private fun mapContextToPromise(
            payload: RteContentPlaybackContext
        ) = Promise.resolve(RtePlaybackContextMapper.mapNotNull(payload))

        private fun mapContextListToPromise(payload: List<RteContentPlaybackContext>) =
            Promise.resolve(RtePlaybackContextMapper.mapAll(payload))
    }

    override fun getContentList(
        request: PlaybackContextDataAdapter.GetContentListRequest
    ): Publisher<List<JasperContentPlaybackContext>> {
        // An idList of "1,2,3" makes three requests run together. Promise.all waits for all of
        // them, and any failure fails the whole list. Ids are not trimmed, so "1, 2" sends " 2" as
        // is, and an empty string still makes one request with an empty id. Only a null idList
        // yields an empty list through just.
        return request.idList?.split(',')
            ?.map { id ->
                repository.getContentPlaybackContext(
                    id,
                    request.uiLanguage,
                    request.playbackLanguage
                ).toPromise()
            }
            ?.let { Promise.all(it, cancellableManager) }
            ?.onSuccessReturn(::mapContextListToPromise)
            ?: just(emptyList())
    }

    override fun getPlaybackContextById(
        request: PlaybackContextDataAdapter.GetPlaybackContextByIdRequest
    ) = Promise.from(
        repository.getContentPlaybackContext(
            request.contentId,
            request.uiLanguage,
            request.playbackLanguage
        ),
        cancellableManager
    ).onSuccessReturn(::mapContextToPromise)
}
