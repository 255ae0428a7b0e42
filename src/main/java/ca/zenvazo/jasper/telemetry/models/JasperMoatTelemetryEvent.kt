/*
 * Pairs an ad-loaded type with the properties the listener forwards.
 */
package ca.zenvazo.jasper.telemetry.models

data class JasperMoatTelemetryEvent(
    override val type: JasperMoatTelemetryEventType,
    override val properties: JasperMoatTelemetryEventProperties
) : JasperTelemetryEvent
