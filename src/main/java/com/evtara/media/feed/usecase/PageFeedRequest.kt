/*
 * Models one page feed request as a closed set of cases, each fixing its PageFeedRequestType
 * through the base constructor and mapping its own key onto id, so callers can branch on type or
 * read id without knowing the case.
 */
package com.evtara.media.feed.usecase

sealed class PageFeedRequest(
    val type: PageFeedRequestType,
) {
    /**
     * Base default of 0 for size and from; only ArcxpSection and ArcxpCollection override both
     * with the values given by the caller.
     */
    open val size: Int = 0
    open val from: Int = 0

    abstract val id: String

    data class ArcxpSection(
        val sectionId: String,
        override val from: Int,
        override val size: Int,
    ) : PageFeedRequest(PageFeedRequestType.ARCXP_SECTION) {
        override val id: String = sectionId
    }

    data class AxisCollection(
        val collectionId: String,
    ) : PageFeedRequest(PageFeedRequestType.AXIS_COLLECTION) {
        override val id: String = collectionId
    }

    data class AxisSingleItem(
        val axisId: String,
    ) : PageFeedRequest(PageFeedRequestType.AXIS_SINGLE_ITEM) {
        override val id: String = axisId
    }

    data class ArcxpCollection(
        val collectionAlias: String,
        override val from: Int,
        override val size: Int,
    ) : PageFeedRequest(PageFeedRequestType.ARCXP_COLLECTION) {
        override val id: String = collectionAlias
    }

    data class ArcxpSingleItem(
        val itemId: String,
    ) : PageFeedRequest(PageFeedRequestType.ARCXP_SINGLE_ITEM) {
        override val id: String = itemId
    }
}
