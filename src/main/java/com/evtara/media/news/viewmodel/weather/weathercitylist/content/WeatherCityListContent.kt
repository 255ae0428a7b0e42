/*
 * Wraps the weather city rows so they satisfy the generic EditableListContent type.
 */
package com.evtara.media.news.viewmodel.weather.weathercitylist.content

import com.evtara.media.news.viewmodel.editablelist.EditableListContent

data class WeatherCityListContent(
    override val rows: List<WeatherCityListRowContent>
) : EditableListContent<WeatherCityListRowContent>()
