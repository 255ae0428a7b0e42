/*
 * Telemetry event type with one constant, marking a reached milestone.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperMilestoneTelemetryEventType: JasperTelemetryEventType {
    MILESTONE_REACHED
}
