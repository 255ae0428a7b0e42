/*
 * Wraps content in a pull-to-refresh box. A pull calls refresh, which launches a coroutine that
 * sets a local refreshing flag, awaits the refreshable and then clears the flag. That flag feeds
 * both the pull state and the indicator, so the spinner shows while the refresh call runs.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.evtara.media.news.viewmodel.common.Refreshable
import kotlinx.coroutines.launch

@Composable
fun PullToRefreshContainer(
    refreshable: Refreshable,
    indicatorOffset: Dp,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The flag is local, not read from the refreshable, so it resets if this composable leaves the
    // composition.
    val refreshing = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the scope and the refreshable, so the callback given to the pull state is rebuilt
    // only when either of them changes.
    val refresh: () -> Unit = remember(coroutineScope, refreshable) {
        {
            coroutineScope.launch {
                refreshing.value = true
                refreshable.refresh()
                refreshing.value = false
            }
        }
    }

    val refreshState = rememberPullRefreshState(refreshing.value, refresh)

    Box(
        modifier = modifier.pullRefresh(refreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is emitted first so that the indicator draws above it at the top center.
        content()
        PullRefreshIndicator(
            refreshing = refreshing.value,
            state = refreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = indicatorOffset),
        )
    }
}
