/*
 * Pairs a platform-ad event type with error properties; it uses the same
 * JasperPlatformAdTelemetryEventType as the non-critical event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformAdErrorTelemetryEvent(
    override val type: JasperPlatformAdTelemetryEventType,
    override val properties: JasperPlatformAdErrorTelemetryEventProperties
): JasperTelemetryEvent
