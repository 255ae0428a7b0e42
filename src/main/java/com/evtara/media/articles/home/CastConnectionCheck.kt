package com.evtara.media.articles.home

import android.app.Activity
import androidx.compose.runtime.MutableState
import com.evtara.media.player.android.extensions.isCastConnected as isCastConnectedOnDevice

/**
 * Reads the current cast connection state and then marks the view as ready.
 */
suspend fun checkCastConnection(
    activity: Activity?,
    connectedState: MutableState<Boolean>,
    readyState: MutableState<Boolean>,
) {
    // Without an activity the view is treated as disconnected but still marked ready, so it never
    // waits.
    if (activity == null) {
        connectedState.value = false
        readyState.value = true
        return
    }

    val connected = activity.isCastConnectedOnDevice()
    connectedState.value = connected
    // Ready is set after the connection flag.
    readyState.value = true
}
