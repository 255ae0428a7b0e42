/*
 * Wraps an update transition in a crossfade so that screen content fades between states. The fade
 * is tuned by the given spec, and the given prefix labels the transition in tooling.
 */
package com.evtara.media.news.android.common

import androidx.compose.animation.Crossfade
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun <T> NewsStateCrossfade(
    targetState: T,
    modifier: Modifier = Modifier,
    animationSpec: FiniteAnimationSpec<Float> = tween(),
    labelPrefix: String = "NewsStateCrossfade",
    content: @Composable (T) -> Unit,
) {
    // The transition follows targetState across recompositions, and the crossfade below reads its
    // current and target values.
    val transition = updateTransition(targetState, labelPrefix)
    // Crossfade only when the state's class changes, not on every new value
    transition.Crossfade(modifier, animationSpec, { state -> state?.let { it::class } }, content)
}
