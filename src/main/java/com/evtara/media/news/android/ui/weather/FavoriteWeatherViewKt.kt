/*
 * Shows favorite cities' weather as a horizontally swipeable pager inside a pull-to-refresh
 * container, with one page per entry in the view model's weather content list. FavoriteWeatherView
 * creates a map of ad containers and hands it down through PagerContent to every PageContent, so
 * all pages share it. PagerContent keeps the pager's current page and the model's selected index
 * matched in both directions.
 */
package com.evtara.media.news.android.ui.weather

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import com.evtara.media.ads.BMAdContainer
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.viewmodel.weather.WeatherCityPageContent
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@Composable
fun FavoriteWeatherView(
    model: FavoriteWeatherViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    scrollToTop: Flow<Unit>? = null,
) {
    // Remembered above the pager, so the ad containers are shared by all pages and survive page
    // recomposition.
    val weatherExpandingState = remember { mutableStateMapOf<String, BMAdContainer>() }
    PullToRefreshContainer(
        refreshable = model,
        indicatorOffset = contentPadding.calculateTopPadding(),
        modifier = modifier
            .fillMaxWidth(),
    ) {
        PagerContent(model, scrollToTop, contentPadding, weatherExpandingState, this)
    }
}

@Composable
private fun PagerContent(
    model: FavoriteWeatherViewModel,
    scrollToTop: Flow<Unit>?,
    contentPadding: PaddingValues,
    weatherExpandingState: SnapshotStateMap<String, BMAdContainer>,
    scope: BoxScope
) {
    val currentCity by model.weatherContent.collectAsState()
    val initialIndex = model.initialIndex
    // The page count lambda reads the collected list, so the pager recounts when the list changes;
    // initialIndex only matters when the state is first created.
    val pagerState = rememberPagerState(initialPage = initialIndex) {
        getPageCount(currentCity)
    }
    // Restarts both collectors if the pager state or the model instance changes.
    LaunchedEffect(key1 = pagerState, key2 = model) {
        // Keep the pager and the view model's selected index in sync in both directions
        launch {
            snapshotFlow { pagerState.currentPage }
                .drop(1)
                .collect {
                    model.setSelectedWeatherIndex(it)
                }
        }
        launch {
            model.selectedWeatherIndex.collect {
                // Without this check, a swipe would echo back through the model and trigger a
                // redundant scroll to the page already shown.
                if (pagerState.currentPage != it) {
                    // Jumps without animation.
                    pagerState.scrollToPage(it)
                }
            }
        }
    }
    HorizontalPager(state = pagerState) { page ->
        PageContent(currentCity, scrollToTop, contentPadding, weatherExpandingState, this, page)
    }
}

private fun getCityPages(
    currentCity: List<WeatherCityPageContent>
): List<WeatherCityPageContent> {
    return currentCity
}

/**
 * An empty list yields zero pages, so the pager shows nothing.
 */
private fun getPageCount(
    currentCity: List<WeatherCityPageContent>
): Int {
    val cities = getCityPages(currentCity)
    return cities.size
}

@Composable
private fun PageContent(
    currentCity: List<WeatherCityPageContent>,
    scrollToTop: Flow<Unit>?,
    contentPadding: PaddingValues,
    weatherExpandingState: SnapshotStateMap<String, BMAdContainer>,
    scope: PagerScope,
    page: Int
) {
    val cities = getCityPages(currentCity)
    // getOrNull leaves a page blank if its index is past the end, as can happen briefly when the
    // list shrinks.
    val city: WeatherCityPageContent? = cities.getOrNull(page)
    if (city != null) {
        // Each page remembers its own scroll position, starting at the top.
        val scrollState = rememberScrollState(0)
        if (scrollToTop != null) {
            ScrollToTop(scrollToTop, scrollState)
        }
        WeatherContentView(
            content = city,
            state = scrollState,
            map = weatherExpandingState,
            modifier = Modifier.fillMaxSize(),
            values = PaddingValues(
                top = contentPadding.calculateTopPadding() + 16.dp,
                bottom = contentPadding.calculateBottomPadding() + 16.dp
            ),
        )
    }
}
