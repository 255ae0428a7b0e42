/*
 * Renders a stock search screen in Jetpack Compose from a StocksSearchViewModel. The entry point
 * wraps everything in PilotLifecycleView with the model, then in a root scaffold. One top app bar
 * state is created there and passed down, so the app bar, the search row's surface color and the
 * results content all read the same state. The body stacks the search row above a region that
 * shows an optional thin progress bar along with the results content.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.stocks.search

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.AppBarDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.appBarContainerColor
import com.evtara.media.news.android.ui.shared.components.NewsSearchTextField
import com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun StocksSearchView(
    model: StocksSearchViewModel,
    modifier: Modifier = Modifier,
) {
    PilotLifecycleView(model = model) {
        StocksSearchScaffold(model, modifier)
    }
}

@Composable
internal fun StocksSearchScaffold(
    model: StocksSearchViewModel,
    modifier: Modifier = Modifier,
) {
    // Remembered once per composition and shared by the scaffold, the search row surface and the
    // content view.
    val state = rememberTopAppBarState()
    DefaultRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        state
    ) { paddingValues ->
        StocksSearchBody(
            state = state,
            model = model,
            paddingValues = paddingValues
        )
    }
}

@Composable
internal fun StocksSearchBody(
    state: TopAppBarState,
    model: StocksSearchViewModel,
    paddingValues: PaddingValues,
) {
    // Padding applies the scaffold insets first. consumeWindowInsets then marks them as used, so
    // imePadding adds only the keyboard height beyond them rather than counting the bottom inset
    // twice.
    Column(
        modifier = Modifier
            .padding(paddingValues)
            .consumeWindowInsets(paddingValues)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Surface(
            color = appBarContainerColor(state),
            shadowElevation = AppBarDefaults.TopAppBarElevation,
        ) {
            SearchTextFieldRow(model)
        }
        // weight(1f) gives this box all the height left below the search row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The loading flag is collected as Compose state, so the bar appears and disappears as
            // the model's value changes.
            if (model.lineLoadingIndicator.collectAsState().isLineLoading) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = NewsTheme.colors.imagePrimary
                )
            }
            StocksSearchContentView(model.content, state, Modifier.align(Alignment.TopCenter).fillMaxSize())
        }
    }
}

@Composable
internal fun SearchTextFieldRow(model: StocksSearchViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The width is capped at the theme maximum and fills up to it, so on wide screens the
        // Row's Center arrangement keeps the field centered.
        NewsSearchTextField(
            field = model.searchTextField,
            modifier = Modifier
                .widthIn(max = NewsTheme.dimensions.maxWidth)
                .fillMaxWidth()
                .padding(16.dp)
        )
    }
}

/**
 * Returns the state's current value, so the body's condition reads as a loading check.
 */
private val State<Boolean>.isLineLoading: Boolean
    get() = value
