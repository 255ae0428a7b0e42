/*
 * Shows the overlay for one second, then hides it and clears the stored job, leaving no flash
 * pending.
 */
package com.evtara.media.articles.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class OverlayFlashCoroutine(
    private val overlayVisible: MutableState<Boolean>,
    private val pauseJob: MutableState<Job?>
) {
    suspend fun run() {
        overlayVisible.value = true
        delay(1000)
        overlayVisible.value = false
        pauseJob.value = null
    }
}
