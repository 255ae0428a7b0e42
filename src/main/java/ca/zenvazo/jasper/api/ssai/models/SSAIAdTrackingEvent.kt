/*
 * Carries one decoded ad tracking event plus two mutable fields that are neither read from nor
 * written to serialized form.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SSAIAdTrackingEvent(
    val eventType: SSAIEventType,
    val eventId: String,
    val beaconUrls: List<String>,
    val durationInSeconds: Double,
    val startTimeInSeconds: Double,
) {
    /**
     * False for UNKNOWN and ERROR types.
     */
    @Transient
    var isForTracking: Boolean = eventType != SSAIEventType.UNKNOWN && eventType != SSAIEventType.ERROR

    @Transient
    var pingTimeInSeconds: Double = startTimeInSeconds
}
