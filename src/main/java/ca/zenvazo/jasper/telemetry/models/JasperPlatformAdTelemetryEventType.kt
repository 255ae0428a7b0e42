/*
 * Platform ad telemetry types: an ad event, an error, a non-critical error.
 */
package ca.zenvazo.jasper.telemetry.models

enum class JasperPlatformAdTelemetryEventType: JasperTelemetryEventType {
    AD,
    AD_ERROR,
    NON_CRITICAL_AD_ERROR
}
