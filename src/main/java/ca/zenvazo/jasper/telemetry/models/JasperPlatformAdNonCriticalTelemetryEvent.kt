/*
 * Pairs a JasperPlatformAdTelemetryEventType with non-critical properties, which carry only a
 * non-null code and no message, unlike the error variant.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformAdNonCriticalTelemetryEvent(
    override val type: JasperPlatformAdTelemetryEventType,
    override val properties: JasperPlatformAdNonCriticalTelemetryEventProperties
): JasperTelemetryEvent
