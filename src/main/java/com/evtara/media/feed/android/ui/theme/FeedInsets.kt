package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Insets used in the Feed.
 *
 * @property [tabBarInsets] The insets of the tab bar.
 * @property [bottomNavigationBarInsets] The insets of the bottom navigation bar.
 * @property [additionalBottomInsets] The additional insets of the bottom.
 */
@Immutable
class FeedInsets(
    val tabBarInsets: Dp = 0.dp,
    val bottomNavigationBarInsets: Dp = 0.dp,
    val additionalBottomInsets: Dp = 0.dp,
)
