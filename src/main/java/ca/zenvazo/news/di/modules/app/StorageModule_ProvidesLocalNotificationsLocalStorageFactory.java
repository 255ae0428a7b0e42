/*
 * Supplies the LocalNotificationsLocalStorage binding. get() takes a LocalStorage from its
 * provider and passes it to StorageModule.providesLocalNotificationsLocalStorage, which builds the
 * notifications storage on it. A null result is rejected. Apart from the module reference and the
 * provider, the factory holds no state, so each get() produces a new object.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageModule_ProvidesLocalNotificationsLocalStorageFactory implements Factory<LocalNotificationsLocalStorage> {
  private final StorageModule module;

  private final Provider<LocalStorage> localStorageProvider;

  public StorageModule_ProvidesLocalNotificationsLocalStorageFactory(StorageModule module,
      Provider<LocalStorage> localStorageProvider) {
    this.module = module;
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public LocalNotificationsLocalStorage get() {
    // Each call asks the provider for its LocalStorage again before the module method runs.
    return providesLocalNotificationsLocalStorage(module, localStorageProvider.get());
  }

  public static StorageModule_ProvidesLocalNotificationsLocalStorageFactory create(
      StorageModule module, Provider<LocalStorage> localStorageProvider) {
    return new StorageModule_ProvidesLocalNotificationsLocalStorageFactory(module, localStorageProvider);
  }

  public static LocalNotificationsLocalStorage providesLocalNotificationsLocalStorage(
      StorageModule instance, LocalStorage localStorage) {
    // A null from the module method becomes a NullPointerException at this point instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalNotificationsLocalStorage(localStorage));
  }
}
