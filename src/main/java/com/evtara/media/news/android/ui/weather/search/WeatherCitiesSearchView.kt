/*
 * Builds a weather city search screen from a WeatherCitiesSearchViewModel, running it inside
 * PilotLifecycleView. The scaffold takes the model's top app bar content, and its content area
 * stacks a search field row over a region that holds a loading bar and the search results. One
 * remembered TopAppBarState is created in the scaffold function and passed both to
 * DefaultRootScaffold and to the surface behind the search field, so both are driven by the same
 * state.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.weather.search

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
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.appBarContainerColor
import com.evtara.media.news.android.ui.shared.components.NewsSearchTextField
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun WeatherCitiesSearchView(
    model: WeatherCitiesSearchViewModel,
    modifier: Modifier = Modifier
) {
    PilotLifecycleView(model) {
        WeatherCitiesSearchScaffold(model, modifier)
    }
}

@Composable
private fun WeatherCitiesSearchScaffold(
    model: WeatherCitiesSearchViewModel,
    modifier: Modifier
) {
    // The state is remembered so it survives recomposition; a fresh instance would lose the bar's
    // scroll position on every redraw.
    val scrollBehavior = rememberTopAppBarState()

    DefaultRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        scrollBehavior
    ) { contentPadding ->
        ScaffoldContent(scrollBehavior, model, contentPadding)
    }
}

@Composable
private fun ScaffoldContent(
    scrollBehavior: TopAppBarState,
    model: WeatherCitiesSearchViewModel,
    contentPadding: PaddingValues
) {
    // Applying contentPadding and then consuming those insets means imePadding adds only the part
    // of the keyboard height not already covered by the scaffold padding, so the bottom is not
    // padded twice.
    Column(
        modifier = Modifier
            .padding(contentPadding)
            .consumeWindowInsets(contentPadding)
            .imePadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The surface color is computed from the same TopAppBarState as the scaffold's bar, so it
        // is updated as that state changes.
        Surface(
            color = appBarContainerColor(scrollBehavior),
            shadowElevation = AppBarDefaults.TopAppBarElevation
        ) {
            SearchTextFieldRow(model)
        }

        // weight(1f) gives this box all height left after the search row.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // collectAsState subscribes to the flow, so this box recomposes whenever the loading
            // flag changes. Because a Box stacks its children, showing the bar does not move the
            // content down.
            if (model.lineLoadingIndicator.collectAsState().value) {
                LinearProgressIndicator(
                    modifier = Modifier.fillMaxWidth(),
                    color = NewsTheme.colors.imagePrimary
                )
            }

            WeatherCitiesSearchContentView(
                model.content,
                Modifier
                    .align(alignment = Alignment.TopCenter)
                    .fillMaxSize()
            )
        }
    }
}

@Composable
private fun SearchTextFieldRow(
    model: WeatherCitiesSearchViewModel
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // widthIn caps the field at the theme's maximum width, and fillMaxWidth fills up to that
        // cap. On wider screens the row's centered arrangement puts the field in the middle.
        NewsSearchTextField(
            model.searchTextField,
            Modifier
                .widthIn(max = NewsTheme.dimensions.maxWidth)
                .fillMaxWidth()
                .padding(16.dp)
        )
    }
}
