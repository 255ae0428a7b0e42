/*
 * Telemetry pair for a non-critical platform error and its later resolution.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlatformTelemetryEventType: JasperTelemetryEventType {
    NON_CRITICAL_FAIRPLAY_ERROR,

    NON_CRITICAL_FAIRPLAY_ERROR_RESOLVED
}
