/*
 * Hosts the show page and lays a mini cast controller over its bottom edge. ShowPageView picks a
 * wide or sheet layout from the window width and builds a constrained box inside the model's
 * lifecycle view. The page and the controller share one remembered int state that holds the
 * controller's bottom inset in pixels. The controller writes that state through a callback, and
 * the page reads it back as bottom padding in dp.
 */
package com.evtara.media.news.android.ui.showpage

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.tabbar.NewsCastMiniControllerView
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.preview.PreviewsFactory
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModel
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun ShowPageView(model: ShowPageViewModel, modifier: Modifier = Modifier) {
    // The Boolean chosen from these width thresholds is passed down as isWideLayout and picks
    // ShowPageWideLayoutView or ShowPageSheetView.
    val isTabletPortraitLayout = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to true,
        0.dp to false,
    )

    PilotLifecycleView(model) {
        buildPageLayout(modifier, isTabletPortraitLayout, model)
    }
}

@DevicePreviews
@Composable
fun ShowPageViewPreview(
    @PreviewParameter(provider = StatePreviewProvider::class)
    state: PreviewState,
) {
    NewsThemePreview { previewsFactory ->
        previewShowPage(state, previewsFactory)
    }
}

@Composable
private fun buildPageLayout(
    modifier: Modifier,
    isWideLayout: Boolean,
    model: ShowPageViewModel
) {
    // The box supplies the max height that the sheet layout needs and the scope used to align the
    // controller.
    BoxWithConstraints(modifier) {
        showPageLayout(isWideLayout, model, this)
    }
}

@Composable
private fun previewShowPage(state: PreviewState, previewsFactory: PreviewsFactory) {
    ShowPageView(previewsFactory.showPage(state))
}

@Composable
private fun showPageLayout(
    isWideLayout: Boolean,
    model: ShowPageViewModel,
    scope: BoxWithConstraintsScope
) {
    // The state starts at 0, so the page gets no extra bottom padding until the controller reports
    // a height.
    val miniControllerVisibilityState = remember { mutableIntStateOf(0) }
    // The pixels become dp at the current density, so 168 px at density 2.0 gives 84 dp. Reading
    // the state here recomposes the page when the controller changes it.
    val miniControllerHeightPadding =
        PaddingValues(bottom = with(LocalDensity.current) { getBottomInsetPx(miniControllerVisibilityState).toDp() })
    if (isWideLayout) {
        ShowPageWideLayoutView(model, values = miniControllerHeightPadding)
    } else {
        ShowPageSheetView(
            model,
            scope.maxHeight,
            padding = miniControllerHeightPadding
        )
    }

    val miniControllerBottomPaddingPx = getBottomInsetPx(miniControllerVisibilityState)
    // The callback is remembered, so the same lambda instance is reused across recompositions.
    val updateMiniControllerBottomPaddingPx = remember {
        { value: Int -> updateBottomInsetPx(miniControllerVisibilityState, value) }
    }
    // The controller comes after the page, so the box draws it above the page, full width at the
    // bottom center and inset by the horizontal and bottom safe drawing sides.
    NewsCastMiniControllerView(
        miniControllerBottomPaddingPx,
        updateMiniControllerBottomPaddingPx,
        WindowInsets.safeDrawing
            .only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom),
        with(scope) { Modifier.fillMaxWidth().align(Alignment.BottomCenter) }
    )
}

private fun getBottomInsetPx(miniControllerVisibilityState: MutableIntState): Int =
    miniControllerVisibilityState.intValue

private fun setBottomInsetPx(miniControllerVisibilityState: MutableIntState, value: Int) {
    miniControllerVisibilityState.intValue = value
}

/**
 * Writes from the remembered callback land here, and the new value recomposes every reader of the
 * state.
 */
private fun updateBottomInsetPx(miniControllerVisibilityState: MutableIntState, value: Int) {
    setBottomInsetPx(miniControllerVisibilityState, value)
}
