/*
 * Shows the favorite-weather page. FavoriteWeatherPageView wraps the whole page in
 * PilotLifecycleView bound to the page model. Inside it, a DefaultRootScaffold uses the model's
 * topAppBarContent, and the scaffold's inner padding is passed to FavoriteWeatherView along with
 * the nested favoriteWeatherViewModel.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.weather

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun FavoriteWeatherPageView(
    model: FavoriteWeatherPageViewModel,
    modifier: Modifier = Modifier
) {
    PilotLifecycleView(model) {
        FavoriteWeatherScaffold(model, modifier)
    }
}

@Composable
private fun FavoriteWeatherScaffold(
    model: FavoriteWeatherPageViewModel,
    modifier: Modifier
) {
    // This state is remembered per scaffold composition and only the scaffold reads it.
    val topAppBarState = rememberTopAppBarState()
    DefaultRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        topAppBarState
    ) { contentPadding ->
        FavoriteWeatherContent(model, contentPadding)
    }
}

@Composable
private fun FavoriteWeatherContent(
    model: FavoriteWeatherPageViewModel,
    contentPadding: PaddingValues
) {
    // The scaffold padding is passed unchanged, so the child receives all four sides.
    FavoriteWeatherView(model.favoriteWeatherViewModel, Modifier
        .fillMaxSize(), contentPadding)
}
