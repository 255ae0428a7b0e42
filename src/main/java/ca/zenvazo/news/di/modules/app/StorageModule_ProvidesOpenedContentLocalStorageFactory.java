/*
 * Supplies an OpenedContentLocalStorage to the injection graph by taking a LocalStorage from its
 * provider and handing it to StorageModule.providesOpenedContentLocalStorage. get() and the static
 * helper form a single path: get() resolves the dependency, and the helper calls the module and
 * rejects a null result. The factory caches nothing itself, so each get() call runs the module
 * method again.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.opened.OpenedContentLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class StorageModule_ProvidesOpenedContentLocalStorageFactory implements Factory<OpenedContentLocalStorage> {
  // Module instance whose providesOpenedContentLocalStorage method does the actual construction.
  private final StorageModule module;

  // Held as a Provider and resolved only inside get(), so building this factory does not yet need
  // a LocalStorage.
  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesOpenedContentLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public OpenedContentLocalStorage get() {
    // The LocalStorage is obtained before the module method runs; an exception from the provider
    // propagates unchanged and the module is never called.
    return providesOpenedContentLocalStorage(module, localStorageProvider.get());
  }

  // Static equivalent of the constructor, letting wiring code build the factory from a module and
  // a provider.
  public static StorageModule_ProvidesOpenedContentLocalStorageFactory create(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesOpenedContentLocalStorageFactory(module, localStorageProvider);
  }

  public static OpenedContentLocalStorage providesOpenedContentLocalStorage(StorageModule module,
      LocalStorage localStorage) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null storage.
    return Preconditions.checkNotNullFromProvides(module.providesOpenedContentLocalStorage(localStorage));
  }
}
