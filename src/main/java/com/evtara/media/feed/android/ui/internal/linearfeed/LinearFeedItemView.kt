/*
 * Renders one linear-feed item by turning its style data into feed styles and passing both to the
 * shared page-feed content view inside a screen-dimensions scope.
 */
package com.evtara.media.feed.android.ui.internal.linearfeed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.feed.android.ui.internal.component.rememberFeedStyles
import com.evtara.media.feed.android.ui.internal.pagefeed.FeedItemContentView
import com.evtara.media.feed.viewmodel.content.FeedItemContent
import com.evtara.media.utils.ui.ScreenDimensionsProvider

@Composable
public fun LinearFeedItemView(
    content: FeedItemContent,
    modifier: Modifier = Modifier,
    isHighlighted: Boolean = false,
) {
    val styles = rememberFeedStyles(content.styles)
    ScreenDimensionsProvider {
        // isHighlighted is passed to the content view as its isDisabled flag.
        FeedItemContentView(
            content = content,
            styles = styles,
            modifier = modifier,
            isDisabled = isHighlighted,
        )
    }
}
