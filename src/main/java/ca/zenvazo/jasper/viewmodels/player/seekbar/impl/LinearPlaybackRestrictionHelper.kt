/*
 * Corrects a scrub target so that playback cannot jump over time ranges that must be watched
 * linearly. correctedTimeForScrubbingStarting picks one of three cases from the start position and
 * the target. The object holds no state: the ranges are passed in on every call, and each case
 * writes a debug log under the SSAI tag.
 */
package ca.zenvazo.jasper.viewmodels.player.seekbar.impl

import ca.zenvazo.jasper.api.ssai.models.TimeRange
import ca.zenvazo.jasper.api.ssai.models.firstContaining
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal object LinearPlaybackRestrictionHelper {

    /**
     * Returns the first match in list order, not the earliest range in time.
     */
    private fun firstIntersecting(range: TimeRange, ranges: List<TimeRange>): TimeRange? {
        return ranges.firstOrNull { range.intersectWith(it) }
    }

    fun correctedTimeForScrubbingStarting(
        startPositionInSeconds: Double,
        endTimeInSeconds: Double,
        ranges: List<TimeRange>,
    ): Duration {
        val correct = when {
            // Starting inside a range ignores the target, e.g. start 110 with a range 100–130
            // returns 110s.
            isLinearPlaybackRequiredFor(startPositionInSeconds, ranges) -> {
                JasperLogger.getInstance().d("SSAI", "Corrected time in seconds to scrubbing $startPositionInSeconds")
                startPositionInSeconds.toDuration(DurationUnit.SECONDS)
            }

            // Example: start 200, target 110, range 100–130 gives 100s. A target outside every
            // range is returned unchanged, and an equal start and target fall through to the
            // forward case.
            startPositionInSeconds > endTimeInSeconds -> {
                // Scrubbing backwards: snap to the start of the range containing the target, if any
                val range = firstContaining(ranges, endTimeInSeconds)
                (range?.startInSeconds ?: endTimeInSeconds)
                    .toDuration(DurationUnit.SECONDS)
                    .also { JasperLogger.getInstance().d("SSAI", "Corrected time in seconds to scrubbing backwards ${it.inWholeSeconds}") }
            }

            else -> {
                // Scrubbing forward: snap to the start of the first range crossed, if any
                val range = firstIntersecting(
                    TimeRange(
                        startPositionInSeconds,
                        endTimeInSeconds - startPositionInSeconds
                    ), ranges
                )
                (range?.startInSeconds ?: endTimeInSeconds)
                    .toDuration(DurationUnit.SECONDS)
                    .also { JasperLogger.getInstance().d("SSAI", "Corrected time in seconds to scrubbing forward ${it.inWholeSeconds}") }
            }
        }
        return correct
    }

    /**
     * An empty list always gives false.
     */
    fun isLinearPlaybackRequiredFor(
        timeStampInSeconds: Double,
        ranges: List<TimeRange>,
    ): Boolean = firstContaining(ranges, timeStampInSeconds) != null
}
