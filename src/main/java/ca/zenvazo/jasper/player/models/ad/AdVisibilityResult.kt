/*
 * Outcome of an ad visibility check: enforcement flag, adjusted position and optional post-ad
 * target.
 */
package ca.zenvazo.jasper.player.models.ad

import kotlin.time.Duration

data class AdVisibilityResult(
    val shouldEnforce: Boolean,
    val adjustedTimestamp: Duration,
    val timestampToReachAfterAd: Duration? = null,
)
