/*
 * Wraps Compose shared-element transitions so composables can use them without being passed scopes
 * directly. LocalSharedTransitionLayout and LocalNavAnimated publish a SharedTransitionScope and
 * an AnimatedVisibilityScope through composition locals that default to null.
 * rememberSharedContentState and the sharedElement and sharedBounds modifiers read those locals
 * back. Whenever a scope or the state is missing, the modifiers return their receiver unchanged,
 * so the same UI still works with no shared layout around it. Both modifiers default to a
 * medium-low stiffness bounds spring and to clipping the overlay with the parent shared content's
 * clip path.
 */
@file:OptIn(ExperimentalSharedTransitionApi::class)

package com.evtara.media.utils.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.BoundsTransform
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Stays null unless an enclosing LocalNavAnimated with skipScope false provides a scope; the
 * modifiers below then apply no transition.
 */
val LocalNavAnimatedVisibilityScope: ProvidableCompositionLocal<AnimatedVisibilityScope?> =
    compositionLocalOf(defaultFactory = ::defaultNavAnimatedVisibilityScope)
val LocalSharedTransitionScope: ProvidableCompositionLocal<SharedTransitionScope?> =
    compositionLocalOf(defaultFactory = ::defaultSharedTransitionScope)

private fun defaultSharedTransitionScope(): SharedTransitionScope? = null
private fun defaultNavAnimatedVisibilityScope(): AnimatedVisibilityScope? = null

@Composable
fun rememberSharedContentState(key: Any): SharedTransitionScope.SharedContentState? {
    // Yields null outside a LocalSharedTransitionLayout, and the modifiers treat a null state as
    // "no shared transition".
    return LocalSharedTransitionScope.current?.rememberSharedContentState(key)
}

@Composable
fun LocalNavAnimated(
    scope: AnimatedVisibilityScope,
    skipScope: Boolean,
    content: @Composable () -> Unit
) {
    // With skipScope true, content keeps whatever scope an outer provider set, or null if there is
    // none.
    if (!skipScope) {
        CompositionLocalProvider(
            LocalNavAnimatedVisibilityScope provides scope,
            content = content
        )
        return
    }
    content()
}

@Composable
fun LocalSharedTransitionLayout(
    skipLayout: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // With skipLayout true, no SharedTransitionLayout is created, so content inherits any outer
    // LocalSharedTransitionScope instead of starting a separate one.
    if (!skipLayout) {
        SharedTransitionLayout(modifier = modifier) {
            CompositionLocalProvider(
                LocalSharedTransitionScope provides this@SharedTransitionLayout,
                content = content
            )
        }
        return
    }
    content()
}

/**
 * Both rects are ignored, so every transition uses the same spring whatever the distance or size
 * change.
 */
private fun sharedBoundsSpring(initialBounds: Rect, targetBounds: Rect): FiniteAnimationSpec<Rect> = defaultBoundsSpring

private val defaultBoundsSpring = spring(
    stiffness = Spring.StiffnessMediumLow,
    visibilityThreshold = Rect.VisibilityThreshold
)

private val defaultBoundsTransform = BoundsTransform(::sharedBoundsSpring)

private val defaultOverlayClip = object : SharedTransitionScope.OverlayClip {
    override fun getClipPath(
        state: SharedTransitionScope.SharedContentState,
        bounds: Rect,
        layoutDirection: LayoutDirection,
        density: Density
    ): Path? {
        // With no parent shared content this returns null, which leaves the overlay unclipped.
        return state.parentSharedContentState?.clipPathInOverlay
    }
}

@Composable
fun Modifier.sharedElement(
    state: SharedTransitionScope.SharedContentState?,
    boundsTransform: BoundsTransform = defaultBoundsTransform,
    placeHolderSize: SharedTransitionScope.PlaceHolderSize = SharedTransitionScope.PlaceHolderSize.contentSize,
    enabled: Boolean = true,
    zIndexInOverlay: Float = 0f,
    clipInOverlayDuringTransition: SharedTransitionScope.OverlayClip? = null
): Modifier = run {
    // The shared transition scope, the state and the visibility scope are each required; if any is
    // null, the modifier chain is returned untouched.
    val sharedTransitionScope = LocalSharedTransitionScope.current ?: return@run this
    if (state == null) {
        return@run this
    }

    val scope = LocalNavAnimatedVisibilityScope.current ?: return@run this
    with(sharedTransitionScope) {
        // The explicit receiver keeps the existing chain. Inside with(sharedTransitionScope), this
        // call resolves to the scope's own sharedElement, which takes the visibility scope, rather
        // than recursing into this wrapper.
        this@sharedElement.sharedElement(
            state,
            scope,
            boundsTransform,
            placeHolderSize,
            enabled,
            zIndexInOverlay,
            clipInOverlayDuringTransition ?: defaultOverlayClip
        )
    }
}

@Composable
fun Modifier.sharedBounds(
    state: SharedTransitionScope.SharedContentState?,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    boundsTransform: BoundsTransform = defaultBoundsTransform,
    resizeMode: SharedTransitionScope.ResizeMode = SharedTransitionScope.ResizeMode.ScaleToBounds(ContentScale.FillWidth, Alignment.Center),
    placeHolderSize: SharedTransitionScope.PlaceHolderSize = SharedTransitionScope.PlaceHolderSize.contentSize,
    enabled: Boolean = true,
    zIndexInOverlay: Float = 0f,
    clipInOverlayDuringTransition: SharedTransitionScope.OverlayClip? = null
): Modifier = run {
    val sharedTransitionScope = LocalSharedTransitionScope.current ?: return@run this
    if (state == null) {
        return@run this
    }

    // Same null rules as sharedElement: a missing visibility scope makes this a no-op.
    val scope = LocalNavAnimatedVisibilityScope.current ?: return@run this

    with(sharedTransitionScope) {
        // A null clip argument falls back to defaultOverlayClip, so shared bounds nested in
        // another shared element are clipped to the parent by default.
        this@sharedBounds.sharedBounds(
            state,
            scope,
            enter,
            exit,
            boundsTransform,
            resizeMode,
            placeHolderSize,
            enabled,
            zIndexInOverlay,
            clipInOverlayDuringTransition ?: defaultOverlayClip
        )
    }
}
