package ca.zenvazo.jasper.telemetry.listeners.ssai

/**
 * SSAI specific beaconing telemetry listener.
 */
public interface SSAIBeaconingTelemetryListener {
    /**
     * Start monitoring SSAI specific telemetry flow.
     */
    public fun startMonitoring()
}
