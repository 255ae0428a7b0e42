package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.extension.safeParse
import kotlin.time.Duration
import kotlin.time.Instant

/**
 * This class represents an instance of a live segment.
 */
@JasperInternalAPI
data class JasperLiveSegment(
    override val index: Int,
    val schedule: JasperLiveSchedule
) : JasperSegment {
    /**
     * The title of the live segment.
     */
    override val title: String
        get() = schedule.name ?: schedule.title.orEmpty()

    /**
     * The tms id of the live segment.
     */
    val tmsId: String?
        get() = schedule.tmsId

    /**
     * The total duration of the live segment.
     */
    override val totalDuration: Duration
        get() {
            // A missing or unparseable start or end time yields zero rather than failing.
            val startTimeInString = schedule.startTime ?: return Duration.ZERO
            val startTime = Instant.safeParse(startTimeInString) ?: return Duration.ZERO
            val endTimeInString = schedule.endTime ?: return Duration.ZERO
            val endTime = Instant.safeParse(endTimeInString) ?: return Duration.ZERO

            // For a start of 20:00 and an end of 20:30 this is 30 minutes; an end before the start
            // gives a negative duration.
            return endTime - startTime
        }
}
