/*
 * Renders paged search results in Compose and ties Paging load states to the app bar, error toasts
 * and the list rows. SearchContentView owns the list scroll state and runs two effects. One resets
 * the app bar and scrolls to the top when the refresh state changes. The other sends append errors
 * to the view model as a toast. buildSearchList then fills the LazyColumn with an optional
 * refresh-error row, one row per paged item keyed by id, and a trailing spinner. Both error paths
 * turn a throwable into content through model.getErrorContent with a refresh callback.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.search.SearchItemContent
import com.evtara.media.news.viewmodel.search.SearchViewModel
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

@Composable
fun SearchContentView(
    model: SearchViewModel,
    items: LazyPagingItems<SearchItemContent>,
    state: TopAppBarState,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues(),
) {
    val listState = rememberLazyListState()
    // A plain remembered flag, not Compose State, so flipping it does not cause recomposition. It
    // survives recompositions for as long as this composable stays in the tree.
    val isFirstComposition = remember { Ref.BooleanRef().apply { this.element = true } }

    // Reset the app bar offsets and scroll to the top when the refresh state changes, except on the first run
    LaunchedEffect(items.loadState.refresh) {
        // The effect also runs once on first composition with the initial refresh state. Skipping
        // that run keeps the app bar and scroll position as they are on entry. Every later change
        // of the refresh state, such as Loading to NotLoading, resets both.
        if (isFirstComposition.element) {
            isFirstComposition.element = false
            return@LaunchedEffect
        } else {
            // Reset app bar offsets
            state.contentOffset = 0f
            state.heightOffset = 0f
            // scrollToItem suspends, so it runs as a child of the effect's scope and is cancelled
            // if the refresh state changes again first.
            launch { listState.scrollToItem(0) }
        }
    }

    // Keying the effect on the append state alone means it reruns only when paging past the first
    // page changes state.
    val loadState = items.loadState.append
    LaunchedEffect(loadState) {
        if (loadState is LoadState.Error) {
            // The toast's action retries the failed append. Any non-error append state clears a
            // toast that is showing.
            model.displayErrorToast(loadState.error, items::retry)
        } else {
            model.resetErrorToast()
        }
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = paddingValues.vertical(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The LazyColumn receiver is passed on explicitly as the LazyListScope.
        buildSearchList(items, model, paddingValues, this)
    }
}


@Composable
private fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            color = MaterialTheme.colorScheme.primary
        )
    }
}

private inline fun buildSearchList(
    items: LazyPagingItems<SearchItemContent>,
    model: SearchViewModel,
    paddingValues: PaddingValues,
    lazyListBuilder: LazyListScope
) {
    // When present, the refresh error row is added first, above any items already loaded.
    val refreshState = items.loadState.refresh
    // Check error state
    if (refreshState is LoadState.Error) {
        lazyListBuilder.item {
            SearchErrorItem(model, refreshState, items, paddingValues, this)
        }
    }

    // Content list
    lazyListBuilder.items(
        count = items.itemCount,
        key = items.itemKey { it.id },
        contentType = items.itemContentType { it::class },
    ) { index ->
        SearchItemContentItem(items, model, paddingValues, this, index)
    }

    // Loading indicator while more items are appended
    if (items.loadState.append == LoadState.Loading || items.loadState.append == LoadState.NotLoading(false)) {
        // The spinner shows while appending, or when append is NotLoading with
        // endOfPaginationReached false. After the last page loads, append becomes NotLoading(true)
        // and the spinner disappears. It is also hidden on an append error.
        lazyListBuilder.item {
            LoadingIndicator()
        }
    }
}

@Composable
private fun SearchErrorItem(
    model: SearchViewModel,
    refreshState: LoadState,
    items: LazyPagingItems<SearchItemContent>,
    paddingValues: PaddingValues,
    lazyItemScope: LazyItemScope
) {
    // The cast holds only because the caller invokes this row when refresh is LoadState.Error.
    val throwable = (refreshState as LoadState.Error).error
    // Keyed on items, so recompositions reuse the same refresh reference for the same paging
    // items.
    val onErrorRefresh = remember(items) { items::refresh }
    val newsErrorContent = model.getErrorContent(throwable, onErrorRefresh)
    NewsErrorView(
        newsErrorContent,
        modifier = Modifier
            .fillMaxWidth()
            .padding(paddingValues.horizontal())
    )
}

@Composable
private fun SearchItemContentItem(
    items: LazyPagingItems<SearchItemContent>,
    model: SearchViewModel,
    paddingValues: PaddingValues,
    lazyItemScope: LazyItemScope,
    index: Int
) {
    // Reading through items[index] lets paging know this index was accessed. Null placeholders
    // render nothing.
    val item = items[index] ?: return
    // Maps a row-level throwable to error content whose action refreshes the whole list. It is
    // rebuilt only when model or items change.
    val mapErrorContent = remember(model, items) {
        { throwable: Throwable ->
            model.getErrorContent(
                throwable,
                items::refresh
            )
        }
    }
    // Only horizontal padding goes to the row, because vertical padding is already applied as the
    // LazyColumn's contentPadding.
    lazyItemScope.SearchItemContentView(
        item,
        mapErrorContent,
        Modifier.newsMaxWidth(),
        paddingValues.horizontal(),
        items.itemCount,
    )
}
