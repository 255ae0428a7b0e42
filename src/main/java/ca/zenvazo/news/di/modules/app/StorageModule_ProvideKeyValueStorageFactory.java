/*
 * Supplies the KeyValueStorage binding. get() takes a SharedPreferenceStorageImpl from its
 * provider and passes it to StorageModule.provideKeyValueStorage. That module method returns its
 * argument unchanged, so the result is the provider's own object. No instance is held here; the
 * singleton scope comes only from the annotation.
 */
package ca.zenvazo.news.di.modules.app;

import ca.zenvazo.news.domain.storage.KeyValueStorage;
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
public final class StorageModule_ProvideKeyValueStorageFactory implements Factory<KeyValueStorage> {
  private final StorageModule module;

  private final Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider;

  public StorageModule_ProvideKeyValueStorageFactory(StorageModule module,
      Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
    this.module = module;
    this.sharedPreferenceStorageProvider = sharedPreferenceStorageProvider;
  }

  @Override
  public KeyValueStorage get() {
    // The provider is asked on every call, so whether callers share one instance depends on that
    // provider.
    return provideKeyValueStorage(module, sharedPreferenceStorageProvider.get());
  }

  public static StorageModule_ProvideKeyValueStorageFactory create(StorageModule module,
      Provider<SharedPreferenceStorageImpl> sharedPreferenceStorageProvider) {
    return new StorageModule_ProvideKeyValueStorageFactory(module, sharedPreferenceStorageProvider);
  }

  public static KeyValueStorage provideKeyValueStorage(StorageModule instance,
      SharedPreferenceStorageImpl sharedPreferenceStorage) {
    // Because the module returns its argument, this check fails with a NullPointerException only
    // when the provider itself produced null.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyValueStorage(sharedPreferenceStorage));
  }
}
