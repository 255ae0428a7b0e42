/*
 * Delays showing content but hides it at once. A remembered flag drives AnimatedVisibility, and an
 * effect keyed on visible sets the flag after the delay or clears it immediately.
 */
package com.evtara.media.news.android.ui.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandIn
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkOut
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * Shows the content only after [delayMillis] once [visible] becomes true;
 * hides it immediately when [visible] becomes false.
 */
@Composable
fun DelayedAnimatedVisibility(
    visible: Boolean,
    delayMillis: Long,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandIn(),
    exit: ExitTransition = shrinkOut() + fadeOut(),
    label: String = "AnimatedVisibility",
    content: @Composable AnimatedVisibilityScope.() -> Unit,
) {
    // The flag starts false, so content that is visible on first composition still waits the full
    // delay.
    val isVisible = remember { mutableStateOf(false) }

    // If visible turns false during the delay, the effect restarts and cancels the pending delay,
    // so the content never appears.
    LaunchedEffect(visible) {
        if (visible) {
            delay(delayMillis)
            isVisible.value = true
        } else {
            isVisible.value = false
        }
    }

    // The enter and exit transitions follow the flag, not visible directly.
    AnimatedVisibility(
        visible = isVisible.value,
        modifier = modifier,
        enter = enter,
        exit = exit,
        label = label,
        content = content,
    )
}
