/*
 * Builds the breaking news repository. get asks the three providers for the brand config helper,
 * the content mapper and the logger, and the static helper forwards them to the module method,
 * failing on a null return. The module method also reaches the app singleton for a storage use
 * case, so calling get before the app and its service locator exist fails there rather than in
 * this factory. Nothing is cached here; singleton reuse depends on the component.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.content.BreakingNewsContentMapper;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.repository.BreakingNewsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RepositoryModule_ProvidesBreakingNewsRepositoryFactory implements Factory<BreakingNewsRepository> {
  private final RepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<BreakingNewsContentMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  public RepositoryModule_ProvidesBreakingNewsRepositoryFactory(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<BreakingNewsContentMapper> mapperProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public BreakingNewsRepository get() {
    // All three providers are resolved again on every call before the build, so the cost of a call
    // includes whatever their own scoping implies.
    return providesBreakingNewsRepository(module, brandConfigUtilProvider.get(), mapperProvider.get(), logProvider.get());
  }

  public static RepositoryModule_ProvidesBreakingNewsRepositoryFactory create(
      RepositoryModule module, Provider<BrandConfigUtil> brandConfigUtilProvider,
      Provider<BreakingNewsContentMapper> mapperProvider, Provider<LogUtils> logProvider) {
    return new RepositoryModule_ProvidesBreakingNewsRepositoryFactory(module, brandConfigUtilProvider, mapperProvider, logProvider);
  }

  public static BreakingNewsRepository providesBreakingNewsRepository(RepositoryModule instance,
      BrandConfigUtil brandConfigUtil, BreakingNewsContentMapper mapper, LogUtils logUtils) {
    // A null from the module method becomes a NullPointerException here instead of a null silently
    // entering the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesBreakingNewsRepository(brandConfigUtil, mapper, logUtils));
  }
}
