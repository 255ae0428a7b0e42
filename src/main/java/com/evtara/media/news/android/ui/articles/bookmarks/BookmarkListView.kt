/*
 * Renders the bookmarks screen. The public entry wraps everything in PilotLifecycleView bound to
 * the model, then builds a collapsing top-bar scaffold whose inner padding is passed down to the
 * content. The content composable collects the model's content state and shows one of two
 * branches: a list of feed items, or a scrollable empty-state view. Both branches get the same
 * computed padding. The file opts into experimental Material3 APIs because it uses
 * rememberTopAppBarState.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.articles.bookmarks

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.page.FeedPageItemContentList
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListContent
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun BookmarkListView(model: BookmarkListViewModel, modifier: Modifier = Modifier, values: PaddingValues = PaddingValues()) {
    // The scaffold is built inside PilotLifecycleView's content lambda, so it composes only as
    // that wrapper allows.
    PilotLifecycleView(model) {
        BookmarkListScaffold(model, modifier, values)
    }
}

@Composable
private fun BookmarkListScaffold(model: BookmarkListViewModel, modifier: Modifier, values: PaddingValues) {
    // This state is remembered across recompositions and handed to the scaffold, so the bar keeps
    // its collapsed position while the content changes.
    val topAppBarState = rememberTopAppBarState()
    CollapsableTopBarRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        topAppBarState
    ) { pvWithTopBar ->
        BookmarkListContentView(model, values, pvWithTopBar)
    }
}

@Composable
private fun BookmarkListContentView(model: BookmarkListViewModel, values: PaddingValues, scaffoldPadding: PaddingValues) {
    // Reading content.value below makes this composable recompose each time the model emits a new
    // content value.
    val content = model.content.collectAsState()
    // Uses the larger of the caller's and the scaffold's vertical insets, plus a 16dp gap.
    val padding = PaddingValues(
        start = NewsTheme.dimensions.horizontalMargin,
        end = NewsTheme.dimensions.horizontalMargin,
        top = 16.dp + maxOf(values.calculateTopPadding(), scaffoldPadding.calculateTopPadding()),
        bottom = 16.dp + maxOf(values.calculateBottomPadding(), scaffoldPadding.calculateBottomPadding())
    )
    // Example: the caller's top inset is 0dp and the scaffold's top is 64dp, so the top padding
    // becomes 16 + 64 = 80dp. The chosen value is handed to NewsStateCrossfade, whose lambda
    // receives it as it.
    NewsStateCrossfade(
        content.value,
        Modifier.fillMaxWidth()
    ) {
        when (it) {
            is BookmarkListContent.Bookmarks -> {
                // The list takes the padding as content padding rather than as a modifier.
                FeedPageItemContentList(it.items, Modifier.fillMaxWidth(), padding)
            }
            is BookmarkListContent.Empty -> {
                // Filling the whole size and scrolling vertically lets tall empty-state content
                // scroll instead of being clipped.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Padding goes on the child rather than the Column, so the scroll area still
                    // covers the full size.
                    EmptyBookmarksContentView(
                        it.empty,
                        Modifier
                            .fillMaxWidth()
                            .padding(padding)
                    )
                }
            }
        }
    }
}
