package ca.zenvazo.news.view.main.more.preferences.personalnotifications

import android.os.Looper
import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.NewsAppWithServer
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.util.implementation.EmptyLogUtils
import ca.zenvazo.news.service.analytics.AnalyticsService
import ca.zenvazo.news.storage.LocalSectionStorage
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.mapper.impl.ModelConverterImpl
import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Publisher
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.HostRunner
import java.io.IOException
import java.lang.reflect.Proxy

/** The local notifications screen lists the local cities with the ones chosen for notifications. */
@RunWith(HostRunner::class)
@Config(application = NewsApp::class)
class LocalNotificationsTest : NewsAppWithServer() {
    @Test
    fun aFailedReadOfTheChosenCitiesIsShownAsAnError() {
        val app = RuntimeEnvironment.getApplication()
        val log = EmptyLogUtils.INSTANCE
        val storage = object : LocalSectionStorage {
            override fun personalNotificationsEnabled(value: Boolean) = Completable.complete()
            override fun personalNotificationsEnabled() = Observable.just(true)
            override fun hasUpdated() = Observable.just(true)
        }
        val viewModel = LocalNotificationsViewModel(
            sameThread,
            MessageProvider { Single.just(it.javaClass.simpleName) },
            FlavorPresentationEntityMapper(app, ModelConverterImpl(AmpUrlMapper(log), app.resources)),
            log,
            object : ConnectivityService {
                override fun isConnected() = Flowable.just(true)
            },
            object : GetLocalSectionsUseCase(log) {
                override fun execute(vararg param: Void?): Observable<CityFavorite> = Observable.empty()
            },
            // the stored choice cannot be read
            object : LocalNotificationsUseCase {
                override fun hasSelected(): Publisher<Boolean> = Flowable.just(true)
                override fun getSelected(): Publisher<List<CityFavorite>> = Flowable.error(IOException("storage unreadable"))
                override fun saveSelected(cities: List<CityFavorite>): Publisher<Any> = Flowable.just(Any())
            },
            IsPersonalNotificationsEnabledUseCase(storage),
            UpdateLocalNotificationsValueUseCase(storage, log),
            Proxy.newProxyInstance(AnalyticsService::class.java.classLoader, arrayOf(AnalyticsService::class.java)) { _, _, _ -> null } as AnalyticsService,
        )
        shadowOf(Looper.getMainLooper()).idle()

        // the screen stops loading and offers the error, instead of the failure going unhandled
        assertEquals(false, viewModel.isLoading().value)
        assertEquals("IOException", viewModel.fetchError().value)
    }
}
