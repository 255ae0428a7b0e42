package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.utils.JasperOptional
import kotlin.time.Duration
import org.reactivestreams.Publisher

/**
 * Whether the live buffer (seeking back into a live stream) is available: live content whose
 * seekable duration reaches the configured minimum and holds no past blackout.
 */
interface LiveBufferMonitor {
    fun isEnabled(
        isLiveContent: Publisher<Boolean>,
        duration: Publisher<JasperOptional<Long>>,
        minimumLiveBufferDuration: Duration,
    ): Publisher<Boolean>
}
