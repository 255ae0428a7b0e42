/*
 * Turns ActivityModule.provideDeviceOrientationManager into a Provider-based factory. The factory
 * holds providers for the activity and the device info. Each get() resolves both and passes them
 * to the static method, which calls the module and rejects a null result. Scope caching is only
 * named in the metadata, so every get() here builds a new manager.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("ca.zenvazo.news.di.scopes.PerActivity")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityModule_ProvideDeviceOrientationManagerFactory implements Factory<DeviceOrientationManager> {
  // Kept unresolved. The activity and device info are fetched only when get() runs, so each call
  // uses whatever those providers return at that moment.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  public ActivityModule_ProvideDeviceOrientationManagerFactory(
      Provider<AppCompatActivity> activityProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    this.activityProvider = activityProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  @Override
  public DeviceOrientationManager get() {
    // Java evaluates arguments left to right, so the activity is resolved before the device info
    // on every call.
    return provideDeviceOrientationManager(activityProvider.get(), deviceInfoProvider.get());
  }

  // Builds a new factory on each call, unlike the shared holder used by factories that take no
  // inputs.
  public static ActivityModule_ProvideDeviceOrientationManagerFactory create(
      Provider<AppCompatActivity> activityProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider) {
    return new ActivityModule_ProvideDeviceOrientationManagerFactory(activityProvider, deviceInfoProvider);
  }

  // Static entry point for callers that already hold resolved values. It applies the same null
  // check as get(), and checkNotNullFromProvides throws NullPointerException if the module returns
  // null.
  public static DeviceOrientationManager provideDeviceOrientationManager(AppCompatActivity activity,
      DeviceInfoProvider deviceInfoProvider1) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.provideDeviceOrientationManager(activity, deviceInfoProvider1));
  }
}
