/*
 * Pairs one beacon URL with its event type, id and time.
 */
package ca.zenvazo.jasper.api.ssai.models

data class SSAIBeacon(
    val urlToCall: String,
    val beaconTimeInSeconds: Double,
    val type: SSAIEventType,
    val eventId: String
)
