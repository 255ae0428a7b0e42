package ca.zenvazo.news.data.weather

import ca.zenvazo.news.data.mapper.weather.WeatherMapper
import ca.zenvazo.news.data.retrofit.converter.CalendarTypeAdapter
import ca.zenvazo.news.data.weather.weather.WeatherRepositoryImpl
import ca.zenvazo.news.data.weather.weather.model.WeatherDataRoot
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import com.evtara.media.server.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

/** Job 8: a city's weather XML read from the weather feed and mapped to the forecast the screens show. */
class WeatherRepositoryTest {
    private val server = NewsServer.start(0)

    @After
    fun stop() = server.stop()

    private fun repository() =
        WeatherRepositoryImpl(server.baseUrl() + "/o46/export/weather", false, EmptyLogUtils.INSTANCE, WeatherMapper(EmptyLogUtils.INSTANCE))

    @Test
    fun readsCurrentConditionsAndForecast() {
        val weather = repository().getWeather("hv-01").blockingGet()

        assertEquals("Harbourview", weather.city)
        val current = weather.currentConditions
        assertEquals("Partly cloudy", current.description)
        assertEquals(3, current.graphic)
        // today's high and low come from the forecast day dated today
        val today = java.util.Calendar.getInstance()
        val day = weather.forecast.days.first { it.date.get(java.util.Calendar.DAY_OF_YEAR) == today.get(java.util.Calendar.DAY_OF_YEAR) }
        assertEquals(day.temperature.highValue, current.temperatureHighLow.highValue, 0.0)
        assertEquals("SW", current.wind.windCardinal)
        assertTrue(weather.forecast.days.size >= 7)
        assertEquals(9.0, weather.forecast.days[1].temperature.highValue, 0.0)
    }

    @Test
    fun conditionsWithoutWindChillOrHumidexStillMap() {
        // a station that reports neither reading, as many do
        val xml = URL(server.baseUrl() + "/o46/export/weather/hv-01.xml").readText()
            .replace(Regex("<(WindChill|Humidex) [^>]*/>"), "")
        val root = CalendarTypeAdapter().serializer().read(WeatherDataRoot::class.java, xml)

        assertEquals(0, ca.zenvazo.news.weather.mapper.WeatherMapper(EmptyLogUtils.INSTANCE).from(root).currentConditions.getmWindChild())
        assertEquals(0, WeatherMapper(EmptyLogUtils.INSTANCE).from(root).currentConditions.getmHumidex())
    }

    @Test(expected = RuntimeException::class)
    fun unknownCityFails() {
        repository().getWeather("no-such-city").blockingGet()
    }
}
