package ca.zenvazo.news.di.components;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindHomeFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindLiveFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindMoreFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindMostPopularFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.HomeFragment;
import ca.zenvazo.news.view.main.home.HomeViewModel;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment;
import ca.zenvazo.news.view.main.live.LiveFragment;
import ca.zenvazo.news.view.main.live.LiveFragment_MembersInjector;
import ca.zenvazo.news.view.main.live.LiveViewModel;
import ca.zenvazo.news.view.main.more.MoreFragment;
import ca.zenvazo.news.view.main.more.MoreFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel_Factory;

import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

@DaggerGenerated
public final class DaggerAppComponent {
  /**
   * Holds both the app and activity components so that each fragment subcomponent it creates can
   * reach bindings from both levels.
   */
  private static final class MostPopularFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MostPopularFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Creates a new subcomponent for each fragment passed in; the factory caches nothing between
     * calls.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent create(
        MostPopularFragment fragment) {
      // A null fragment fails here with a NullPointerException before any subcomponent is built.
      Preconditions.checkNotNull(fragment);
      return new MostPopularFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * One subcomponent per MoreFragment instance. It keeps references to the parent components and
   * reads each binding through them at injection time rather than at construction.
   */
  private static final class MoreFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindMoreFragment.MoreFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final MoreFragmentSubcomponentImpl moreFragmentSubcomponentImpl = this;

    private MoreFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        MoreFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Builds a new Weather2ToolbarViewModel on every call, so each MoreFragment injection gets its
     * own instance. Live and Home build theirs the same way, so no toolbar view model is shared
     * between fragments. Arguments are positional and must follow the factory's parameter order.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), appComponentImpl.providesGetWeather2UseCaseProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * The helper returns the instance so it can be chained; this entry point discards it.
     */
    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    private MoreFragment injectMoreFragment(MoreFragment instance) {
      // Members are set from the top of the class hierarchy down: the dialog fragment's injector
      // first, then the BaseFragment fields, then the fragment's own fields last. New fields
      // should keep that order.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Navigation service and image provider are resolved through the activity subcomponent.
      // Every other BaseFragment field in this block comes from the app component.
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      // The toolbar view model is created during this call and is not stored by the subcomponent.
      MoreFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }
  }

  private static final class MoreFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindMoreFragment.MoreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MoreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindMoreFragment.MoreFragmentSubcomponent create(
        MoreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MoreFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * One subcomponent per LocalNotificationsFragment; the binding module type keeps its
   * PersonalNotifications name while the fragment is LocalNotificationsFragment.
   */
  private static final class LocalNotificationsFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final LocalNotificationsFragmentSubcomponentImpl localNotificationsFragmentSubcomponentImpl =this;

    private LocalNotificationsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        LocalNotificationsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * LocalNotificationsViewModel is constructed directly with ten positional arguments, all from
     * the app component. Their order must match its constructor, with the analytics service last.
     */
    private LocalNotificationsViewModel localNotificationsViewModel() {
      return new LocalNotificationsViewModel(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesGetLocalSectionsUseCaseProvider.get(), appComponentImpl.providesLocalNotificationsUseCaseProvider.get(), appComponentImpl.providesIsPersonalNotificationsEnabledUsecaseProvider.get(), appComponentImpl.providesUpdatePersonalNotificationsUsecaseProvider.get(), appComponentImpl.providesAnalyticsServiceProvider.get());
    }

    @Override
    public void inject(LocalNotificationsFragment fragment) {
      injectLocalNotificationsFragment(fragment);
    }

    private LocalNotificationsFragment injectLocalNotificationsFragment(
        LocalNotificationsFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      // The permission manager comes from the activity subcomponent, unlike every dependency of
      // the view model below.
      LocalNotificationsFragment_MembersInjector.injectPermissionManager(instance, flavorMainActivitySubcomponentImpl.providePermissionManagerProvider.get());
      // A fresh view model per injection; injecting the same fragment twice replaces it with a new
      // one.
      LocalNotificationsFragment_MembersInjector.injectViewModel(instance, localNotificationsViewModel());
      return instance;
    }
  }

  private static final class LocalNotificationsFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private LocalNotificationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent create(
        LocalNotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocalNotificationsFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * One subcomponent per LiveFragment. It injects two view models plus a playback request provider
   * from the activity level.
   */
  private static final class LiveFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final LiveFragmentSubcomponentImpl liveFragmentSubcomponentImpl = this;

    private LiveFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        LiveFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Connectivity service is the third argument here, while HomeViewModel takes it last. Each
     * constructor's own parameter order governs, so arguments cannot be copied between these
     * builders unchanged.
     */
    private LiveViewModel liveViewModel() {
      return new LiveViewModel(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesNewsFeedServiceProvider.get(), appComponentImpl.providesLogUtilsProvider.get());
    }

    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), appComponentImpl.providesGetWeather2UseCaseProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get());
    }

    @Override
    public void inject(LiveFragment fragment) {
      injectLiveFragment(fragment);
    }

    private LiveFragment injectLiveFragment(LiveFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, appComponentImpl.providesLogUtilsProvider.get());
      // Playback requests are resolved through the activity subcomponent; both view models that
      // follow are built from app component bindings only.
      LiveFragment_MembersInjector.injectMPlaybackRequestProvider(instance, flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      LiveFragment_MembersInjector.injectMViewModel(instance, liveViewModel());
      // This is a separate Weather2ToolbarViewModel from the one given to MoreFragment or
      // HomeFragment, even when those fragments sit in the same activity.
      LiveFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }
  }

  private static final class LiveFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private LiveFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent create(
        LiveFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LiveFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  /**
   * One subcomponent per HomeFragment. Both of its view model builders draw only on app component
   * bindings.
   */
  private static final class HomeFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final HomeFragmentSubcomponentImpl homeFragmentSubcomponentImpl = this;

    private HomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        HomeFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Connectivity service is last here, unlike in LiveViewModel; keep each constructor's own
     * argument order.
     */
    private HomeViewModel homeViewModel() {
      return new HomeViewModel(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesGetHomeTabsItemsUseCaseProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Same construction as in the More and Live subcomponents, so each HomeFragment injection
     * receives its own toolbar view model.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance(appComponentImpl.providesSchedulerProvider.get(), appComponentImpl.providesMessageProvider.get(), appComponentImpl.providesPresentationEntityMapperProvider.get(), appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), appComponentImpl.providesGetWeather2UseCaseProvider.get(), appComponentImpl.providesLogUtilsProvider.get(), appComponentImpl.providesConnectivityServiceProvider.get());
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }
  }
}
