/*
 * Builds the weather tab: a scaffold with the model's top bar content that holds the
 * favorite-weather view. ScrollToTop and the scaffold share one remembered top app bar state, and
 * the model's scrollToTop is passed down to the favorites view.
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
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.viewmodel.weather.tab.WeatherTabViewModel

@Composable
fun WeatherTabView(
    model: WeatherTabViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val topAppBarState = rememberTopAppBarState()

    // Called before the scaffold with the same topAppBarState instance, so both act on one bar
    // state.
    ScrollToTop(model, topAppBarState)

    DefaultRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        topAppBarState,
    ) {
        // Top padding comes from the scaffold's inset, bottom padding from the caller's
        // contentPadding; the scaffold's own bottom inset is not used.
        FavoriteWeatherView(
            model.favoriteWeatherViewModel,
            Modifier.fillMaxSize(),
            PaddingValues(
                top = it.calculateTopPadding(),
                bottom = contentPadding.calculateBottomPadding(),
            ),
            model.scrollToTop,
        )
    }
}
