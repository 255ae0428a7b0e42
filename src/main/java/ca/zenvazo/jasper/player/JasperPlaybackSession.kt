/*
 * Describes one playback session: the request that started it and its context, and a stream of
 * session info wrapped in DataState so that loading and errors travel with it. It also gives a
 * player state derived from the switching and blackout flags, and a manifest URL refresh returned
 * as a promise.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface JasperPlaybackSession {
    val playbackRequest: JasperPlaybackRequest
    val playbackSessionContext: JasperPlaybackSessionContext

    val sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>>

    fun effectivePlayerState(
        isSwitchingPlaybackRequest: Boolean,
        isBlackoutActive: Boolean,
    ): Publisher<JasperPlayerState>

    fun refreshManifestUrl(): Promise<JasperManifestUrlData>
}
