/*
 * Contract for stall detection: monitorStalls takes publishers for streaming configuration,
 * playback position and player state, bound to a CancellableManager, and the result is read from
 * playerStallState. The configuration may be absent, since it is wrapped in JasperOptional.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.player.models.PlayerStallState
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlin.time.Duration
import org.reactivestreams.Publisher

interface PlaybackStallRecoveryMonitor {
    val playerStallState: Publisher<PlayerStallState>

    fun monitorStalls(
        streamingControlConfiguration: Publisher<JasperOptional<JasperStreamingControlConfiguration>>,
        currentTime: Publisher<Duration>,
        playerState: Publisher<JasperPlayerState>,
        cancellableManager: CancellableManager
    )
}
