/*
 * Holds a live-segment event's properties: a debug message, the JasperLiveSegment it concerns, and
 * a nextTmsId that stays null unless the caller passes one.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLiveSegment

@JasperInternalAPI
data class JasperLiveSegmentTelemetryEventProperties(
    override val debugMessage: String,
    val liveSegment: JasperLiveSegment,
    val nextTmsId: String? = null
): JasperTelemetryEventProperties
