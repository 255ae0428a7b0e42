package com.evtara.media.articles.home

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import com.evtara.media.articles.extensions.toVerticalOffset
import com.evtara.media.articles.extensions.toVerticalVelocity

/**
 * Creates a [NestedScrollConnection] bridging touch interactions with draggable and scroll states.
 * Handles:
 * - Upward drags moving the draggable before scrolling content
 * - Post-scroll: scrolling content back when the draggable is fully expanded, otherwise dragging
 * - Pre-fling collapse when flinging upward while not yet collapsed
 * - Post-fling settle animations between [MiniPlayerState] values
 *
 * @param draggableState Controls draggable composable positioning
 * @param scrollState Scroll state of the content, scrolled back on downward drags
 * @param scrollDisabled When `true`, pre-scroll events are not consumed
 * @return [NestedScrollConnection] for composables that can both scroll and drag
 */
@Composable
fun rememberVideoNestedScrollConnection(
    draggableState: AnchoredDraggableState<MiniPlayerState>,
    scrollState: ScrollState,
    scrollDisabled: Boolean
) = remember(scrollDisabled, scrollState) {
    object : NestedScrollConnection {

        override fun onPreScroll(
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            // Only pre-scroll is skipped; post-scroll and flings still move the player.
            if (scrollDisabled) return Offset.Zero
            // Upward user drags shrink the player first. dispatchRawDelta returns only the part
            // the anchors allow, so the rest reaches the content scroll.
            if (available.y < 0f && source == NestedScrollSource.UserInput) {
                val consumed = draggableState.dispatchRawDelta(available.y)
                return consumed.toVerticalOffset()
            }
            return Offset.Zero
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource,
        ): Offset {
            val positiveDelta = available.y
            val currentDragOffset = draggableState.offset
            val maxDragOffset = draggableState.anchors.maxPosition()
            // A downward leftover while the player is at its largest anchor and the content is
            // scrolled goes to scrolling the content back.
            return if (
                source == NestedScrollSource.UserInput &&
                positiveDelta > 0f &&
                currentDragOffset >= maxDragOffset &&
                scrollState.value > 0
            ) {
                // Negated because a positive ScrollState delta scrolls further down; the whole
                // delta is reported as consumed.
                scrollState.dispatchRawDelta(-positiveDelta)
                positiveDelta.toVerticalOffset()
            } else if (source == NestedScrollSource.UserInput) {
                // Any other leftover user drag, in either direction, moves the player, clamped by
                // its anchors.
                val consumed = draggableState.dispatchRawDelta(positiveDelta)
                consumed.toVerticalOffset()
            } else {
                Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            val vy = available.y
            val currentDragOffset = draggableState.offset
            // An upward fling while above the lowest anchor collapses the player before the
            // content can fling.
            return if (vy < 0f && currentDragOffset > draggableState.anchors.minPosition()) {
                val endState = draggableState.animateToWithDecay(
                    MiniPlayerState.HIDDEN_OR_COLLAPSED,
                    vy,
                )
                endState.toVerticalVelocity()
            } else {
                Velocity.Zero
            }
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            val vy = available.y
            return if (vy == 0f) {
                // With no velocity left, settle onto an anchor so the player does not rest between
                // anchors.
                draggableState.settle(tween())
                Velocity.Zero
            } else {
                // Positive velocity (a downward fling) expands; negative collapses.
                val endState = draggableState.animateToWithDecay(
                    if (vy > 0) MiniPlayerState.EXPANDED else MiniPlayerState.HIDDEN_OR_COLLAPSED,
                    vy,
                )
                endState.toVerticalVelocity()
            }
        }
    }
}
