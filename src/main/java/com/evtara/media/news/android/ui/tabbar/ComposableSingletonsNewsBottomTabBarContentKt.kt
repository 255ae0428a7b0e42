/*
 * Preview helper that renders the bottom tab bar content from the factory's bottom app bar data,
 * built with false.
 */
package com.evtara.media.news.android.ui.tabbar

import androidx.compose.runtime.Composable
import com.evtara.media.news.viewmodel.preview.PreviewsFactory

@Composable
internal fun previewBottomTabBar(factory: PreviewsFactory) {
    NewsBottomTabBarContent(
        content = factory.bottomAppBar(false)
    )
}
