/*
 * Scrolls tab content back to the top whenever the tab's view model, or a given Unit flow, emits.
 * The grid, scroll and list overloads wrap their state's animated scroll in a remembered suspend
 * lambda and pass it to the action overload. That overload zeroes the TopAppBarState offsets
 * before running the lambda. The overloads without a TopAppBarState animate the ScrollState
 * directly. Each collector runs in a LaunchedEffect keyed on its model or flow.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@Composable
fun ScrollToTop(
    model: BaseMainTabViewModel,
    state: TopAppBarState,
    gridState: LazyGridState,
) {
    // Keyed on gridState, so the lambda is rebuilt only when a different grid state arrives.
    val onScrollToTop: suspend () -> Unit = remember(gridState) {
        suspend { gridState.animateScrollToItem(0, 0) }
    }
    ScrollToTop(model, state, onScrollToTop)
}

@Composable
fun ScrollToTop(
    model: BaseMainTabViewModel,
    state: TopAppBarState,
    scrollState: ScrollState,
) {
    val onScrollToTop: suspend () -> Unit = remember(scrollState) {
        suspend { scrollState.animateScrollTo(0) }
    }
    ScrollToTop(model, state, onScrollToTop)
}

@Composable
fun ScrollToTop(
    model: BaseMainTabViewModel,
    scrollState: ScrollState,
) {
    LaunchedEffect(key1 = model) {
        model.scrollToTop.collect {
            // Each emission starts its own child coroutine, so collection keeps going while an
            // animation runs.
            launch { scrollState.animateScrollTo(0) }
        }
    }
}

@Composable
fun ScrollToTop(
    flow: Flow<Unit>,
    scrollState: ScrollState,
) {
    LaunchedEffect(key1 = flow) {
        flow.collect {
            launch { scrollState.animateScrollTo(0) }
        }
    }
}

@Composable
fun ScrollToTop(
    model: BaseMainTabViewModel,
    state: TopAppBarState,
    listState: LazyListState,
) {
    val onScrollToTop: suspend () -> Unit = remember(listState) {
        suspend { listState.animateScrollToItem(0, 0) }
    }
    ScrollToTop(model, state, onScrollToTop)
}

@Composable
fun ScrollToTop(
    model: BaseMainTabViewModel,
    state: TopAppBarState,
    action: suspend () -> Unit = { },
) {
    // Keyed only on model, so the running collector keeps the action from its first launch even if
    // a later recomposition passes a new lambda.
    LaunchedEffect(key1 = model) {
        model.scrollToTop.collect {
            launch {
                //-- Reset the TopAppBarState offsets before running the scroll action
                state.contentOffset = 0f
                state.heightOffset = 0f
                action.invoke()
            }
        }
    }
}
