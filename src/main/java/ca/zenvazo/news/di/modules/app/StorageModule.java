/*
 * Declares the app's storage bindings, all singleton-scoped, on top of two backing stores built
 * from the Application. The SharedPreferenceStorageImpl instance backs the app-side section
 * storage and the settings storage, and it is also exposed directly as KeyValueStorage. The
 * LocalStorage from SharedPreferencesLocalStorage is shared by eight SDK storages covering
 * favorites, sections, notifications, three weather stores, opened content and breaking news.
 * SessionStorage is the one binding that uses neither store and depends only on LogUtils.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.storage.KeyValueStorage;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.storage.AppSettingsStorageImpl;
import ca.zenvazo.news.storage.LocalSectionStorage;
import ca.zenvazo.news.storage.LocalSectionsStorageImpl;
import ca.zenvazo.news.storage.SessionStorageImpl;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferencesLocalStorage;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalSectionsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.MyFeedFavoritesLocalStorage;
import com.evtara.media.news.sdk.storage.opened.OpenedContentLocalStorage;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class StorageModule {
    @Provides
    @Singleton
    SharedPreferenceStorageImpl providesSharedPreferenceStorage(Application application) {
        // This singleton is the shared dependency of three bindings below:
        // providesLocalSectionsStorage, providesAppKeyValueStorage and provideKeyValueStorage.
        return new SharedPreferenceStorageImpl(application);
    }

    @Provides
    @Singleton
    LocalStorage providesSharedPreferencesLocaleStorage(Application application) {
        // The interface type is bound to this implementation, so every SDK storage below that
        // takes a LocalStorage gets this one instance under singleton scope.
        return new SharedPreferencesLocalStorage(application);
    }

    @Provides
    @Singleton
    LocalSectionStorage providesLocalSectionsStorage(SharedPreferenceStorageImpl sharedPreferenceStorage) {
        // The app's section storage is built on the SharedPreferenceStorageImpl singleton, not on
        // the LocalStorage used by the SDK section storage further down.
        return new LocalSectionsStorageImpl(sharedPreferenceStorage);
    }


    @Provides
    @Singleton
    AppKeyValueStorage providesAppKeyValueStorage(SharedPreferenceStorageImpl sharedPreferenceStorage) {
        // AppKeyValueStorage is satisfied by AppSettingsStorageImpl wrapping the shared preference
        // storage.
        return new AppSettingsStorageImpl(sharedPreferenceStorage);
    }


    @Provides
    @Singleton
    SessionStorage providesNewsFavoriteStorage(LogUtils log) {
        // The second constructor argument is always the constant false, whatever the caller needs,
        // so changing it changes every SessionStorage injected under this binding.
        return new SessionStorageImpl(log, false);
    }

    /*SDK Stoages*/
    @Provides
    @Singleton
    MyFeedFavoritesLocalStorage providesMyFeedFavoritesLocalStorage(LocalStorage sharedPreferencesLocaleStorage) {
        // Each SDK storage constructor here and in the methods below takes the LocalStorage
        // binding, so all of them act on the same SharedPreferencesLocalStorage instance.
        return new MyFeedFavoritesLocalStorage(sharedPreferencesLocaleStorage);
    }

    @Provides
    @Singleton
    LocalSectionsLocalStorage providesLocalSectionsLocalStorage(LocalStorage sharedPreferencesLocaleStorage) {
        return new LocalSectionsLocalStorage(sharedPreferencesLocaleStorage);
    }

    @Provides
    @Singleton
    LocalNotificationsLocalStorage providesLocalNotificationsLocalStorage(LocalStorage sharedPreferencesLocaleStorage) {
        return new LocalNotificationsLocalStorage(sharedPreferencesLocaleStorage);
    }

    @Provides
    @Singleton
    WeatherCityLocalStorage providesWeatherCityLocalStorage(LocalStorage localStorage) {
        // The three weather storages are separate singletons that share one LocalStorage.
        return new WeatherCityLocalStorage(localStorage);
    }

    @Provides
    @Singleton
    WeatherCitiesLocalStorage providesWeatherCitiesLocalStorage(LocalStorage localStorage) {
        return new WeatherCitiesLocalStorage(localStorage);
    }

    @Provides
    @Singleton
    Weather2CitiesLocalStorage providesWeather2CitiesLocalStorage(LocalStorage localStorage) {
        return new Weather2CitiesLocalStorage(localStorage);
    }

    @Provides
    @Singleton
    OpenedContentLocalStorage providesOpenedContentLocalStorage(LocalStorage localStorage) {
        return new OpenedContentLocalStorage(localStorage);
    }

    @Provides
    @Singleton
    BreakingNewsLocalStorage providesBreakingNewsLocalStorage(LocalStorage localStorage) {
        return new BreakingNewsLocalStorage(localStorage);
    }

    @Provides
    @Singleton
    KeyValueStorage provideKeyValueStorage(SharedPreferenceStorageImpl sharedPreferenceStorage) {
        // No new object is created; KeyValueStorage resolves to the very
        // SharedPreferenceStorageImpl instance that the other bindings receive, which compiles
        // only because that class is assignable to KeyValueStorage.
        return sharedPreferenceStorage;
    }
}
