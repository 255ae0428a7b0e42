/*
 * Holds the ad content and milestones reported with a milestone telemetry event.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone

/**
 * Data-class equality compares milestones by element and order.
 */
@JasperInternalAPI
data class JasperAdMilestoneTelemetryEventProperties(
    override val debugMessage: String,
    val adContent: JasperAdContent,
    val milestones: List<JasperMilestone>
) : JasperTelemetryEventProperties
