package com.evtara.media.utils.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Registers a [LifecycleEventObserver] and cleans after itself. While this is present inside a
 * composition, [LifecycleEventObserver.onStateChanged] is called for events.
 */
@Composable
fun LifecycleEffect(onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner: a new owner disposes the old observer and re-registers. onEvent is
    // captured per owner, so a later lambda is unused until then.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver(onEvent)

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
