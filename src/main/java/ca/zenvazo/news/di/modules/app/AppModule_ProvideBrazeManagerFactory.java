/*
 * Builds BrazeManager for Dagger by pulling the Application, the section storage and the
 * notification storage from their providers and passing them to AppModule.provideBrazeManager. The
 * component creates the factory through create() and then calls either get() or the static
 * provideBrazeManager directly. The factory keeps no instance itself: the Singleton in
 * ScopeMetadata tells the component to cache the result, so calling get() alone would build a new
 * manager on each call.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.notification.braze.BrazeManager;
import ca.zenvazo.news.storage.LocalSectionStorage;

import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage;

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
public final class AppModule_ProvideBrazeManagerFactory implements Factory<BrazeManager> {
  private final Provider<Application> applicationProvider;

  private final Provider<LocalSectionStorage> localSectionStorageProvider;

  private final Provider<LocalNotificationsLocalStorage> localNotificationsLocalStorageProvider;

  public AppModule_ProvideBrazeManagerFactory(
      Provider<Application> applicationProvider,
      Provider<LocalSectionStorage> localSectionStorageProvider,
      Provider<LocalNotificationsLocalStorage> localNotificationsLocalStorageProvider) {
    this.applicationProvider = applicationProvider;
    this.localSectionStorageProvider = localSectionStorageProvider;
    this.localNotificationsLocalStorageProvider = localNotificationsLocalStorageProvider;
  }

  // Providers are resolved in parameter order when get() is called, not at construction, so the
  // dependencies are looked up lazily.
  @Override
  public BrazeManager get() {
    return provideBrazeManager(applicationProvider.get(), localSectionStorageProvider.get(), localNotificationsLocalStorageProvider.get());
  }

  public static AppModule_ProvideBrazeManagerFactory create(
      Provider<Application> applicationProvider,
      Provider<LocalSectionStorage> localSectionStorageProvider,
      Provider<LocalNotificationsLocalStorage> localNotificationsLocalStorageProvider) {
    return new AppModule_ProvideBrazeManagerFactory(applicationProvider, localSectionStorageProvider, localNotificationsLocalStorageProvider);
  }

  // Throws NullPointerException if the module method returns null, rather than letting null enter
  // the graph.
  public static BrazeManager provideBrazeManager(Application application,
      LocalSectionStorage localSectionStorage,
      LocalNotificationsLocalStorage localNotificationsStorage) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideBrazeManager(application, localSectionStorage, localNotificationsStorage));
  }
}
