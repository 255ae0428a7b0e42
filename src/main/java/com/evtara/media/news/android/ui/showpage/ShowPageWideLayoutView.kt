/*
 * Lays out the show page for wide windows inside a scaffold whose collapsing top bar comes from
 * the model. The scaffold's inner padding flows into a pull-to-refresh container, which is offset
 * by that padding's top value, and then into the page content. The content padding joins the
 * scaffold padding with only the bottom of the caller's padding, which ShowPageView fills with the
 * mini controller's height.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.showpage

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter

import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.CollapsableTopBarRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.preview.PreviewsFactory
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModel
import com.evtara.media.utils.extensions.plus

@Composable
fun ShowPageWideLayoutView(
    model: ShowPageViewModel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    CollapsableTopBarRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        rememberTopAppBarState()
    ) { paddingValues ->
        buildTopBarContent(model, values, paddingValues)
    }
}

@DevicePreviews
@Composable
fun ShowPageWideLayoutViewPreview(
    @PreviewParameter(provider = StatePreviewProvider::class)
    state: PreviewState,
) {
    NewsThemePreview { previewsFactory ->
        previewWideLayout(state, previewsFactory)
    }
}

@Composable
private fun previewWideLayout(state: PreviewState, previewsFactory: PreviewsFactory) {
    ShowPageWideLayoutView(previewsFactory.showPage(state))
}

@Composable
private fun buildTopBarContent(
    model: ShowPageViewModel,
    values: PaddingValues,
    paddingValues: PaddingValues
) {
    PullToRefreshContainer(
        model,
        paddingValues.calculateTopPadding(),
        Modifier.fillMaxWidth(),
        buildRefreshableContent(model, paddingValues, values)
    )
}

/**
 * Returns a lambda for the container to run in its box. The scaffold padding is joined through the
 * imported plus with a padding that holds only the caller's bottom value, such as 84 dp, so the
 * caller's other sides are dropped.
 */
@Composable
private fun buildRefreshableContent(
    model: ShowPageViewModel,
    values: PaddingValues,
    outerValues: PaddingValues
): @Composable (BoxScope.() -> Unit) = {
    ShowPageContentView(
        model.content,
        contentPadding = values + PaddingValues(bottom = outerValues.calculateBottomPadding()),
    )
}
