/*
 * Builds a LocalSectionsUseCase from a LocalSectionsLocalStorage via the module's
 * providesLocalSectionsUseCase. get() resolves the storage provider and then runs the static
 * helper, which invokes the module and refuses a null result. The factory keeps only the module
 * and the provider, so every request repeats the lookup and the construction.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.favorites.LocalSectionsLocalStorage;
import com.evtara.media.news.sdk.usecase.LocalSectionsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesLocalSectionsUseCaseFactory implements Factory<LocalSectionsUseCase> {
  /**
   * Module responsible for construction; it is dereferenced only inside get().
   */
  private final UseCaseModule module;

  /**
   * The storage is looked up per request rather than captured once at construction.
   */
  private final Provider<LocalSectionsLocalStorage> localSectionsLocalStorageProvider;

  public UseCaseModule_ProvidesLocalSectionsUseCaseFactory(UseCaseModule module,
      Provider<LocalSectionsLocalStorage> localSectionsLocalStorageProvider) {
    this.module = module;
    this.localSectionsLocalStorageProvider = localSectionsLocalStorageProvider;
  }

  @Override
  public LocalSectionsUseCase get() {
    // The resolved storage is passed directly to the static helper along with the module.
    return providesLocalSectionsUseCase(module, localSectionsLocalStorageProvider.get());
  }

  /**
   * Creates a factory exactly as the constructor does.
   */
  public static UseCaseModule_ProvidesLocalSectionsUseCaseFactory create(UseCaseModule module,
      Provider<LocalSectionsLocalStorage> localSectionsLocalStorageProvider) {
    return new UseCaseModule_ProvidesLocalSectionsUseCaseFactory(module, localSectionsLocalStorageProvider);
  }

  public static LocalSectionsUseCase providesLocalSectionsUseCase(UseCaseModule instance,
      LocalSectionsLocalStorage localSectionsLocalStorage) {
    // Rejects a null return from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalSectionsUseCase(localSectionsLocalStorage));
  }
}
