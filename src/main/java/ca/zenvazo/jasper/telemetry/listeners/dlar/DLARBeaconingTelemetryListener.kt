package ca.zenvazo.jasper.telemetry.listeners.dlar

import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * Follows a live playback's telemetry and sends the dynamic live ad replacement beacons while it
 * monitors. Monitoring ends with stopMonitoring or when the cancellable manager cancels.
 */
interface DLARBeaconingTelemetryListener {
    fun startMonitoring(cancellableManager: CancellableManager)

    fun stopMonitoring()
}
