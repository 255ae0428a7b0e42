/*
 * Telemetry event types that mark a player being created or destroyed.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlayerLifecycleTelemetryEventType : JasperTelemetryEventType {
    CREATED,
    DESTROYED
}
