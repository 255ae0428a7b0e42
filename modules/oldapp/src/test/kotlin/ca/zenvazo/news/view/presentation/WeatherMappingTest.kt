package ca.zenvazo.news.view.presentation

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import ca.zenvazo.news.R
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper
import ca.zenvazo.news.data.retrofit.converter.CalendarTypeAdapter
import ca.zenvazo.news.data.weather.weather.model.WeatherDataRoot
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import ca.zenvazo.news.view.presentation.model.mapper.CommonPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.mapper.impl.ModelConverterImpl
import ca.zenvazo.news.weather.mapper.WeatherMapper
import com.evtara.media.server.NewsServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.HostRunner
import java.net.URL
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone

/** A city's weather from the weather feed, mapped to the artwork the weather screen shows. */
@RunWith(HostRunner::class)
class WeatherMappingTest {
    private val server = NewsServer.start(0)
    private val zone = TimeZone.getDefault()

    @After
    fun stop() {
        TimeZone.setDefault(zone)
        server.stop()
    }

    @Test
    fun beforeSunriseShowsNightArtwork() {
        // pc-04 reports rain (graphic 12), with sunrise at 07:45 and sunset at 16:40
        val xml = URL(server.baseUrl() + "/o46/export/weather/pc-04.xml").readText()
        val weather = WeatherMapper(EmptyLogUtils.INSTANCE).from(CalendarTypeAdapter().serializer().read(WeatherDataRoot::class.java, xml))
        // the phone's clock reads 2 a.m.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(SimpleTimeZone((Math.floorMod(2 - utcHour + 12, 24) - 12) * 3_600_000, "2am"))
        val app = ApplicationProvider.getApplicationContext<Application>()
        val mapper = CommonPresentationEntityMapper(app, ModelConverterImpl(AmpUrlMapper(EmptyLogUtils.INSTANCE), app.resources))

        assertEquals(R.drawable.weather_bg_rain_night, mapper.Weather.from(weather).currentConditions.graphic.backgroundResource)
    }
}
