/*
 * Pairs an event type with properties, which implementers narrow to a concrete class.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
public interface JasperTelemetryEvent {
    public val type: JasperTelemetryEventType
    public val properties: Any
}
