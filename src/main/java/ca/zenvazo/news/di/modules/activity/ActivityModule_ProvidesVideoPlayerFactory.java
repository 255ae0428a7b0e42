/*
 * Supplies a VideoPlayer for an activity's graph by delegating to
 * ActivityModule.providesVideoPlayer. The activity, log utility, scheduler, orientation manager,
 * rating service and VideoPlayerService providers stay unresolved until get(). get() then fetches
 * each one in that order and passes them through the static providesVideoPlayer. The
 * VideoPlayerService it needs is the type that ActivityModule_ProvidesVideoPlayerServiceFactory
 * supplies, and the VideoPlayer it returns is what the navigation service factory takes.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.VideoPlayer;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.video.VideoPlayerService;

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
public final class ActivityModule_ProvidesVideoPlayerFactory implements Factory<VideoPlayer> {
  // Typed as AppCompatActivity rather than BaseActivity, so this binding asks the graph for a
  // different key than the navigation service factory's activity provider does.
  private final Provider<AppCompatActivity> activityProvider;

  private final Provider<LogUtils> logProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<DeviceOrientationManager> deviceOrientationManagerProvider;

  private final Provider<AppRatingService> appRatingServiceProvider;

  private final Provider<VideoPlayerService> videoPlayerServiceProvider;

  public ActivityModule_ProvidesVideoPlayerFactory(Provider<AppCompatActivity> activityProvider,
      Provider<LogUtils> logProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<DeviceOrientationManager> deviceOrientationManagerProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<VideoPlayerService> videoPlayerServiceProvider) {
    this.activityProvider = activityProvider;
    this.logProvider = logProvider;
    this.schedulerProvider = schedulerProvider;
    this.deviceOrientationManagerProvider = deviceOrientationManagerProvider;
    this.appRatingServiceProvider = appRatingServiceProvider;
    this.videoPlayerServiceProvider = videoPlayerServiceProvider;
  }

  @Override
  public VideoPlayer get() {
    // An exception thrown by any provider propagates out of get(), and no VideoPlayer is built; no
    // null check is made on the resolved arguments here.
    return providesVideoPlayer(activityProvider.get(), logProvider.get(), schedulerProvider.get(), deviceOrientationManagerProvider.get(), appRatingServiceProvider.get(), videoPlayerServiceProvider.get());
  }

  public static ActivityModule_ProvidesVideoPlayerFactory create(
      Provider<AppCompatActivity> activityProvider, Provider<LogUtils> logProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<DeviceOrientationManager> deviceOrientationManagerProvider,
      Provider<AppRatingService> appRatingServiceProvider,
      Provider<VideoPlayerService> videoPlayerServiceProvider) {
    return new ActivityModule_ProvidesVideoPlayerFactory(activityProvider, logProvider, schedulerProvider, deviceOrientationManagerProvider, appRatingServiceProvider, videoPlayerServiceProvider);
  }

  // Returns the module's VideoPlayer as it is, or throws a NullPointerException when
  // ActivityModule.providesVideoPlayer returns null.
  public static VideoPlayer providesVideoPlayer(AppCompatActivity activity, LogUtils logProvider,
      SchedulerProvider schedulerProvider,
      DeviceOrientationManager deviceOrientationManagerProvider,
      AppRatingService appRatingServiceProvider, VideoPlayerService videoPlayerServiceProvider) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesVideoPlayer(activity, logProvider, schedulerProvider, deviceOrientationManagerProvider, appRatingServiceProvider, videoPlayerServiceProvider));
  }
}
