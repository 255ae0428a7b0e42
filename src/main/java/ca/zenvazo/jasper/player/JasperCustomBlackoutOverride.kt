/*
 * Describes a manually set blackout window and turns it into a Blackout model for a given instant.
 * By default the window runs from five minutes before to five minutes after the moment the object
 * is built. The window is half-open, so the end instant already counts as past. The time range is
 * reported only once the window has ended.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.Blackout
import ca.zenvazo.jasper.player.models.BlackoutTimeRange
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant

@JasperInternalAPI
data class JasperCustomBlackoutOverride(
    val enabled: Boolean = false,
    val imageUrl: String? = CUSTOM_BLACKOUT_DEFAULT_IMAGE_URL,
    val startTime: Instant = Clock.System.now().minus(5.minutes),
    val endTime: Instant = Clock.System.now().plus(5.minutes)
) {
    internal fun isActive(at: Instant): Boolean = at in startTime..<endTime
    internal fun isPastBlackout(at: Instant): Boolean = at >= endTime

    internal fun toBlackout(at: Instant = Clock.System.now()): Blackout {
        // With start 10:00 and end 10:10, a call at 10:05 gives Active with an empty range list. A
        // call at 10:10 gives Inactive carrying the 10:00–10:10 range.
        val blackoutTimeRange = if (isPastBlackout(at)) BlackoutTimeRange(startTime, endTime) else null
        return if (isActive(at)) {
            Blackout.Active(imageUrl, listOfNotNull(blackoutTimeRange))
        } else {
            Blackout.Inactive(listOfNotNull(blackoutTimeRange))
        }
    }

    companion object {
        const val CUSTOM_BLACKOUT_DEFAULT_IMAGE_URL =
            "https://cdn.example/images/logo_en_white.png"
    }
}
