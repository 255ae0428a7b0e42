package com.evtara.media.news.android.ui.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * Observes the [Lifecycle.Event]s of the current [LifecycleOwner]
 * from a Composable Context.
 *
 * When this composable enters the composition, it will attach a
 * [LifecycleEventObserver] to the [LifecycleOwner] for this composition and
 * begin observing events, invoking [function] for each emitted event.
 *
 * When this composable leaves the composition, the [LifecycleEventObserver] will
 * be removed from the [LifecycleOwner] associated with this composition
 *
 * @param function callback invoked with the [LifecycleOwner] and each [Lifecycle.Event]
 */
@Composable
fun LifecycleEffect(
    function: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner: if it changes, the observer is removed from the old lifecycle and a new
    // one is attached to the new lifecycle.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver(function)

        // A newly added observer is brought up to the current state, so catch-up events such as
        // ON_RESUME are delivered right after this call.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
