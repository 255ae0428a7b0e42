/*
 * Builds the Amp repository for the dependency graph. get pulls the brand config helper, the URL
 * mapper and the logger from their providers, then the static helper passes them to the module
 * method and rejects a null result. The factory keeps no instance, so every get builds a fresh
 * repository. The singleton scope recorded in the metadata is enforced by whatever component wraps
 * this factory.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.domain.amp.repository.AmpRepository;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;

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
public final class RepositoryModule_ProvidesAmpRepositoryFactory implements Factory<AmpRepository> {
  private final RepositoryModule module;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<AmpUrlMapper> mapperProvider;

  private final Provider<LogUtils> logProvider;

  public RepositoryModule_ProvidesAmpRepositoryFactory(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<AmpUrlMapper> mapperProvider,
      Provider<LogUtils> logProvider) {
    this.module = module;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.mapperProvider = mapperProvider;
    this.logProvider = logProvider;
  }

  @Override
  public AmpRepository get() {
    // Providers are resolved in the module method's parameter order and asked again on each call,
    // so each dependency follows its own provider's scoping.
    return providesAmpRepository(module, brandConfigUtilProvider.get(), mapperProvider.get(), logProvider.get());
  }

  public static RepositoryModule_ProvidesAmpRepositoryFactory create(RepositoryModule module,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<AmpUrlMapper> mapperProvider,
      Provider<LogUtils> logProvider) {
    return new RepositoryModule_ProvidesAmpRepositoryFactory(module, brandConfigUtilProvider, mapperProvider, logProvider);
  }

  public static AmpRepository providesAmpRepository(RepositoryModule instance,
      BrandConfigUtil brandConfigUtil, AmpUrlMapper mapper, LogUtils logUtils) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.providesAmpRepository(brandConfigUtil, mapper, logUtils));
  }
}
