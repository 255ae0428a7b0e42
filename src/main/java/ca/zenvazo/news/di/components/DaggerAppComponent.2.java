package ca.zenvazo.news.di.components;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvideDeviceOrientationManagerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesActivityFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesAppRatingServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesImageProviderFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesNavigationServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerServiceFactory;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindSplashActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.BaseFragmentBindingModule_BindBaseFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.FlavorMainActivityFragmentsBindingModule_BindTrafficFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindVideosFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.SplashActivityFragmentBindingModule_BindSplashFragment;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.traffic.GetTrafficUrlUseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.SetGalleryContentUseCase;
import ca.zenvazo.news.view.base.BaseFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.traffic.TrafficFragment;
import ca.zenvazo.news.view.main.traffic.TrafficFragment_MembersInjector;
import ca.zenvazo.news.view.main.traffic.TrafficViewModel;
import ca.zenvazo.news.view.main.traffic.TrafficViewModel_Factory;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel_Factory;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.splash.SplashActivity;
import ca.zenvazo.news.view.splash.SplashFragment;
import ca.zenvazo.news.view.splash.SplashFragment_MembersInjector;
import ca.zenvazo.news.weather2.usecase.GetWeather2UseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.google.common.collect.ImmutableMap;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Entry point for the dependency graph. Activity subcomponents hold providers scoped to one
 * activity. Fragment subcomponents hand out those providers plus application-wide ones; they cache
 * nothing themselves.
 */
@DaggerGenerated
public final class DaggerAppComponent {

  /**
   * Subcomponent for one VideoFeedFragment. It borrows activity-level bindings from the
   * FlavorMainActivity subcomponent and application-level bindings from AppComponentImpl.
   */
  private static final class VideoFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    /**
     * The fragment argument is not stored. It is only null-checked by the factory before this
     * constructor runs.
     */
    private VideoFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        VideoFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public void inject(VideoFeedFragment fragment) {
      injectVideoFeedFragment(fragment);
    }

