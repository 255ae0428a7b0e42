/*
 * Produces a LocalNotificationsUseCase by passing a LocalNotificationsLocalStorage to the module's
 * providesLocalNotificationsUseCase. Construction only records the module and the storage
 * provider, and the storage is resolved each time get() runs. The static helper can also be called
 * directly with a resolved storage. It fails fast with an exception if the module returns null. No
 * result is held between calls.
 */
package ca.zenvazo.news.di.modules.app;

import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage;
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UseCaseModule_ProvidesLocalNotificationsUseCaseFactory implements Factory<LocalNotificationsUseCase> {
  /**
   * Module that does the building; get() calls through it, so it must be non-null by then.
   */
  private final UseCaseModule module;

  /**
   * Kept as a provider so the storage is not created until a use case is actually requested.
   */
  private final Provider<LocalNotificationsLocalStorage> localNotificationsLocalStorageProvider;

  public UseCaseModule_ProvidesLocalNotificationsUseCaseFactory(UseCaseModule module,
      Provider<LocalNotificationsLocalStorage> localNotificationsLocalStorageProvider) {
    this.module = module;
    this.localNotificationsLocalStorageProvider = localNotificationsLocalStorageProvider;
  }

  @Override
  public LocalNotificationsUseCase get() {
    // One provider lookup per call; a throwing provider stops the call before the module is
    // reached.
    return providesLocalNotificationsUseCase(module, localNotificationsLocalStorageProvider.get());
  }

  /**
   * Static factory method equivalent to the constructor.
   */
  public static UseCaseModule_ProvidesLocalNotificationsUseCaseFactory create(UseCaseModule module,
      Provider<LocalNotificationsLocalStorage> localNotificationsLocalStorageProvider) {
    return new UseCaseModule_ProvidesLocalNotificationsUseCaseFactory(module, localNotificationsLocalStorageProvider);
  }

  public static LocalNotificationsUseCase providesLocalNotificationsUseCase(UseCaseModule instance,
      LocalNotificationsLocalStorage localNotificationsLocalStorage) {
    // The non-null check means a null from the module becomes a NullPointerException at this
    // point.
    return Preconditions.checkNotNullFromProvides(instance.providesLocalNotificationsUseCase(localNotificationsLocalStorage));
  }
}
