package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperUILanguage
import com.dralanor.trikot.streams.reactive.promise.Promise

interface UpNextUseCase {

    fun getUpNextPlaybackContext(
        contentId: String,
        destinationCode: String,
        location: JasperLocation?,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<JasperContentPlaybackContext>

    fun getUpNextProposalPlaybackContextForContentId(
        contentId: String,
        destinationCode: String,
        uiLanguage: JasperUILanguage
    ): Promise<JasperContentPlaybackContext>
}
