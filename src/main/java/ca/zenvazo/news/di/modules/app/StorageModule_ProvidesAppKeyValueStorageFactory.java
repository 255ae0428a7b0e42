/*
 * Supplies the AppKeyValueStorage binding. get() takes the SharedPreferenceStorageImpl from its
 * provider and passes it to StorageModule.providesAppKeyValueStorage, which wraps it in an
 * AppSettingsStorageImpl. A null result is rejected. The factory stores only the module and the
 * provider, so each get() builds a new wrapper.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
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
public final class StorageModule_ProvidesAppKeyValueStorageFactory implements Factory<AppKeyValueStorage> {
  private final StorageModule module;

  private final Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider;

  public StorageModule_ProvidesAppKeyValueStorageFactory(StorageModule module,
      Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
    this.module = module;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  @Override
  public AppKeyValueStorage get() {
    // Calling the provider on every get() means each wrapper sits on whatever preference storage
    // that provider hands out.
    return providesAppKeyValueStorage(module, sharedPreferenceStorageProvider.get());
  }

  public static StorageModule_ProvidesAppKeyValueStorageFactory create(StorageModule module,
      Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
    return new StorageModule_ProvidesAppKeyValueStorageFactory(module, sharedPreferenceStorageProvider);
  }

  public static AppKeyValueStorage providesAppKeyValueStorage(StorageModule instance,
      SharedPreferenceStorageImpl sharedPreferenceStorage) {
    // A null from the module method surfaces as a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.providesAppKeyValueStorage(sharedPreferenceStorage));
  }
}
