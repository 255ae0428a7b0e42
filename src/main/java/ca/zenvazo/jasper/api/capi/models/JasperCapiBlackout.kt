/*
 * Holds the blackout rules decoded by JasperCapiBlackoutSerializer and, during playback, checks
 * whether any blackout window has already started relative to where the media will end.
 */
package ca.zenvazo.jasper.api.capi.models

import com.dralanor.trikot.foundation.date.Date
import kotlinx.serialization.Serializable
import kotlin.time.Duration

@Serializable(with = JasperCapiBlackoutSerializer::class)
data class JasperCapiBlackout(
    val allowed: Boolean,
    val imageUrl: String? = null,
    val timeRanges: List<JasperBlackoutsTimeRanges> = emptyList(),
    val pastBlackouts: List<JasperBlackoutsTimeRanges> = emptyList()
) {
    /**
     * Shifts the wall clock back by the remaining playback time and returns true at the first
     * range starting before that instant. For example, a 60-minute item at 45 minutes compares
     * against now minus 15 minutes. Ranges without a start are skipped, and an empty list gives
     * false.
     */
    fun hasReachedBlackout(mediaDuration: Duration, currentTimestamp: Duration): Boolean {
        val remainingTime = mediaDuration.minus(currentTimestamp).inWholeMilliseconds
        val now = Date.now.epoch - remainingTime
        timeRanges.forEach { item ->
            val startTime = item.startTime
            if (startTime != null && startTime < Date.fromEpochMillis(now)) {
                return true
            }
        }
        return false
    }

    companion object {
        const val notProvidedImageUrl = "NO_IMAGE_URL"
    }
}
