/*
 * Supplies an IsBreakingAlertsEnabledUseCase by resolving an AppKeyValueStorage and a LogUtils
 * from their providers and handing them to UseCaseModule, rejecting a null result. The same
 * AppKeyValueStorage provider type also feeds the startup and Wi-Fi-only video factories.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.common.usecase.IsBreakingAlertsEnabledUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesIsBreakingAlertsEnabledUseCaseFactory implements Factory<IsBreakingAlertsEnabledUseCase> {
  private final UseCaseModule module;

  private final Provider<AppKeyValueStorage> appKeyValueStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesIsBreakingAlertsEnabledUseCaseFactory(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.appKeyValueStorageProvider = appKeyValueStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public IsBreakingAlertsEnabledUseCase get() {
    // Key-value storage is requested before the logger on every call; this factory caches no use
    // case.
    return providesIsBreakingAlertsEnabledUseCase(module, appKeyValueStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesIsBreakingAlertsEnabledUseCaseFactory create(
      UseCaseModule module, Provider<AppKeyValueStorage> appKeyValueStorageProvider,
      Provider<LogUtils> logProvider) {
    // Equivalent to the constructor and performs no validation of its arguments.
    return new UseCaseModule_ProvidesIsBreakingAlertsEnabledUseCaseFactory(module, appKeyValueStorageProvider, logProvider);
  }

  public static IsBreakingAlertsEnabledUseCase providesIsBreakingAlertsEnabledUseCase(
      UseCaseModule instance, AppKeyValueStorage appKeyValueStorage, LogUtils logUtils) {
    // Throws NullPointerException with this message when the module method returns null.
    return Preconditions.checkNotNull(instance.providesIsBreakingAlertsEnabledUseCase(appKeyValueStorage, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
