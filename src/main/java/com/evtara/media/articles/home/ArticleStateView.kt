/*
 * Picks the view for the article's current state (loading, data or error) and crossfades between
 * them. The Data branch turns scroll position into a rounded progress value and reports it to the
 * caller. It also passes the player state and any granted location to the data view, which can ask
 * for location through onAction.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.evtara.media.articles.extensions.clearAndSetAccessibility
import com.evtara.media.articles.ui.components.AcStateCrossfade
import com.evtara.media.articles.ui.components.JasperPauseHandler
import com.evtara.media.articles.ui.components.LocationRequestState
import com.evtara.media.articles.ui.components.LocationState
import com.evtara.media.articles.viewmodel.main.AcArticleStateViewModel
import com.evtara.media.player.android.JasperComposePlayerState
import kotlin.math.round

/**
 * JasperPauseHandler runs for every state, before the crossfade. This means player handling does
 * not depend on which branch is showing.
 */
@Composable
fun ArticleStateView(
    model: AcArticleStateViewModel,
    playerState: JasperComposePlayerState,
    locationRequestState: LocationRequestState,
    modifier: Modifier = Modifier,
    handleScrollProgress: (Float) -> Unit = {}
) {
    // Deal with Jasper playerState
    JasperPauseHandler(playerState)

    // Crossfade between the article states
    AcStateCrossfade(model, label = "ArticleContentAnimated") { stateModel ->
        when (stateModel) {
            is AcArticleStateViewModel.Loading -> {
                // The loading state's accessibilityText is applied to the caller's modifier
                // through clearAndSetAccessibility.
                ArticleLoadingView(
                    modifier = modifier.clearAndSetAccessibility(stateModel.accessibilityText)
                )
            }

            is AcArticleStateViewModel.Data -> {
                // The scroll state is remembered inside the Data branch, so it exists only while
                // that branch is composed.
                val scrollState = rememberScrollState()
                // Scroll progress rounded to two decimals, kept within 0..1
                val scrollProgress = if (scrollState.maxValue == 0) 1f else (round(scrollState.value * 100f / scrollState.maxValue) / 100f)
                    .coerceIn(0f, 1f)

                // Because of the rounding, the effect restarts only when progress changes by a
                // hundredth or the state model changes. It does not restart on every pixel of
                // scroll.
                LaunchedEffect(key1 = stateModel, key2 = scrollProgress) {
                    handleScrollProgress(scrollProgress)
                }
                // The location is null unless the location state is LocationState.Set.
                val currentLocation =
                    (locationRequestState.locationState as? LocationState.Set)?.location
                // Any action from the data view triggers a location request.
                ArticleDataView(
                    data = stateModel,
                    state = playerState,
                    location = currentLocation,
                    modifier = modifier,
                    scrollState = scrollState,
                    onAction = {
                        locationRequestState.requestLocation()
                    }
                )
            }

            is AcArticleStateViewModel.Error -> {
                ArticleErrorView(
                    error = stateModel,
                    modifier = modifier
                )
            }
        }
    }
}
