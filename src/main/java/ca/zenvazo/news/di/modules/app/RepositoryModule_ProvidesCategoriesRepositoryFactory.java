/*
 * Builds a CategoriesRepository by resolving a brand config, a CategoriesMapper, a LogUtils and a
 * default category list, then passing them to RepositoryModule.providesCategoriesRepository. The
 * constructor and create only store the module and the four providers. Every get() pulls fresh
 * values from the providers and sends them through the static providesCategoriesRepository, which
 * rejects a null result. The factory keeps no repository of its own, so whether callers share one
 * instance depends on the module method and on how this factory is wrapped.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.categories.CategoriesMapper;
import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.categories.repository.CategoriesRepository;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class RepositoryModule_ProvidesCategoriesRepositoryFactory implements Factory<CategoriesRepository> {
    /**
     * Does the actual construction. It is held by reference and reused by every get().
     */
    private final RepositoryModule module;

    private final Provider<BrandConfigUtil> brandConfigUtilProvider;

    private final Provider<CategoriesMapper> dataToDomainMapperProvider;

    private final Provider<LogUtils> logProvider;

    /**
     * Asked for a value on every get(), not once when the factory is created.
     */
    private final Provider<List<CategoryEntity>> defaultCategoriesProvider;

    /**
     * Stores references only and checks no argument for null. A null provider fails with a
     * NullPointerException at the first get().
     */
    public RepositoryModule_ProvidesCategoriesRepositoryFactory(RepositoryModule module,
                                                                Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                                Provider<CategoriesMapper> dataToDomainMapperProvider,
                                                                Provider<LogUtils> logProvider,
                                                                Provider<List<CategoryEntity>> defaultCategoriesProvider) {
        this.module = module;
        this.brandConfigUtilProvider = brandConfigUtilProvider;
        this.dataToDomainMapperProvider = dataToDomainMapperProvider;
        this.logProvider = logProvider;
        this.defaultCategoriesProvider = defaultCategoriesProvider;
    }

    @Override
    public CategoriesRepository get() {
        // Java evaluates arguments left to right, so the providers run in order: brand config,
        // mapper, log, default categories. If one throws, the later ones are never called.
        return providesCategoriesRepository(module, brandConfigUtilProvider.get(), dataToDomainMapperProvider.get(), logProvider.get(), defaultCategoriesProvider.get());
    }

    public static RepositoryModule_ProvidesCategoriesRepositoryFactory create(RepositoryModule module,
                                                                             Provider<BrandConfigUtil> brandConfigUtilProvider,
                                                                             Provider<CategoriesMapper> dataToDomainMapperProvider,
                                                                             Provider<LogUtils> logProvider,
                                                                             Provider<List<CategoryEntity>> defaultCategoriesProvider) {
        return new RepositoryModule_ProvidesCategoriesRepositoryFactory(module, brandConfigUtilProvider, dataToDomainMapperProvider, logProvider, defaultCategoriesProvider);
    }

    /**
     * Used when the dependencies are already resolved. If the module returns null, this throws a
     * NullPointerException with the message below instead of returning null.
     */
    public static CategoriesRepository providesCategoriesRepository(RepositoryModule instance,
                                                                    BrandConfigUtil brandConfigUtil, CategoriesMapper dataToDomainMapper, LogUtils log,
                                                                    List<CategoryEntity> defaultCategories) {
        return Preconditions.checkNotNull(instance.providesCategoriesRepository(brandConfigUtil, dataToDomainMapper, log, defaultCategories), "Cannot return null from a non-@Nullable @Provides method");
    }
}
