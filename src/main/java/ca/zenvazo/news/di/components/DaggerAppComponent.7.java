package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindOnboardingActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindMostPopularFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindMyFeedFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindNewsFragment;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.NewsFeedService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.util.ActivityBoundData;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.mostpopular.TrendingViewModel;
import ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedViewModel;
import ca.zenvazo.news.view.main.home.news.NewsFeedFragment;
import ca.zenvazo.news.view.main.home.news.NewsFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.news.NewsFeedViewModel;
import ca.zenvazo.news.view.main.weather.WeatherViewModel;
import ca.zenvazo.news.view.main.weather.WeatherViewModel_Factory;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@DaggerGenerated
public final class DaggerAppComponent {
  private static final class OnboardingActivitySubcomponentImpl implements ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent {
    /**
     * The providers are raw Provider types, so every get() result is cast at the point of use. A
     * binding of the wrong type surfaces as a ClassCastException during injection, not when the
     * subcomponent is built.
     */
    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesImageProvider;

    private Provider providesNavigationServiceProvider;

    private final AppComponentImpl appComponentImpl;

    /**
     * Only activity-level members are set here, and none of them is a view model. Navigation,
     * images and orientation come from this subcomponent, and the rest from the application
     * component.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // The activity's device-info slot is filled from this subcomponent's own orientation-manager
      // binding, not from the application-wide DeviceInfoProvider that the fragments below
      // receive. Changing one source does not change the other.
      BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
      BaseActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseActivity_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseActivity_MembersInjector.injectMImageProvider(instance, (ImageProvider) providesImageProvider.get());
      BaseActivity_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      BaseActivity_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      return instance;
    }
  }

  private static final class OnboardingActivitySubcomponentFactory implements ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OnboardingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent create(OnboardingActivity activity) {
      // This fails fast with a NullPointerException if no activity is supplied, before any
      // subcomponent state exists.
      Preconditions.checkNotNull(activity);
      // Each call builds a separate subcomponent tied to the single activity instance passed in.
      return new OnboardingActivitySubcomponentImpl(appComponentImpl, activity);
    }
  }

  /**
   * This injects one news feed fragment. Application-wide objects come from appComponentImpl, and
   * activity-level ones (navigation, images, playback, injector) come from the enclosing main
   * activity subcomponent.
   */
  private static final class NewsFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent {
    private final NewsFeedFragmentSubcomponentImpl newsFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private NewsFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, NewsFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * This builds a new view model on every call, and nothing here caches it. Each injected
     * fragment gets its own instance, while the app-level dependencies passed in come from the
     * shared application component.
     */
    private NewsFeedViewModel newsFeedViewModel() {
      return new NewsFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (HasSelectedFavoriteCategoryUpdatedUseCase) appComponentImpl.providesHasSelectedNewsFavoriteUpdatedUseCaseProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    /**
     * The instance returned by the helper is discarded here. Injection works by setting fields on
     * the fragment passed in.
     */
    @Override
    public void inject(NewsFeedFragment fragment) {
      injectNewsFeedFragment(fragment);
    }

    /**
     * Members are set in call order: first the dialog-fragment injector, then the BaseFragment
     * fields, and finally this fragment's own playback provider and view model.
     */
    private NewsFeedFragment injectNewsFeedFragment(NewsFeedFragment instance) {
      // The dispatching injector comes from the main activity subcomponent rather than the
      // application. Anything this fragment injects later therefore resolves through the
      // activity's bindings as well as the app's.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      NewsFeedFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      NewsFeedFragment_MembersInjector.injectMViewModel(instance, newsFeedViewModel());
      return instance;
    }
  }

  /**
   * The factory keeps both parent components so that every fragment subcomponent it creates shares
   * the same activity-level bindings.
   */
  private static final class NewsFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private NewsFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent create(NewsFeedFragment fragment) {
      // This rejects a null fragment with a NullPointerException before a subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new NewsFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This injects one my-feed fragment. Besides the base fragment members, it fills the shared
   * my-feed members (deeplinks, AMP URLs, activity-bound data, weather) before the fragment's own
   * view model.
   */
  private static final class MyFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent {
    private final MyFeedFragmentSubcomponentImpl myFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MyFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, MyFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * This builds a fresh weather view model on each call, through its factory rather than a
     * direct constructor. It is injected alongside the feed view model, so one fragment holds two
     * separate view models.
     */
    private WeatherViewModel weatherViewModel() {
      return WeatherViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (WeatherCityUseCase) appComponentImpl.providesWeatherCityUseCaseProvider.get(), (GetWeatherUseCase) appComponentImpl.providesGetWeatherUseCaseProvider.get());
    }

    /**
     * This builds a new instance on every injection, like the other view model builders. Its
     * constructor order (device info first) differs from its siblings, so arguments must be
     * matched by type, not copied across.
     */
    private MyFeedViewModel myFeedViewModel() {
      return new MyFeedViewModel((DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get(), (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (MyFeedFavoritesUseCase) appComponentImpl.providesMyFeedFavoritesUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    @Override
    public void inject(MyFeedFragment fragment) {
      injectMyFeedFragment(fragment);
    }

    /**
     * Call order runs through the base injectors, then CommonMyFeedFragment's members, and last
     * MyFeedFragment's view model.
     */
    private MyFeedFragment injectMyFeedFragment(MyFeedFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      CommonMyFeedFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      CommonMyFeedFragment_MembersInjector.injectActivityBoundData(instance, (ActivityBoundData) flavorMainActivitySubcomponentImpl.provideActivityBoundDataProvider.get());
      CommonMyFeedFragment_MembersInjector.injectGetAmpUrlUseCase(instance, (GetAmpUrlUseCase) appComponentImpl.providesGetAmpUrlUseCaseProvider.get());
      // This receives a value from the same provider as the line above, through a second get()
      // call. Whether both fields hold one object depends on how that provider is scoped.
      CommonMyFeedFragment_MembersInjector.injectPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      CommonMyFeedFragment_MembersInjector.injectDeeplinkService(instance, (DeeplinkService) flavorMainActivitySubcomponentImpl.providesDeeplinkServiceProvider.get());
      CommonMyFeedFragment_MembersInjector.injectMWeatherViewModel(instance, weatherViewModel());
      MyFeedFragment_MembersInjector.injectMViewModel(instance, myFeedViewModel());
      return instance;
    }
  }

  private static final class MyFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MyFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent create(MyFeedFragment fragment) {
      // This rejects a null fragment with a NullPointerException before a subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new MyFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * This injects one most-popular fragment. It follows the same split as its siblings: app-wide
   * objects from appComponentImpl, activity-level objects from the main activity subcomponent.
   */
  private static final class MostPopularFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent {
    private final MostPopularFragmentSubcomponentImpl mostPopularFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MostPopularFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, MostPopularFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * This gets a new view model per call and takes only the shared app-level dependencies. Unlike
     * the news and my-feed models, it has no feed service or favorites use case.
     */
    private TrendingViewModel trendingViewModel() {
      return new TrendingViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    @Override
    public void inject(MostPopularFragment fragment) {
      injectMostPopularFragment(fragment);
    }

    /**
     * Call order runs through the base injectors first, and the fragment's own members come last.
     */
    private MostPopularFragment injectMostPopularFragment(MostPopularFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      MostPopularFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      MostPopularFragment_MembersInjector.injectMViewModel(instance, trendingViewModel());
      return instance;
    }
  }

  /**
   * The factory holds both parent components so that the fragment subcomponents share the main
   * activity's bindings.
   */
  private static final class MostPopularFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MostPopularFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }
  }
}
