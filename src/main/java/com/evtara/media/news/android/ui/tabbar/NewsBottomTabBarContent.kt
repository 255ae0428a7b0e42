/*
 * Draws the bottom navigation area as a vertical stack: an animated offline banner, a pill-shaped
 * row of tab buttons, then a cast mini controller. NewsBottomTabBarContent owns a single integer
 * state that the mini controller reports through onHeightChanged. That value decides whether the
 * tab row or the mini controller sits against the bottom system inset. The banner is driven by a
 * StateFlow collected in NoInternetBanner, so it appears and disappears as that flow emits
 * non-null or null content.
 */
package com.evtara.media.news.android.ui.tabbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.viewmodel.lottie.LottieToggleButton
import com.evtara.media.news.viewmodel.main.tabbar.NoInternetBannerContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

import kotlinx.coroutines.flow.StateFlow

/**
 * Preview entry that renders the full bar with mock tab content inside the preview theme.
 */
@DevicePreviews
@Composable
fun NewsBottomAppBarPreview() {
    NewsThemePreview {
        val bottomTabBarState = TabBarMocks.bottomTabBarContent
        NewsBottomTabBarContent(bottomTabBarState)
    }
}
@Composable
fun NewsBottomTabBarContent(
    content: TabBarContent,
    modifier: Modifier = Modifier,
) {
    // Starts at 0 and is only changed by the mini controller's onHeightChanged callback; it is
    // also fed back to that view as its height.
    var currentTabIndexState by remember { mutableIntStateOf(0) }
    // Only the bottom side is taken here because the Column already pads the horizontal sides, so
    // exactly one child must consume the bottom inset.
    val windowInsets = WindowInsets.safeDrawing.only(WindowInsetsSides.Bottom)
    Column(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Placed first so the banner, when visible, pushes the tabs and controller downward.
        NoInternetBanner(
            noInternetConnectionBanner = content.noInternetConnectionBanner,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp)
        )

        val tabList = content.tabList
        // With state 0 the tabs are the lowest visible element and get 16dp of bottom padding; any
        // positive value (e.g. 64) gives 12dp because the controller sits below them.
        val tabItemsModifier = Modifier
            .fillMaxWidth()
            .padding(bottom = if (currentTabIndexState > 0) 12.dp else 16.dp)
        // The bottom inset is applied here only when the state is 0; otherwise it is left to the
        // mini controller, so the inset is never counted twice.
        BottomTabItems(
            list = tabList,
            modifier = if (currentTabIndexState == 0) tabItemsModifier.windowInsetsPadding(windowInsets) else tabItemsModifier

        )

        // Receives the bottom inset unconditionally and reports its height back, which flips the
        // padding choices above on the next recomposition.
        NewsCastMiniControllerView(
            height = currentTabIndexState,
            modifier = Modifier
                .fillMaxWidth(),
            insets = windowInsets,
            onHeightChanged = { currentTabIndexState = it })
    }
}

/**
 * Centers a pill-shaped container that holds one equally weighted slot per button; an empty list
 * yields an empty pill.
 */
@Composable
fun BottomTabItems(
    list: List<LottieToggleButton>,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // May be null, in which case the Surface is drawn without any border stroke.
        val borderColor = NewsTheme.colors.borderBottomNav
        // Width is capped at 425dp so the bar stays compact on wide screens, while the outer Row
        // centers it.
        Surface(
            modifier = Modifier
                .widthIn(max = 425.dp)
                .padding(start = 8.dp, end = 8.dp),
            shape = RoundedCornerShape(50.dp),
            color = NewsTheme.colors.backgroundNav,
            border = borderColor?.let { BorderStroke(1.dp, it) },
            shadowElevation = 5.dp,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Each button gets weight 1f, so all tabs share the available width equally,
                // regardless of their content.
                list.forEach { tab ->
                    BottomAppBarItemView(
                        button = tab,
                        modifier = Modifier.weight(1f),
                        values = PaddingValues(bottom = 10.dp),
                    )
                }
            }
        }
    }
}

/**
 * Shows an error-colored banner whenever the flow holds content and hides it with an animation
 * when the flow becomes null.
 */
@Composable
fun NoInternetBanner(
    noInternetConnectionBanner: StateFlow<NoInternetBannerContent?>,
    modifier: Modifier = Modifier
) {
    // Collected as Compose state so each new emission recomposes the banner.
    val noInternetBannerState = noInternetConnectionBanner.collectAsState()
    // Visibility depends only on nullness; the content itself is read again inside.
    AnimatedVisibility(
        visible = noInternetBannerState.value != null,
        modifier = modifier
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            Surface(
                modifier = Modifier
                    .widthIn(max = 425.dp)
                    .padding(horizontal = NewsTheme.dimensions.horizontalMargin),
                shape = RoundedCornerShape(8.dp),
                color = NewsTheme.colors.backgroundErrorBanner,
                shadowElevation = 5.dp,
            ) {
                // During the exit animation the value is already null, so only the empty Surface
                // animates out and no icon or label is drawn.
                noInternetBannerState.value?.let {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 12.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Decorative icon with no content description, since the label carries the
                        // message; it is tinted to match the text color.
                        Image(
                            painter = it.icon.pilotImageResourcePainter(),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 16.dp, end = 10.dp),
                            colorFilter = ColorFilter.tint(NewsTheme.colors.onBackgroundErrorBanner)
                        )
                        Text(
                            text = it.label,
                            color = NewsTheme.colors.onBackgroundErrorBanner,
                            style = NewsTheme.typography.headline6
                        )
                    }

                }
            }
        }
    }
}
