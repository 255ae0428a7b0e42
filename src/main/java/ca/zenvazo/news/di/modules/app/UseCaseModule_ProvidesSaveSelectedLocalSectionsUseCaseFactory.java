/*
 * Produces SaveSelectedLocalSectionsUseCase objects through
 * UseCaseModule.providesSaveSelectedLocalSectionsUseCase. Each get() call fetches a
 * LocalSectionStorage and a LogUtils from the stored providers, then the static helper invokes the
 * module method and refuses a null return. The factory keeps no instance of its own, so whether
 * calls share one use case depends on the module and providers.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.localsections.storage.LocalSectionStorage;
import ca.zenvazo.news.domain.localsections.usecase.SaveSelectedLocalSectionsUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implementation of the factory responsible for the creation of SaveSelectedLocalSectionsUseCase
 * object.
 */
public final class UseCaseModule_ProvidesSaveSelectedLocalSectionsUseCaseFactory implements Factory<SaveSelectedLocalSectionsUseCase> {
  private final UseCaseModule module;

  private final Provider<LocalSectionStorage> storageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesSaveSelectedLocalSectionsUseCaseFactory(UseCaseModule module,
      Provider<LocalSectionStorage> storageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public SaveSelectedLocalSectionsUseCase get() {
    // Storage is resolved before the logger, so an exception from the storage provider means the
    // logger provider is never called.
    return providesSaveSelectedLocalSectionsUseCase(module, storageProvider.get(), logProvider.get());
  }

  /**
   * Returns a new factory on each call, with the same effect as calling the constructor directly.
   */
  public static UseCaseModule_ProvidesSaveSelectedLocalSectionsUseCaseFactory create(
      UseCaseModule module, Provider<LocalSectionStorage> storageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesSaveSelectedLocalSectionsUseCaseFactory(module, storageProvider, logProvider);
  }

  public static SaveSelectedLocalSectionsUseCase providesSaveSelectedLocalSectionsUseCase(
      UseCaseModule instance, LocalSectionStorage storage, LogUtils log) {
    return Preconditions.checkNotNull(instance.providesSaveSelectedLocalSectionsUseCase(storage, log), "Cannot return null from a non-@Nullable @Provides method");
  }
}
