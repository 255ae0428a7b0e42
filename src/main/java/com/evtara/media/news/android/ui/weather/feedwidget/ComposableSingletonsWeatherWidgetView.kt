/*
 * Chooses what a weather city widget shows based on its content type, and also exposes that choice
 * as a stored composable lambda.
 */
package com.evtara.media.news.android.ui.weather.feedwidget

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.ui.shared.NewsErrorSmallView
import com.evtara.media.news.viewmodel.weather.widget.WeatherCityWidgetContent

/**
 * Content of a weather city widget: the weather data, or a small error view.
 */
object ComposableSingletonsWeatherWidgetView {
    @Composable
    @JvmStatic
    fun widgetContent(content: WeatherCityWidgetContent) {
        // Data is drawn by WeatherCityWidgetDataView and Error by a small error view; both fill
        // the available size.
        when (content) {
            is WeatherCityWidgetContent.Data -> {
                WeatherCityWidgetDataView(
                    data = content,
                    modifier = Modifier.fillMaxSize(),
                )
            }

            is WeatherCityWidgetContent.Error -> {
                NewsErrorSmallView(content = content.error, modifier = Modifier.fillMaxSize())
            }
        }
    }

    @JvmField
    val widgetContentLambda: (@Composable (WeatherCityWidgetContent) -> Unit) =
        { content -> widgetContent(content) }
}
