package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Duration

/**
 * This class represents an instance of an ad segment.
 */
@JasperInternalAPI
data class JasperAdSegment(
    override val index: Int,
    override val title: String,
    val startPosition: Duration,
    val endPosition: Duration
) : JasperSegment {
    /**
     * The total duration of the ad segment.
     */
    override val totalDuration: Duration
        get() = endPosition - startPosition
}
