package ca.zenvazo.jasper.telemetry

import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import org.reactivestreams.Publisher

/**
 * Interface for telemetry event publishing
 */
interface TelemetryEventPublisher {
    /**
     * Publisher for telemetry events
     */
    val telemetryEventPublisher: Publisher<JasperTelemetryEvent>

    /**
     * Listener for player telemetry events
     */
    var telemetryListener: JasperPlayerTelemetryListener?
}
