/*
 * Dagger factory exposing UtilsModule.providesBrandConfigUtil. The method has no dependencies, so
 * the factory holds only the module instance.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.util.BrandConfigUtil;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UtilsModule_ProvidesBrandConfigUtilFactory implements Factory<BrandConfigUtil> {
  private final UtilsModule module;

  public UtilsModule_ProvidesBrandConfigUtilFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public BrandConfigUtil get() {
    // Each call runs the module's builder chain again. A single shared copy exists only through
    // the Singleton caching applied around this factory.
    return providesBrandConfigUtil(module);
  }

  public static UtilsModule_ProvidesBrandConfigUtilFactory create(UtilsModule module) {
    return new UtilsModule_ProvidesBrandConfigUtilFactory(module);
  }

  public static BrandConfigUtil providesBrandConfigUtil(UtilsModule instance) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesBrandConfigUtil());
  }
}
