/*
 * Pairs an ad-segment event type with its segment properties into one telemetry event value.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
data class JasperAdSegmentTelemetryEvent(
    override val type: JasperAdSegmentTelemetryEventType,
    override val properties: JasperAdSegmentTelemetryEventProperties
) : JasperTelemetryEvent
