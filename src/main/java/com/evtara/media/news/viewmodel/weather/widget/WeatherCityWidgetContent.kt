/*
 * Models what a single-city weather widget shows: either a loaded snapshot with labels, images,
 * accessibility info and a tap callback, or an error that carries NewsErrorContent. Callers can
 * branch exhaustively on the two cases because the interface is sealed.
 */
package com.evtara.media.news.viewmodel.weather.widget

import com.evtara.media.news.viewmodel.components.LoadingImage
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.content.NewsErrorContent
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

sealed interface WeatherCityWidgetContent {
    /**
     * Display fields use Loading wrappers rather than raw values. Because action is a lambda, two
     * Data instances are equal only when they share the same function object.
     */
    data class Data(
        val updatedTime: NewsTimeAgo,
        val cityName: LoadingText,
        val icon: LoadingImage,
        val temperature: LoadingText,
        val temperatureDegree: LoadingText,
        val temperatureUnit: LoadingText,
        val temperatureFeelsLikeDetails: LoadingText,
        val temperatureHighDetails: LoadingText,
        val temperatureLowDetails: LoadingText,
        val accessibilityInfo: PilotAccessibilityInfo,
        val chevronImage: LoadingImage,
        val action: () -> Unit,
    ) : WeatherCityWidgetContent

    data class Error(
        val error: NewsErrorContent,
    ) : WeatherCityWidgetContent
}
