/*
 * Suspends while the mini player drag state animates to HIDDEN_OR_COLLAPSED, and returns once that
 * animation ends.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo

suspend fun hideMiniPlayerAction(draggableState: AnchoredDraggableState<MiniPlayerState>) {
    draggableState.animateTo(
        targetValue = MiniPlayerState.HIDDEN_OR_COLLAPSED,
    )
}
