package com.evtara.media.news.android.theme

/**
 * Whether the system shows the light or the dark theme.
 */
enum class SystemColorScheme {
    Light,
    Dark,
}
