/*
 * Builds the search screen from one SearchViewModel: SearchView hands it to a lifecycle wrapper,
 * which renders a scaffold whose top app bar, snackbar and body all read from that model. The body
 * stacks a header surface, holding the search field above the filters, over a box that fills the
 * remaining height with paged results. A progress bar shows while a refresh is loading. One
 * TopAppBarState is created in the scaffold and passed to the scaffold, the header and the results
 * list, so all three follow the same scroll state.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.NewsSnackbarHost
import com.evtara.media.news.android.ui.shared.appBarContainerColor
import com.evtara.media.news.android.ui.shared.components.NewsSearchTextField
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.search.SearchViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

/**
 * Public entry point; the scaffold is only composed inside PilotLifecycleView's content lambda,
 * with the model passed to that wrapper first.
 */
@Composable
fun SearchView(model: SearchViewModel, modifier: Modifier = Modifier) {
    PilotLifecycleView(model) {
        SearchScaffold(model, modifier)
    }
}

@Composable
private fun SearchScaffold(model: SearchViewModel, modifier: Modifier) {
    // Created once here so that the scaffold's top bar, the header surface colour and
    // SearchContentView all observe the same state instance; separate instances would let them
    // drift apart.
    val appBarState: TopAppBarState = rememberTopAppBarState()

    // The divider is turned off, so the header surface in SearchBody adds the only shadow between
    // the bar and the content.
    DefaultRootScaffold(
        appBarContent = model.topAppBarContent,
        showDivider = false,
        modifier = modifier,
        topAppBarState = appBarState,
        snackbarHost = { SearchSnackbar(model) },
        content = { innerPadding ->
            SearchBody(
                appBarState = appBarState,
                model = model,
                innerPadding = innerPadding
            )
        }
    )
}

@Composable
private fun SearchSnackbar(model: SearchViewModel) {
    // The snackbar is fed from the model's toast, so messages come from the view model rather than
    // from local UI state.
    NewsSnackbarHost(model.toast)
}

@Composable
private fun SearchBody(
    appBarState: TopAppBarState,
    model: SearchViewModel,
    innerPadding: PaddingValues
) {
    // Padding is applied and then consumed, so children do not add the scaffold insets a second
    // time; imePadding then adds only the keyboard inset beyond what was already consumed.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The colour is taken from appBarState, so this header matches the top app bar colour as
        // that state changes.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = appBarContainerColor(appBarState),
            shadowElevation = AppBarDefaults.TopAppBarElevation
        ) {
            SearchTopBarContent(model)
        }
        // weight(1f) gives the results box all the column height left below the header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // Keyed on model.pagingData, so the same flow object is kept across recompositions and
            // collection only restarts if the model exposes a different one.
            val data = remember(model.pagingData) { model.pagingData }

            val lazyPagingItems = data.collectAsLazyPagingItems()

            // Show a progress bar while the first page (local or remote) is loading
            if (lazyPagingItems.loadState.refresh is LoadState.Loading ||
                lazyPagingItems.loadState.mediator?.refresh is LoadState.Loading
            ) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = NewsTheme.colors.imagePrimary
                )
            }

            // The list gets the same paging items that drive the progress bar, with the theme's
            // horizontal margin on the sides and 12dp above and below.
            SearchContentView(
                model,
                lazyPagingItems,
                appBarState,
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                paddingValues = PaddingValues(
                    NewsTheme.dimensions.horizontalMargin,
                    12.dp
                )
            )
        }
    }
}

@Composable
private fun SearchTopBarContent(model: SearchViewModel) {
    // The two padding modifiers add together: 16dp on each side, 16dp on top and 12dp at the
    // bottom.
    Column(
        modifier = Modifier
            .padding(
                horizontal = 16.dp
            )
            .padding(
                top = 16.dp,
                bottom = 12.dp
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NewsSearchTextField(
            model.searchTextField,
            Modifier.newsMaxWidth()
        )
        // The filters sit 24dp below the text field; both are limited by newsMaxWidth and centred
        // by the column's horizontal alignment.
        SearchFiltersView(
            model.searchFilters,
            Modifier
                .newsMaxWidth()
                .padding(
                    top = 24.dp
                )
        )
    }
}
