/*
 * Declares an asynchronous contract for fetching what plays next, either by a known content id or
 * as a proposal built from the current content id. Each call takes one request object and returns
 * a promise of a playback context.
 */
package ca.zenvazo.jasper.api.adapter

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

interface UpNextDataAdapter {
    fun getUpNextPlaybackContextById(request: GetUpNextPlaybackContextByIdRequest): Promise<JasperContentPlaybackContext>
    fun getUpNextProposal(request: GetUpNextProposalRequest): Promise<JasperContentPlaybackContext>

    /**
     * Unlike the proposal request, this one also carries a playback language and a location, and
     * the location may be null.
     */
    data class GetUpNextPlaybackContextByIdRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val playbackLanguage: String,
        val destination: String,
        val location: JasperLocation?,
    )

    data class GetUpNextProposalRequest(
        val contentId: String,
        val uiLanguage: JasperUILanguage,
        val destination: String,
    )
}
