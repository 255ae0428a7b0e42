package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * Live Event attributes data class for mParticle analytics data transfer.
 *
 * @property id Live Event ID
 * @property title Live Event title
 * @property subtitle Live Event subtitle
 * @property startTime the Live Event start date time
 * @property endTime the Live Event end date time
 * @property duration the duration of Live Event
 * @property tmsCount the Live Event count
 * @property tmsAccumulatedWatchTime the accumulated watch time
 * @property tmsWatchStartTimestamp the start timestamp of the current watch session
 */
@OptIn(ExperimentalTime::class)
@JasperInternalAPI
data class JasperMParticleLiveEventAnalyticsAttributes(
    val id: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val duration: String? = null,
    val tmsCount: Int? = null,
    val tmsAccumulatedWatchTime: Duration? = null,
    val tmsWatchStartTimestamp: Instant? = null,
) {
    /**
     * Returns the total accumulated watch time in milliseconds, including the current watch session
     * if exists.
     */
    val tmsTotalTimeSpent: String?
        get() {
            val accumulatedWatchTime = tmsAccumulatedWatchTime
            val watchStartTimestamp = tmsWatchStartTimestamp

            // Null only when both parts are absent; either one alone still yields a total.
            if (accumulatedWatchTime == null && watchStartTimestamp == null) {
                return null
            }

            val currentSessionDuration = if (watchStartTimestamp != null) {
                // Reads the clock on each access, so the total grows between reads; a start
                // timestamp later than now gives a negative duration that lowers the total.
                Clock.System.now() - watchStartTimestamp
            } else {
                Duration.ZERO
            }

            // Whole milliseconds truncate toward zero, e.g. 90 s accumulated plus a 2.5 s live
            // session gives "92500".
            return (
                (accumulatedWatchTime ?: Duration.ZERO) +
                    currentSessionDuration
                ).inWholeMilliseconds.toString()
        }
}
