/*
 * Renders a simple list block as a rounded card with an optional heading, then one row per item in
 * the content's item order, then an optional footer link. The isPreviewEnable flag is passed
 * unchanged to every child view, so any preview behaviour is decided in those views rather than
 * here.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.SimpleListContent

@Composable
public fun SimpleListContentView(
    content: SimpleListContent,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(),
    isPreviewEnable: Boolean = false
) {
    // The caller's padding is applied outside the Surface, so it acts as a margin around the 8.dp
    // rounded card, while the inner 16.dp spacing comes from the Column below.
    Surface(
        modifier = modifier.padding(padding),
        shape = RoundedCornerShape(8.dp),
        color = FeedTheme.colors.tertiaryBackground
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The heading is skipped entirely when null, so no empty space is reserved for it.
            content.heading?.run {
                FeedHeadingView(
                    this,
                    Modifier.padding(vertical = 8.dp),
                    isPreviewEnable,
                    FeedTheme.colors.primary,
                    14.dp,
                    FeedTheme.colors.primary
                )
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Items are emitted in list order with no spacing between them, and an empty list
                // renders nothing between heading and footer.
                content.items.forEach { item ->
                    SimpleListItemView(
                        item,
                        isPreviewEnable
                    )
                }
            }
            // The footer is omitted when null and otherwise sits 8.dp below the items.
            content.footerLink?.run {
                SimpleListFooterView(
                    this,
                    isPreviewEnable = isPreviewEnable,
                    modifier = Modifier.padding(top = 8.dp)
                )
            }
        }
    }
}
