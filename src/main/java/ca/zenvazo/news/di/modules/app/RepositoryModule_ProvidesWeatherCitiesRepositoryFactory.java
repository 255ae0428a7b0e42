/*
 * Yields a WeatherCitiesRepository by handing a brand config, a WeatherCityMapper and a LogUtils
 * from their providers to RepositoryModule.providesWeatherCitiesRepository. Creating the factory
 * only records the module and the three providers. Each get() resolves them afresh and goes
 * through the static method, which turns a null module result into a NullPointerException. No
 * repository is kept between calls.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.weather.WeatherCityMapper;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.weather.repository.WeatherCitiesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesWeatherCitiesRepositoryFactory implements Factory<WeatherCitiesRepository> {
    private final RepositoryModule module;

    private final Provider<BrandConfigUtil> brandConfigUtilProvider;

    /**
     * Supplies the mapper given to the module. It is looked up once per get().
     */
    private final Provider<WeatherCityMapper> dataToDomainMapperProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Records references only. A null provider is not detected here but at the first get().
     */
    public RepositoryModule_ProvidesWeatherCitiesRepositoryFactory(RepositoryModule module,
                                                                   Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                                   Provider<WeatherCityMapper> dataToDomainMapperProvider,
                                                                   Provider<LogUtils> logProvider) {
        this.module = module;
        this.brandConfigUtilProvider = brandConfigUtilProvider;
        this.dataToDomainMapperProvider = dataToDomainMapperProvider;
        this.logProvider = logProvider;
    }

    @Override
    public WeatherCitiesRepository get() {
        // Resolves the providers in order: brand config, mapper, log. A failure in an earlier one
        // skips the rest.
        return providesWeatherCitiesRepository(module, brandConfigUtilProvider.get(), dataToDomainMapperProvider.get(), logProvider.get());
    }

    public static RepositoryModule_ProvidesWeatherCitiesRepositoryFactory create(RepositoryModule module,
                                                                                 Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                                                 Provider<WeatherCityMapper> dataToDomainMapperProvider,
                                                                                 Provider<LogUtils> logProvider) {
        return new RepositoryModule_ProvidesWeatherCitiesRepositoryFactory(module, brandConfigUtilProvider, dataToDomainMapperProvider, logProvider);
    }

    /**
     * Shares the null check with get(). If the module method returns null, the caller gets an
     * exception with the message below instead of a null repository.
     */
    public static WeatherCitiesRepository providesWeatherCitiesRepository(RepositoryModule instance,
                                                                          BrandConfigUtil brandConfigUtil, WeatherCityMapper dataToDomainMapper, LogUtils log) {
        return Preconditions.checkNotNull(instance.providesWeatherCitiesRepository(brandConfigUtil, dataToDomainMapper, log), "Cannot return null from a non-@Nullable @Provides method");
    }
}
