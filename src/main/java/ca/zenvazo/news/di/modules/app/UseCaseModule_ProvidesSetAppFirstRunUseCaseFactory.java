/*
 * Supplies a SetAppFirstRunUseCase by passing an AppKeyValueStorage and a logger to the module's
 * providesSetAppFirstRunUseCase. The constructor keeps the module and both providers. get()
 * resolves them in argument order and calls the static helper, which invokes the module and
 * rejects null. Every request rebuilds through the module, since nothing is cached here.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.common.usecase.SetAppFirstRunUseCase;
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
public final class UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory implements Factory<SetAppFirstRunUseCase> {
  /**
   * Module that builds the use case; a null module is detected only inside get().
   */
  private final UseCaseModule module;

  /**
   * The key-value storage is resolved per call, not when the factory is constructed.
   */
  private final Provider<AppKeyValueStorage> appKeyValueStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.appKeyValueStorageProvider = appKeyValueStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SetAppFirstRunUseCase get() {
    // The storage is fetched before the logger, and a throwing provider stops the call early.
    return providesSetAppFirstRunUseCase(module, appKeyValueStorageProvider.get(), logProvider.get());
  }

  /**
   * Static equivalent of the constructor.
   */
  public static UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory create(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider, Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory(module, appKeyValueStorageProvider, logProvider);
  }

  public static SetAppFirstRunUseCase providesSetAppFirstRunUseCase(UseCaseModule instance,
      AppKeyValueStorage appKeyValueStorage, LogUtils log) {
    // The non-null check keeps a null module result from reaching the graph.
    return Preconditions.checkNotNullFromProvides(instance.providesSetAppFirstRunUseCase(appKeyValueStorage, log));
  }
}
