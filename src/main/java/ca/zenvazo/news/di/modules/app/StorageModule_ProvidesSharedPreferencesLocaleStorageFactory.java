/*
 * Produces the LocalStorage that the opened-content, weather-city, weather-cities and
 * weather2-cities factories in this package request through their Provider<LocalStorage>. get()
 * pulls the Application from its provider and passes it to
 * StorageModule.providesSharedPreferencesLocaleStorage via the static helper, which rejects a null
 * result. The factory holds no instance, so each get() call constructs anew.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import com.evtara.media.news.sdk.storage.LocalStorage;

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
public final class StorageModule_ProvidesSharedPreferencesLocaleStorageFactory implements Factory<LocalStorage> {
  // Module instance that performs the construction.
  private final StorageModule module;

  // Resolved only when get() runs, not when the factory is built.
  private final Provider<Application> applicationProvider;

  public StorageModule_ProvidesSharedPreferencesLocaleStorageFactory(StorageModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalStorage get() {
    // The Application is fetched first; its failure prevents the module method from running.
    return providesSharedPreferencesLocaleStorage(module, applicationProvider.get());
  }

  // Static equivalent of the constructor for wiring code.
  public static StorageModule_ProvidesSharedPreferencesLocaleStorageFactory create(
      StorageModule module, Provider<Application> applicationProvider) {
    return new StorageModule_ProvidesSharedPreferencesLocaleStorageFactory(module, applicationProvider);
  }

  public static LocalStorage providesSharedPreferencesLocaleStorage(StorageModule module,
      Application application) {
    // Throws NullPointerException if the module returns null, so none of the storages built on top
    // of this LocalStorage ever receive null.
    return Preconditions.checkNotNullFromProvides(module.providesSharedPreferencesLocaleStorage(application));
  }
}
