/*
 * Shows a section or collection page. The view ties the view model to the lifecycle, wraps the
 * feed in a collapsing top-bar scaffold and a pull-to-refresh container, and gives the feed the
 * scaffold's top padding plus a bottom padding taken from the caller or from the scaffold. The
 * opt-in covers the experimental material3 top-app-bar state. The two previews render this same
 * view with collection and section pages that the preview factory builds for each preview state.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.section.page

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import com.evtara.media.ads.BMAdContainer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.feed.FeedSystemContentView
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@DevicePreviews
@Composable
fun CollectionPageViewPreview(@PreviewParameter(StatePreviewProvider::class) state: PreviewState) {
    // Runs once for each state from StatePreviewProvider, using a collection page built for that
    // state.
    NewsThemePreview { factory ->
        SectionOrCollectionPageView(factory.collectionPage(state))
    }
}

@Composable
fun SectionOrCollectionPageView(
    model: SectionOrCollectionPageViewModel,
    modifier: Modifier = Modifier,
    scaffoldPadding: PaddingValues = PaddingValues(),
) {
    PilotLifecycleView(model) {
        // Remembered so the top bar's collapse position survives recomposition, then handed to the
        // scaffold.
        val topAppBarState = rememberTopAppBarState()
        // The content lambda's paddingValues come from this scaffold. The refresh indicator is
        // offset by their top padding so it starts below the top bar, and the model itself is the
        // refresh target.
        CollapsableTopBarRootScaffold(
            content = model.topAppBarContent,
            isVisible = false,
            modifier = modifier,
            state = topAppBarState,
        ) { paddingValues ->
            PullToRefreshContainer(
                refreshable = model,
                indicatorOffset = paddingValues.calculateTopPadding(),
            ) {
                // Example: if scaffoldPadding has 0dp at the bottom and the scaffold reports 80dp,
                // the feed gets 80dp at the bottom; if scaffoldPadding has 56dp at the bottom, the
                // feed gets 56dp. No start or end padding is passed on.
                feedContent(
                    model = model,
                    modifier = Modifier.fillMaxSize(),
                    padding = PaddingValues(
                        top = paddingValues.calculateTopPadding(),
                        // Use the scaffold's bottom padding only when none is given from outside
                        bottom = if (scaffoldPadding.calculateBottomPadding() == 0.dp) {
                            paddingValues.calculateBottomPadding()
                        } else {
                            scaffoldPadding.calculateBottomPadding()
                        },
                    ),
                )
            }
        }
    }
}

@DevicePreviews
@Composable
fun SectionPageViewPreview(@PreviewParameter(StatePreviewProvider::class) state: PreviewState) {
    // Same as the collection preview, but with a section page built for each state.
    NewsThemePreview { factory ->
        SectionOrCollectionPageView(factory.sectionPage(state))
    }
}

@Composable
private fun feedContent(
    model: SectionOrCollectionPageViewModel,
    modifier: Modifier = Modifier,
    padding: PaddingValues,
) {
    // The feed's ad containers are kept for the lifetime of this composable, so ads survive
    // recomposition.
    val lazyListStates = remember { mutableStateMapOf<String, BMAdContainer?>() }
    // Remembered here and passed in, so the scroll position is kept across recompositions of this
    // function.
    val scrollState = rememberScrollState()

    FeedSystemContentView(
        content = model.contents,
        scrollState = scrollState,
        adViews = lazyListStates,
        modifier = modifier,
        pagedPaddings = padding,
    )
}
