package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Duration

/**
 * This interface represents an instance of a content segment. This can be a live
 * content or an ad content.
 */
@JasperInternalAPI
interface JasperSegment {
    /**
     * The index of the content.
     */
    val index: Int
    /**
     * The title of the content.
     */
    val title: String
    /**
     * The total duration of the content.
     */
    val totalDuration: Duration

    /**
     * The total duration of the content in milliseconds.
     */
    val totalDurationInMs: Long
        get() = totalDuration.inWholeMilliseconds
}
