/*
 * Wraps an ad segment with a debug message as the payload of segment telemetry events.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperAdSegment

@JasperInternalAPI
data class JasperAdSegmentTelemetryEventProperties(
    override val debugMessage: String,
    val adSegment: JasperAdSegment
) : JasperTelemetryEventProperties
