package ca.zenvazo.jasper.player.models

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * A single past blackout period on a channel.
 *
 * Both instants are optional.
 */
@OptIn(ExperimentalTime::class)
data class BlackoutTimeRange(
    val startTime: Instant? = null,
    val endTime: Instant? = null,
)
