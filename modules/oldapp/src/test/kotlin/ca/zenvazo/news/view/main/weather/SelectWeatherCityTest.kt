package ca.zenvazo.news.view.main.weather

import android.os.Looper
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.NewsAppWithServer
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import ca.zenvazo.news.service.WeatherCityService
import ca.zenvazo.news.service.analytics.AnalyticsService
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.mapper.impl.ModelConverterImpl
import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase
import io.reactivex.Flowable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import java.lang.reflect.Proxy

/** The weather city dialog lists the saved cities; removing one saves the rest. */
@RunWith(HostRunner::class)
@Config(application = NewsApp::class)
class SelectWeatherCityTest : NewsAppWithServer() {
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun removingACityEndsTheLoading() {
        val app = RuntimeEnvironment.getApplication()
        val harbourview = FavoriteWeatherCity("hv-01", "Harbourview", "ON")
        val lakeside = FavoriteWeatherCity("ls-01", "Lakeside", "ON")
        val saved = mutableListOf<List<FavoriteWeatherCity>>()
        val log = EmptyLogUtils.INSTANCE
        val viewModel = SelectWeatherCityViewModel(
            sameThread,
            MessageProvider { Single.just(it.javaClass.simpleName) },
            FlavorPresentationEntityMapper(app, ModelConverterImpl(AmpUrlMapper(log), app.resources)),
            unused<WeatherCityService>(),
            log,
            object : ConnectivityService {
                override fun isConnected() = Flowable.just(true)
            },
            object : WeatherCitiesUseCase {
                override fun search(query: String, weatherCitiesProvider: () -> Publisher<List<FavoriteWeatherCity>>) =
                    throw UnsupportedOperationException("search")
                override fun getSelected(): Publisher<FavoriteWeatherCity> = Flowable.just(harbourview, lakeside)
                override fun saveSelected(weatherCities: List<FavoriteWeatherCity>): Publisher<Any> {
                    saved.add(weatherCities)
                    return Flowable.just(Any())
                }
                override fun saveDefault() = throw UnsupportedOperationException("saveDefault")
                override fun getConfigSelected() = throw UnsupportedOperationException("getConfigSelected")
            },
            object : WeatherCityUseCase {
                override fun hasSelected(): Publisher<Boolean> = Flowable.just(true)
                override fun getSelected(): Publisher<FavoriteWeatherCity> = Flowable.just(harbourview)
                override fun saveSelected(weatherCity: FavoriteWeatherCity) = throw UnsupportedOperationException("saveSelected")
            },
            unused<AnalyticsService>(),
        )
        // the list arrives after the query's debounce
        for (i in 1..200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (viewModel.fetchCities().value != null) break
            Thread.sleep(25)
        }
        val listed = viewModel.fetchCities().value!!
        assertEquals(listOf("hv-01", "ls-01"), listed.map { it.weatherCity.cityCode })

        viewModel.onRemoveClicked(listed[1])
        shadowOf(Looper.getMainLooper()).idle()

        // the rest is saved, the list no longer shows the city, and the screen is not left loading
        assertEquals(listOf(listOf(harbourview)), saved)
        assertEquals(listOf("hv-01"), viewModel.fetchCities().value!!.map { it.weatherCity.cityCode })
        assertEquals(false, viewModel.isLoading().value)
    }
}
