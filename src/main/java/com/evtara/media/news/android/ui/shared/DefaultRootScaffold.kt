/*
 * Builds the shared screen scaffold. Its top bar stacks a NewsTopAppBar over an optional divider,
 * and the scaffold's nested scroll connection sends content scrolling into the same scroll
 * behavior the bar receives. appBarContainerColor turns a TopAppBarState into an animated header
 * background colour.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.shared

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent

/**
 * topAppBarState is used only to build the default scrollBehavior, so it has no effect when a
 * scrollBehavior is passed in.
 */
@Composable
internal fun DefaultRootScaffold(
    appBarContent: TopAppBarContent,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
    topAppBarState: TopAppBarState = rememberTopAppBarState(),
    scrollBehavior: TopAppBarScrollBehavior =
        TopAppBarDefaults.pinnedScrollBehavior(state = topAppBarState),
    floatingActionButton: @Composable () -> Unit = {},
    snackbarHost: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Attaching the connection at the scaffold lets scroll events from the content reach
    // scrollBehavior, which updates its state.
    Scaffold(
        modifier =
            modifier
                .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                NewsTopAppBar(
                    content = appBarContent,
                    behavior = scrollBehavior)
                // The divider sits inside the topBar slot, so the padding handed to content also
                // covers its height.
                if (showDivider) {
                    NewsHorizontalDivider()
                }
            }
        },
        snackbarHost = snackbarHost,
        floatingActionButton = floatingActionButton,
        content = content,
    )
}

@Composable
internal fun appBarContainerColor(topAppBarState: TopAppBarState): Color {
    // The fraction is snapped to 0 or 1. For example, an overlap of 0.005 gives 0 and 0.3 gives 1,
    // so the target is always exactly one of the two theme colours and the easing leaves it
    // unchanged.
    val transitionFraction = if (topAppBarState.overlappedFraction > 0.01f) 1f else 0f
    val colors = NewsTheme.colors
    // The spring animates the switch between the two colours instead of jumping.
    return animateColorAsState(
        targetValue =
            lerp(
                colors.backgroundPrimary,
                colors.backgroundScrolledHeader,
                FastOutLinearInEasing.transform(transitionFraction),
            ),
        animationSpec = spring(stiffness = Spring.StiffnessMediumLow),
        label = "appBarContainerColor",
    ).value
}
