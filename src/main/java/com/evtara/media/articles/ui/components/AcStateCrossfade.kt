/*
 * Provides a crossfade driven by an updateTransition on the target state. Its content key is the
 * state's runtime class, with null kept as its own key.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Crossfade that only animates when the class of the target state changes.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun <T> AcStateCrossfade(
    targetState: T,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    label: String = "AcStateCrossfade",
    content: @Composable (T) -> Unit
) {
    val transition = updateTransition(targetState = targetState, label = label)
    // With contentKey as the class, going from one instance of a class to another keeps the same
    // content slot and recomposes it without a fade, while null to non-null still fades.
    transition.Crossfade(
        modifier = modifier,
        animationSpec = animationSpec,
        contentKey = { if (it != null) it::class else null },
        content = content
    )
}
