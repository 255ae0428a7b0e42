/*
 * Declares how a cast request is assembled, either from an existing streaming playback request or
 * from a content id with its location, playback language and start offset. Both overloads also
 * take the configuration, live flag, destination code, UI language and auth token.
 */
package ca.zenvazo.jasper.cast.usecase

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.models.JasperAuthToken
import ca.zenvazo.jasper.player.models.JasperCastRequest
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage

interface CastRequestUseCase {
    /**
     * The result is nullable, so callers must handle a missing request before casting.
     */
    fun buildCastRequest(
            playbackRequest: JasperPlaybackRequest.Streaming,
            configuration: JasperConfigurationProvider,
            isLive: Boolean,
            destinationCode: String,
            uiLanguage: JasperUILanguage,
            authToken: JasperAuthToken,
    ): JasperCastRequest?

    fun buildCastRequest(
            contentId: String,
            location: JasperLocation?,
            configuration: JasperConfigurationProvider,
            isLive: Boolean,
            destinationCode: String,
            uiLanguage: JasperUILanguage,
            playbackLanguage: String,
            startTimeInMs: Long,
            authToken: JasperAuthToken,
    ): JasperCastRequest?
}
