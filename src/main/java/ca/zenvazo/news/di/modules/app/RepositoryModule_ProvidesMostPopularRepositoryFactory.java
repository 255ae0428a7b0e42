/*
 * Supplies a MostPopularRepository by collecting a brand config, a ContentMapper and a LogUtils
 * from providers and giving them to RepositoryModule.providesMostPopularRepository. The
 * constructor and create differ only in form: both store the module and the three providers. Each
 * get() repeats the lookups and goes through the static method, where a null result becomes an
 * exception.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.content.ContentMapper;
import ca.zenvazo.news.domain.content.repository.MostPopularRepository;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesMostPopularRepositoryFactory implements Factory<MostPopularRepository> {
    private final RepositoryModule module;

    private final Provider<BrandConfigUtil> brandConfigUtilProvider;

    /**
     * A ContentMapper provider, queried again on every get() rather than cached here.
     */
    private final Provider<ContentMapper> dataToDomainMapperProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Keeps references without validation. Nothing is resolved until the first get().
     */
    public RepositoryModule_ProvidesMostPopularRepositoryFactory(RepositoryModule module,
                                                                 Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                                 Provider<ContentMapper> dataToDomainMapperProvider,
                                                                 Provider<LogUtils> logProvider) {
        this.module = module;
        this.brandConfigUtilProvider = brandConfigUtilProvider;
        this.dataToDomainMapperProvider = dataToDomainMapperProvider;
        this.logProvider = logProvider;
    }

    @Override
    public MostPopularRepository get() {
        // Arguments are evaluated left to right, so an exception from the brand config provider
        // stops the mapper and log providers from being called.
        return providesMostPopularRepository(module, brandConfigUtilProvider.get(), dataToDomainMapperProvider.get(), logProvider.get());
    }

    public static RepositoryModule_ProvidesMostPopularRepositoryFactory create(RepositoryModule module,
                                                                               Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                                               Provider<ContentMapper> dataToDomainMapperProvider,
                                                                               Provider<LogUtils> logProvider) {
        return new RepositoryModule_ProvidesMostPopularRepositoryFactory(module, brandConfigUtilProvider, dataToDomainMapperProvider, logProvider);
    }

    /**
     * Also callable directly with resolved values. A null from the module raises a
     * NullPointerException with the message below.
     */
    public static MostPopularRepository providesMostPopularRepository(RepositoryModule instance,
                                                                      BrandConfigUtil brandConfigUtil, ContentMapper dataToDomainMapper, LogUtils log) {
        return Preconditions.checkNotNull(instance.providesMostPopularRepository(brandConfigUtil, dataToDomainMapper, log), "Cannot return null from a non-@Nullable @Provides method");
    }
}
