package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvideDeviceOrientationManagerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesActivityFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesAppRatingServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesImageProviderFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesNavigationServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerServiceFactory;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindSimpleWebViewActivity;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindSplashActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowsFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindSimpleWebViewFragment;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ShowService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.ShowsFragment;
import ca.zenvazo.news.view.main.shows.ShowsFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.ShowsViewModel;
import ca.zenvazo.news.view.main.shows.ShowsViewModel_Factory;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel_Factory;
import ca.zenvazo.news.view.main.webview.base.BaseWebViewActivity_MembersInjector;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity_MembersInjector;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewFragment;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewFragment_MembersInjector;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewViewModel;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewViewModel_Factory;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.splash.SplashActivity;
import ca.zenvazo.news.weather2.usecase.GetWeather2UseCase;

import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Root of the object graph. App-wide providers live in AppComponentImpl. Each activity or fragment
 * gets its own nested subcomponent, which keeps references to its parents and resolves shared
 * bindings through them.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    private static final class SplashActivitySubcomponentImpl
            implements ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent {
        private Provider provideDeviceOrientationManagerProvider;
        private Provider providesImageProvider;
        private Provider providesNavigationServiceProvider;
        private final AppComponentImpl appComponentImpl;

        /**
         * Sets the dispatching injector first, then the BaseActivity fields, mirroring the
         * web-view activity's base injection.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
                    dispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectMDeviceInfoProvider(activity,
                    (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
            BaseActivity_MembersInjector.injectMSchedulerProvider(activity,
                    (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseActivity_MembersInjector.injectMAnalyticsService(activity,
                    (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseActivity_MembersInjector.injectMBrandConfigUtil(activity,
                    (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseActivity_MembersInjector.injectMImageProvider(activity, (ImageProvider) providesImageProvider.get());
            BaseActivity_MembersInjector.injectMLog(activity,
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            BaseActivity_MembersInjector.injectNavigationService(activity,
                    (FlavorNavigationService) providesNavigationServiceProvider.get());
            return activity;
        }
    }

    /**
     * Builds one SplashActivity subcomponent per activity; all of them share the single
     * AppComponentImpl.
     */
    private static final class SplashActivitySubcomponentFactory
            implements ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent create(SplashActivity activity) {
            // A null activity is rejected with a NullPointerException before any subcomponent is
            // built.
            Preconditions.checkNotNull(activity);
            return new SplashActivitySubcomponentImpl(appComponentImpl, activity);
        }
    }

    /**
     * A fragment subcomponent nested under the main activity subcomponent. It holds no providers
     * of its own. Activity-scoped bindings come from flavorMainActivitySubcomponentImpl and
     * app-wide ones from appComponentImpl.
     */
    private static final class SimpleWebViewFragmentSubcomponentImpl
            implements MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent {
        private final SimpleWebViewFragmentSubcomponentImpl simpleWebViewFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SimpleWebViewFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, SimpleWebViewFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Builds a new view model on each call, with the same six app-level dependencies as the
         * activity version.
         */
        private SimpleWebViewViewModel simpleWebViewViewModel() {
            return SimpleWebViewViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(),
                    (MessageProvider) appComponentImpl.providesMessageProvider.get(),
                    (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(),
                    (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(),
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get(),
                    (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
        }

        @Override
        public void inject(SimpleWebViewFragment fragment) {
            injectSimpleWebViewFragment(fragment);
        }

        private SimpleWebViewFragment injectSimpleWebViewFragment(SimpleWebViewFragment fragment) {
            // The fragment's injector comes from the enclosing activity subcomponent, so anything
            // it injects can reach activity-scoped bindings.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment,
                    flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // The navigation service and image provider come from the activity subcomponent, so
            // all fragments of one activity share that activity's instances.
            BaseFragment_MembersInjector.injectMNavigationService(fragment,
                    (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(fragment,
                    (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment,
                    (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(fragment,
                    (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(fragment,
                    (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(fragment,
                    (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(fragment,
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // Built at injection time, so each fragment injection gets its own view model.
            SimpleWebViewFragment_MembersInjector.injectMViewModel(fragment, simpleWebViewViewModel());
            return fragment;
        }
    }

    /**
     * Keeps both parents so that each fragment subcomponent it creates can resolve bindings at
     * either level.
     */
    private static final class SimpleWebViewFragmentSubcomponentFactory
            implements MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SimpleWebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        @Override
        public MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent create(SimpleWebViewFragment fragment) {
            // A null fragment fails here with a NullPointerException instead of later inside
            // injection.
            Preconditions.checkNotNull(fragment);
            return new SimpleWebViewFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl,
                    fragment);
        }
    }

    private static final class SimpleWebViewActivitySubcomponentImpl
            implements ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent {
        /**
         * Set once by initialize and null before it runs. All but activityInstanceProvider are
         * memoized; activityInstanceProvider wraps the activity passed to the constructor.
         */
        private Provider activityInstanceProvider;
        private Provider provideDeviceOrientationManagerProvider;
        private Provider providesActivityProvider;
        private Provider providesAppRatingServiceProvider;
        private Provider providesImageProvider;
        private Provider providesNavigationServiceProvider;
        private Provider providesVideoPlayerProvider;
        private Provider providesVideoPlayerServiceProvider;
        private final SimpleWebViewActivitySubcomponentImpl simpleWebViewActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * initialize runs in the constructor, so every provider field is set before inject can
         * call get() on it.
         */
        private SimpleWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SimpleWebViewActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(activity);
        }

        /**
         * Builds a fresh SimpleWebViewViewModel from app-level providers on every call. The
         * arguments are positional and must follow the parameter order of newInstance.
         */
        private SimpleWebViewViewModel simpleWebViewViewModel() {
            return SimpleWebViewViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(),
                    (MessageProvider) appComponentImpl.providesMessageProvider.get(),
                    (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(),
                    (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(),
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get(),
                    (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
        }

        /**
         * Builds the activity-scoped providers. The order matters because each later factory takes
         * earlier fields as arguments. The activity providers must exist before the orientation
         * manager. The orientation manager, rating service and video player service must exist
         * before the video player, and the video player before the navigation service. A reordered
         * line would hand a still-null field to a factory.
         */
        private void initialize(SimpleWebViewActivity activity) {
            // The nested assignments set activityInstanceProvider and providesActivityProvider
            // within this statement, so both are ready for every line below. DoubleCheck.provider
            // memoizes, so each binding here yields one instance per subcomponent, that is, per
            // injected activity.
            provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(activityInstanceProvider = InstanceFactory.create(activity))),
                    appComponentImpl.providesDeviceInfoProvider));
            // The image provider, rating service and video player service all take the same
            // memoized activity provider, so they all see one activity object.
            providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(providesActivityProvider,
                    appComponentImpl.providesSchedulerProvider, appComponentImpl.providesLogUtilsProvider));
            providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(providesActivityProvider,
                    appComponentImpl.providesLogUtilsProvider));
            providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));
            // Receives the memoized orientation manager, rating service and video player service
            // providers. The player therefore shares those instances with the activity's own
            // injected fields.
            providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(providesActivityProvider,
                    appComponentImpl.providesLogUtilsProvider, appComponentImpl.providesSchedulerProvider,
                    provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider,
                    providesVideoPlayerServiceProvider));
            // Unlike the factories above, this one receives the plain instance provider rather
            // than the providesActivityProvider wrapper.
            providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(activityInstanceProvider,
                    appComponentImpl.providesSchedulerProvider, appComponentImpl.providesAnalyticsServiceProvider,
                    appComponentImpl.providesDeviceInfoProvider, provideDeviceOrientationManagerProvider,
                    appComponentImpl.providesBrandConfigUtilProvider, providesVideoPlayerProvider,
                    appComponentImpl.providesLogUtilsProvider));
        }

        @Override
        public void inject(SimpleWebViewActivity activity) {
            injectSimpleWebViewActivity(activity);
        }

        /**
         * The first get() on a memoized provider creates its instance, so the activity-scoped
         * graph is actually built here. Fetching the navigation service also creates the video
         * player and everything it depends on. BaseActivity fields are set before the web-view
         * subclass fields.
         */
        private SimpleWebViewActivity injectSimpleWebViewActivity(SimpleWebViewActivity activity) {
            // The injector comes from the app component, because this subcomponent sits directly
            // under it.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity,
                    appComponentImpl.dispatchingAndroidInjectorOfObject());
            BaseActivity_MembersInjector.injectMDeviceInfoProvider(activity,
                    (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
            BaseActivity_MembersInjector.injectMSchedulerProvider(activity,
                    (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseActivity_MembersInjector.injectMAnalyticsService(activity,
                    (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseActivity_MembersInjector.injectMBrandConfigUtil(activity,
                    (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseActivity_MembersInjector.injectMImageProvider(activity, (ImageProvider) providesImageProvider.get());
            BaseActivity_MembersInjector.injectMLog(activity,
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            BaseActivity_MembersInjector.injectNavigationService(activity,
                    (FlavorNavigationService) providesNavigationServiceProvider.get());
            BaseWebViewActivity_MembersInjector.injectReportingService(activity,
                    (ReportingService) appComponentImpl.providesReportingServiceProvider.get());
            // Each injection builds a new view model; it is not memoized in this subcomponent.
            SimpleWebViewActivity_MembersInjector.injectViewModel(activity, simpleWebViewViewModel());
            SimpleWebViewActivity_MembersInjector.injectAppRatingService(activity,
                    (AppRatingService) providesAppRatingServiceProvider.get());
            return activity;
        }
    }

    private static final class SimpleWebViewActivitySubcomponentFactory
            implements ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SimpleWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent create(SimpleWebViewActivity activity) {
            Preconditions.checkNotNull(activity);
            return new SimpleWebViewActivitySubcomponentImpl(appComponentImpl, activity);
        }
    }

    /**
     * Has the same shape as SimpleWebViewFragmentSubcomponentImpl but injects two view models
     * instead of one.
     */
    private static final class ShowsFragmentSubcomponentImpl
            implements MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent {
        private final ShowsFragmentSubcomponentImpl showsFragmentSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private ShowsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, ShowsFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        private ShowsViewModel showsViewModel() {
            return ShowsViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(),
                    (MessageProvider) appComponentImpl.providesMessageProvider.get(),
                    (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(),
                    (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(),
                    (ShowService) appComponentImpl.providesShowServiceProvider.get(),
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
        }

        /**
         * The connectivity service comes last here but third in showsViewModel. Each argument list
         * follows its own newInstance parameter order.
         */
        private Weather2ToolbarViewModel weather2ToolbarViewModel() {
            return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(),
                    (MessageProvider) appComponentImpl.providesMessageProvider.get(),
                    (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(),
                    (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(),
                    (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(),
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get(),
                    (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
        }

        @Override
        public void inject(ShowsFragment fragment) {
            injectShowsFragment(fragment);
        }

        /**
         * BaseFragment fields are set first, then the two view models specific to ShowsFragment.
         */
        private ShowsFragment injectShowsFragment(ShowsFragment fragment) {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment,
                    flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(fragment,
                    (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(fragment,
                    (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment,
                    (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(fragment,
                    (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(fragment,
                    (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(fragment,
                    (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(fragment,
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // Each call to these builders creates a new instance. The shows and weather toolbar
            // view models share only app-level singletons, never each other.
            ShowsFragment_MembersInjector.injectMViewModel(fragment, showsViewModel());
            ShowsFragment_MembersInjector.injectMWeatherToolbarViewModel(fragment, weather2ToolbarViewModel());
            return fragment;
        }
    }

    /**
     * Holds both parents for the shows fragment subcomponents it creates, like
     * SimpleWebViewFragmentSubcomponentFactory.
     */
    private static final class ShowsFragmentSubcomponentFactory
            implements MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private ShowsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }
    }
}
