/*
 * Dagger factory that gets the Application from its provider and passes it to
 * AppModule.providesDeviceInfoProvider, which wraps it in DeviceFormUtils. The factory caches
 * nothing; the component applies the Singleton scope recorded above.
 */
package ca.zenvazo.news.di.modules.app;

import android.app.Application;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;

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
public final class AppModule_ProvidesDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  private final Provider<Application> applicationProvider;

  public AppModule_ProvidesDeviceInfoProviderFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceInfoProvider get() {
    // The Application is fetched on each call and then handed to the static helper below.
    return providesDeviceInfoProvider(applicationProvider.get());
  }

  public static AppModule_ProvidesDeviceInfoProviderFactory create(
      Provider<Application> applicationProvider) {
    return new AppModule_ProvidesDeviceInfoProviderFactory(applicationProvider);
  }

  public static DeviceInfoProvider providesDeviceInfoProvider(Application application) {
    // Rejects a null result with NullPointerException before it reaches callers.
    return Preconditions.checkNotNullFromProvides(AppModule.providesDeviceInfoProvider(application));
  }
}
