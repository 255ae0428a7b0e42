/*
 * Supplies objects that live for one activity. Every @Provides method is @PerActivity, so inside
 * one activity's graph each binding is built at most once and then shared. The providers feed each
 * other. providesActivity exposes the BaseActivity as AppCompatActivity, and most of the other
 * methods take that type. VideoPlayerService goes into VideoPlayer, which goes into the navigation
 * service, which goes into the deeplink service. Two providers also read from NewsApp's service
 * locator instead of the graph, so that locator must be ready when those bindings are first
 * requested.
 */
package ca.zenvazo.news.di.modules.activity;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.di.scopes.PerActivity;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.domain.videoplayer.VideoPlayer;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.provider.image.glide.GlideImageProvider;
import ca.zenvazo.news.service.AppDeeplinkService;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.DefaultNavigationService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.service.impl.AppRatingServiceImpl;
import ca.zenvazo.news.usecase.GetAdUnitUseCase;
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase;
import ca.zenvazo.news.util.ActivityBoundData;
import ca.zenvazo.news.util.DeviceOrientationManagerImpl;
import ca.zenvazo.news.util.PermissionManager;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.video.VideoPlaybackRequestProvider;
import ca.zenvazo.news.video.VideoPlayerManager;
import ca.zenvazo.news.video.VideoPlayerService;
import ca.zenvazo.news.video.jasper.JasperCastDelegate;
import ca.zenvazo.news.video.jasper.JasperPlayerService;
import ca.zenvazo.news.view.base.BaseActivity;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;

import dagger.Module;
import dagger.Provides;

@Module
public abstract class ActivityModule {

    /**
     * Binds the ImageProvider interface to the Glide-backed implementation. It is built with the
     * current activity, the scheduler and the logger.
     */
    @PerActivity
    @Provides
    static ImageProvider providesImageProvider(AppCompatActivity activity, SchedulerProvider schedulerProvider,
                                               LogUtils log) {
        return new GlideImageProvider(activity, schedulerProvider, log);
    }

    /**
     * Reads the configuration value from the service locator while the service is being built.
     * Because of the activity scope, the service keeps the value that was current when the
     * activity first asked for it.
     */
    @PerActivity
    @Provides
    static AppRatingService providesAppRatingService(AppCompatActivity activity, LogUtils logUtils) {
        return new AppRatingServiceImpl(activity
                , NewsApp.getInstance().getServiceLocator().getConfigurationUseCase().getConfigurationValue()
                , logUtils);
    }

    /**
     * Takes BaseActivity directly rather than AppCompatActivity. It receives the same per-activity
     * VideoPlayer and orientation manager that the other providers in this activity get.
     */
    @PerActivity
    @Provides
    static FlavorNavigationService providesNavigationService(BaseActivity activity, SchedulerProvider schedulerProvider,
                                                             AnalyticsService analyticsService, DeviceInfoProvider deviceInfo,
                                                             DeviceOrientationManager deviceOrientationManager,
                                                             BrandConfigUtil brandConfigUtil, VideoPlayer videoPlayer, LogUtils logUtils) {
        return new DefaultNavigationService(activity, schedulerProvider, analyticsService, deviceInfo,
                deviceOrientationManager, brandConfigUtil, videoPlayer, logUtils);
    }

    /**
     * Wraps the VideoPlayerService from providesVideoPlayerService in a VideoPlayerManager. The
     * manager also gets the activity-scoped rating service and orientation manager, so all of them
     * share one instance per activity.
     */
    @PerActivity
    @Provides
    static VideoPlayer providesVideoPlayer(AppCompatActivity activity, LogUtils log, SchedulerProvider schedulerProvider,
                                           DeviceOrientationManager deviceOrientationManager,
                                           AppRatingService appRatingService,
                                           VideoPlayerService videoPlayerService) {
        return new VideoPlayerManager(activity, log, schedulerProvider, deviceOrientationManager
                , appRatingService, videoPlayerService);
    }

    /**
     * The player service depends only on the activity. It is the single VideoPlayerService that
     * the VideoPlayer above receives.
     */
    @PerActivity
    @Provides
    static VideoPlayerService providesVideoPlayerService(AppCompatActivity activity) {
        return new JasperPlayerService(activity);
    }

    /**
     * Builds playback requests from the ad unit use case and device info. None of its inputs is
     * the activity itself.
     */
    @PerActivity
    @Provides
    static PlaybackRequestProvider providesPlaybackRequestProvider(GetAdUnitUseCase getAdUnitUseCase,
                                                                   DeviceInfoProvider deviceInfoProvider,
                                                                   LogUtils logUtils) {
        return new VideoPlaybackRequestProvider(getAdUnitUseCase, deviceInfoProvider, logUtils);
    }

    @PerActivity
    @Provides
    static CastDelegate providesCastDelegate(AppCompatActivity activity) {
        return new JasperCastDelegate(activity);
    }

    /**
     * Requires FlavorMainActivity, so it resolves only in a graph that binds that activity type.
     * The deeplink manager and environment repository come from the service locator, not from
     * injection. The constructor takes schedulerProvider before navigationService, which is the
     * reverse of this method's parameter order.
     */
    @PerActivity
    @Provides
    static DeeplinkService providesDeeplinkService(FlavorMainActivity activity, FlavorNavigationService navigationService,
                                                   SchedulerProvider schedulerProvider,
                                                   IsPersonalNotificationsEnabledUseCase notificationsEnabledUseCase,
                                                   GetAmpUrlUseCase getAmpUrlUseCase,
                                                   PlaybackRequestProvider playbackRequestProvider,
                                                   LogUtils logUtils) {
        return new AppDeeplinkService(activity, schedulerProvider, navigationService, notificationsEnabledUseCase
                , getAmpUrlUseCase, playbackRequestProvider, logUtils
                , NewsApp.getInstance().getServiceLocator().getDeeplinkManager()
                , NewsApp.getInstance().getServiceLocator().getEnvironmentRepository());
    }

    @PerActivity
    @Provides
    static DeviceOrientationManager provideDeviceOrientationManager(AppCompatActivity activity,
                                                                    DeviceInfoProvider deviceInfoProvider) {
        return new DeviceOrientationManagerImpl(activity, deviceInfoProvider);
    }

    /**
     * Has no dependencies. The scope makes every injection within one activity share this single
     * ActivityBoundData.
     */
    @PerActivity
    @Provides
    static ActivityBoundData provideActivityBoundData() {
        return new ActivityBoundData();
    }

    @PerActivity
    @Provides
    static PermissionManager providePermissionManager(AppCompatActivity activity) {
        return new PermissionManager(activity);
    }

    /**
     * Returns the same BaseActivity under the AppCompatActivity type. This lets providers that
     * need only AppCompatActivity be satisfied from the activity the graph already holds.
     */
    @PerActivity
    @Provides
    static AppCompatActivity providesActivity(BaseActivity activity) {
        return activity;
    }
}
