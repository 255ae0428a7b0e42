/*
 * Shows a stock search screen driven by a StateFlow of StocksSearchContent, choosing one of four
 * layouts: a keyed lazy list of results, the shared error view, a centered spinner, or a centered
 * icon with a message. The flow is collected into Compose state, so each new value recomposes and
 * re-runs the branch choice. A SideEffect reading the same state writes to the caller's
 * TopAppBarState. The caller's modifier is applied to the root of whichever branch is shown.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.stocks.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.stock.search.StocksSearchContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

import kotlinx.coroutines.flow.StateFlow

@Composable
fun StocksSearchContentView(
    contentFlow: StateFlow<StocksSearchContent>,
    scrollState: TopAppBarState,
    modifier: Modifier = Modifier,
) {
    // collectAsState starts from the StateFlow's current value, so the first frame already shows a
    // real branch.
    val stocksSearchContent = contentFlow.collectAsState()

    // Reset the app bar offset whenever there is no result list to scroll
    SideEffect {
        // SideEffect runs after every successful recomposition. Switching from Data to any other
        // state zeroes the offset, while staying on Data leaves the user's scroll offset
        // untouched.
        if (stocksSearchContent.value !is StocksSearchContent.Data) {
            scrollState.contentOffset = 0f
        }
    }

    // Binding the value to a local lets each branch smart-cast it and read items, error, icon or
    // message.
    when (val stocksSearchContentValue = stocksSearchContent.value) {
        is StocksSearchContent.Data -> {
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(horizontal = 0.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Keying rows by id keeps each row's state tied to its item across updates. Ids
                // must be unique within one list, since the lazy list rejects duplicate keys at
                // runtime.
                items(
                    items = stocksSearchContentValue.items,
                    key = { it.id },
                ) {
                    // Rows get their own width-limiting Modifier, because the caller's modifier is
                    // already used by the LazyColumn.
                    StocksSearchContentItemView(
                        it,
                        Modifier
                            .newsMaxWidth(),
                    )
                }
            }
        }
        is StocksSearchContent.Error -> {
            NewsErrorView(
                stocksSearchContentValue.error,
                modifier,
            )
        }
        is StocksSearchContent.Loading -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                CircularProgressIndicator(
                    color = NewsTheme.colors.imagePrimary
                )
            }
        }
        is StocksSearchContent.NoResults -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null contentDescription marks the icon as decorative; the message text below
                // carries the meaning.
                Icon(
                    modifier = Modifier.padding(bottom = 23.dp),
                    painter = stocksSearchContentValue.icon.pilotImageResourcePainter(),
                    contentDescription = null,
                    tint = NewsTheme.colors.textNavUnselected,
                )
                Text(
                    text = stocksSearchContentValue.message,
                    modifier = Modifier
                        .padding(horizontal = NewsTheme.dimensions.horizontalMargin),
                    color = NewsTheme.colors.textNavUnselected,
                    style = NewsTheme.typography.headline4,
                )
            }
        }
    }
}
