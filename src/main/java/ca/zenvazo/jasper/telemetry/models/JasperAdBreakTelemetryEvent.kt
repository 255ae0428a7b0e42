/*
 * Pairs an ad event type with ad-break properties into one telemetry event value.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperAdBreakTelemetryEvent(
    override val type: JasperAdEventType,
    override val properties: JasperAdBreakTelemetryEventProperties
) : JasperTelemetryEvent
