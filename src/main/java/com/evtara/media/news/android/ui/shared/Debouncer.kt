/*
 * Contract for passing event callbacks through a debouncer, which decides whether each one runs.
 */
package com.evtara.media.news.android.ui.shared

interface Debouncer {
    fun processEvent(event: () -> Unit)
}
