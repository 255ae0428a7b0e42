package com.evtara.media.news.android.ui.shared

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import unnamed.TimeBasedDebouncer

/**
 * Creates debouncer with given time interval. A default value is used when not provided.
 */
@Composable
fun rememberDebouncer(
    intervalMillis: Long = 0,
): Debouncer = remember(intervalMillis) {
    // Keyed on the interval, so a new debouncer with fresh timing is created only when the
    // interval changes.
    TimeBasedDebouncer(intervalMillis)
}
