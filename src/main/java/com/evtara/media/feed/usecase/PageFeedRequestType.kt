package com.evtara.media.feed.usecase

enum class PageFeedRequestType {
    ARCXP_SECTION,
    ARCXP_COLLECTION,
    ARCXP_SINGLE_ITEM,
    AXIS_COLLECTION,
    AXIS_SINGLE_ITEM,
}
