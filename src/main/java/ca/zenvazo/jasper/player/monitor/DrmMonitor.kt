/*
 * Reports on tvOS when playback becomes obscured for insufficient external protection, and when it
 * recovers. monitorDrmDegradation subscribes to the obscured flag on a manager from its provider.
 * It keeps the last value in an atomic, so onRestored fires only after a degradation.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlatform
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import kotlinx.atomicfu.AtomicBoolean
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

internal class DrmMonitor(
    private val platform: JasperPlatform,
    private val isPlaybackObscuredDueToInsufficientExternalProtection: Publisher<Boolean>,
    private val monitorDrmDegradedCancellableManagerProvider: CancellableManagerProvider,
) {

    private val degraded: AtomicBoolean = atomic(false)

    private var isDegraded: Boolean
        get() = degraded.value
        set(value) {
            degraded.value = value
        }

    @Suppress("MemberVisibilityCanBePrivate")
    internal fun monitorDrmDegradation(
        onDegraded: () -> Unit,
        onRestored: () -> Unit
    ) {
        // Degradation is only monitored on tvOS
        if (platform != JasperPlatform.TVOS) {
            return
        }

        val cancellableManager = monitorDrmDegradedCancellableManagerProvider.cancelPreviousAndCreate()

        // Reset on each start, so a degraded state left from an earlier run can't produce a
        // restore.
        isDegraded = false

        isPlaybackObscuredDueToInsufficientExternalProtection.distinctUntilChanged().subscribe(
            cancellableManager
        ) { obscured ->
            if (obscured) {
                onDegraded()
            } else if (isDegraded) {
                onRestored()
            }

            isDegraded = obscured
        }
    }

}
