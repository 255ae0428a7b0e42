/*
 * Renders one item inserted into a page feed by choosing a view for its variant: symbols, widget
 * tutorial or weather widget. Only the weather variant's flow is collected here, as
 * lifecycle-aware state. The tutorial view receives its flow unchanged.
 */
package com.evtara.media.news.android.ui.feed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.evtara.media.news.android.ui.feed.content.symbols.FeedContentSymbolsView
import com.evtara.media.news.android.ui.weather.feedwidget.WeatherWidgetView
import com.evtara.media.news.android.ui.widget.WidgetTutorialView
import com.evtara.media.news.viewmodel.feed.ArcxpPageInsertedContent

@Composable
fun ArcxpPageInsertedContentView(
    content: ArcxpPageInsertedContent,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    // Every branch passes the same modifier and padding through. The tutorial and weather views
    // take the padding under the parameter name values.
    when (content) {
        is ArcxpPageInsertedContent.Symbols -> FeedContentSymbolsView(
            feedContent = content.content,
            modifier = modifier,
            contentPadding = contentPadding
        )
        is ArcxpPageInsertedContent.NewsWidgetTutorial -> WidgetTutorialView(
            flow = content.content,
            modifier = modifier,
            values = contentPadding
        )
        is ArcxpPageInsertedContent.NewsWidgetWeather -> WeatherWidgetView(
            content = content.content.collectAsStateWithLifecycle().value,
            modifier = modifier,
            values = contentPadding
        )
    }
}
