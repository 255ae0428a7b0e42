/*
 * Supplies a FlavorNavigationService to an activity's Dagger graph by delegating to
 * ActivityModule.providesNavigationService. The eight Provider fields are captured at construction
 * and left unresolved. Each call to get() resolves all eight and passes the instances through the
 * static providesNavigationService, which rejects a null result. The VideoPlayer it takes is the
 * type that ActivityModule_ProvidesVideoPlayerFactory supplies. The factory keeps no built
 * instance, so every get() calls the module method again.
 */
package ca.zenvazo.news.di.modules.activity;

import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.VideoPlayer;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Records PerActivity as this binding's scope; keeping one result per activity subcomponent is not
 * done by this class.
 */
@ScopeMetadata("ca.zenvazo.news.di.scopes.PerActivity")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActivityModule_ProvidesNavigationServiceFactory implements Factory<FlavorNavigationService> {
  // Nothing is fetched until get(), so a dependency that cannot be built fails only when a
  // navigation service is first requested.
  private final Provider<BaseActivity> activityProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<AnalyticsService> analyticsServiceProvider;

  private final Provider<DeviceInfoProvider> deviceInfoProvider;

  private final Provider<DeviceOrientationManager> deviceOrientationManagerProvider;

  private final Provider<BrandConfigUtil> brandConfigUtilProvider;

  private final Provider<VideoPlayer> videoPlayerProvider;

  private final Provider<LogUtils> logProvider;

  public ActivityModule_ProvidesNavigationServiceFactory(
      Provider<BaseActivity> activityProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<DeviceOrientationManager> deviceOrientationManagerProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<VideoPlayer> videoPlayerProvider,
      Provider<LogUtils> logProvider) {
    this.activityProvider = activityProvider;
    this.schedulerProvider = schedulerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.deviceOrientationManagerProvider = deviceOrientationManagerProvider;
    this.brandConfigUtilProvider = brandConfigUtilProvider;
    this.videoPlayerProvider = videoPlayerProvider;
    this.logProvider = logProvider;
  }

  @Override
  public FlavorNavigationService get() {
    // The providers are called in Java's left-to-right argument order, activity first and log
    // last, so an exception from an earlier one stops the later ones from being asked.
    return providesNavigationService(activityProvider.get(), schedulerProvider.get(), analyticsServiceProvider.get(), deviceInfoProvider.get(), deviceOrientationManagerProvider.get(), brandConfigUtilProvider.get(), videoPlayerProvider.get(), logProvider.get());
  }

  // Does the same as the constructor; since every parameter type differs, passing the providers in
  // the wrong order fails to compile rather than miswiring.
  public static ActivityModule_ProvidesNavigationServiceFactory create(
      Provider<BaseActivity> activityProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<DeviceInfoProvider> deviceInfoProvider,
      Provider<DeviceOrientationManager> deviceOrientationManagerProvider,
      Provider<BrandConfigUtil> brandConfigUtilProvider, Provider<VideoPlayer> videoPlayerProvider,
      Provider<LogUtils> logProvider) {
    return new ActivityModule_ProvidesNavigationServiceFactory(activityProvider, schedulerProvider, analyticsServiceProvider, deviceInfoProvider, deviceOrientationManagerProvider, brandConfigUtilProvider, videoPlayerProvider, logProvider);
  }

  public static FlavorNavigationService providesNavigationService(BaseActivity activity,
      SchedulerProvider schedulerProvider, AnalyticsService analyticsService,
      DeviceInfoProvider deviceInfoProvider,
      DeviceOrientationManager deviceOrientationManagerProvider,
      BrandConfigUtil brandConfigUtilProvider, VideoPlayer videoPlayerProvider,
      LogUtils logProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never hands out null; otherwise the result is returned unchanged.
    return Preconditions.checkNotNullFromProvides(ActivityModule.providesNavigationService(activity, schedulerProvider, analyticsService, deviceInfoProvider, deviceOrientationManagerProvider, brandConfigUtilProvider, videoPlayerProvider, logProvider));
  }
}
