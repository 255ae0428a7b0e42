/*
 * Produces SetWifiOnlyForVideoEnabledUseCase objects through
 * UseCaseModule.providesSetWifiOnlyForVideoEnabledUseCase. The factory is built once, through
 * create or its constructor, with the module and providers for AppKeyValueStorage and LogUtils.
 * Each get() call resolves those providers and lets the static helper invoke the module method and
 * reject a null result.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.common.usecase.SetWifiOnlyForVideoEnabledUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SetWifiOnlyForVideoEnabledUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSetWifiOnlyForVideoEnabledUseCaseFactory implements Factory<SetWifiOnlyForVideoEnabledUseCase> {
  private final UseCaseModule module;

  /**
   * Looked up on each get() call, not when the factory is constructed.
   */
  private final Provider<AppKeyValueStorage> appKeyValueStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSetWifiOnlyForVideoEnabledUseCaseFactory(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.appKeyValueStorageProvider = appKeyValueStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SetWifiOnlyForVideoEnabledUseCase get() {
    // Nothing is cached here, so two get() calls run the module method twice; whether they yield
    // one shared object depends on what the module method returns.
    return providesSetWifiOnlyForVideoEnabledUseCase(module, appKeyValueStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSetWifiOnlyForVideoEnabledUseCaseFactory create(
      UseCaseModule module, Provider<AppKeyValueStorage> appKeyValueStorageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSetWifiOnlyForVideoEnabledUseCaseFactory(module, appKeyValueStorageProvider, logProvider);
  }

  public static SetWifiOnlyForVideoEnabledUseCase providesSetWifiOnlyForVideoEnabledUseCase(
      UseCaseModule instance, AppKeyValueStorage appKeyValueStorage, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesSetWifiOnlyForVideoEnabledUseCase(appKeyValueStorage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
