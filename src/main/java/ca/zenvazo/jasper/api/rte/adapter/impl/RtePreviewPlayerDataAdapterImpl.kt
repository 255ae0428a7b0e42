/*
 * Serves the preview player a single playback context by content id. It fetches the context from
 * RteRepository through Promise.from with cancellableManager, then converts it with
 * RtePlaybackContextMapper.mapNotNull, the same path the content adapter uses.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.repository.RteRepository

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class RtePreviewPlayerDataAdapterImpl(
    private val repository: RteRepository,
    private val cancellableManager: CancellableManager
) : PreviewPlayerDataAdapter {
    companion object {
        private fun mapContextToPromise(
            payload: RteContentPlaybackContext
        ) = Promise.resolve(RtePlaybackContextMapper.mapNotNull(payload))
    }

    /**
     * The return type is inferred from the expression, so it follows whatever mapNotNull returns.
     */
    override fun getPlaybackContextById(request: PreviewPlayerDataAdapter.GetPlaybackContextByIdRequest) =
        Promise.from(
            repository.getContentPlaybackContext(
                request.contentId,
                request.uiLanguage,
                request.playbackLanguage
            ),
            cancellableManager
        ).onSuccessReturn(::mapContextToPromise)
}
