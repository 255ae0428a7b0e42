/*
 * Adds vertical drag-to-dismiss to a composable using an AnchoredDraggableState with two anchors:
 * VISIBLE at 0 and HIDDEN at a pixel offset given by the caller. rememberDismissDraggableState
 * creates and saves that state, re-applies the anchors after each composition and calls onDismiss
 * once the state settles at HIDDEN. rememberDismissNestedScroll wraps the same state in a
 * DismissDraggableNestedScroll, which Modifier.dismiss installs so that nested scroll deltas can
 * move the state. Modifier.dismiss also shifts the content by the state's offset and settles the
 * state when every finger lifts. The offset read uses requireOffset, so the anchors must be set
 * before layout runs.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
private fun launchSettle(
    scope: CoroutineScope,
    state: AnchoredDraggableState<ArticleDismissState>,
) {
    // settle suspends, so it runs in a coroutine. It is skipped while an animation is already
    // running so that a settle or fling under way is not restarted; otherwise the state animates
    // with a tween to the anchor it picks.
    scope.launch {
        if (!state.isAnimationRunning) {
            state.settle(tween())
        }
    }
}

/**
 * Vertical offset of the surface, taken from the state's current offset.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun dismissOffset(
    state: AnchoredDraggableState<ArticleDismissState>,
    density: Density,
): IntOffset = IntOffset(x = 0, y = state.requireOffset().roundToInt())

/**
 * When disabled, the receiver is returned unchanged, so there is no gesture watching, no nested
 * scroll and no offset.
 */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.dismiss(
    coroutineScope: CoroutineScope,
    state: AnchoredDraggableState<ArticleDismissState>,
    nestedScroll: DismissDraggableNestedScroll,
    enabled: Boolean = true,
): Modifier = if (enabled) {
    // Settling on release keeps a drag from stopping between anchors; for example, content left at
    // half of hiddenOffset is moved to one of the two anchors.
    awaitDismissGesture { launchSettle(coroutineScope, state) }
        .nestedScroll(nestedScroll)
        .offset { dismissOffset(state, density = this) }
} else {
    this
}

@OptIn(ExperimentalFoundationApi::class)
private fun Modifier.awaitDismissGesture(onGestureFinished: () -> Unit) =
    pointerInput(Unit) {
        awaitEachGesture {
            // requireUnconsumed = false lets the gesture start even when a child, such as a
            // scrollable list, has already consumed the down.
            awaitFirstDown(requireUnconsumed = false)
            // The loop reads events until every pointer changes to up, which settles the state, or
            // until no pointer is pressed, which ends the gesture without settling.
            do {
                val event = awaitPointerEvent()
                val allUp = event.changes.all { it.changedToUp() }
                val nothingPressed = event.changes.none { it.pressed }
                if (allUp) onGestureFinished()
            } while (!allUp && !nothingPressed)
        }
    }

/**
 * Remembers a dismiss state whose hidden anchor is [hiddenOffset], invoking [onDismiss] once the
 * state has settled at the hidden anchor.
 */
@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun rememberDismissDraggableState(
    hiddenOffset: Float,
    onDismiss: () -> Unit,
): AnchoredDraggableState<ArticleDismissState> {
    val density = LocalDensity.current

    // Keyed on density, so the state is rebuilt when density changes, because the anchors are in
    // pixels; the Saver restores the current value after recreation.
    val state = rememberSaveable(density, saver = AnchoredDraggableState.Saver()) {
        AnchoredDraggableState(initialValue = ArticleDismissState.VISIBLE)
    }

    // Runs after every successful composition, so a new hiddenOffset updates the HIDDEN anchor.
    SideEffect {
        state.updateAnchors(
            DraggableAnchors {
                ArticleDismissState.VISIBLE at 0f
                ArticleDismissState.HIDDEN at hiddenOffset
            },
        )
    }

    LaunchedEffect(state) {
        // snapshotFlow emits only when settledValue changes, so onDismiss runs once each time the
        // state settles at HIDDEN, including straight away if the state was restored there.
        snapshotFlow { state.settledValue }.collect {
            if (it == ArticleDismissState.HIDDEN) {
                onDismiss()
            }
        }
    }
    return state
}

@Composable
@OptIn(ExperimentalFoundationApi::class)
internal fun rememberDismissNestedScroll(
    state: AnchoredDraggableState<ArticleDismissState>,
    enabled: Boolean,
    offsetThreshold: Float,
    velocityThreshold: Float,
): DismissDraggableNestedScroll = remember(state, enabled) {
    // The instance is rebuilt only when state or enabled changes; a change in a threshold alone
    // keeps the existing instance.
    DismissDraggableNestedScroll(
        state = state,
        fromTop = enabled,
        dismissThresholdPx = offsetThreshold,
        velocityThresholdPx = velocityThreshold,
    )
}
