/*
 * Supplies the LocalSectionsLocalStorage binding for the SDK. get() takes a LocalStorage from its
 * provider and passes it to StorageModule.providesLocalSectionsLocalStorage, which wraps it. A
 * null result is rejected. The factory keeps no built instance, so every get() goes through the
 * module method again.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalSectionsLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageModule_ProvidesLocalSectionsLocalStorageFactory implements Factory<LocalSectionsLocalStorage> {
  private final StorageModule module;

  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesLocalSectionsLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LocalSectionsLocalStorage get() {
    // The provider is queried on each request, so all wrappers share one LocalStorage only if the
    // provider returns one.
    return providesLocalSectionsLocalStorage(module, localStorageProvider.get());
  }

  public static StorageModule_ProvidesLocalSectionsLocalStorageFactory create(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesLocalSectionsLocalStorageFactory(module, localStorageProvider);
  }

  public static LocalSectionsLocalStorage providesLocalSectionsLocalStorage(StorageModule instance,
      LocalStorage localStorage) {
    // checkNotNullFromProvides throws a NullPointerException when the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalSectionsLocalStorage(localStorage));
  }
}
