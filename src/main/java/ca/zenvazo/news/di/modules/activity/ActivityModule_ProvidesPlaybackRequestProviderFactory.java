/*
 * Supplies a PlaybackRequestProvider for an activity's graph from a GetAdUnitUseCase, a
 * DeviceInfoProvider and a LogUtils. get() resolves the three providers in that order and passes
 * the values through the static providesPlaybackRequestProvider to ActivityModule, whose result
 * must be non-null.
 */
package ca.zenvazo.news.di.modules.activity;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.usecase.GetAdUnitUseCase;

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
public final class ActivityModule_ProvidesPlaybackRequestProviderFactory implements Factory<PlaybackRequestProvider> {
  private final Provider<GetAdUnitUseCase> getAdUnitUseCaseProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<LogUtils> logProvider;

  public ActivityModule_ProvidesPlaybackRequestProviderFactory(
      Provider<GetAdUnitUseCase> getAdUnitUseCaseProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<LogUtils> logProvider) {
    this.getAdUnitUseCaseProvider = getAdUnitUseCaseProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.logProvider = logProvider;
  }

  @Override
  public PlaybackRequestProvider get() {
    // Every get() makes a new call into ActivityModule; this class caches nothing.
    return providesPlaybackRequestProvider(getAdUnitUseCaseProvider.get(), deviceInfoProvider.get(), logProvider.get());
  }

  public static ActivityModule_ProvidesPlaybackRequestProviderFactory create(
      Provider<GetAdUnitUseCase> getAdUnitUseCaseProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider, Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesPlaybackRequestProviderFactory(getAdUnitUseCaseProvider, deviceInfoProvider, logProvider);
  }

  // Can be called without a factory instance when the dependencies are already in hand; a null
  // from ActivityModule.providesPlaybackRequestProvider becomes a NullPointerException here.
  public static PlaybackRequestProvider providesPlaybackRequestProvider(GetAdUnitUseCase gauuc,
      DeviceInfoProvider deviceInfoProvider, LogUtils logProvider) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesPlaybackRequestProvider(gauuc, deviceInfoProvider, logProvider));
  }
}