    /**
     * Fields are set in the same sequence as in the other fragment injectors: the Android injector
     * first, then the BaseFragment members, then the members of the concrete fragment. The casts
     * are needed because the provider fields are raw types.
     */
    private VideoFeedFragment injectVideoFeedFragment(VideoFeedFragment instance) {
      // A fresh dispatching injector is built for every injection. Child fragments of this
      // fragment therefore resolve against the FlavorMainActivity subcomponent's class map, not
      // the splash one.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      VideoFeedFragment_MembersInjector.injectMSetGalleryContentUseCase(instance, (SetGalleryContentUseCase) appComponentImpl.providesSetGalleryContentUseCaseProvider.get());
      VideoFeedFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      VideoFeedFragment_MembersInjector.injectMViewModel(instance, videoFeedViewModel());
      return instance;
    }
  }

  private static final class VideoFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private VideoFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent create(VideoFeedFragment fragment) {
      // Rejects a null fragment with a NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new VideoFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for one TrafficFragment. Each injection gets its own TrafficViewModel and
   * Weather2ToolbarViewModel instances.
   */
  private static final class TrafficFragmentSubcomponentImpl implements FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final TrafficFragmentSubcomponentImpl trafficFragmentSubcomponentImpl = this;

    private TrafficFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        TrafficFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public void inject(TrafficFragment fragment) {
      injectTrafficFragment(fragment);
    }

    /**
     * Not memoized: every call returns a new view model. Only the inputs are resolved through the
     * shared providers.
     */
    private TrafficViewModel trafficViewModel() {
      return TrafficViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (GetTrafficUrlUseCase) appComponentImpl.providesGetTrafficUrlUseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }

    /**
     * Also not memoized. The traffic screen's weather toolbar model draws on the same scheduler,
     * message, mapper, log and connectivity providers as the traffic model.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Same base-member sequence as the video feed injector. Only the two view model fields differ.
     */
    private TrafficFragment injectTrafficFragment(TrafficFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      TrafficFragment_MembersInjector.injectMViewModel(instance, trafficViewModel());
      TrafficFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }
  }

  private static final class TrafficFragmentSubcomponentFactory implements FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private TrafficFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent create(TrafficFragment fragment) {
      // A null fragment fails here, not later inside injection.
      Preconditions.checkNotNull(fragment);
      return new TrafficFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for one SplashFragment. It resolves activity-level bindings from the
   * SplashActivity subcomponent, so image, navigation and app-rating instances are those of the
   * splash activity.
   */
  private static final class SplashFragmentSubcomponentImpl implements SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private final SplashFragmentSubcomponentImpl splashFragmentSubcomponentImpl = this;

    private SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SplashActivitySubcomponentImpl splashActivitySubcomponentImpl, SplashFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImpl;
    }

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    /**
     * AdService is injected twice: once through the BaseFragment setter and once through the
     * SplashFragment setter. Both values come from the same application provider.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, splashActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) splashActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) splashActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      SplashFragment_MembersInjector.injectAppRatingService(instance, (AppRatingService) splashActivitySubcomponentImpl.providesAppRatingServiceProvider.get());
      SplashFragment_MembersInjector.injectAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      return instance;
    }
  }

  private static final class SplashFragmentSubcomponentFactory implements SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private SplashFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        SplashActivitySubcomponentImpl splashActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImpl;
    }

    @Override
    public SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent create(SplashFragment fragment) {
      // A null fragment fails here with a NullPointerException.
      Preconditions.checkNotNull(fragment);
      return new SplashFragmentSubcomponentImpl(appComponentImpl, splashActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * Subcomponent for one SplashActivity. Each DoubleCheck provider below yields a single instance
   * for the lifetime of this subcomponent. A new splash activity gets a new set.
   */
  private static final class SplashActivitySubcomponentImpl implements ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    /**
     * Raw Provider types, so every get() on these fields needs a cast at the call site.
     */
    private Provider arg0Provider;

    private Provider baseFragmentSubcomponentFactoryProvider;

    private Provider splashFragmentSubcomponentFactoryProvider;

    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesActivityProvider;

    private Provider providesImageProvider;

    private Provider providesAppRatingServiceProvider;

    private Provider providesVideoPlayerServiceProvider;

    private Provider providesVideoPlayerProvider;

    private Provider providesNavigationServiceProvider;

    /**
     * initialize must run before anything calls get() on the provider fields. Until then they are
     * null.
     */
    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SplashActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    /**
     * Maps each injectable class to the factory provider for its subcomponent. The five activity
     * entries come from the application component and the two fragment entries from this activity.
     * The expected size of 7 matches the seven put calls. ImmutableMap's build() throws if the
     * same class key is added twice, so every type may appear only once.
     */
    private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.builderWithExpectedSize(7).put(DeeplinkActivity.class, appComponentImpl.deeplinkActivitySubcomponentFactoryProvider).put(SplashActivity.class, appComponentImpl.splashActivitySubcomponentFactoryProvider).put(OnboardingActivity.class, appComponentImpl.onboardingActivitySubcomponentFactoryProvider).put(SimpleWebViewActivity.class, appComponentImpl.simpleWebViewActivitySubcomponentFactoryProvider).put(FlavorMainActivity.class, appComponentImpl.flavorMainActivitySubcomponentFactoryProvider).put(BaseFragment.class, baseFragmentSubcomponentFactoryProvider).put(SplashFragment.class, splashFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Rebuilt on every call rather than cached. Only the class-keyed map is populated; the second
     * map passed in is empty.
     */
    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Assignment order matters. Each create call captures the current value of the provider fields
     * it is given. Moving a line above the one that assigns its dependency would hand it a null
     * provider. For example, the activity provider must exist before the orientation manager, and
     * video player must exist before navigation.
     */
    private void initialize(final SplashActivity activity) {
      // Each get() returns a new factory object. The factory holds only references to the two
      // components, so the subcomponents it creates still share this activity's scoped instances.
      this.baseFragmentSubcomponentFactoryProvider = new Provider<BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory>() {
        @Override
        public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory get() {
          return new BFBM_BBF_BaseFragmentSubcomponentFactory(appComponentImpl, splashActivitySubcomponentImpl);
        }
      };
      this.splashFragmentSubcomponentFactoryProvider = new Provider<SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory>() {
        @Override
        public SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory get() {
          return new SplashFragmentSubcomponentFactory(appComponentImpl, splashActivitySubcomponentImpl);
        }
      };
      // Wraps the concrete activity instance. get() always returns that same activity.
      this.arg0Provider = InstanceFactory.create(activity);
      // Every activity-scoped binding below depends on this provider, so it is assigned first.
      this.providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(arg0Provider));
      // Used by both the video player and the navigation service. It must be assigned before
      // either of them.
      this.provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(providesActivityProvider, appComponentImpl.providesDeviceInfoProvider));
      this.providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(providesActivityProvider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));
      // Depends on the orientation manager, app-rating and video-player-service providers assigned
      // just above.
      this.providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider, appComponentImpl.providesSchedulerProvider, provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider, providesVideoPlayerServiceProvider));
      // Receives arg0Provider directly rather than providesActivityProvider. It also takes the
      // video player, so it has to come last.
      this.providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(arg0Provider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesAnalyticsServiceProvider, appComponentImpl.providesDeviceInfoProvider, provideDeviceOrientationManagerProvider, appComponentImpl.providesBrandConfigUtilProvider, providesVideoPlayerProvider, appComponentImpl.providesLogUtilsProvider));
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }
  }

}
