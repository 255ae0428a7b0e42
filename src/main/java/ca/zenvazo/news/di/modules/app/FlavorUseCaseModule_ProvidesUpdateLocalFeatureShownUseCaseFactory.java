/*
 * Builds an UpdateLocalFeatureShownUseCase for the Dagger graph. get() resolves the storage and
 * logging providers, then passes both, with the module, to the static helper. The helper calls
 * FlavorUseCaseModule and rejects a null result. It can also be called directly with ready-made
 * instances, which skips the providers entirely.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.usecase.UpdateLocalFeatureShownUseCase;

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
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory implements Factory<UpdateLocalFeatureShownUseCase> {
  private final FlavorUseCaseModule module;

  // Queried on every get(). Whether it yields one shared storage object depends on how that
  // binding is scoped in the component.
  private final Provider<AppKeyValueStorage> storageProvider;

  // Also resolved on every get(), separately from the storage provider.
  private final Provider<LogUtils> logUtilsProvider;

  public FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory(
      FlavorUseCaseModule module, Provider<AppKeyValueStorage> storageProvider,
      Provider<LogUtils> logUtilsProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logUtilsProvider = logUtilsProvider;
  }

  @Override
  public UpdateLocalFeatureShownUseCase get() {
    // Storage is resolved before logging, matching the parameter order of the module method, and
    // each call resolves both again.
    return providesUpdateLocalFeatureShownUseCase(module, storageProvider.get(), logUtilsProvider.get());
  }

  public static FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory create(
      FlavorUseCaseModule module, Provider<AppKeyValueStorage> storageProvider,
      Provider<LogUtils> logUtilsProvider) {
    return new FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory(module, storageProvider, logUtilsProvider);
  }

  public static UpdateLocalFeatureShownUseCase providesUpdateLocalFeatureShownUseCase(
      FlavorUseCaseModule instance, AppKeyValueStorage storage, LogUtils log) {
    // A null return from the module method causes a NullPointerException here instead of a null
    // binding.
    return Preconditions.checkNotNullFromProvides(instance.providesUpdateLocalFeatureShownUseCase(storage, log));
  }
}
