package com.evtara.media.feed.viewmodel.content

/**
 * The screen widths, in dp, from which a layout's styles apply.
 */
enum class FeedBreakpoint(val minWidth: Int) {
    PHONE(0),
    TABLET_PORTRAIT(600),
    TABLET_LANDSCAPE(900),
}
