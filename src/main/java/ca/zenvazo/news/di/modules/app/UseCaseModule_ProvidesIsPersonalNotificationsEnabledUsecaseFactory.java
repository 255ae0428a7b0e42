/*
 * Creates an IsPersonalNotificationsEnabledUseCase from one LocalSectionStorage through the
 * module's providesIsPersonalNotificationsEnabledUsecase. The constructor only stores the module
 * and the storage provider. get() resolves the storage, then delegates to the static helper, which
 * rejects a null module result. Each call repeats the whole path, since no instance is kept.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.storage.LocalSectionStorage;
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory implements Factory<IsPersonalNotificationsEnabledUseCase> {
  /**
   * Module whose provides method builds the result; a null module fails at get(), not at
   * construction.
   */
  private final UseCaseModule module;

  /**
   * Lazily read provider, so the storage is obtained fresh on each get() call.
   */
  private final Provider<LocalSectionStorage> localSectionStorageProvider;

  public UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory(UseCaseModule module,
      Provider<LocalSectionStorage> localSectionStorageProvider) {
    this.module = module;
    this.localSectionStorageProvider = localSectionStorageProvider;
  }

  @Override
  public IsPersonalNotificationsEnabledUseCase get() {
    // The provider is queried once per call, and its value goes straight to the module.
    return providesIsPersonalNotificationsEnabledUsecase(module, localSectionStorageProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical arguments.
   */
  public static UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory create(
      UseCaseModule module, Provider<LocalSectionStorage> localSectionStorageProvider) {
    return new UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory(module, localSectionStorageProvider);
  }

  public static IsPersonalNotificationsEnabledUseCase providesIsPersonalNotificationsEnabledUsecase(
      UseCaseModule instance, LocalSectionStorage localSectionStorage) {
    // NullPointerException here means the module method returned null; the use case is otherwise
    // returned unchanged.
    return Preconditions.checkNotNullFromProvides(instance.providesIsPersonalNotificationsEnabledUsecase(localSectionStorage));
  }
}
