/*
 * Moves a playhead timestamp forward past the stored ranges it has reached, and sums how much
 * ranged time lies before a timestamp. Containment and scrubbing checks pass the same ranges to
 * LinearPlaybackRestrictionHelper.
 */
package ca.zenvazo.jasper.api.ssai.models

import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.viewmodels.player.seekbar.impl.LinearPlaybackRestrictionHelper
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Data class that holds the time ranges that must be played linearly, used to know where to correct the
 * current playhead position.
 *
 */
data class LinearPlaybackRequirements(val ranges: List<TimeRange> = emptyList()) {

    /**
     * Works in two passes. The first adds the length of every range ending at or before the input;
     * the second adds each remaining range whose start the shifted value has now passed. For
     * example, with ranges 10–20 and 30–40 and input 25: 25+10=35, and since 35>30 the result is
     * 45.
     */
    fun correctPlayheadPosition(timeStampInSeconds: Double): Double {
        val previousRegions = this.ranges.filter {
            it.end.toDouble(DurationUnit.SECONDS) <= timeStampInSeconds
        }
        var correctedPosition = timeStampInSeconds
        previousRegions.forEach {
            correctedPosition += it.lengthInSeconds
        }

        val remainingRegions = this.ranges - previousRegions
        val regionsToPass = remainingRegions.filter { correctedPosition > it.startInSeconds }
        regionsToPass.forEach {
            correctedPosition += it.lengthInSeconds
        }

        JasperLogger.getInstance().d("SSAI", "Correct playhead position to ${correctedPosition}")

        return correctedPosition
    }

    fun isLinearPlaybackRequiredFor(timeStampInSeconds: Double) =
        LinearPlaybackRestrictionHelper.isLinearPlaybackRequiredFor(timeStampInSeconds, this.ranges)

    fun correctedTimeForScrubbingStarting(startPositionInSeconds: Double, endPositionInSeconds: Double): Duration =
        LinearPlaybackRestrictionHelper.correctedTimeForScrubbingStarting(startPositionInSeconds, endPositionInSeconds, this.ranges)

    fun linearRegions() = this.ranges

    /**
     * A null timestamp gives 0. Otherwise this sums the whole ranges ending at or before the
     * timestamp, plus the elapsed part of the first range containing it; ranges 10–20 and 30–40 at
     * 35 give 10+5=15.
     */
    fun linearSecondsBeforeTimestamp(timeStampInSeconds: Double?): Double {
        val timeStamp = timeStampInSeconds ?: return 0.0
        var seconds = ranges
            .filter { it.end.toDouble(DurationUnit.SECONDS) <= timeStamp }
            .fold(0.0) { acc, range -> acc + range.lengthInSeconds }

        seconds += ranges.firstContaining(timeStamp)?.let {
            timeStamp - it.startInSeconds
        } ?: 0.0

        return seconds
    }

}
