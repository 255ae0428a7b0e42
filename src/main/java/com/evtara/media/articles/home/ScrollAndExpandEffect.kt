/*
 * Starts two coroutines in the receiver scope, so scrolling to the top and expanding the mini
 * player run at the same time; the function returns without waiting for either.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.scrollAndExpandEffect(
    scrollState: ScrollState,
    draggableState: AnchoredDraggableState<MiniPlayerState>,
) {
    launch {
        scrollState.animateScrollTo(0)
    }
    launch {
        draggableState.animateTo(MiniPlayerState.EXPANDED)
    }
}
