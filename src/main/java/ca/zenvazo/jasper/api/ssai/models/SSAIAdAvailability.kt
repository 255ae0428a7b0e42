/*
 * Serializable ad break holding its ads, start and duration in seconds.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SSAIAdAvailability(
    @SerialName("availId") val id: String,
    val ads: List<SSAIAds>,
    val startTimeInSeconds: Double,
    val durationInSeconds: Double,
) {
    /**
     * Built from start and duration at construction and excluded from serialization.
     */
    @Transient
    val range = TimeRange(startTimeInSeconds, durationInSeconds)
}
