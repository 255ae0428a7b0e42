/*
 * Telemetry event type set with one constant, LOG, for debug events.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperDebugTelemetryEventType: JasperTelemetryEventType {
    LOG
}
