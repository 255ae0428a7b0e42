/*
 * Lets article bodies show news-specific widgets in Compose: a MarketChartArticleWidgetViewModel
 * draws a market chart with the given modifier and spacing.
 */
package com.evtara.media.news.android.articles

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.home.AcBodyWidgetViewFactory
import com.evtara.media.news.android.articles.widget.MarketChartArticleWidget
import com.evtara.media.news.articles.widget.MarketChartArticleWidgetViewModel

class NewsBodyWidgetViewFactory : AcBodyWidgetViewFactory() {
    @Composable
    override fun Widget(
        modifier: Modifier,
        model: AcBodyWidgetViewModel,
        spacing: Dp
    ) {
        // Any other model emits nothing, so it takes no space in the article body.
        when (model) {
            is MarketChartArticleWidgetViewModel -> MarketChartArticleWidget(model, modifier, spacing)
            else -> Unit
        }
    }
}
