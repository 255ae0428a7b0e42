/*
 * Renders each live back stack entry of an ArticleNavigator as its own dialog and reports when
 * entry transitions are finished. ArticleHost collects the back stack and seeds a visible list
 * with entries already at least CREATED. PopulateVisibleList then keeps that list in step with
 * each entry's lifecycle events. Each dialog records its entry in dialogsInComposition while
 * composed and reports transition completion when it leaves, while a LaunchedEffect completes
 * transitions for entries that have neither a back stack place nor a composed dialog.
 */
package com.evtara.media.articles.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.LocalOwnersProvider

@Composable
internal fun PopulateVisibleList(
    currentList: MutableList<NavBackStackEntry>,
    entries: Collection<NavBackStackEntry>,
) {
    val inspectionMode = LocalInspectionMode.current
    for (entry in entries) {
        // Observe the lifecycle of each entry and update the currentList accordingly
        DisposableEffect(entry.lifecycle) {
            // Add the entry once it's created (always in inspection mode), remove it once destroyed
            val observer = LifecycleEventObserver { _, event ->
                if (inspectionMode && entry !in currentList) {
                    currentList.add(entry)
                }
                if (event == Lifecycle.Event.ON_CREATE) {
                    if (entry !in currentList) {
                        currentList.add(entry)
                    }
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    currentList.remove(entry)
                }
            }

            // A newly added observer is sent the events up to the lifecycle's current state, so an
            // entry that is already CREATED is added at once.
            entry.lifecycle.addObserver(observer)
            onDispose {
                entry.lifecycle.removeObserver(observer)
            }
        }
    }
}

@Composable
public fun ArticleHost(
    navigator: ArticleNavigator,
) {

    val saveableStateHolder = rememberSaveableStateHolder()
    val backStack by navigator.backStack.collectAsState()
    val currentList = rememberVisibleList(backStack)
    PopulateVisibleList(
        currentList = currentList,
        entries = backStack,
    )

    val transitionsInProgress by navigator.transitionInProgress.collectAsState()
    val dialogsInComposition = remember {
        mutableStateListOf<NavBackStackEntry>()
    }

    for (entry in currentList) {
        // Assumes every entry here was created from an ArticleNavigator.Destination; any other
        // destination type throws ClassCastException.
        val destination = entry.destination as ArticleNavigator.Destination
        ArticleDialog(
            onDismissRequest = {
                navigator.dismiss(entry)
            }
        ) {
            // Disposal happens when the entry drops out of currentList or the host leaves
            // composition, so the navigator hears of completion only after the dialog's content
            // has left composition.
            DisposableEffect(entry) {
                dialogsInComposition.add(entry)
                onDispose {
                    navigator.onTransitionComplete(entry)
                    dialogsInComposition.remove(entry)
                }
            }
            // Setting the LocalOwnersProvider
            entry.LocalOwnersProvider(saveableStateHolder) {
                // Provide the Destination its content
                destination.content.invoke(entry)
            }
        }
    }

    val transitionList = transitionsInProgress
    LaunchedEffect(transitionList, dialogsInComposition) {
        for (entry in transitionsInProgress) {
            // If this transition isn't still in the backStack and there is no
            // composition located to mark complete since this is happening at the
            // composable level, the transition is complete
            if (entry !in navigator.backStack.value && entry !in dialogsInComposition) {
                navigator.onTransitionComplete(entry)
            }
        }
    }
}

@Composable
internal fun rememberVisibleList(
    entries: Collection<NavBackStackEntry>,
): SnapshotStateList<NavBackStackEntry> {
    val inspectionMode = LocalInspectionMode.current
    // Rebuilt whenever the collected back stack changes; for example, a stack of A (RESUMED) and B
    // (INITIALIZED) starts as [A], and B is added later by its ON_CREATE observer.
    return remember(entries) {
        mutableStateListOf<NavBackStackEntry>().apply {
            addAll(
                entries.filter {
                    inspectionMode || it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
                }
            )
        }
    }
}
