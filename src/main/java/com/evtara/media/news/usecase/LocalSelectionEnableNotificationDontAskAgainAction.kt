package com.evtara.media.news.usecase

/**
 * What favouriting a local region without notifications does once the user chose "don't ask
 * again": ask every time, turn its notifications on, or nothing. Stored by name.
 */
enum class LocalSelectionEnableNotificationDontAskAgainAction {
    ASK_ALWAYS,
    ENABLE_NOTIFICATION,
    NONE,
}
