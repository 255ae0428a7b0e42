/*
 * Builds SetBreakingAlertsEnabledUseCase instances by delegating to
 * UseCaseModule.providesSetBreakingAlertsEnabledUseCase. get() takes an AppKeyValueStorage and a
 * LogUtils from the stored providers and passes them, with the module, to the static helper. The
 * helper returns the module's result once it has checked that it is not null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.common.usecase.SetBreakingAlertsEnabledUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SetBreakingAlertsEnabledUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSetBreakingAlertsEnabledUseCaseFactory implements Factory<SetBreakingAlertsEnabledUseCase> {
  private final UseCaseModule module;

  private final Provider<AppKeyValueStorage> appKeyValueStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSetBreakingAlertsEnabledUseCaseFactory(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider, Provider<LogUtils> logProvider) {
    // The fields are final and assigned once, so one factory always uses the same module and
    // providers.
    this.module = module;
    this.appKeyValueStorageProvider = appKeyValueStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SetBreakingAlertsEnabledUseCase get() {
    // The key-value storage provider runs first; if it throws, the logger provider and the module
    // method are never reached.
    return providesSetBreakingAlertsEnabledUseCase(module, appKeyValueStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesSetBreakingAlertsEnabledUseCaseFactory create(
      UseCaseModule module, Provider<AppKeyValueStorage> appKeyValueStorageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSetBreakingAlertsEnabledUseCaseFactory(module, appKeyValueStorageProvider, logProvider);
  }

  /**
   * Static, so it can be called with instances already in hand, skipping the providers; null is
   * still rejected.
   */
  public static SetBreakingAlertsEnabledUseCase providesSetBreakingAlertsEnabledUseCase(
      UseCaseModule instance, AppKeyValueStorage appKeyValueStorage, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesSetBreakingAlertsEnabledUseCase(appKeyValueStorage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
