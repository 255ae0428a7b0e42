package ca.zenvazo.news.di.components;

import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvideActivityBoundDataFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvideDeviceOrientationManagerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidePermissionManagerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesActivityFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesAppRatingServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesCastDelegateFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesDeeplinkServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesImageProviderFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesNavigationServiceFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesPlaybackRequestProviderFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerFactory;
import ca.zenvazo.news.di.modules.activity.ActivityModule_ProvidesVideoPlayerServiceFactory;
import ca.zenvazo.news.di.modules.activity.bindings.FlavorActivityBindingModule_BindMainActivity;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.BaseFragmentBindingModule_BindBaseFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.FlavorMainActivityFragmentsBindingModule_BindTrafficFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindAboutFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindBreakingNewsFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindCategoryFeedFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindDebugFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindFaqDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindFaqFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindFeedbackFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindGalleryDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindHomeFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindLiveFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindMoreFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindMostPopularFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindMyFeedFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindNewsFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindPreferenceFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowArticlesFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowDetailDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowEpisodesFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindShowsFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindSimpleWebViewFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindVideosFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindWeather2Fragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.MainActivityFragmentsBindingModule_BindWeatherFragment;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Top-level holder for the component implementations. Only the activity-level subcomponent is
 * present here, and it reads its shared, app-wide providers through the parent AppComponentImpl.
 */
@DaggerGenerated
public final class DaggerAppComponent {

