package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * This class represents a segment milestone.
 */
@JasperInternalAPI
data class JasperMilestone(
    val threshold: JasperMilestoneThreshold
)
