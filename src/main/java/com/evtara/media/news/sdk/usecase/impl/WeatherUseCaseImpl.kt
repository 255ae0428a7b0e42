/*
 * Exposes the weather use case by forwarding every WeatherRepository member to the injected
 * repository.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.repository.WeatherRepository
import com.evtara.media.news.sdk.usecase.WeatherUseCase

internal class WeatherUseCaseImpl(
    private val weatherRepository: WeatherRepository
) : WeatherUseCase,
    WeatherRepository by weatherRepository
