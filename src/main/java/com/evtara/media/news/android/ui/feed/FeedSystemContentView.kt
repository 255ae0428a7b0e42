/*
 * Renders one feed screen by switching on the kind of FeedSystemContent it receives. A ConfigFeed
 * goes to FeedCollectionContentView, and an ArcxpFeed goes to PageFeedContentView wrapped in
 * NewsFeedTheme. Both branches pass the ad map through filterValuesNotNull first, along with the
 * caller's scroll state, modifier and paddings. For an ArcxpFeed, the feed's inserted items are
 * turned into a lazy-list builder and handed to PageFeedContentView as its layoutManager.
 */
package com.evtara.media.news.android.ui.feed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.PageFeedContentView
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import com.evtara.media.news.extensions.filterValuesNotNull

/**
 * Routes the content to the matching feed view; adViews may hold null entries, which are run
 * through filterValuesNotNull before either view sees them.
 */
@Composable
public fun FeedSystemContentView(
    content: FeedSystemContent,
    scrollState: ScrollState,
    adViews: Map<String, BMAdContainer?>,
    modifier: Modifier = Modifier,
    pagedPaddings: PaddingValues = PaddingValues(),
) {
    when (content) {
        is FeedSystemContent.ConfigFeed ->
            FeedCollectionContentView(content.content, scrollState, adViews.filterValuesNotNull(), modifier, pagedPaddings)

        is FeedSystemContent.ArcxpFeed ->
            NewsFeedTheme {
                // Inserted items are only rendered when the feed actually has some
                val insertedContent: (LazyListScope.() -> Unit)? =
                    if (content.insertedContent.isNotEmpty()) {
                        // Keyed on content, so the builder lambda is kept across recompositions
                        // and only rebuilt when a different content value arrives.
                        remember<LazyListScope.() -> Unit>(content) {
                            {
                                // Items are keyed by item.id, and Compose lazy lists reject
                                // duplicate keys, so ids must be unique within insertedContent;
                                // contentType groups items by their runtime class for composition
                                // reuse.
                                itemsIndexed(
                                    items = content.insertedContent,
                                    itemContent = { index, item ->
                                        ArcxpPageInsertedContentView(
                                            content = item,
                                            modifier = Modifier.fillMaxWidth(),
                                            contentPadding =
                                                PaddingValues(
                                                    start = FeedTheme.dimensions.horizontalMargin,
                                                    top = FeedTheme.dimensions.blockVerticalSpacing(useVerticalMargin = index == 0),
                                                    end = FeedTheme.dimensions.horizontalMargin,
                                                    bottom =
                                                        if (index == content.insertedContent.size - 1) {
                                                            // Only the last item gets bottom spacing. With three
                                                            // items, index 2 gets blockVerticalSpacing at the
                                                            // bottom and indices 0 and 1 get 0.dp. A single item
                                                            // gets both the first-item top spacing and this
                                                            // bottom spacing.
                                                            FeedTheme.dimensions.blockVerticalSpacing
                                                        } else {
                                                            0.dp
                                                        },
                                                ),
                                        )
                                    },
                                    key = { _, item -> item.id },
                                    contentType = { _, item -> item::class },
                                )
                            }
                        }
                    } else {
                        // A null builder means PageFeedContentView receives no inserted items at
                        // all, rather than an empty builder.
                        null
                    }
                // Runs inside NewsFeedTheme, so the FeedTheme dimensions and colors read by the
                // inserted items come from the news scheme.
                PageFeedContentView(
                    stateFlow = content.content,
                    mapView = adViews.filterValuesNotNull(),
                    modifier = modifier,
                    contentPadding = pagedPaddings,
                    scrollState = scrollState,
                    layoutManager = insertedContent,
                )
            }
    }
}
