/*
 * Supplies the MyFeedFavoritesLocalStorage binding. get() takes a LocalStorage from its provider
 * and passes it to StorageModule.providesMyFeedFavoritesLocalStorage, which builds the favorites
 * storage on it. A null result is rejected. The factory caches nothing, so each get() runs the
 * module method once more.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.favorites.MyFeedFavoritesLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory implements Factory<MyFeedFavoritesLocalStorage> {
  private final StorageModule module;

  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public MyFeedFavoritesLocalStorage get() {
    // The LocalStorage provider is called on every request, ahead of the module method.
    return providesMyFeedFavoritesLocalStorage(module, localStorageProvider.get());
  }

  public static StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory create(
      StorageModule module, Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory(module, localStorageProvider);
  }

  public static MyFeedFavoritesLocalStorage providesMyFeedFavoritesLocalStorage(
      StorageModule instance, LocalStorage localStorage) {
    // checkNotNullFromProvides turns a null favorites storage into a NullPointerException at this
    // call.
    return Preconditions.checkNotNullFromProvides(instance.providesMyFeedFavoritesLocalStorage(localStorage));
  }
}
