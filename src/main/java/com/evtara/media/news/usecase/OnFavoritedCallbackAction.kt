package com.evtara.media.news.usecase

/**
 * What the local selection screen does after a region's favourite state changes: nothing, show
 * the dialog that offers to turn its notifications on or off, or turn them on directly.
 */
enum class OnFavoritedCallbackAction {
    NONE,
    ENABLE_SHOW_DIALOG,
    DISABLE_SHOW_DIALOG,
    ENABLE_NOTIFICATION,
}