    /**
     * Object graph for one FlavorMainActivity. Every DoubleCheck provider below lives in the
     * fields of one instance of this class. So each value it caches is shared within that
     * instance's activity and is never shared with another instance.
     */
    private static final class FlavorMainActivitySubcomponentImpl
            implements FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent {
        /**
         * Self reference for the anonymous Provider classes in initialize. Inside those classes
         * "this" is the Provider itself, so they need this field to pass the enclosing
         * subcomponent to each fragment factory.
         */
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl = this;

        /**
         * Parent component. Every value taken from appComponentImpl in initialize comes from this
         * object, which can be shared beyond this activity.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * The fields below are raw Provider, so the compiler does not check the type they hand
         * out. Each one's type is fixed only by what initialize stores in it, and any code that
         * casts the result of get() must agree with that.
         */
        private Provider arg0Provider;

        private Provider providesActivityProvider;

        private Provider provideDeviceOrientationManagerProvider;

        private Provider providesImageProvider;

        private Provider providesAppRatingServiceProvider;

        private Provider providesVideoPlayerServiceProvider;

        private Provider providesVideoPlayerProvider;

        private Provider providesNavigationServiceProvider;

        private Provider providesDeeplinkServiceProvider;

        private Provider providesCastDelegateProvider;

        private Provider providesPlaybackRequestProvider;

        private Provider providePermissionManagerProvider;

        /**
         * Fragment and dialog subcomponent factory providers. They are plain anonymous Providers,
         * not DoubleCheck, so every get() builds a new factory object bound to this activity
         * subcomponent and its parent.
         */
        private Provider showEpisodesFragmentSubcomponentFactoryProvider;

        private Provider showArticlesFragmentSubcomponentFactoryProvider;

        private Provider aboutFragmentSubcomponentFactoryProvider;

        private Provider preferenceFragmentSubcomponentFactoryProvider;

        private Provider homeFragmentSubcomponentFactoryProvider;

        private Provider myFeedFragmentSubcomponentFactoryProvider;

        private Provider liveFragmentSubcomponentFactoryProvider;

        private Provider moreFragmentSubcomponentFactoryProvider;

        private Provider showsFragmentSubcomponentFactoryProvider;

        private Provider newsFeedFragmentSubcomponentFactoryProvider;

        private Provider trafficFragmentSubcomponentFactoryProvider;

        private Provider weatherEmbeddedFragmentSubcomponentFactoryProvider;

        private Provider mostPopularFragmentSubcomponentFactoryProvider;

        private Provider baseFragmentSubcomponentFactoryProvider;

        private Provider selectNewsFavoriteDialogFragmentSubcomponentFactoryProvider;

        private Provider customizeMyFeedFavoritesDialogFragmentSubcomponentFactoryProvider;

        private Provider videoFeedFragmentSubcomponentFactoryProvider;

        private Provider selectVideosFavoriteDialogFragmentSubcomponentFactoryProvider;

        private Provider showDetailDialogFragmentSubcomponentFactoryProvider;

        private Provider categoryFeedFragmentSubcomponentFactoryProvider;

        private Provider debugPanelFragmentSubcomponentFactoryProvider;

        private Provider weatherDialogFragmentSubcomponentFactoryProvider;

        private Provider weather2DialogFragmentSubcomponentFactoryProvider;

        private Provider breakingNewsHostFragmentSubcomponentFactoryProvider;

        private Provider breakingNewsFragmentSubcomponentFactoryProvider;

        private Provider selectWeatherCityDialogFragmentSubcomponentFactoryProvider;

        private Provider selectWeather2CityDialogFragmentSubcomponentFactoryProvider;

        private Provider simpleWebViewFragmentSubcomponentFactoryProvider;

        private Provider galleryDialogFragmentSubcomponentFactoryProvider;

        private Provider faqFragmentSubcomponentFactoryProvider;

        private Provider faqDialogFragmentSubcomponentFactoryProvider;

        private Provider feedbackFragmentSubcomponentFactoryProvider;

        private Provider localNotificationsFragmentSubcomponentFactoryProvider;

        /**
         * Has no dependencies, yet it is still wrapped in DoubleCheck, so one value is kept for
         * the life of this subcomponent.
         */
        private Provider provideActivityBoundDataProvider;

        /**
         * Wires every provider for this activity. Order matters only for the DoubleCheck
         * providers. Their create calls receive the other provider fields as they stand at that
         * moment, so a field assigned later would be passed on as null. The anonymous fragment
         * factory providers read appComponentImpl and flavorMainActivitySubcomponentImpl only when
         * get() runs, so where they sit in this method does not change what they see.
         */
        private void initialize(final FlavorMainActivity mainActivityArg) {
            // Wraps the activity passed in so it can feed the factories below.
            // InstanceFactory.create rejects a null instance, so mainActivityArg must not be null.
            // get() always returns this same object.
            this.arg0Provider = InstanceFactory.create(mainActivityArg);
            // Set first because most DoubleCheck providers from 359 on take
            // providesActivityProvider as a dependency. DoubleCheck runs ActivityModule's
            // providesActivity at most once per subcomponent.
            this.providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(this.arg0Provider));
            // Each get() returns a new TrafficFragmentSubcomponentFactory. The same pattern
            // repeats down to localNotificationsFragmentSubcomponentFactoryProvider. None of these
            // depends on another field set in this method, so they can be reordered among
            // themselves.
            this.trafficFragmentSubcomponentFactoryProvider = new Provider<FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent.Factory>() {
                @Override
                public FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent.Factory get() {
                    return new TrafficFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.aboutFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory get() {
                    return new AboutFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.preferenceFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent.Factory get() {
                    return new PreferenceFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.showArticlesFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent.Factory get() {
                    return new ShowArticlesFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.showEpisodesFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent.Factory get() {
                    return new ShowEpisodesFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.weatherEmbeddedFragmentSubcomponentFactoryProvider = new Provider<FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent.Factory>() {
                @Override
                public FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent.Factory get() {
                    return new WeatherEmbeddedFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.mostPopularFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent.Factory get() {
                    return new MostPopularFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            // Same pattern with BFBM_BBF3_BaseFragmentSubcomponentFactory, whose class name does
            // not follow the pattern of the others. Keep the name as it is when editing this
            // provider.
            this.baseFragmentSubcomponentFactoryProvider = new Provider<BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory>() {
                @Override
                public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory get() {
                    return new BFBM_BBF3_BaseFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.homeFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent.Factory get() {
                    return new HomeFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.myFeedFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent.Factory get() {
                    return new MyFeedFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.liveFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent.Factory get() {
                    return new LiveFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.moreFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindMoreFragment.MoreFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindMoreFragment.MoreFragmentSubcomponent.Factory get() {
                    return new MoreFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.showsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent.Factory get() {
                    return new ShowsFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.newsFeedFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent.Factory get() {
                    return new NewsFeedFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.customizeMyFeedFavoritesDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent.Factory get() {
                    return new CustomizeMyFeedFavoritesDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.selectNewsFavoriteDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent.Factory get() {
                    return new SelectNewsFavoriteDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.videoFeedFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent.Factory get() {
                    return new VideoFeedFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.selectVideosFavoriteDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent.Factory get() {
                    return new SelectVideosFavoriteDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.showDetailDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent.Factory get() {
                    return new ShowDetailDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.categoryFeedFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent.Factory get() {
                    return new CategoryFeedFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.debugPanelFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent.Factory get() {
                    return new DebugPanelFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.weatherDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent.Factory get() {
                    return new WeatherDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.weather2DialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent.Factory get() {
                    return new Weather2DialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.breakingNewsHostFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent.Factory get() {
                    return new BreakingNewsHostFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.breakingNewsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent.Factory get() {
                    return new BreakingNewsFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.selectWeatherCityDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent.Factory get() {
                    return new SelectWeatherCityDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.selectWeather2CityDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent.Factory get() {
                    return new SelectWeather2CityDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.simpleWebViewFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent.Factory get() {
                    return new SimpleWebViewFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.galleryDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent.Factory get() {
                    return new GalleryDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.faqFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent.Factory get() {
                    return new FaqFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.faqDialogFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent.Factory get() {
                    return new FaqDialogFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.feedbackFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent.Factory get() {
                    return new FeedbackFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            this.localNotificationsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent.Factory>() {
                @Override
                public MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent.Factory get() {
                    return new LocalNotificationsFragmentSubcomponentFactory(appComponentImpl, flavorMainActivitySubcomponentImpl);
                }
            };
            // Must come before providesVideoPlayerProvider and providesNavigationServiceProvider,
            // which both take it as a dependency. The device info comes from the parent component,
            // so that value is not tied to this activity.
            this.provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(this.providesActivityProvider, this.appComponentImpl.providesDeviceInfoProvider));
            // Depends only on the activity and on parent providers, so it may move anywhere after
            // 160.
            this.providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(this.providesActivityProvider, this.appComponentImpl.providesSchedulerProvider, this.appComponentImpl.providesLogUtilsProvider));
            this.providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(this.providesActivityProvider, this.appComponentImpl.providesLogUtilsProvider));
            this.providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(this.providesActivityProvider));
            // Needs provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider and
            // providesVideoPlayerServiceProvider already assigned, so it must stay after 359, 361
            // and 362. The player is cached once per activity subcomponent and is shared by
            // everything in it that asks for it.
            this.providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(this.providesActivityProvider, this.appComponentImpl.providesLogUtilsProvider, this.appComponentImpl.providesSchedulerProvider, this.provideDeviceOrientationManagerProvider, this.providesAppRatingServiceProvider, this.providesVideoPlayerServiceProvider));
            // Takes arg0Provider, not providesActivityProvider, so it gets the FlavorMainActivity
            // instance exactly as passed to initialize. It also takes the cached video player and
            // orientation manager, so it must stay after 359 and 363.
            this.providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(this.arg0Provider, this.appComponentImpl.providesSchedulerProvider, this.appComponentImpl.providesAnalyticsServiceProvider, this.appComponentImpl.providesDeviceInfoProvider, this.provideDeviceOrientationManagerProvider, this.appComponentImpl.providesBrandConfigUtilProvider, this.providesVideoPlayerProvider, this.appComponentImpl.providesLogUtilsProvider));
            // Depends only on the activity, so its position after 160 is free.
            this.providesCastDelegateProvider = DoubleCheck.provider(ActivityModule_ProvidesCastDelegateFactory.create(this.providesActivityProvider));
            // Built only from parent providers, so it does not depend on the activity. It must
            // still come before 367, which takes it as a dependency.
            this.providesPlaybackRequestProvider = DoubleCheck.provider(ActivityModule_ProvidesPlaybackRequestProviderFactory.create(this.appComponentImpl.providesGetAdUnitUseCaseProvider, this.appComponentImpl.providesDeviceInfoProvider, this.appComponentImpl.providesLogUtilsProvider));
            // Last of the dependent chain. It needs providesNavigationServiceProvider (364) and
            // providesPlaybackRequestProvider (366) already set, plus arg0Provider. Moving it
            // above either of them would pass a null dependency into the factory.
            this.providesDeeplinkServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesDeeplinkServiceFactory.create(this.arg0Provider, this.providesNavigationServiceProvider, this.appComponentImpl.providesSchedulerProvider, this.appComponentImpl.providesIsPersonalNotificationsEnabledUsecaseProvider, this.appComponentImpl.providesGetAmpUrlUseCaseProvider, this.providesPlaybackRequestProvider, this.appComponentImpl.providesLogUtilsProvider));
            // Depends only on the activity. One permission manager is cached per activity
            // subcomponent.
            this.providePermissionManagerProvider = DoubleCheck.provider(ActivityModule_ProvidePermissionManagerFactory.create(this.providesActivityProvider));
            // The factory's create takes no arguments, so this line can sit anywhere in
            // initialize.
            this.provideActivityBoundDataProvider = DoubleCheck.provider(ActivityModule_ProvideActivityBoundDataFactory.create());
        }

    }
}
