/*
 * Shows weather entries as a horizontal pager inside a root scaffold with pull-to-refresh, and
 * keeps the visible page tied to the view model's selected index in both directions. The list from
 * viewModel.weatherContent sets the page count and each page's content. Page changes flow back
 * through setSelectedWeatherIndex, and values from selectedWeatherIndex scroll the pager. One
 * translation map is shared by every page.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.weather

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.ScrollToTop
import com.evtara.media.news.viewmodel.weather.WeatherViewModel

import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

@Composable
fun WeatherView(
    viewModel: WeatherViewModel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    val topAppBarState = rememberTopAppBarState()
    // Remembered once, so translations survive recomposition and page swaps, but not this
    // composable leaving composition.
    val weatherContentTranslations = remember { mutableStateMapOf<String, String>() }

    viewModel.ScrollToTop(topAppBarState)
    DefaultRootScaffold(
        viewModel.topAppBarContent,
        false,
        modifier = modifier,
        topAppBarState = topAppBarState,
    ) { scaffoldPadding ->

        viewModel.PullToRefreshContainer(
            scaffoldPadding,
            modifier = Modifier.fillMaxWidth()
        ) {

            val weatherList by viewModel.weatherContent.collectAsState()
            // The lambda reads the latest list, so the page count follows list changes without
            // recreating the state.
            val weatherListPagerState = rememberPagerState(pageCount = { weatherList.size })

            // Keeps the pager page and the view model's selected index in sync
            LaunchedEffect(weatherListPagerState, viewModel) {
                launch {
                    // drop(1) skips the initial page 0. Otherwise a stored index of 2 would be
                    // overwritten with 0 before the other coroutine scrolls to it.
                    snapshotFlow { weatherListPagerState.currentPage }
                        .drop(1)
                        .collect { index ->
                            viewModel.setSelectedWeatherIndex(index)
                        }
                }

                launch {
                    viewModel.selectedWeatherIndex
                        .collect { index ->
                            if (weatherListPagerState.currentPage != index) {
                                weatherListPagerState.scrollToPage(index)
                            }
                        }
                }
            }

            HorizontalPager(state = weatherListPagerState) { index ->
                val weatherContent = weatherList.getOrNull(index)
                if (weatherContent != null) {
                    val scrollState = rememberScrollState()
                    viewModel.ScrollToTop(scrollState)
                    WeatherContentView(
                        weatherContent,
                        scrollState,
                        weatherContentTranslations,
                        modifier = Modifier.fillMaxSize(),
                        contentPadding = PaddingValues(
                            top = scaffoldPadding.calculateTopPadding() + 16.dp,
                            bottom = values.calculateBottomPadding() + 16.dp,
                        ),
                    )
                }
            }
        }
    }
}
