package com.evtara.media.articles.extensions

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * A vertical drag amount as a nested-scroll offset.
 */
fun Float.toVerticalOffset(): Offset = Offset(0f, this)

/**
 * A vertical fling speed as a nested-scroll velocity.
 */
fun Float.toVerticalVelocity(): Velocity = Velocity(0f, this)

/**
 * Moves the state by [delta] damped by [resistance] (0.3 moves it 30% of the drag); gives back the
 * part of [delta] that was used, so a nested scroll counts the whole drag as consumed.
 */
fun <T> AnchoredDraggableState<T>.dispatchWithResistance(delta: Float, resistance: Float): Float {
    val used = dispatchRawDelta(delta * resistance)
    return if (resistance == 0f) 0f else used / resistance
}

/**
 * Animates the state to the anchor nearest its offset, with [animationSpec].
 */
suspend fun <T> AnchoredDraggableState<T>.settle(animationSpec: AnimationSpec<Float>) {
    val target = anchors.closestAnchor(requireOffset()) ?: currentValue
    animateTo(target, animationSpec)
}

/**
 * How far the state has gone from the anchor [from] to the anchor [to], from 0 to 1.
 */
fun <T> AnchoredDraggableState<T>.progress(from: T, to: T): Float {
    val start = anchors.positionOf(from)
    val end = anchors.positionOf(to)
    if (start.isNaN() || end.isNaN() || start == end) return if (currentValue == to) 1f else 0f
    val offset = if (offset.isNaN()) start else offset
    return ((offset - start) / (end - start)).coerceIn(0f, 1f)
}

/**
 * Settles after a release at [velocity]: faster than [velocityThreshold], the state moves on to the
 * next anchor in the fling's direction; slower, it goes on to the next anchor once dragged further
 * than [positionalThreshold] from the current one (without one, to the nearest anchor), else back.
 */
suspend fun <T> AnchoredDraggableState<T>.settle(
    velocity: Float,
    positionalThreshold: (() -> Float)? = null,
    velocityThreshold: () -> Float,
) {
    val offset = requireOffset()
    val currentPosition = anchors.positionOf(currentValue)
    val target = when {
        abs(velocity) > velocityThreshold() -> anchors.closestAnchor(offset, searchUpwards = velocity > 0)
        positionalThreshold == null -> anchors.closestAnchor(offset)
        abs(offset - currentPosition) > positionalThreshold() -> anchors.closestAnchor(offset, searchUpwards = offset > currentPosition)
        else -> currentValue
    } ?: currentValue
    animateTo(target, tween())
}
