/*
 * Wraps any content in a Box that answers a pull-down gesture by calling the given refreshable,
 * and shows a Material pull-refresh indicator over the content. One remembered flag feeds both the
 * pull-refresh state and the indicator. The refresh callback launches a coroutine in the
 * composition's scope that sets the flag, runs refresh and then clears the flag.
 */
package com.evtara.media.feed.android.ui.internal.util

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.evtara.media.feed.viewmodel.FeedRefreshable
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefreshContainer(
    refreshable: FeedRefreshable,
    topPadding: Dp,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    var isRefreshing by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val pullRefreshState =
        rememberPullRefreshState(isRefreshing, onRefresh = {
            scope.launch {
                // The flag is set inside the coroutine, so the indicator keeps spinning until
                // refresh returns and the next line clears it.
                isRefreshing = true
                refreshable.refresh()
                isRefreshing = false
            }
        })
    Box(
        modifier = modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        // Content is drawn first, so the indicator added after it in the Box sits on top, centred
        // horizontally and pushed down by topPadding.
        content()
        PullRefreshIndicator(
            refreshing = isRefreshing,
            pullRefreshState,
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = topPadding))
    }
}
