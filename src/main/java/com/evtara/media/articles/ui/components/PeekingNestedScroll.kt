/*
 * Moves a peeking sheet through one shared AnchoredDraggableState in reaction to nested scrolling
 * from its child content. Upward drags go to the sheet before the child scrolls, and downward
 * drags go to it only after the child has taken its share. Upward flings settle the sheet while it
 * is still below its top anchor. Any leftover fling then animates it to FULLSCREEN or PEEKING.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateToWithDecay
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import com.evtara.media.articles.extensions.settle
import com.evtara.media.articles.extensions.toVerticalOffset
import com.evtara.media.articles.extensions.toVerticalVelocity
import kotlin.math.roundToInt

/**
 * [NestedScrollConnection] that handles scroll events and on post fling will animate incoming flings using
 * [AnchoredDraggableState.animateToWithDecay], effectively moving the bottom sheet.
 *
 * @param peekingState The draggable state being used by the swipeable bottom sheet.
 * @param velocityThresholdPx The threshold at which a fling velocity should collapse or expand the bottom sheet.
 */
internal class PeekingNestedScroll(
    private val peekingState: AnchoredDraggableState<ArticlePeekingState>,
    private val velocityThresholdPx: Float,
) : NestedScrollConnection {

    /**
     * Downward drags the child did not use pull the sheet back toward PEEKING; dispatchRawDelta
     * returns how much it took, reported as consumed.
     */
    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset = if (
        source == NestedScrollSource.UserInput && available.y > 0
    ) peekingState.dispatchRawDelta(available.y).toVerticalOffset()
    else Offset.Zero

    /**
     * Negative y is an upward drag, which expands the sheet toward FULLSCREEN before the child
     * content can scroll.
     */
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset = if (
        source == NestedScrollSource.UserInput && available.y < 0
    ) peekingState.dispatchRawDelta(available.y).toVerticalOffset()
    else Offset.Zero

    override suspend fun onPreFling(available: Velocity): Velocity {
        val toFling = available.y
        val currentOffset = peekingState.requireOffset().roundToInt()

        // minPosition is the smallest anchor offset, so this holds only while the sheet sits below
        // its top anchor; the whole velocity is returned so the child does not fling too.
        return if (toFling < 0 && currentOffset > peekingState.anchors.minPosition()) {
            settle(toFling)
            available
        } else {
            Velocity.Zero
        }
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        val toFling = available.y
        return if (toFling != 0f) {
            // A positive leftover velocity means a downward fling, so the sheet collapses to
            // PEEKING.
            val endState = if (toFling > 0f) {
                ArticlePeekingState.PEEKING
            } else {
                ArticlePeekingState.FULLSCREEN
            }

            peekingState.animateToWithDecay(endState, toFling).toVerticalVelocity()
        } else {
            // With no velocity left, the sheet settles using a tween and reports nothing consumed.
            peekingState.settle(animationSpec = tween<Float>())
            Velocity.Zero
        }
    }

    /**
     * The threshold lambda always returns velocityThresholdPx, which rememberPeekingNestedScroll
     * sets to the peeking position in pixels.
     */
    private suspend fun settle(velocity: Float) {
        peekingState.settle(velocity = velocity) { velocityThresholdPx }
    }
}
