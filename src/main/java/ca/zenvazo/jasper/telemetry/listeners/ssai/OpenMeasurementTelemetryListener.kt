package ca.zenvazo.jasper.telemetry.listeners.ssai

import com.dralanor.trikot.streams.cancellable.CancellableManager

/**
 * SSAI open measurement specific telemetry listener.
 */
public interface OpenMeasurementTelemetryListener {
    /**
     * Start monitoring SSAI Open Measurement specific telemetry flow.
     * @param cancellableManager manager tied to the monitoring.
     */
    public fun startMonitoring(
        cancellableManager: CancellableManager,
    )
}
