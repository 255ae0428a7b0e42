/*
 * Declares how each domain and SDK use case is built from storages, repositories, services and
 * config helpers. Every method is @Provides @Singleton, so within one component each use case is
 * constructed once and the same instance reaches every consumer. Several methods bind an SDK
 * interface to its implementation, so consumers ask for the interface. The weather-related
 * storages they take come from the StorageModule factories, which all wrap one LocalStorage, so
 * the use cases built here share the same underlying persisted state.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.amp.repository.AmpRepository;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.common.usecase.SetAppFirstRunUseCase;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.repository.BreakingNewsRepository;
import ca.zenvazo.news.repository.ChartbeatConfigRepository;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.service.WeatherCityService;
import ca.zenvazo.news.storage.LocalSectionStorage;
import ca.zenvazo.news.usecase.GetAdUnitUseCase;
import ca.zenvazo.news.usecase.GetBreakingNewsUseCase;
import ca.zenvazo.news.usecase.GetChartbeatConfigUseCase;
import ca.zenvazo.news.usecase.GetGalleryContentUseCase;
import ca.zenvazo.news.usecase.GetHomeTabItemsUseCase;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase;
import ca.zenvazo.news.usecase.SaveSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.SetGalleryContentUseCase;
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase;
import ca.zenvazo.news.usecase.Weather2CitiesUseCaseImpl;
import ca.zenvazo.news.usecase.Weather2CityUseCaseImpl;
import ca.zenvazo.news.usecase.WeatherCitiesUseCaseImpl;
import ca.zenvazo.news.usecase.WeatherCityUseCaseImpl;
import ca.zenvazo.news.weather.repository.WeatherRepository;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;
import ca.zenvazo.news.weather2.repository.Weather2Repository;
import ca.zenvazo.news.weather2.usecase.GetWeather2CityNameUseCase;
import ca.zenvazo.news.weather2.usecase.GetWeather2UrlUseCase;
import ca.zenvazo.news.weather2.usecase.GetWeather2UseCase;

import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalSectionsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.MyFeedFavoritesLocalStorage;
import com.evtara.media.news.sdk.storage.opened.OpenedContentLocalStorage;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage;
import com.evtara.media.news.sdk.usecase.BreakingNewsUseCase;
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase;
import com.evtara.media.news.sdk.usecase.LocalSectionsUseCase;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;
import com.evtara.media.news.sdk.usecase.Weather2CitiesUseCase;
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase;
import com.evtara.media.news.sdk.usecase.impl.BreakingNewsUseCaseImpl;
import com.evtara.media.news.sdk.usecase.impl.LocalNotificationsUseCaseImpl;
import com.evtara.media.news.sdk.usecase.impl.LocalSectionsUseCaseImpl;
import com.evtara.media.news.sdk.usecase.impl.MyFeedFavoritesUseCaseImpl;
import com.evtara.media.news.sdk.usecase.impl.OpenedContentUseCaseImpl;

import dagger.Provides;

import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

@dagger.Module
public abstract class UseCaseModule {

    /**
     * Needs only LogUtils; the use case gets no storage here.
     */
    @Provides
    @Singleton
    GetLocalSectionsUseCase providesGetLocalSectionsUseCase(LogUtils logUtils) {
        return new GetLocalSectionsUseCase(logUtils);
    }

    /**
     * Binds the SDK LocalSectionsUseCase interface to LocalSectionsUseCaseImpl, so injecting the
     * interface yields this implementation over LocalSectionsLocalStorage.
     */
    @Provides
    @Singleton
    LocalSectionsUseCase providesLocalSectionsUseCase(LocalSectionsLocalStorage localStorage) {
        return new LocalSectionsUseCaseImpl(localStorage);
    }

    /**
     * Reads and writes the per-section notification flag through LocalSectionStorage, the app-side
     * storage, not the SDK LocalSectionsLocalStorage used above.
     */
    @Provides
    @Singleton
    UpdateLocalNotificationsValueUseCase providesUpdatePersonalNotificationsUsecase(
            LocalSectionStorage localSectionStorage,
            LogUtils logUtils) {
        return new UpdateLocalNotificationsValueUseCase(localSectionStorage, logUtils);
    }

    /**
     * Binds the SDK LocalNotificationsUseCase interface to its implementation over
     * LocalNotificationsLocalStorage.
     */
    @Provides
    @Singleton
    LocalNotificationsUseCase providesLocalNotificationsUseCase(
        LocalNotificationsLocalStorage localStorage) {
        return new LocalNotificationsUseCaseImpl(localStorage);
    }

    /**
     * Shares LocalSectionStorage with the update use case above, so both work against the same
     * storage object when that storage is itself a singleton.
     */
    @Provides
    @Singleton
    IsPersonalNotificationsEnabledUseCase providesIsPersonalNotificationsEnabledUsecase(
            LocalSectionStorage localSectionStorage) {
        return new IsPersonalNotificationsEnabledUseCase(localSectionStorage);
    }

    /**
     * Only a LogUtils dependency; nothing is persisted through this use case's wiring.
     */
    @Provides
    @Singleton
    GetHomeTabItemsUseCase providesGetHomeTabsItemsUseCase(LogUtils logUtils) {
        return new GetHomeTabItemsUseCase(logUtils);
    }

    /**
     * Receives its configuration through ChartbeatConfigRepository rather than through brand
     * config.
     */
    @Provides
    @Singleton
    GetChartbeatConfigUseCase providesGetChartbeatConfigUseCase(ChartbeatConfigRepository chartbeatConfigRepository, LogUtils logUtils) {
        return new GetChartbeatConfigUseCase(chartbeatConfigRepository, logUtils);
    }

    /**
     * The first-generation weather path: it combines the remote WeatherRepository with both the
     * single-city and the city-list storages, plus brand config.
     */
    @Provides
    @Singleton
    GetWeatherUseCase providesGetWeatherUseCase(WeatherRepository repository,
                                                      WeatherCityLocalStorage weatherCityLocalStorage,
                                                      WeatherCitiesLocalStorage weatherCitiesLocalStorage,
                                                      BrandConfigUtil brandConfigUtil,
                                                      LogUtils logUtils) {
        return new GetWeatherUseCase(repository, weatherCityLocalStorage, weatherCitiesLocalStorage, brandConfigUtil, logUtils);
    }

    /**
     * The weather2 path uses only Weather2CitiesLocalStorage; the older single-city and city-list
     * storages are not injected here.
     */
    @Provides
    @Singleton
    GetWeather2UseCase providesGetWeather2UseCase(
        Weather2Repository repository,
        Weather2CitiesLocalStorage storage,
        BrandConfigUtil brandConfigUtil,
        LogUtils logUtils
    ) {
        return new GetWeather2UseCase(repository, storage, brandConfigUtil, logUtils);
    }

    /**
     * Shares the Weather2CitiesLocalStorage with the other weather2 use cases, so any city change
     * stored through one is visible to the others.
     */
    @Provides
    @Singleton
    GetWeather2UrlUseCase providesGetWeather2UrlUseCase(
        Weather2CitiesLocalStorage storage,
        BrandConfigUtil brandConfigUtil,
        LogUtils logUtils
    ) {
        return new GetWeather2UrlUseCase(storage, brandConfigUtil, logUtils);
    }

    /**
     * Same three dependencies as the URL use case; only the constructed class differs.
     */
    @Provides
    @Singleton
    GetWeather2CityNameUseCase providesGetWeather2CityNameUseCase(
        Weather2CitiesLocalStorage storage,
        BrandConfigUtil brandConfigUtil,
        LogUtils logUtils
    ) {
        return new GetWeather2CityNameUseCase(storage, brandConfigUtil, logUtils);
    }

    /**
     * Writes through AppKeyValueStorage, the app-level key-value store, not through the SDK
     * LocalStorage.
     */
    @Provides
    @Singleton
    SetAppFirstRunUseCase providesSetAppFirstRunUseCase(AppKeyValueStorage appStorage, LogUtils logUtils) {
        return new SetAppFirstRunUseCase(appStorage, logUtils);
    }

    /**
     * Binds the SDK WeatherCityUseCase to the app's WeatherCityUseCaseImpl, which takes both older
     * weather storages and the WeatherCityService.
     */
    @Provides
    @Singleton
    WeatherCityUseCase providesWeatherCityUseCase(
            WeatherCityLocalStorage weatherCityLocalStorage,
            WeatherCitiesLocalStorage weatherCitiesLocalStorage,
            WeatherCityService weatherCityService) {
        return new WeatherCityUseCaseImpl(weatherCityLocalStorage, weatherCitiesLocalStorage, weatherCityService);
    }

    /**
     * Binds Weather2CityUseCase to an implementation that depends on the weather2 storage alone,
     * with no service.
     */
    @Provides
    @Singleton
    Weather2CityUseCase providesWeather2CityUseCase(
        Weather2CitiesLocalStorage weather2CitiesLocalStorage
    ) {
        return new Weather2CityUseCaseImpl(weather2CitiesLocalStorage);
    }

    /**
     * Unlike the single-city variant, this one also needs WeatherCityService alongside the
     * weather2 storage.
     */
    @Provides
    @Singleton
    Weather2CitiesUseCase providesWeather2CitiesUseCase(
        Weather2CitiesLocalStorage weather2CitiesLocalStorage,
        WeatherCityService weatherCityService
    ) {
        return new Weather2CitiesUseCaseImpl(weather2CitiesLocalStorage, weatherCityService);
    }

    /**
     * The only provider given both the older WeatherCitiesLocalStorage and
     * Weather2CitiesLocalStorage, plus brand config, so this use case spans both generations of
     * city storage.
     */
    @Provides
    @Singleton
    WeatherCitiesUseCase providesWeatherCitiesUseCase(
            WeatherCitiesLocalStorage weatherCitiesLocalStorage,
            Weather2CitiesLocalStorage weather2CitiesLocalStorage,
            WeatherCityService weatherCityService,
            BrandConfigUtil brandConfigUtil) {
        return new WeatherCitiesUseCaseImpl(weatherCitiesLocalStorage, weather2CitiesLocalStorage, weatherCityService, brandConfigUtil);
    }

    /**
     * One shared PublishSubject for saved category lists; because it is a singleton, all injectors
     * of PublishSubject<List<CategoryEntity>> publish and subscribe on the same stream, and a
     * subscriber receives only lists emitted after it subscribes.
     */
    @Provides
    @Singleton
    PublishSubject<List<CategoryEntity>> providesNewsCategoryEntitySavedSubject() {
        return PublishSubject.create();
    }

    /**
     * Binds the SDK MyFeedFavoritesUseCase to its implementation over MyFeedFavoritesLocalStorage.
     */
    @Provides
    @Singleton
    MyFeedFavoritesUseCase providesMyFeedFavoritesUseCase(
            MyFeedFavoritesLocalStorage localStorage) {
        return new MyFeedFavoritesUseCaseImpl(localStorage);
    }

    /**
     * Along with the has-updated and save use cases below, this takes the same SessionStorage;
     * only this one also needs CategoryService.
     */
    @Provides
    @Singleton
    GetSelectedFavoriteCategoryUseCase providesGetSelectedNewsFavoriteUseCase(SessionStorage sessionStorage, CategoryService categoryService, LogUtils logUtils) {
        return new GetSelectedFavoriteCategoryUseCase(sessionStorage, categoryService, logUtils);
    }

    /**
     * Shares SessionStorage with the get and save favorite-category use cases.
     */
    @Provides
    @Singleton
    HasSelectedFavoriteCategoryUpdatedUseCase providesHasSelectedNewsFavoriteUpdatedUseCase(SessionStorage sessionStorage, LogUtils logUtils) {
        return new HasSelectedFavoriteCategoryUpdatedUseCase(sessionStorage, logUtils);
    }

    /**
     * Completes the trio of favorite-category use cases over SessionStorage.
     */
    @Provides
    @Singleton
    SaveSelectedFavoriteCategoryUseCase providesSaveSelectedNewsFavoriteUseCase(SessionStorage sessionStorage, LogUtils logUtils) {
        return new SaveSelectedFavoriteCategoryUseCase(sessionStorage, logUtils);
    }

    /**
     * App-side breaking-news use case backed by BreakingNewsRepository; distinct from the SDK
     * BreakingNewsUseCase below, which is backed by local storage.
     */
    @Provides
    @Singleton
    GetBreakingNewsUseCase providesGetBreakingNewsUseCase(BreakingNewsRepository breakingNewsRepository, LogUtils logUtils) {
        return new GetBreakingNewsUseCase(breakingNewsRepository, logUtils);
    }

    /**
     * Binds the SDK BreakingNewsUseCase interface to BreakingNewsUseCaseImpl over
     * BreakingNewsLocalStorage; its factory class delegates here.
     */
    @Provides
    @Singleton
    BreakingNewsUseCase providesBreakingNewsUseCase(BreakingNewsLocalStorage breakingNewsStorage) {
        return new BreakingNewsUseCaseImpl(breakingNewsStorage);
    }

    /**
     * The expiry threshold is read from BrandConfigUtil once, converted to milliseconds (a
     * two-hour threshold would arrive as 7200000), and passed in as a number. Since the use case
     * is a singleton, later changes to the config value are not seen by it.
     */
    @Provides
    @Singleton
    OpenedContentUseCase providesOpenedContentUseCase(OpenedContentLocalStorage localStorage, BrandConfigUtil brandConfigUtil) {
        return new OpenedContentUseCaseImpl(localStorage, brandConfigUtil.getOpenedContentExpiryTimeThreshold().getValue(TimeUnit.MILLISECONDS));
    }

    /**
     * Only LogUtils is injected.
     */
    @Provides
    @Singleton
    GetAdUnitUseCase providesGetAdUnitUseCase(LogUtils logUtils) {
        return new GetAdUnitUseCase(logUtils);
    }

    /**
     * Resolves AMP URLs through AmpRepository.
     */
    @Provides
    @Singleton
    GetAmpUrlUseCase providesGetAmpUrlUseCase(AmpRepository ampRepository, LogUtils logUtils) {
        return new GetAmpUrlUseCase(ampRepository, logUtils);
    }

    /**
     * Getter half of a pair with the setter below; both take the same SessionStorage, so gallery
     * content set by one is what the other reads.
     */
    @Provides
    @Singleton
    GetGalleryContentUseCase providesGetGalleryContentUseCase(SessionStorage sessionStorage, LogUtils logUtils) {
        return new GetGalleryContentUseCase(sessionStorage, logUtils);
    }

    /**
     * Setter half of the gallery pair; its writes go to the SessionStorage shared with the getter.
     */
    @Provides
    @Singleton
    SetGalleryContentUseCase providesSetGalleryContentUseCase(SessionStorage sessionStorage, LogUtils logUtils) {
        return new SetGalleryContentUseCase(sessionStorage, logUtils);
    }
}
