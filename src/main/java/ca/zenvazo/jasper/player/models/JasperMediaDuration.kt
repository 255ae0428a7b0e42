/*
 * Holds total, actual and content durations; the one-argument constructor sets all three to the
 * same value.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Duration

/**
 * @suppress
 */
@JasperInternalAPI
data class JasperMediaDuration(
    val total: Duration,
    val actual: Duration,
    val content: Duration,
) {
    constructor(duration: Duration) : this(duration, duration, duration)
}
