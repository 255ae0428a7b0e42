/*
 * Models an ad break by its start time, break type, whether it is in-stream and an optional
 * length. It also converts lists of breaks into seconds-based TimeRange values.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.api.ssai.models.TimeRange
import kotlin.time.DurationUnit
import kotlin.time.toDuration

data class JasperAdBreak(
    val timestampInMilliseconds: Long,
    val type: JasperAdBreakType,
    val inStreamAd: Boolean = false,
    val durationInMilliseconds: Long? = null
) {
    /**
     * A null duration counts as zero, so a break of unknown length ends where it starts. For
     * example, a start of 5000 with a duration of 30000 gives 35000.
     */
    val endInMilliseconds = timestampInMilliseconds + (durationInMilliseconds ?: 0L)

    constructor(
        timestampInMilliseconds: Long,
        type: String,
        inStreamAd: Boolean = false
    ) : this(
        timestampInMilliseconds = timestampInMilliseconds,
        type = parseAdBreakType(type),
        inStreamAd = inStreamAd
    )

    private companion object {
        // Matching is by prefix, so "midroll-2" maps to MID_ROLL. Any text without one of the
        // three prefixes becomes UNKNOWN.
        fun parseAdBreakType(type: String): JasperAdBreakType {
            return when {
                type.startsWith(JasperAdBreakType.PRE_ROLL.stringType) -> JasperAdBreakType.PRE_ROLL
                type.startsWith(JasperAdBreakType.MID_ROLL.stringType) -> JasperAdBreakType.MID_ROLL
                type.startsWith(JasperAdBreakType.POST_ROLL.stringType) -> JasperAdBreakType.POST_ROLL
                else -> JasperAdBreakType.UNKNOWN
            }
        }
    }
}

fun List<JasperAdBreak>.toTimeRanges(): List<TimeRange> {
    return this.map {
        // Milliseconds become fractional seconds, so 1500 ms gives 1.5, and a missing duration
        // gives 0.0.
        val timestampInSeconds = it.timestampInMilliseconds.toDuration(DurationUnit.MILLISECONDS).toDouble(DurationUnit.SECONDS)
        val durationInSeconds = (it.durationInMilliseconds ?: 0L).toDuration(DurationUnit.MILLISECONDS).toDouble(DurationUnit.SECONDS)

        TimeRange(timestampInSeconds, durationInSeconds)
    }
}
