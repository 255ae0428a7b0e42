/*
 * Renders a screen with a top app bar, a snackbar host and a column holding an optional
 * radio-button tab selector above a horizontal pager of customize-sections content, one page per
 * tab. The composables form a single chain: the lifecycle wrapper, then the scaffold, then the
 * content, then the list, then the pager. The selected tab index is shared between the model's
 * flow and the pager state. Two effects keep them in sync in both directions: swipes are reported
 * to the model, and model changes scroll the pager.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.foryou.mynews.mynewslist

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.extensions.preventAccessibilityFocusBetweenPages
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.section.customize.CustomizeSectionsContentView
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.NewsSnackbarHost
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.android.ui.shared.components.NewsRadioButtonGroup
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListContent
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModel
import com.evtara.media.utils.extensions.plus
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotLifecycleView

import kotlinx.coroutines.launch

@Composable
fun MyNewsListView(model: MyNewsListViewModel, modifier: Modifier = Modifier) {
    PilotLifecycleView(model) {
        renderRootScaffold(model, modifier)
    }
}

@Composable
private fun renderRootScaffold(model: MyNewsListViewModel, modifier: Modifier) {
    DefaultRootScaffold(
        appBarContent = model.topAppBarContent,
        showDivider = true,
        modifier = modifier,
        snackbarHost = {
            renderSnackbar(model)
        }
    ) {
        // it is the scaffold's inner padding, passed down so the list can stay clear of the app
        // bar and the bottom edge.
        renderContent(model, it)
    }
}

@Composable
private fun renderSnackbar(model: MyNewsListViewModel) {
    NewsSnackbarHost(model.toast)
}

@Composable
private fun renderContent(model: MyNewsListViewModel, paddingValues: PaddingValues) {
    renderMyNewsList(
        model.myNewsList, Modifier.fillMaxSize(), paddingValues
    )
}

@Composable
private fun renderMyNewsList(
    myNewsList: MyNewsListContent,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    // Picks a horizontal padding from width thresholds: 16.dp is paired with the tablet portrait
    // dimension, and 40.dp with 0.dp. The same value pads both the buttons and the pages so they
    // line up.
    val tabsHorizontalPadding = valueWithWidthThresholds(NewsTheme.dimensions.tablet10InchesPortrait to 16.dp, 0.dp to 40.dp)
    // The top padding is the scaffold's top inset plus 24.dp; for example, a 56.dp inset gives
    // 80.dp.
    Column(
        modifier = modifier.padding(top = paddingValues.calculateTopPadding() + 24.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When buttons is null, no selector is drawn and the pager takes the whole column.
        myNewsList.buttons?.let {
            NewsRadioButtonGroup(
                it, Modifier
                    .newsMaxWidth()
                    .padding(horizontal = tabsHorizontalPadding),
                content = newsSelectableButtonLambda
            )
        }
        // weight(1f) gives the pager all the height the selector leaves. Its padding merges the
        // scaffold padding with the tab padding.
        renderTabPager(
            myNewsList,
            Modifier
                .fillMaxWidth()
                .weight(1f),
            paddingValues + PaddingValues(horizontal = tabsHorizontalPadding)
        )
    }
}

@Composable
private fun renderTabPager(
    myNewsList: MyNewsListContent,
    modifier: Modifier = Modifier,
    paddingValues: PaddingValues = PaddingValues()
) {
    val selectedIndexState = myNewsList.selectedTabIndex.collectAsState()
    // The pager starts on the index the model holds now. The page count is read through a lambda,
    // so it follows the current size of tabs.
    val pagerState = rememberPagerState(
        initialPage = selectedIndexState.value,
        pageCount = { myNewsList.tabs.size }
    )

    
    // Keyed on pagerState, so this collector runs for the pager's lifetime and restarts only when
    // the state is recreated.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            // Only report the page once the pager has settled on it, not while it is still scrolling.
            if (pagerState.currentPage == pagerState.targetPage) {
                myNewsList.onSelectedTabIndexChanged(page)
            }
        }
    }
    // Each new index from the model starts its own child coroutine, so a running scroll animation
    // never blocks collection of the next index. Settling on that page then reports the same index
    // back through the effect above.
    LaunchedEffect(myNewsList) {
        myNewsList.selectedTabIndex.collect { index ->
            with(this) {
                launch {
                    pagerState.animateScrollToPage(index)
                }
            }
        }
    }
    // Swiping is turned off when there are fewer than two tabs. Pages get zero top padding,
    // because the column already applied it, and keep their start, end and bottom padding.
    HorizontalPager(
        state = pagerState, 
        modifier = modifier.preventAccessibilityFocusBetweenPages(), 
        userScrollEnabled = myNewsList.tabs.size > 1
    ) { index ->
        CustomizeSectionsContentView(
            myNewsList.tabs[index].content,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = paddingValues.calculateStartPadding(LocalLayoutDirection.current),
                top = 0.dp,
                end = paddingValues.calculateEndPadding(LocalLayoutDirection.current),
                bottom = paddingValues.calculateBottomPadding(),
            )
        )
    }
}
