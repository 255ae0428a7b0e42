/*
 * Supplies an IsWifiOnlyForVideoEnabledUseCase from an AppKeyValueStorage and a LogUtils. Both are
 * resolved from providers at get time and passed to the matching UseCaseModule method, whose
 * result must be non-null.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.common.usecase.IsWifiOnlyForVideoEnabledUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesIsWifiOnlyForVideoEnabledUseCaseFactory implements Factory<IsWifiOnlyForVideoEnabledUseCase> {
  /**
   * Module that receives the build call; stored once and reused by every get.
   */
  private final UseCaseModule module;

  private final Provider<AppKeyValueStorage> appKeyValueStorageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesIsWifiOnlyForVideoEnabledUseCaseFactory(UseCaseModule module,
      Provider<AppKeyValueStorage> appKeyValueStorageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.appKeyValueStorageProvider = appKeyValueStorageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public IsWifiOnlyForVideoEnabledUseCase get() {
    // Each call resolves storage and then the logger anew, so repeated calls yield whatever each
    // provider returns at that moment.
    return providesIsWifiOnlyForVideoEnabledUseCase(module, appKeyValueStorageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesIsWifiOnlyForVideoEnabledUseCaseFactory create(
      UseCaseModule module, Provider<AppKeyValueStorage> appKeyValueStorageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesIsWifiOnlyForVideoEnabledUseCaseFactory(module, appKeyValueStorageProvider, logProvider);
  }

  /**
   * Static, so it can be called with values already in hand, without the stored providers.
   */
  public static IsWifiOnlyForVideoEnabledUseCase providesIsWifiOnlyForVideoEnabledUseCase(
      UseCaseModule instance, AppKeyValueStorage appKeyValueStorage, LogUtils logUtils) {
    // A null return from the module method is turned into a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.providesIsWifiOnlyForVideoEnabledUseCase(appKeyValueStorage, logUtils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
