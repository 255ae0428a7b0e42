/*
 * Supplies the next content to play for the RTE backend. getUpNextProposal asks the repository for
 * the up-next context of a content id. getUpNextPlaybackContextById loads a playback context for a
 * given id. Both results go through the same RtePlaybackContextMapper.mapNotNull call before the
 * promise resolves, and failures pass through unmapped.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.rte.mapper.RtePlaybackContextMapper
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class RteUpNextDataAdapterImpl(private val repository: RteRepository, private val cancellableManager: CancellableManager) : UpNextDataAdapter {
    /**
     * Only the UI language is sent here, unlike getUpNextPlaybackContextById, which also passes
     * the playback language; the repository decides the proposal from this content id.
     */
    override fun getUpNextProposal(request: UpNextDataAdapter.GetUpNextProposalRequest): Promise<JasperContentPlaybackContext> {
        return Promise.from(repository.getUpNextContentPlaybackContext(request.contentId, request.uiLanguage), cancellableManager)
            .onSuccessReturn(::mapProposalPlaybackContext)
    }

    override fun getUpNextPlaybackContextById(request: UpNextDataAdapter.GetUpNextPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext> {
        return Promise.from(repository.getContentPlaybackContext(request.contentId, request.uiLanguage, request.playbackLanguage), cancellableManager)
            .onSuccessReturn(::mapPlaybackContext)
    }

    private fun mapProposalPlaybackContext(rteContentPlaybackContext: RteContentPlaybackContext): Promise<JasperContentPlaybackContext> {
        return Promise.resolve(RtePlaybackContextMapper.mapNotNull(rteContentPlaybackContext))
    }

    private fun mapPlaybackContext(rteContentPlaybackContext: RteContentPlaybackContext): Promise<JasperContentPlaybackContext> {
        return Promise.resolve(RtePlaybackContextMapper.mapNotNull(rteContentPlaybackContext))
    }
}
