/*
 * Weather cities service whose execute does nothing and returns Unit.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.news.service.DefaultWeatherCitiesService

class DefaultWeatherCitiesServicePreview : DefaultWeatherCitiesService {
    override fun execute() = Unit
}
