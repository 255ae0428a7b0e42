/*
 * Declares the contract for watching live playback for blackouts: an implementation takes
 * application state, player state and a BlackoutRequest, and reports a Blackout through
 * onBlackout.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import org.reactivestreams.Publisher

internal interface LivePlaybackBlackoutMonitor {
    fun monitorLivePlaybackBlackout(
        applicationStatePublisher: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        request: BlackoutRequest,
        onBlackout: (Blackout) -> Unit
    )
}
