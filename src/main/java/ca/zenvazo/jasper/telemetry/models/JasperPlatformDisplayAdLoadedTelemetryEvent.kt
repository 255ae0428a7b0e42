/*
 * Pairs a display ad event type with loaded properties, which carry only a debug message.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperPlatformDisplayAdLoadedTelemetryEvent(
    override val type: JasperPlatformDisplayAdTelemetryEventType,
    override val properties: JasperPlatformDisplayAdLoadedTelemetryEventProperties
) : JasperTelemetryEvent
