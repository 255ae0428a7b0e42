package com.evtara.media.news.android.ui.utils

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * A [BackHandler] that is only registered while the lifecycle is resumed.
 *
 * The back state is enabled on [Lifecycle.Event.ON_RESUME] and disabled on
 * [Lifecycle.Event.ON_PAUSE], observed through [LifecycleEffect].
 */
@Composable
fun ReliableBackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // Starts false, so no back handler is registered until ON_RESUME arrives.
    val isBackEnabledState = rememberSaveable { isBackEnabledState() }

    // If the lifecycle is already resumed, the catch-up ON_RESUME from attaching the observer
    // enables the handler at once.
    LifecycleEffect { owner, event ->
        updateBackStateOnLifecycle(
            isBackEnabledState = isBackEnabledState,
            owner = owner,
            event = event
        )
    }

    // Leaving this branch removes the BackHandler from composition, so `enabled` alone never
    // registers it while paused.
    if (isBackEnabledState.isBackEnabled) {
        BackHandler(enabled = enabled, onBack = onBack)
    }
}

private var MutableState<Boolean>.isBackEnabled: Boolean
    get() = value
    set(value) { this.value = value }

private fun isBackEnabledState(): MutableState<Boolean> = mutableStateOf(false)

private fun updateBackStateOnLifecycle(
    isBackEnabledState: MutableState<Boolean>,
    owner: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        Lifecycle.Event.ON_PAUSE -> isBackEnabledState.isBackEnabled = false
        Lifecycle.Event.ON_RESUME -> isBackEnabledState.isBackEnabled = true
        else -> {
            // no work for other events
        }
    }
}
