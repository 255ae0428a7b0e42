/*
 * Renders a market-chart article widget by handing the model's graph section, the modifier and the
 * vertical padding straight to StockGraphSectionView.
 */
package com.evtara.media.news.android.articles.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.ui.markets.graph.StockGraphSectionView
import com.evtara.media.news.articles.widget.MarketChartArticleWidgetViewModel

@Composable
fun MarketChartArticleWidget(
    model: MarketChartArticleWidgetViewModel,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = 0.dp
) {
    // Padding defaults to zero, so the graph adds no vertical space unless a caller passes some.
    StockGraphSectionView(model.graphSection, modifier, verticalPadding)
}
