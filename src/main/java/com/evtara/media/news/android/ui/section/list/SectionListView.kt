/*
 * Builds the sections list screen. SectionListView creates the list and app bar scroll states,
 * hands them to ScrollToTop, and wraps the content in the root scaffold and a pull-to-refresh
 * container. SectionListContent watches the model's sections and crossfades between a lazy list of
 * section buttons and an error view. SectionsLazyColumn lays out one SectionItem per section, and
 * each item draws a divider unless it is the last one.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.section.list

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.section.list.SectionItemContent
import com.evtara.media.news.viewmodel.section.list.SectionsContent
import com.evtara.media.news.viewmodel.section.list.SectionsViewModel
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton

import androidx.compose.ui.tooling.preview.PreviewParameter

@Composable
fun SectionListView(
    model: SectionsViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Both states are remembered here, outside the crossfade below, so the scroll position
    // survives switches between data and error. ScrollToTop and the LazyColumn also share the same
    // list state.
    val lazyListState = rememberLazyListState()
    val topAppBarState = rememberTopAppBarState()
    ScrollToTop(model, topAppBarState, lazyListState)

    DefaultRootScaffold(
        appBarContent = model.topAppBarContent,
        showDivider = true,
        modifier = modifier,
        topAppBarState = topAppBarState
    ) { innerPadding ->
        PullToRefreshContainer(model, innerPadding.calculateTopPadding()) {
            // The top inset is the scaffold's top padding plus 16dp, so a 64dp app bar gives 80dp.
            // The bottom uses only the caller's bottom padding plus 16dp, not the scaffold's. Both
            // sides get the theme's horizontal margin.
            SectionListContent(
                model = model,
                lazyListState = lazyListState,
                contentPadding = PaddingValues(
                    top = innerPadding.calculateTopPadding() + 16.dp,
                    bottom = contentPadding.calculateBottomPadding() + 16.dp,
                    start = NewsTheme.dimensions.horizontalMargin,
                    end = NewsTheme.dimensions.horizontalMargin
                ),
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Renders one preview per PreviewState from StatePreviewProvider, using a model built by the
 * preview factories for that state.
 */
@DevicePreviews
@Composable
fun SectionListViewPreview(@PreviewParameter(StatePreviewProvider::class) state: PreviewState) =
    NewsThemePreview { factories ->
        SectionListView(model = factories.sections(state))
    }

/**
 * alwaysShowColumn only decides whether a divider is drawn under the button. The caller sets it
 * false for the last section.
 */
@Composable
fun SectionItem(button: PilotButton<SectionItemContent>, alwaysShowColumn: Boolean, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PilotButton(
            button = button
        ) { sectionItem ->
            SectionItemView(sectionItem)
        }
        // Divider between items, none after the last one
        if (alwaysShowColumn) {
            NewsHorizontalDivider()
        }
    }
}

@Composable
private fun SectionListContent(
    model: SectionsViewModel,
    lazyListState: LazyListState,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // collectAsState recomposes this function whenever the model emits new sections content. The
    // crossfade then animates from the previous value to the new one.
    val sectionsContent by model.sections.collectAsState()
    // Only the Data and Error branches exist. The error view gets the same content padding, so it
    // clears the app bar like the list does.
    NewsStateCrossfade(
        targetState = sectionsContent,
        modifier = modifier,
        labelPrefix = "SectionListCrossfade"
    ) { article ->
        when (article) {
            is SectionsContent.Data -> SectionsLazyColumn(
                data = article,
                lazyListState = lazyListState,
                modifier = Modifier.fillMaxSize(),
                contentPadding = contentPadding
            )
            is SectionsContent.Error -> NewsErrorView(
                content = article.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
            )
        }
    }
}

@Composable
private fun SectionsLazyColumn(data: SectionsContent.Data,
                               lazyListState: LazyListState,
                               modifier: Modifier = Modifier,
                               contentPadding: PaddingValues = PaddingValues()) {
    // Padding is passed as contentPadding rather than as a modifier, so items scroll through the
    // padded area instead of being clipped at it. Horizontal centering, together with newsMaxWidth
    // on each item, centers the column on wide screens. Each item is inset by the horizontal
    // margin twice: once from contentPadding and once from its own padding.
    LazyColumn(
        state = lazyListState,
        contentPadding = contentPadding,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        val sections = data.sections
        // With three sections, indices 0 and 1 get a divider and index 2 does not. An empty list
        // emits no items.
        itemsIndexed(sections) { index, button ->
            SectionItem(
                button = button,
                alwaysShowColumn = index < data.sections.size - 1,
                modifier = Modifier
                    .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                    .newsMaxWidth()
            )
        }
    }
}
