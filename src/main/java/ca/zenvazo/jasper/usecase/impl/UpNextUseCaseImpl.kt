/*
 * Builds request objects for the up-next data adapter and returns the adapter's promise unchanged,
 * with no mapping or error handling added. One method asks for the playback context of a given
 * content id, including location and playback language. The other asks for the proposed next item
 * for a content id, using only destination and UI language.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.UpNextDataAdapter
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.UpNextUseCase

import com.dralanor.trikot.streams.reactive.promise.Promise

internal class UpNextUseCaseImpl(
    private val upNextDataAdapter: UpNextDataAdapter
) : UpNextUseCase {

    override fun getUpNextPlaybackContext(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<JasperContentPlaybackContext> {
        // destinationCode becomes the request's destination, and location may be null.
        val request =
            UpNextDataAdapter.GetUpNextPlaybackContextByIdRequest(
                contentId = contentId,
                destination = destinationCode,
                uiLanguage = uiLanguage,
                location = location,
                playbackLanguage = playbackLanguage
            )
        return upNextDataAdapter.getUpNextPlaybackContextById(request)
    }

    override fun getUpNextProposalPlaybackContextForContentId(
        contentId: String,
        destinationCode: String,
        uiLanguage: JasperUILanguage
    ): Promise<JasperContentPlaybackContext> {
        // This request carries no location or playback language.
        val request = UpNextDataAdapter.GetUpNextProposalRequest(
            contentId = contentId,
            destination = destinationCode,
            uiLanguage = uiLanguage
        )
        return upNextDataAdapter.getUpNextProposal(request)
    }
}
