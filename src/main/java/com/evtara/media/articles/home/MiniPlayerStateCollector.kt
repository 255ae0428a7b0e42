package com.evtara.media.articles.home

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class MiniPlayerStateCollector(
    private val draggableState: AnchoredDraggableState<MiniPlayerState>,
    private val videoExpandedState: MutableState<Boolean>,
) : FlowCollector<MiniPlayerState> {
    override suspend fun emit(value: MiniPlayerState) {
        when (value) {
            MiniPlayerState.HIDDEN_OR_COLLAPSED -> {
                // do nothing if the miniplayer is collapsed or hidden
            }
            MiniPlayerState.EXPANDED -> {
                val offset = draggableState.offset
                // The video counts as expanded only at an offset of exactly 0f; any other offset
                // clears the flag. HIDDEN_OR_COLLAPSED leaves it untouched.
                videoExpandedState.value = offset == 0.0f
            }
        }
    }
}
