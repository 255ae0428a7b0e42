/*
 * Feeds a child's vertical nested-scroll deltas and fling velocities into an
 * AnchoredDraggableState of ArticleDismissState, so that the content can be dragged toward
 * dismissal. fromTop flips which sign counts as the drag direction. User scrolls in that direction
 * are taken before the child scrolls. The opposite sign reaches the child first, and only its
 * leftover is taken afterwards. Flings settle the state through settle, using the two thresholds.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import com.evtara.media.articles.extensions.dispatchWithResistance
import com.evtara.media.articles.extensions.settle
import com.evtara.media.articles.extensions.toVerticalOffset

import kotlin.math.roundToInt

class DismissDraggableNestedScroll(
    private val state: AnchoredDraggableState<ArticleDismissState>,
    private val fromTop: Boolean,
    private val dismissThresholdPx: Float,
    private val velocityThresholdPx: Float
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset =
        if (source == NestedScrollSource.UserInput) {
            val y = available.y
            // With fromTop false, a downward delta (y > 0) is taken before the child. With fromTop
            // true, an upward delta is taken. In both cases the value is passed with factor 0.3f
            // to dispatchWithResistance.
            if ((!fromTop && y > 0) || (fromTop && y < 0))
                state.dispatchWithResistance(y, 0.3f).toVerticalOffset()
            else Offset.Zero
        } else Offset.Zero

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset =
        if (source == NestedScrollSource.UserInput) {
            val y = available.y
            // The opposite sign is handled only here, after the child has used what it can, so the
            // child scrolls first in that direction.
            if ((!fromTop && y < 0) || (fromTop && y > 0))
                state.dispatchWithResistance(y, 0.3f).toVerticalOffset()
            else Offset.Zero
        } else Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity {
        val y = available.y
        val offset = state.requireOffset().roundToInt()
        // Settles only in the drag direction while the rounded offset has not reached the far
        // anchor. For example, offset 120, maxPosition 400 and y = 800 settles the state and
        // consumes all 800.
        val shouldFling =
            (!fromTop && y > 0 && offset < state.anchors.maxPosition()) ||
                (fromTop && y < 0 && offset > state.anchors.minPosition())
        return if (shouldFling) {
            state.settleFling(y)
            available
        } else Velocity.Zero
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val y = available.y
        val offset = state.requireOffset().roundToInt()
        // Unlike onPreFling, zero velocity counts here, so a drag released with no leftover
        // velocity still settles.
        val shouldFling =
            (!fromTop && y <= 0 && offset < state.anchors.maxPosition()) ||
                (fromTop && y >= 0 && offset > state.anchors.minPosition())
        return if (shouldFling) {
            state.settleFling(y)
            available
        } else Velocity.Zero
    }

    /**
     * Passes the constructor thresholds to settle as lambdas. Both fling callbacks use this.
     */
    private suspend fun AnchoredDraggableState<ArticleDismissState>.settleFling(
        velocity: Float
    ) = settle(
        velocity,
        { dismissThresholdPx },
        { velocityThresholdPx }
    )
}
