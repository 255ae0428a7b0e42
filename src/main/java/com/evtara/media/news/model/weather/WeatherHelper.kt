package com.evtara.media.news.model.weather

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.viewmodel.NewsImageResource
import com.dralanor.trikot.kword.I18N

/**
 * Maps the weather API's icon codes to icons and spoken descriptions. The codes run from 0
 * (tornado) to 47 (scattered thunderstorms) in the order of NewsImageResource's WEATHER_ICON_
 * entries, whose numbered names (_27, _28...) are their codes; an unknown or missing code is "not
 * available" (44).
 */
object WeatherHelper {
    private val icons = NewsImageResource.entries.filter { it.name.startsWith("WEATHER_ICON_") }

    fun mapIconToImageResource(iconCode: Int?): NewsImageResource =
        iconCode?.let { icons.getOrNull(it) } ?: NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44

    fun mapIconToContentDescription(iconCode: Int?, i18n: I18N): String =
        i18n[KWordTranslation(mapIconToImageResource(iconCode).name.lowercase() + "_content_description")]
}
