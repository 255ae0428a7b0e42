/*
 * Renders a medium promo by handing its wrapped item, together with styles remembered from that
 * item's own style data, to the shared feed item view.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.viewmodel.content.MediumPromoContent

@Composable
fun MediumPromoContentView(
    content: MediumPromoContent,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    FeedItemContentView(
        content = content.item,
        styles = rememberFeedStyles(content.item.styles),
        modifier = modifier,
        isDisabled = enabled,
    )
}
