package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * Manages the logic related to blackouts.
 *
 * Responsible for tracking, verifying and managing currently playing or past blackouts during the session.
 */
interface BlackoutManager {

    /**
     * Emits the blackout currently affecting playback.
     */
    val currentBlackout: Publisher<Blackout>
    /**
     * Blackout time ranges seen during this session, wrapped in a load state that may carry an
     * error.
     */
    val sessionPastBlackouts: Publisher<DataState<List<BlackoutTimeRange>, Throwable>>

    fun handleBlackoutError(manifestRequestData: ManifestRequestData, destinationCode: String)
    /**
     * The returned promise completes once the session's blackout check finishes.
     */
    fun handleBlackoutVerification(sessionInformation: JasperPlaybackSessionInfo, destinationCode: String): Promise<Unit>
}
