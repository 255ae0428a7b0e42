/*
 * A single city search result row: the city's name and province, an optional favorite button, and
 * the action run when the row is tapped.
 */
package com.evtara.media.news.viewmodel.weather.search

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent

data class WeatherCitiesSearchContentItem(
    val id: String,
    val name: String,
    val province: String,
    val favoriteButton: PilotButton<PilotLocalImageContent>?,
    val tapAction: () -> Unit
)
