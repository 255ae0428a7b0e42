package ca.zenvazo.news

import android.os.Looper
import androidx.preference.PreferenceManager
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import ca.zenvazo.news.storage.sharedprefs.SharedPreferencesLocalStorage
import ca.zenvazo.news.weather.repository.WeatherRepository
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage
import io.reactivex.Observable
import io.reactivex.Single
import com.evtara.media.news.sdk.model.configuration.Configuration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.HostRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 1: NewsApp builds its graph, reads its configurations from the news service and runs its
 * migrations. The weather cities of the first weather version move to the second, keeping those the
 * service still lists.
 */
@RunWith(HostRunner::class)
@Config(application = NewsApp::class)
class NewsAppStartTest : NewsAppWithServer() {
    private fun waitFor(condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
    }

    @Test
    fun startsAndMovesWeatherCitiesToTheSecondVersion() {
        val app = RuntimeEnvironment.getApplication() as NewsApp
        var configuration: Configuration? = null
        Observable.fromPublisher(app.configuration).subscribe { configuration = it }
        waitFor { configuration != null }
        assertEquals(listOf("My Feed", "News"), configuration!!.homePageTabs!!.tabItems.take(2).map { it.title })

        // an install of the first weather version: its cities, and no migration run yet
        val storage = PreferenceManager.getDefaultSharedPreferences(app)
        storage.edit().remove("weather2CitiesJson").remove("weatherV1V2").remove("weatherV2Hotfix").putString(
            "weatherCitiesJson",
            """[{"cityCode":"hv-01","city":"Harbourview","province":"ON"},{"cityCode":"gone-1","city":"Gone","province":"ON"}]""",
        ).commit()
        app.migrationManager.initialize()
        waitFor { storage.contains("weather2CitiesJson") }

        val moved = storage.getString("weather2CitiesJson", null)
        assertNotNull("the second version's cities are written", moved)
        assertTrue(moved!!, moved.contains("hv-01"))
        assertTrue(moved, !moved.contains("gone-1"))
    }

    @Test
    fun weatherIsForTheFirstSavedCityWhenNoSingleCityIsSaved() {
        val app = RuntimeEnvironment.getApplication() as NewsApp
        // the local cities onboarding saves the picked cities as a list, and no single city
        PreferenceManager.getDefaultSharedPreferences(app).edit().remove("weatherCityJson").putString(
            "weatherCitiesJson",
            """[{"cityCode":"ng-02","city":"Northgate","province":"ON"}]""",
        ).commit()
        val storage = SharedPreferencesLocalStorage(app)
        var asked: String? = null
        val repository = WeatherRepository { asked = it; Single.never() }

        GetWeatherUseCase(repository, WeatherCityLocalStorage(storage), WeatherCitiesLocalStorage(storage), null, EmptyLogUtils.INSTANCE)
            .execute().subscribe({}, {})
        waitFor { asked != null }

        assertEquals("ng-02", asked)
    }
}
