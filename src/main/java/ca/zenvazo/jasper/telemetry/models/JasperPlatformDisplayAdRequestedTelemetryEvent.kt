/*
 * Pairs a display ad event type with requested properties that hold a debug message and flag.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdRequestedTelemetryEvent(
    override val type: JasperPlatformDisplayAdTelemetryEventType,
    override val properties: JasperPlatformDisplayAdRequestedTelemetryEventProperties
) : JasperTelemetryEvent
