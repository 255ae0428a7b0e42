/*
 * Shows a large promo by passing its wrapped item and that item's remembered styles to
 * FeedItemContentView, with isDark passed through as isDisabled.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.viewmodel.content.LargePromoContent

@Composable
internal fun LargePromoContentView(
    content: LargePromoContent,
    modifier: Modifier = Modifier,
    isDark: Boolean = false
) = FeedItemContentView(content.item, rememberFeedStyles(content.item.styles), modifier, isDisabled = isDark)
