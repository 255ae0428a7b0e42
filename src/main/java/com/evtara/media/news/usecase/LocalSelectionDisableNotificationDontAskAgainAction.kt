package com.evtara.media.news.usecase

/**
 * What unfavouriting a local region with notifications does once the user chose "don't ask
 * again": ask every time, or nothing. Stored by name.
 */
enum class LocalSelectionDisableNotificationDontAskAgainAction {
    ASK_ALWAYS,
    NONE,
}
