/*
 * Describes a span given by a start time and a length in seconds, and offers Duration views of its
 * bounds.
 */
package ca.zenvazo.jasper.api.ssai.models

import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class TimeRange(
    val startInSeconds: Double,
    val lengthInSeconds: Double,
) {
    val start = startInSeconds.toDuration(DurationUnit.SECONDS)
    val length = lengthInSeconds.toDuration(DurationUnit.SECONDS)
    val end = start + length
    private val endInSeconds = startInSeconds + lengthInSeconds

    /**
     * Both bounds are inclusive: TimeRange(10.0, 5.0) contains 10.0 and 15.0.
     */
    operator fun contains(timeStampInSeconds: Double) =
        startInSeconds <= timeStampInSeconds && timeStampInSeconds <= endInSeconds

    /**
     * Ranges that only touch at one point count as intersecting.
     */
    fun intersectWith(other: TimeRange) =
        startInSeconds <= other.endInSeconds && endInSeconds >= other.startInSeconds
}

internal fun List<TimeRange>.firstContaining(timeStampInSeconds: Double) =
    firstOrNull { timeStampInSeconds in it }
