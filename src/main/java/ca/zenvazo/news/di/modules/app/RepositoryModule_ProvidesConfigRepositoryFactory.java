/*
 * Produces a ConfigRepository by pulling a brand config, a ConfigMapper and a LogUtils from their
 * providers and passing them to RepositoryModule.providesConfigRepository. Building the factory
 * with the constructor or with create only stores references. The dependencies are resolved on
 * each get(), which delegates to the static method so both paths share one null check.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.config.ConfigMapper;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesConfigRepositoryFactory implements Factory<ConfigRepository> {
    /**
     * Held by reference and used on every get(). The factory itself never stores a built
     * repository.
     */
    private final RepositoryModule module;

    private final Provider<BrandConfigUtil> brandConfigUtilProvider;

    private final Provider<ConfigMapper> dataToDomainMapperProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Providers are stored without any check, so a null one only surfaces when get() calls it.
     */
    public RepositoryModule_ProvidesConfigRepositoryFactory(RepositoryModule module,
                                                            Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                            Provider<ConfigMapper> dataToDomainMapperProvider,
                                                            Provider<LogUtils> logProvider) {
        this.module = module;
        this.brandConfigUtilProvider = brandConfigUtilProvider;
        this.dataToDomainMapperProvider = dataToDomainMapperProvider;
        this.logProvider = logProvider;
    }

    @Override
    public ConfigRepository get() {
        // The provider calls run left to right, brand config first and log last, once per get().
        return providesConfigRepository(module, brandConfigUtilProvider.get(), dataToDomainMapperProvider.get(), logProvider.get());
    }

    public static RepositoryModule_ProvidesConfigRepositoryFactory create(RepositoryModule module,
                                                                         Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                                         Provider<ConfigMapper> dataToDomainMapperProvider,
                                                                         Provider<LogUtils> logProvider) {
        return new RepositoryModule_ProvidesConfigRepositoryFactory(module, brandConfigUtilProvider, dataToDomainMapperProvider, logProvider);
    }

    /**
     * Throws a NullPointerException with the message below if the module returns null, so neither
     * this method nor get() ever returns null.
     */
    public static ConfigRepository providesConfigRepository(RepositoryModule instance,
                                                            BrandConfigUtil brandConfigUtil, ConfigMapper dataToDomainMapper, LogUtils log) {
        return Preconditions.checkNotNull(instance.providesConfigRepository(brandConfigUtil, dataToDomainMapper, log), "Cannot return null from a non-@Nullable @Provides method");
    }
}
