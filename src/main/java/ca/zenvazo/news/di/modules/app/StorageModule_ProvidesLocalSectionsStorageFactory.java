/*
 * Supplies the app-side LocalSectionStorage binding. get() takes the SharedPreferenceStorageImpl
 * from its provider and passes it to StorageModule.providesLocalSectionsStorage, which wraps it in
 * LocalSectionsStorageImpl. A null result is rejected. This factory depends on the
 * preference-storage provider, not on the LocalStorage used by the SDK section factory. Each get()
 * builds a new wrapper.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.storage.LocalSectionStorage;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageModule_ProvidesLocalSectionsStorageFactory implements Factory<LocalSectionStorage> {
  private final StorageModule module;

  private final Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider;

  public StorageModule_ProvidesLocalSectionsStorageFactory(StorageModule module,
      Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
    this.module = module;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  @Override
  public LocalSectionStorage get() {
    // The preference storage is fetched from the provider on every call and passed straight
    // through.
    return providesLocalSectionsStorage(module, sharedPreferenceStorageProvider.get());
  }

  public static StorageModule_ProvidesLocalSectionsStorageFactory create(StorageModule module,
      Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
    return new StorageModule_ProvidesLocalSectionsStorageFactory(module, sharedPreferenceStorageProvider);
  }

  public static LocalSectionStorage providesLocalSectionsStorage(StorageModule instance,
      SharedPreferenceStorageImpl sharedPreferenceStorage) {
    // A null return from the module method fails here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalSectionsStorage(sharedPreferenceStorage));
  }
}
