/*
 * Builds the shows screen: ShowsListView wraps a collapsing top-bar scaffold in the model's
 * lifecycle view, collects the model's content flow and crossfades between a grid of shows and an
 * error view. Insets from the scaffold and from the caller are merged into one padding, which is
 * applied to whichever view is showing. showsGrid sizes its columns from the screen width and
 * picks its spacing from width thresholds.
 */
package com.evtara.media.news.android.ui.showslist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max

import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.showslist.ShowsListContent
import com.evtara.media.news.viewmodel.showslist.ShowsListViewModel
import com.dralanor.compose.utils.screenWidth
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotLifecycleView

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowsListView(model: ShowsListViewModel, modifier: Modifier = Modifier, values: PaddingValues = PaddingValues()) {
    PilotLifecycleView(model = model) {
        // The bar's scroll state is remembered here and handed to the scaffold, so its collapsed
        // position survives recomposition.
        val topAppBarScrollState = rememberTopAppBarState()

        CollapsableTopBarRootScaffold(
            model.topAppBarContent,
            false,
            modifier,
            topAppBarScrollState,
        ) { contentValues ->
            val content by model.content.collectAsState()
            // Top and bottom take the larger of the scaffold and caller insets plus 16dp. For
            // example, a scaffold top of 64dp and a caller top of 24dp give 80dp. Start and end
            // use only the theme margin.
            val contentPadding = PaddingValues(
                start = NewsTheme.dimensions.horizontalMargin,
                end = NewsTheme.dimensions.horizontalMargin,
                top = max(contentValues.calculateTopPadding(), values.calculateTopPadding()) + 16.dp,
                bottom = max(contentValues.calculateBottomPadding(), values.calculateBottomPadding()) + 16.dp,
            )
            // The crossfade is keyed on the collected content, so each new Shows or Error value
            // animates in. The when covers both content types.
            NewsStateCrossfade(
                targetState = content,
                modifier = Modifier.fillMaxSize(),
                labelPrefix = "ShowsListViewCrossfade",
            ) { newState ->
                when (newState) {
                    is ShowsListContent.Shows -> showsGrid(
                        shows = newState,
                        modifier = Modifier.fillMaxWidth(),
                        values = contentPadding,
                    )
                    is ShowsListContent.Error -> NewsErrorView(
                        content = newState.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(contentPadding),
                    )
                }
            }
        }
    }
}

/**
 * Renders the screen once per PreviewState from the provider, through the factory's shows list
 * model.
 */
@DevicePreviews
@Composable
fun ShowsListViewPreview(
    @PreviewParameter(StatePreviewProvider::class) state: PreviewState,
) = NewsThemePreview { factory ->
    ShowsListView(factory.showsList(state))
}

@Composable
private fun showsGrid(
    shows: ShowsListContent.Shows,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    val minColumnWidth = 300.dp
    // Whole columns of at least 300dp that fit the screen, never fewer than 2. A 360dp screen
    // gives 1, raised to 2, so columns drop below 300dp there. A 1280dp screen gives 4.26,
    // truncated to 4.
    val columnsCount = (screenWidth() / minColumnWidth)
        .toInt()
        .coerceAtLeast(2)
    // Threshold pairs run from the tablet portrait width down to 0.dp, so wider screens get the
    // larger gaps.
    val horizontalSpacedBy = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 16.dp,
        0.dp to 8.dp,
    )
    val verticalSpacedBy = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 32.dp,
        0.dp to 16.dp,
    )
    // The padding goes to contentPadding rather than a modifier, so the first row clears the bar
    // while the items still scroll through the padded area.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnsCount),
        modifier = modifier.fillMaxSize(),
        contentPadding = values,
        verticalArrangement = Arrangement.spacedBy(verticalSpacedBy),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacedBy),
    ) {
        // Each item fills its cell width. An empty list shows an empty grid, not the error view.
        items(shows.shows) { show ->
            ShowsListItemView(show, modifier = Modifier.fillMaxWidth())
        }
    }
}
