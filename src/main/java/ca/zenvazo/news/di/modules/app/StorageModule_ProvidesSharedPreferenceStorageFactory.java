/*
 * Builds the SharedPreferenceStorageImpl from the Application. get() takes the Application from
 * its provider and hands it to StorageModule.providesSharedPreferenceStorage through the static
 * helper, which rejects a null result. The factory keeps no instance of its own, so each get()
 * call invokes the module method again.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;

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
public final class StorageModule_ProvidesSharedPreferenceStorageFactory implements Factory<SharedPreferenceStorageImpl> {
  // Module instance that performs the construction.
  private final StorageModule module;

  // Resolved only inside get(), so creating this factory does not require the Application yet.
  private final Provider<Application> applicationProvider;

  public StorageModule_ProvidesSharedPreferenceStorageFactory(StorageModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferenceStorageImpl get() {
    // Provider first, module second; if the provider throws, the module method is not reached.
    return providesSharedPreferenceStorage(module, applicationProvider.get());
  }

  // Static equivalent of the constructor for wiring code.
  public static StorageModule_ProvidesSharedPreferenceStorageFactory create(StorageModule module,
      Provider<Application> applicationProvider) {
    return new StorageModule_ProvidesSharedPreferenceStorageFactory(module, applicationProvider);
  }

  public static SharedPreferenceStorageImpl providesSharedPreferenceStorage(StorageModule module,
      Application application) {
    // A null from the module becomes a NullPointerException here instead of leaking a null
    // SharedPreferenceStorageImpl to dependents.
    return Preconditions.checkNotNullFromProvides(module.providesSharedPreferenceStorage(application));
  }
}
