/*
 * Event name strings for content sharing and screen views, held as companion constants.
 */
package com.evtara.media.articles.analytics.utilities

internal abstract class AcMParticleEventNames : AcMParticleConstants {
    companion object {
        const val CONTENT_SHARED = "content_shared"
        const val SCREEN_VIEWED = "screen_viewed"
    }
}
