/*
 * Pairs a display ad event type with error properties; as a data class, equal fields mean equal
 * events.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdErrorTelemetryEvent(
    override val type: JasperPlatformDisplayAdTelemetryEventType,
    override val properties: JasperPlatformDisplayAdErrorTelemetryEventProperties
) : JasperTelemetryEvent
