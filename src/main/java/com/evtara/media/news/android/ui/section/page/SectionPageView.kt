/*
 * Shows a section page: a collapsing top-bar scaffold holds a pull-to-refresh container whose
 * content crossfades between an error view and a feed item list, driven by the view model's
 * sectionContent state. PilotLifecycleView wraps the whole screen around the view model. Padding
 * from the scaffold and from the caller is merged into one contentPadding that both the refresh
 * indicator and the content use.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.section.page

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.page.FeedPageItemContentList
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.section.page.SectionPageContent
import com.evtara.media.news.viewmodel.section.page.SectionPageViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

/**
 * topContentPadding lets a caller reserve space; it competes with the scaffold's padding through
 * max rather than adding to it.
 */
@Composable
fun SectionPageView(
    viewModel: SectionPageViewModel,
    modifier: Modifier = Modifier,
    topContentPadding: PaddingValues = PaddingValues(),
) {
    PilotLifecycleView(viewModel) {
        // Remembered across recompositions so the bar's collapse state is kept.
        val topAppBarState = rememberTopAppBarState()
        CollapsableTopBarRootScaffold(
            viewModel.topAppBarContent,
            false,
            modifier,
            topAppBarState,
        ) { paddingValues ->
            renderRefreshable(viewModel, topContentPadding, paddingValues)
        }
    }
}

@Composable
private fun renderRefreshable(
    viewModel: SectionPageViewModel, topContentPadding: PaddingValues, paddingValues: PaddingValues
) {
    // collectAsState recomposes this function on each new SectionPageContent.
    val sectionContentState = viewModel.sectionContent.collectAsState()
    val verticalMargin = 16.dp
    // Takes the larger of the two top paddings and adds 16dp: with a scaffold top of 64dp and a
    // caller top of 24dp, the top becomes 80dp. The bottom works the same way.
    val contentPadding = PaddingValues(
        start = NewsTheme.dimensions.horizontalMargin,
        top = max(
            paddingValues.calculateTopPadding(),
            topContentPadding.calculateTopPadding(),
        ) + verticalMargin,
        end = NewsTheme.dimensions.horizontalMargin,
        bottom = max(
            paddingValues.calculateBottomPadding(),
            topContentPadding.calculateBottomPadding(),
        ) + verticalMargin,
    )

    // Passing contentPadding as indicatorOffset positions the indicator from the same values as
    // the content.
    PullToRefreshContainer(viewModel, indicatorOffset = contentPadding) {
        renderCrossfade(sectionContentState, contentPadding)
    }
}

@Composable
private fun BoxScope.renderCrossfade(
    sectionContentState: State<SectionPageContent>,
    paddingValues: PaddingValues
) {
    NewsStateCrossfade(
        sectionContentOf(sectionContentState),
        modifier = Modifier.fillMaxSize(),
        labelPrefix = "SectionPageViewCrossfade"
    ) {
        renderSectionContent(it, paddingValues)
    }
}

private fun sectionContentOf(sectionContentState: State<SectionPageContent>): SectionPageContent {
    // Reading .value during composition subscribes the caller to changes of the state.
    return sectionContentState.value
}

@Composable
private fun renderSectionContent(
    sectionContent: SectionPageContent,
    paddingValues: PaddingValues,
) {
    when (sectionContent) {
        is SectionPageContent.Error -> {
            // Padding is applied before verticalScroll, so it stays fixed outside the scrolling
            // content.
            NewsErrorView(
                content = sectionContent.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .verticalScroll(rememberScrollState())
            )
        }

        is SectionPageContent.Data -> {
            // The padding goes in as contentPadding, not as a padding modifier, unlike the error
            // branch.
            FeedPageItemContentList(
                items = sectionContent.items,
                modifier = Modifier.fillMaxWidth(),
                contentPadding = paddingValues
            )
        }

    }
}

@DevicePreviews
@Composable
fun SectionPageViewPreview(
    @PreviewParameter(StatePreviewProvider::class) previewState: PreviewState,
) {
    // previewsFactory builds a SectionPageViewModel for each PreviewState supplied by
    // StatePreviewProvider.
    NewsThemePreview { previewsFactory ->
        SectionPageView(previewsFactory.sectionPage(previewState))
    }
}
