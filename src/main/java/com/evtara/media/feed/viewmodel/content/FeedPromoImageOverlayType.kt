package com.evtara.media.feed.viewmodel.content

enum class FeedPromoImageOverlayType {
    NONE,
    LIVE,
}
