/*
 * Shows a SymbolsContent as a horizontally scrolling row, composing one FeedContentSymbolView per
 * item. The preview renders the same view with sample content built for each preview state.
 */
package com.evtara.media.news.android.ui.feed.content.symbols

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.feed.FeedContentPreview
import com.evtara.media.news.viewmodel.feed.SymbolsContent

@Composable
fun FeedContentSymbolsView(
    feedContent: SymbolsContent,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {

    // Items sit 4dp apart, and contentPadding is applied inside the scrollable area, so items
    // scroll through it; an empty list gives an empty row.
    LazyRow(
        modifier = modifier,
        contentPadding = contentPadding,
        horizontalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // Only visible entries are composed, and with no key given each entry is tracked by its
        // position.
        items(feedContent.items) { symbol ->
            FeedContentSymbolView(symbol)
        }
    }
}

/**
 * Renders once per PreviewState from StatePreviewProvider.
 */
@DevicePreviews
@Composable
fun FeedContentSymbolsViewPreview(
    @PreviewParameter(StatePreviewProvider::class) previewState: PreviewState
) = NewsThemePreview { previewFactory ->
    FeedContentSymbolsView(FeedContentPreview.symbols(previewState))
}
