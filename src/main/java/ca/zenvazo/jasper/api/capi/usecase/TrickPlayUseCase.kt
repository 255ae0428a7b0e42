/*
 * Declares fetching and refreshing trick play, and inherits buildInclude from CapiUseCase.
 */
package ca.zenvazo.jasper.api.capi.usecase

import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperTrickPlay
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface TrickPlayUseCase : CapiUseCase {
    /**
     * Returns a plain JasperTrickPlay stream and takes the offline, enabled and live flags
     * alongside the content and package identifiers.
     */
    fun fetchTrickPlay(
        contentId: String,
        contentPackageId: String,
        destination: String,
        accessToken: String?,
        encryptedLocation: String?,
        isOffline: Boolean,
        isTrickPlayEnabled: Boolean,
        isLive: Boolean
    ): Publisher<JasperTrickPlay>

    /**
     * Returns Unit and delivers its result through the update callback, whose argument may be
     * null.
     */
    fun updateTrickPlay(
        sessionInformation: DataState<JasperPlaybackSessionInfo, Throwable>,
        destinationCode: String,
        accessToken: String?,
        isTrickPlayEnabled: Boolean,
        update: (trickPlay: JasperTrickPlay?) -> Unit
    )
}
