/*
 * Hands out a WeatherStorage by fetching a SharedPreferenceStorageImpl from its provider and
 * passing it to StorageModule.providesWeatherCitiesStorage. get() repeats this on every call and
 * relies on the static method's null check. The provided type is WeatherStorage even though the
 * method name says weather cities.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.weather.storage.WeatherStorage;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StorageModule_ProvidesWeatherCitiesStorageFactory implements Factory<WeatherStorage> {
    private final StorageModule module;

    /**
     * Resolved once per get(), never cached here.
     */
    private final Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider;

    public StorageModule_ProvidesWeatherCitiesStorageFactory(StorageModule module,
                                                             Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
        this.module = module;
        this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
    }

    @Override
    public WeatherStorage get() {
        return providesWeatherCitiesStorage(module, sharedPreferenceStorageProvider.get());
    }

    public static StorageModule_ProvidesWeatherCitiesStorageFactory create(StorageModule module,
                                                                           Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
        return new StorageModule_ProvidesWeatherCitiesStorageFactory(module, sharedPreferenceStorageProvider);
    }

    public static WeatherStorage providesWeatherCitiesStorage(StorageModule instance,
                                                              SharedPreferenceStorageImpl sharedPreferenceStorage) {
        // A null return from the module becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.providesWeatherCitiesStorage(sharedPreferenceStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
