/*
 * Creates a GetConfigWeatherCitiesUseCase from a ConfigRepository, a WeatherStorage and a
 * LogUtils, which are resolved from providers and given to
 * UseCaseModule.providesGetConfigWeatherCitiesUseCase. The use case draws on both the config
 * repository and the weather storage. Constructing the factory stores references only. Each get()
 * resolves all three again through the static method, which refuses a null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.configuration.usecase.GetConfigWeatherCitiesUseCase;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.storage.WeatherStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetConfigWeatherCitiesUseCaseFactory implements Factory<GetConfigWeatherCitiesUseCase> {
    private final UseCaseModule module;

    /**
     * Provides the configuration source that is passed to the module first.
     */
    private final Provider<ConfigRepository> configRepositoryProvider;

    /**
     * Provides the weather storage that is passed second. Its binding decides whether calls share
     * one storage.
     */
    private final Provider<WeatherStorage> weatherStorageProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Saves the providers without validation. Lookups happen only inside get().
     */
    public UseCaseModule_ProvidesGetConfigWeatherCitiesUseCaseFactory(UseCaseModule module,
                                                                      Provider<ConfigRepository> configRepositoryProvider,
                                                                      Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
        this.module = module;
        this.configRepositoryProvider = configRepositoryProvider;
        this.weatherStorageProvider = weatherStorageProvider;
        this.logProvider = logProvider;
    }

    @Override
    public GetConfigWeatherCitiesUseCase get() {
        // Arguments are evaluated left to right: config repository, weather storage, then log. An
        // exception from one skips the ones after it.
        return providesGetConfigWeatherCitiesUseCase(module, configRepositoryProvider.get(), weatherStorageProvider.get(), logProvider.get());
    }

    public static UseCaseModule_ProvidesGetConfigWeatherCitiesUseCaseFactory create(UseCaseModule module,
                                                                                    Provider<ConfigRepository> configRepositoryProvider,
                                                                                    Provider<WeatherStorage> weatherStorageProvider, Provider<LogUtils> logProvider) {
        return new UseCaseModule_ProvidesGetConfigWeatherCitiesUseCaseFactory(module, configRepositoryProvider, weatherStorageProvider, logProvider);
    }

    public static GetConfigWeatherCitiesUseCase providesGetConfigWeatherCitiesUseCase(UseCaseModule instance,
                                                                                      ConfigRepository configRepository, WeatherStorage weatherStorage, LogUtils log) {
        // If the module method returns null, this throws a NullPointerException with the message
        // below instead of returning it.
        return Preconditions.checkNotNull(instance.providesGetConfigWeatherCitiesUseCase(configRepository, weatherStorage, log), "Cannot return null from a non-@Nullable @Provides method");
    }
}
