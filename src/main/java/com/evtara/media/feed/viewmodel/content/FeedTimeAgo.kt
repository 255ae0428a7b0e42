/*
 * Builds a live "time ago" label for a date, refreshed on a one-minute timer and held as a
 * StateFlow in the given coroutine scope.
 */
package com.evtara.media.feed.viewmodel.content

import com.evtara.media.feed.utils.repeatableTimerFlow
import com.evtara.media.utils.formatter.ElapsedTimeFormat
import com.dralanor.trikot.kword.I18N
import kotlin.time.Clock
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal fun createFeedTimeAgo(date: Instant?, i18N: I18N, coroutineScope: CoroutineScope): StateFlow<TimestampDisplay>? {
    // No date means no label, so callers get null instead of a flow.
    if (date == null) return null

    val elapsedTimeFormat = ElapsedTimeFormat(i18N)
    // Each tick recomputes the visible text and the accessibility description against the current
    // time. stateIn seeds the flow with a value computed right away, so a label exists before the
    // first tick. WhileSubscribed(5000) keeps the timer running for five seconds after the last
    // collector leaves.
    return repeatableTimerFlow(1.minutes).map {
        TimestampDisplay(
            text = elapsedTimeFormat.formatElapsedTime(date, Clock.System.now()),
            contentDescription = elapsedTimeFormat.formatElapsedTimeForAccessibility(date, Clock.System.now())
        )
    }.stateIn(
        coroutineScope, SharingStarted.WhileSubscribed(5000), TimestampDisplay(
            text = elapsedTimeFormat.formatElapsedTime(date, Clock.System.now()),
            contentDescription = elapsedTimeFormat.formatElapsedTimeForAccessibility(date, Clock.System.now())
        )
    )
}
