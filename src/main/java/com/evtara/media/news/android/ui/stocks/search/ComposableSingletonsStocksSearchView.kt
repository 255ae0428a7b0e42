/*
 * Preview content lambda that renders StocksSearchView with the sample state from PreviewsFactory.
 */
package com.evtara.media.news.android.ui.stocks.search

import androidx.compose.runtime.Composable
import com.evtara.media.news.viewmodel.preview.PreviewsFactory

internal val stocksSearchViewPreview: @Composable (PreviewsFactory) -> Unit = { previewsFactory ->
    StocksSearchView(previewsFactory.stocksSearch())
}
