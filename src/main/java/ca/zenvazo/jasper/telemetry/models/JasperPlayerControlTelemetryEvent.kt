/*
 * Telemetry event carrying a player control type and its properties.
 */
package ca.zenvazo.jasper.telemetry.models

data class JasperPlayerControlTelemetryEvent(
    override val type: JasperPlayerControlTelemetryEventType,
    override val properties: JasperPlayerControlTelemetryEventProperties
) : JasperTelemetryEvent
