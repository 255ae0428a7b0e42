/*
 * Builds a GetSelectedLocalSectionsUseCase from a LocalSectionStorage and a LogUtils using
 * UseCaseModule's matching method. The constructor and create() only record the module and
 * providers. Resolution happens in get(), which sends the fetched storage and logger through the
 * static helper for the module call and the null check.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.localsections.storage.LocalSectionStorage;
import ca.zenvazo.news.domain.localsections.usecase.GetSelectedLocalSectionsUseCase;
import ca.zenvazo.news.domain.util.LogUtils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvidesGetSelectedLocalSectionsUseCaseFactory implements Factory<GetSelectedLocalSectionsUseCase> {
  private final UseCaseModule module;

  private final Provider<LocalSectionStorage> storageProvider;

  private final Provider<LogUtils> logProvider;

  public UseCaseModule_ProvidesGetSelectedLocalSectionsUseCaseFactory(UseCaseModule module,
      Provider<LocalSectionStorage> storageProvider, Provider<LogUtils> logProvider) {
    this.module = module;
    this.storageProvider = storageProvider;
    this.logProvider = logProvider;
  }

  @Override
  public GetSelectedLocalSectionsUseCase get() {
    // Every call fetches the storage and then the logger from their providers and requests a new
    // use case from the module.
    return providesGetSelectedLocalSectionsUseCase(module, storageProvider.get(), logProvider.get());
  }

  public static UseCaseModule_ProvidesGetSelectedLocalSectionsUseCaseFactory create(
      UseCaseModule module, Provider<LocalSectionStorage> storageProvider,
      Provider<LogUtils> logProvider) {
    return new UseCaseModule_ProvidesGetSelectedLocalSectionsUseCaseFactory(module, storageProvider, logProvider);
  }

  public static GetSelectedLocalSectionsUseCase providesGetSelectedLocalSectionsUseCase(
      UseCaseModule instance, LocalSectionStorage localSectionStorage, LogUtils utils) {
    // Rejects a null module result by throwing NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesGetSelectedLocalSectionsUseCase(localSectionStorage, utils), "Cannot return null from a non-@Nullable @Provides method");
  }
}
