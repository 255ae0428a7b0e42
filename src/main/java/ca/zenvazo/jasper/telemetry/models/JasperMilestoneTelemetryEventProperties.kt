/*
 * Holds a milestone event's properties: a debug message, the JasperContentMetadata they refer to,
 * and a list of JasperMilestone values that has no default and may be empty.
 */
package ca.zenvazo.jasper.telemetry.models

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone

@JasperInternalAPI
data class JasperMilestoneTelemetryEventProperties(
    override val debugMessage: String,
    val contentMetadata: JasperContentMetadata,
    val milestones: List<JasperMilestone>
): JasperTelemetryEventProperties
