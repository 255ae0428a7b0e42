package com.evtara.media.news.model.weather

import com.evtara.media.news.viewmodel.NewsImageResource
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The weather screens and widget turn the service's condition codes into icons.
 */
class WeatherIconTest {

    @Test
    fun `each condition code picks its own icon`() {
        assertEquals(NewsImageResource.WEATHER_ICON_TORNADO, WeatherHelper.mapIconToImageResource(0))
        assertEquals(NewsImageResource.WEATHER_ICON_MOSTLY_CLOUDY_28, WeatherHelper.mapIconToImageResource(28))
        assertEquals(NewsImageResource.WEATHER_ICON_SUNNY, WeatherHelper.mapIconToImageResource(32))
        assertEquals(NewsImageResource.WEATHER_ICON_SCATTERED_THUNDERSTORMS_47, WeatherHelper.mapIconToImageResource(47))
    }

    @Test
    fun `a missing or unknown code shows the not-available icon`() {
        assertEquals(NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44, WeatherHelper.mapIconToImageResource(null))
        assertEquals(NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44, WeatherHelper.mapIconToImageResource(48))
        assertEquals(NewsImageResource.WEATHER_ICON_NOT_AVAILABLE_44, WeatherHelper.mapIconToImageResource(-1))
    }
}
