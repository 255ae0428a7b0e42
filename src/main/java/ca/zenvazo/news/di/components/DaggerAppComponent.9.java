package ca.zenvazo.news.di.components;
import ca.zenvazo.news.di.modules.activity.bindings.FlavorActivityBindingModule_BindMainActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindGalleryDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindHomeFragment;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.usecase.GetGalleryContentUseCase;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.view.base.BaseFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsFragment;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostFragment;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment;
import ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import ca.zenvazo.news.view.main.gallery.GalleryDialogFragment;
import ca.zenvazo.news.view.main.gallery.GalleryDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.gallery.GalleryViewModel;
import ca.zenvazo.news.view.main.gallery.GalleryViewModel_Factory;
import ca.zenvazo.news.view.main.home.HomeFragment;
import ca.zenvazo.news.view.main.home.HomeFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesDialogFragment;
import ca.zenvazo.news.view.main.home.news.NewsFeedFragment;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteDialogFragment;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteDialogFragment;
import ca.zenvazo.news.view.main.live.LiveFragment;
import ca.zenvazo.news.view.main.more.MoreFragment;
import ca.zenvazo.news.view.main.more.about.AboutFragment;
import ca.zenvazo.news.view.main.more.faq.FaqDialogFragment;
import ca.zenvazo.news.view.main.more.faq.FaqFragment;
import ca.zenvazo.news.view.main.more.feedback.FeedbackFragment;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment;
import ca.zenvazo.news.view.main.shows.ShowsFragment;
import ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesFragment;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment;
import ca.zenvazo.news.view.main.traffic.TrafficFragment;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment;
import ca.zenvazo.news.view.main.weather.WeatherDialogFragment;
import ca.zenvazo.news.view.main.weather.WeatherEmbeddedFragment;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityDialogFragment;
import ca.zenvazo.news.view.main.weather2.Weather2DialogFragment;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewFragment;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.splash.SplashActivity;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;
import com.google.common.collect.ImmutableMap;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Wires the object graph: an app-level component, a component per FlavorMainActivity, and a
 * component per fragment under it. Fragment components hold both parents and read bindings from
 * whichever one owns them.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerAppComponent {
  // Fills a HomeFragment's fields. It draws on the app component for shared services and on the
  // owning activity's component for navigation, images and deep links, so those values belong to
  // that activity.
  private static final class HomeFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    /**
     * Base-class fields are set before the HomeFragment fields. The Home view models are built
     * last, after every service the fragment reads is already in place.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // Each call builds a new dispatching injector. Child fragments of this fragment resolve
      // against the activity's full class-to-factory map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // This comes from the activity's provider, not the app's, so the service belongs to the
      // activity that hosts this fragment.
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      HomeFragment_MembersInjector.injectMDeeplinkService(instance, (DeeplinkService) flavorMainActivitySubcomponentImpl.providesDeeplinkServiceProvider.get());
      // A fresh view model is requested for each injection. Re-injecting the same fragment
      // replaces the one it held.
      HomeFragment_MembersInjector.injectMViewModel(instance, homeViewModel());
      HomeFragment_MembersInjector.injectMWeather2ToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }
  }

  // Creates the Home component inside the current activity component. Two activities never share
  // fragment-level state through it.
  private static final class HomeFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private HomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent create(
        HomeFragment fragment) {
      // A null fragment fails here with NullPointerException, before any component is created.
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  // Injects GalleryDialogFragment. Gallery data and connectivity come from the app component;
  // cast, playback and navigation come from the owning activity.
  private static final class GalleryDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    /**
     * Points to this instance so code inside the component can refer to it by name.
     */
    private final GalleryDialogFragmentSubcomponentImpl galleryDialogFragmentSubcomponentImpl = this;

    private GalleryDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        GalleryDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Builds a new GalleryViewModel on every call. Each injected dialog gets its own view model,
     * while its collaborators come from the app-level providers.
     */
    private GalleryViewModel galleryViewModel() {
      return GalleryViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (GetGalleryContentUseCase) appComponentImpl.providesGetGalleryContentUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    @Override
    public void inject(GalleryDialogFragment galleryDialogFragment) {
      injectGalleryDialogFragment(galleryDialogFragment);
    }

    /**
     * The order follows the class chain: the dialog's injector, then BaseFragment fields, then the
     * gallery's own fields. The view model comes last.
     */
    private GalleryDialogFragment injectGalleryDialogFragment(GalleryDialogFragment instance) {
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Cast and playback are tied to the activity, so a gallery shown in another activity
      // instance gets that activity's objects.
      GalleryDialogFragment_MembersInjector.injectMCastDelegate(instance, (CastDelegate) flavorMainActivitySubcomponentImpl.providesCastDelegateProvider.get());
      GalleryDialogFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      GalleryDialogFragment_MembersInjector.injectMViewModel(instance, galleryViewModel());
      return instance;
    }
  }

  // Builds one gallery component per dialog, inside the activity component that created this
  // factory.
  private static final class GalleryDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private GalleryDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    @Override
    public MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent create(
        GalleryDialogFragment fragment) {
      // A null dialog is rejected here, so no component is made for it.
      Preconditions.checkNotNull(fragment);
      return new GalleryDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }
  }

  // Component for one FlavorMainActivity. Its provider fields are raw types, so every read through
  // them is cast at the call site.
  private static final class FlavorMainActivitySubcomponentImpl implements FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl = this;

    /**
     * These providers are unset until initialize(activity) runs. Anything that reads them, such as
     * the injector map, must run after the constructor has finished.
     */
    private Provider providesActivityProvider;

    private Provider baseFragmentSubcomponentFactoryProvider;

    private Provider homeFragmentSubcomponentFactoryProvider;

    private Provider liveFragmentSubcomponentFactoryProvider;

    private Provider showsFragmentSubcomponentFactoryProvider;

    private Provider moreFragmentSubcomponentFactoryProvider;

    private Provider customizeMyFeedFavoritesDialogFragmentSubcomponentFactoryProvider;

    private Provider myFeedFragmentSubcomponentFactoryProvider;

    private Provider newsFeedFragmentSubcomponentFactoryProvider;

    private Provider selectNewsFavoriteDialogFragmentSubcomponentFactoryProvider;

    private Provider videoFeedFragmentSubcomponentFactoryProvider;

    private Provider selectVideosFavoriteDialogFragmentSubcomponentFactoryProvider;

    private Provider mostPopularFragmentSubcomponentFactoryProvider;

    private Provider showDetailDialogFragmentSubcomponentFactoryProvider;

    private Provider showEpisodesFragmentSubcomponentFactoryProvider;

    private Provider showArticlesFragmentSubcomponentFactoryProvider;

    private Provider aboutFragmentSubcomponentFactoryProvider;

    private Provider preferenceFragmentSubcomponentFactoryProvider;

    private Provider feedbackFragmentSubcomponentFactoryProvider;

    private Provider faqFragmentSubcomponentFactoryProvider;

    private Provider faqDialogFragmentSubcomponentFactoryProvider;

    private Provider categoryFeedFragmentSubcomponentFactoryProvider;

    private Provider simpleWebViewFragmentSubcomponentFactoryProvider;

    private Provider breakingNewsHostFragmentSubcomponentFactoryProvider;

    private Provider breakingNewsFragmentSubcomponentFactoryProvider;

    private Provider weatherDialogFragmentSubcomponentFactoryProvider;

    private Provider weather2DialogFragmentSubcomponentFactoryProvider;

    private Provider selectWeatherCityDialogFragmentSubcomponentFactoryProvider;

    private Provider selectWeather2CityDialogFragmentSubcomponentFactoryProvider;

    private Provider galleryDialogFragmentSubcomponentFactoryProvider;

    private Provider localNotificationsFragmentSubcomponentFactoryProvider;

    private Provider debugPanelFragmentSubcomponentFactoryProvider;

    private Provider trafficFragmentSubcomponentFactoryProvider;

    private Provider weatherEmbeddedFragmentSubcomponentFactoryProvider;

    /**
     * Provider fields below this point supply objects scoped to this activity. The fragment
     * components read them directly.
     */
    private Provider arg0Provider;

    private Provider provideActivityBoundDataProvider;

    private Provider providePermissionManagerProvider;

    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesVideoPlayerProvider;

    private Provider providesImageProvider;

    private Provider providesCastDelegateProvider;

    private Provider providesNavigationServiceProvider;

    private Provider providesDeeplinkServiceProvider;

    private Provider providesPlaybackRequestProvider;

    private Provider providesVideoPlayerServiceProvider;

    private Provider providesAppRatingServiceProvider;

    /**
     * The constructor only keeps the parent and runs initialize. The activity is handed to
     * initialize and is not kept as a field.
     */
    private FlavorMainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivity activity) {
      this.appComponentImpl = appComponentImpl;

      // Must run before the injector map is built. ImmutableMap rejects null values, so a provider
      // left unset makes build() throw NullPointerException.
      initialize(activity);

    }

    /**
     * Maps each activity and fragment class to its factory provider. It holds 5 app-level activity
     * entries and 33 fragment entries from this component, 38 in all, which matches the expected
     * size. A class added twice makes build() throw IllegalArgumentException. Keys are exact
     * classes, so a subclass needs its own entry to be injected.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The activity entries come from the app component. A fragment injected here can still
      // resolve those classes through the same map.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(38).put(DeeplinkActivity.class, (Provider) appComponentImpl.deeplinkActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider).put(OnboardingActivity.class, (Provider) appComponentImpl.onboardingActivitySubcomponentFactoryProvider).put(SimpleWebViewActivity.class, (Provider) appComponentImpl.simpleWebViewActivitySubcomponentFactoryProvider).put(FlavorMainActivity.class, (Provider) appComponentImpl.flavorMainActivitySubcomponentFactoryProvider).put(BaseFragment.class, (Provider) baseFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(LiveFragment.class, (Provider) liveFragmentSubcomponentFactoryProvider).put(ShowsFragment.class, (Provider) showsFragmentSubcomponentFactoryProvider).put(MoreFragment.class, (Provider) moreFragmentSubcomponentFactoryProvider).put(CustomizeMyFeedFavoritesDialogFragment.class, (Provider) customizeMyFeedFavoritesDialogFragmentSubcomponentFactoryProvider).put(MyFeedFragment.class, (Provider) myFeedFragmentSubcomponentFactoryProvider).put(NewsFeedFragment.class, (Provider) newsFeedFragmentSubcomponentFactoryProvider).put(SelectNewsFavoriteDialogFragment.class, (Provider) selectNewsFavoriteDialogFragmentSubcomponentFactoryProvider).put(VideoFeedFragment.class, (Provider) videoFeedFragmentSubcomponentFactoryProvider).put(SelectVideosFavoriteDialogFragment.class, (Provider) selectVideosFavoriteDialogFragmentSubcomponentFactoryProvider).put(MostPopularFragment.class, (Provider) mostPopularFragmentSubcomponentFactoryProvider).put(ShowDetailDialogFragment.class, (Provider) showDetailDialogFragmentSubcomponentFactoryProvider).put(ShowEpisodesFragment.class, (Provider) showEpisodesFragmentSubcomponentFactoryProvider).put(ShowArticlesFragment.class, (Provider) showArticlesFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(PreferenceFragment.class, (Provider) preferenceFragmentSubcomponentFactoryProvider).put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentFactoryProvider).put(FaqFragment.class, (Provider) faqFragmentSubcomponentFactoryProvider).put(FaqDialogFragment.class, (Provider) faqDialogFragmentSubcomponentFactoryProvider).put(CategoryFeedFragment.class, (Provider) categoryFeedFragmentSubcomponentFactoryProvider).put(SimpleWebViewFragment.class, (Provider) simpleWebViewFragmentSubcomponentFactoryProvider).put(BreakingNewsHostFragment.class, (Provider) breakingNewsHostFragmentSubcomponentFactoryProvider).put(BreakingNewsFragment.class, (Provider) breakingNewsFragmentSubcomponentFactoryProvider).put(WeatherDialogFragment.class, (Provider) weatherDialogFragmentSubcomponentFactoryProvider).put(Weather2DialogFragment.class, (Provider) weather2DialogFragmentSubcomponentFactoryProvider).put(SelectWeatherCityDialogFragment.class, (Provider) selectWeatherCityDialogFragmentSubcomponentFactoryProvider).put(SelectWeather2CityDialogFragment.class, (Provider) selectWeather2CityDialogFragmentSubcomponentFactoryProvider).put(GalleryDialogFragment.class, (Provider) galleryDialogFragmentSubcomponentFactoryProvider).put(LocalNotificationsFragment.class, (Provider) localNotificationsFragmentSubcomponentFactoryProvider).put(DebugPanelFragment.class, (Provider) debugPanelFragmentSubcomponentFactoryProvider).put(TrafficFragment.class, (Provider) trafficFragmentSubcomponentFactoryProvider).put(WeatherEmbeddedFragment.class, (Provider) weatherEmbeddedFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Builds a new map and injector on every call, with no caching. The second argument is the
     * string-keyed map, left empty, so lookups depend only on the class keys above.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

  }
}
