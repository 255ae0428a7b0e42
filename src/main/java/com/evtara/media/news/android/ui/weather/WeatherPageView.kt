/*
 * Builds the weather page screen as a chain of composables, each handing the same view model to
 * the next. The public entry wraps everything in a PilotLifecycleView bound to the model. Inside
 * it sit a scaffold with the model's top bar content, a pull-to-refresh container, and finally the
 * scrolling content view. The scaffold's content padding flows down the chain and is read twice:
 * its top inset becomes the refresh indicator offset, and both insets, widened, pad the content.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.weather

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.viewmodel.weather.page.WeatherPageViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun WeatherPageView(model: WeatherPageViewModel, modifier: Modifier = Modifier) {
    // The whole scaffold is built inside the lifecycle view's content lambda, so it is bound to
    // this same model.
    PilotLifecycleView(model = model) {
        WeatherPageScaffold(model, modifier)
    }
}

@Composable
private fun WeatherPageScaffold(model: WeatherPageViewModel, modifier: Modifier) {
    // Remembered so the top bar state survives recomposition of this scaffold; it is created here
    // and handed to DefaultRootScaffold.
    val topAppBarState = rememberTopAppBarState()

    DefaultRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        topAppBarState,
    ) { contentPadding ->
        PullToRefreshContent(model, contentPadding)
    }
}

@Composable
private fun PullToRefreshContent(model: WeatherPageViewModel, contentPadding: PaddingValues) {
    // The view model itself is passed as the refreshable. The scaffold's top inset is reused as
    // the indicator offset, matching the content's own top padding base.
    PullToRefreshContainer(
        refreshable = model,
        indicatorOffset = contentPadding.calculateTopPadding(),
    ) {
        WeatherContent(model, contentPadding)
    }
}

@Composable
private fun WeatherContent(
    model: WeatherPageViewModel,
    contentPadding: PaddingValues,
) {
    // scrollState and the ad container map are remembered here, so they survive recomposition but
    // start fresh once this content leaves composition. Each edge adds 16dp to the scaffold inset;
    // a 64dp top inset gives 80dp.
    WeatherContentView(
        content = model.weatherPageContent,
        state = rememberScrollState(),
        map = remember { mutableStateMapOf() },
        modifier = Modifier.fillMaxSize(),
        values =
            PaddingValues(
                top = contentPadding.calculateTopPadding() + 16.dp,
                bottom = contentPadding.calculateBottomPadding() + 16.dp,
            ),
    )
}
