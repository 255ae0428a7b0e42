package com.evtara.media.articles.ui.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

/**
 * Modifier for an element that peeks at the bottom of a full-screen composable.
 *
 * @param state An [AnchoredDraggableState] used to track the anchored offset of the element.
 * @param nestedScroll The [PeekingNestedScroll] that moves the element in response to nested scroll events.
 * @param enabled Whether the peeking behaviour is applied.
 */
internal inline fun Modifier.peeking(
    state: AnchoredDraggableState<ArticlePeekingState>,
    nestedScroll: PeekingNestedScroll,
    enabled: Boolean = true
): Modifier =
    if (enabled) {
        // Nested scroll is attached before the offset so child scrolls can move the element.
        nestedScroll(nestedScroll)
            .offset {
                IntOffset(
                    x = 0,
                    y = state.requireOffset().roundToInt()
                )
            }
    } else {
        this
    }

/**
 * Creates and remembers an [AnchoredDraggableState] to be used with the [peeking] modifier.
 *
 * @param peekingPosition The vertical offset (in pixels) that the element should rest greater than idle position, allowing it to peek.
 */
@Composable
internal fun rememberPeekingDraggableState(
    peekingPosition: Float
): AnchoredDraggableState<ArticlePeekingState> {
    // Saved, so the current anchor survives configuration changes.
    val anchoredDraggableState = rememberSaveable(saver = AnchoredDraggableState.Saver()) {
        AnchoredDraggableState(
            initialValue = ArticlePeekingState.PEEKING
        )
    }

    // Runs after every successful composition, so a changed peekingPosition replaces the anchors.
    SideEffect {
        anchoredDraggableState.updateAnchors(
            DraggableAnchors {
                // A larger offset sits lower; FULLSCREEN at 0 is the minimum anchor.
                ArticlePeekingState.PEEKING at peekingPosition
                ArticlePeekingState.FULLSCREEN at 0f
            }
        )
    }

    return anchoredDraggableState
}

@Composable
internal fun rememberPeekingNestedScroll(
    state: AnchoredDraggableState<ArticlePeekingState>,
    peekingPosition: Float,
): PeekingNestedScroll = remember(state) {
    PeekingNestedScroll(
        peekingState = state,
        velocityThresholdPx = peekingPosition,
    )
}
