/*
 * Renders a paged article feed with Compose: FeedView collects the view model's paging flow into
 * LazyPagingItems and shows them in a LazyColumn with 16dp gaps. buildFeedItems chooses the rows
 * from the paging load states: a spinner while the first load runs, an error message if it fails,
 * one FeedArticleView per loaded item, and a trailing spinner while the next page loads.
 * ErrorMessage and LoadingIndicator draw those status rows.
 */
package com.evtara.media.feed.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems

import app.cash.paging.compose.collectAsLazyPagingItems

import com.evtara.media.feed.viewmodel.FeedCollectionException
import com.evtara.media.feed.viewmodel.FeedCollectionItemViewModel
import com.evtara.media.feed.viewmodel.FeedViewModel

@Composable
fun FeedView(
    viewModel: FeedViewModel,
    onArticleClicked: ((String) -> Unit),
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        // Keyed on the flow itself, so recomposition keeps the same flow object and only swaps it
        // when the view model exposes a different one.
        val pagingData = remember(viewModel.pagingData) { viewModel.pagingData }
        val lazyPagingItems = pagingData.collectAsLazyPagingItems()
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = values,
            reverseLayout = false,
            verticalArrangement = Arrangement.spacedBy(space = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            buildFeedItems(lazyPagingItems, onArticleClicked)
        }
    }
}

/**
 * The suppression covers the literal 35.sp font sizes below.
 */
@Suppress("MagicNumber")
@Composable
internal fun ErrorMessage(title: String, description: String? = null) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.error,
            fontSize = 35.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // With a null description only the title row is drawn.
        description?.let {
            Text(
                text = it,
                color = MaterialTheme.colorScheme.error,
                fontSize = 35.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Composable
internal fun LoadingIndicator(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
    }
}

private fun LazyListScope.buildFeedItems(
    lazyPagingItems: LazyPagingItems<FeedCollectionItemViewModel>,
    onArticleClicked: ((String) -> Unit)
) {
    // Refresh is read once; it is either Loading or Error, never both, so at most one of the next
    // two status rows is added ahead of the content rows.
    val refresh = lazyPagingItems.loadState.refresh

    // Refresh / Initial loading states
    if (refresh is LoadState.Loading) {
        item {
            LoadingIndicator()
        }
    }

    // Initial Error
    if (refresh is LoadState.Error) {
        item {
            val error = refresh.error
            // Any error that is not a FeedCollectionException gives an empty title and a null
            // description, so the row shows only empty text.
            ErrorMessage(
                title = (error as? FeedCollectionException)?.title.orEmpty(),
                description = (error as? FeedCollectionException)?.description,
            )
        }
    }

    // Content
    items(lazyPagingItems.itemCount) { index ->
        lazyPagingItems[index]?.let { item ->
            FeedArticleView(item, onArticleClicked)
        }
    }

    // Append Loading
    if (lazyPagingItems.loadState.append is LoadState.Loading) {
        // Added after the content rows, so the spinner appears at the bottom only while the next
        // page is loading.
        item {
            LoadingIndicator()
        }
    }
}
