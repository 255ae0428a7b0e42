/*
 * Function object that takes platform, segment id and new activation strings and does nothing. It
 * fits wherever a three-string callback returning Unit is required.
 */
package com.welredor.queryengine.queries

object NoOpSegmentActivation : (String, String, String) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun ignore(platform: String, segmentId: String, newActivation: String): Unit = Unit
    override fun invoke(platform: String, segmentId: String, newActivation: String) =
        ignore(platform, segmentId, newActivation)
}
