/*
 * Wires the app's object graph for dependency injection. The Builder collects module instances.
 * AppComponentImpl turns them into app-wide cached providers, and one subcomponent per activity or
 * fragment type fills the fields of that object when it is injected. Control starts at NewsApp,
 * whose dispatching injector maps each activity class to a factory that builds that activity's
 * subcomponent. Each activity subcomponent holds its own cached providers and a map of fragment
 * classes to fragment factories, which its fragments use in turn. App singletons are shared
 * through AppComponentImpl fields and activity singletons through the activity subcomponent, while
 * view models are built anew on every injection. Inside each initialize method providers must be
 * assigned in dependency order, because a factory keeps the provider objects it is given when it
 * is created.
 */
package ca.zenvazo.news.di.components;

import ca.zenvazo.news.NewsApp;
import ca.zenvazo.news.NewsApp_MembersInjector;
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
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindDeeplinkActivity;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindOnboardingActivity;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindSimpleWebViewActivity;
import ca.zenvazo.news.di.modules.activity.bindings.ActivityBindingModule_BindSplashActivity;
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
import ca.zenvazo.news.di.modules.activity.fragment.bindings.OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment;
import ca.zenvazo.news.di.modules.activity.fragment.bindings.SplashActivityFragmentBindingModule_BindSplashFragment;
import ca.zenvazo.news.di.modules.app.AppModule;
import ca.zenvazo.news.di.modules.app.AppModule_ProvideBrazeManagerFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvideMigrationManagerFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvideWelredorFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesAdServiceFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesAnalyticsServiceFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesApplicationFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesDeviceInfoProviderFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesPresentationEntityMapperFactory;
import ca.zenvazo.news.di.modules.app.AppModule_ProvidesReportingServiceFactory;
import ca.zenvazo.news.di.modules.app.FlavorRepositoryModule;
import ca.zenvazo.news.di.modules.app.FlavorStorageModule;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory;
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory;
import ca.zenvazo.news.di.modules.app.MapperModule;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvideWeather2MapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvideWeatherMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesAmpUrlMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesConfigMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesContentMapperFactory;
import ca.zenvazo.news.di.modules.app.MapperModule_ProvidesModelConverterFactory;
import ca.zenvazo.news.di.modules.app.ProviderModule;
import ca.zenvazo.news.di.modules.app.ProviderModule_ProvidesMessageProviderFactory;
import ca.zenvazo.news.di.modules.app.ProviderModule_ProvidesSchedulerFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesAmpRepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesBreakingNewsRepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesChartbeatConfigRepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesWeather2RepositoryFactory;
import ca.zenvazo.news.di.modules.app.RepositoryModule_ProvidesWeatherRepositoryFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesCategoryServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesConnectivityServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesNewsFeedServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesShowServiceFactory;
import ca.zenvazo.news.di.modules.app.ServiceModule_ProvidesWeatherCityServiceFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvideKeyValueStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesAppKeyValueStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesBreakingNewsLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesLocalNotificationsLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesLocalSectionsLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesLocalSectionsStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesNewsFavoriteStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesOpenedContentLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesSharedPreferenceStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesSharedPreferencesLocaleStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesWeather2CitiesLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesWeatherCitiesLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.StorageModule_ProvidesWeatherCityLocalStorageFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesBreakingNewsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetAdUnitUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetAmpUrlUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetGalleryContentUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeather2UseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesGetWeatherUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesLocalNotificationsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesLocalSectionsUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesOpenedContentUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesSetGalleryContentUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeather2CitiesUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeather2CityUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeatherCitiesUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UseCaseModule_ProvidesWeatherCityUseCaseFactory;
import ca.zenvazo.news.di.modules.app.UtilsModule;
import ca.zenvazo.news.di.modules.app.UtilsModule_ProvidesBrandConfigUtilFactory;
import ca.zenvazo.news.di.modules.app.UtilsModule_ProvidesLogUtilsFactory;
import ca.zenvazo.news.domain.amp.usecase.GetAmpUrlUseCase;
import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.service.ReportingService;
import ca.zenvazo.news.domain.traffic.GetTrafficUrlUseCase;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.videoplayer.PlaybackRequestProvider;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.service.CategoryService;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.NewsFeedService;
import ca.zenvazo.news.service.ShowService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.storage.migration.MigrationManager;
import ca.zenvazo.news.usecase.GetGalleryContentUseCase;
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase;
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.HasSelectedFavoriteCategoryUpdatedUseCase;
import ca.zenvazo.news.usecase.SaveSelectedFavoriteCategoryUseCase;
import ca.zenvazo.news.usecase.SetGalleryContentUseCase;
import ca.zenvazo.news.util.ActivityBoundData;
import ca.zenvazo.news.util.PermissionManager;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.view.base.BaseActivity_MembersInjector;
import ca.zenvazo.news.view.base.BaseFragment;
import ca.zenvazo.news.view.base.BaseFragment_MembersInjector;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity_MembersInjector;
import ca.zenvazo.news.view.main.MainActivity_MembersInjector;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsFragment;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsFragment_MembersInjector;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostFragment;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostFragment_MembersInjector;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostViewModel;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostViewModel_Factory;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsViewModel;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsViewModel_Factory;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment;
import ca.zenvazo.news.view.main.categoryfeed.CategoryFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment;
import ca.zenvazo.news.view.main.debugpanel.DebugPanelFragment_MembersInjector;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;
import ca.zenvazo.news.view.main.gallery.GalleryDialogFragment;
import ca.zenvazo.news.view.main.gallery.GalleryDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.gallery.GalleryViewModel;
import ca.zenvazo.news.view.main.gallery.GalleryViewModel_Factory;
import ca.zenvazo.news.view.main.home.HomeFragment;
import ca.zenvazo.news.view.main.home.HomeFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.HomeViewModel;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment;
import ca.zenvazo.news.view.main.home.mostpopular.MostPopularFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.mostpopular.TrendingViewModel;
import ca.zenvazo.news.view.main.home.myfeed.CommonMyFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.myfeed.MyFeedViewModel;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesDialogFragment;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesViewModel;
import ca.zenvazo.news.view.main.home.myfeed.customize.CustomizeMyFeedFavoritesViewModel_Factory;
import ca.zenvazo.news.view.main.home.news.NewsFeedFragment;
import ca.zenvazo.news.view.main.home.news.NewsFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.news.NewsFeedViewModel;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteDialogFragment;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteViewModel;
import ca.zenvazo.news.view.main.home.news.selectfavorite.SelectNewsFavoriteViewModel_Factory;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment;
import ca.zenvazo.news.view.main.home.videos.VideoFeedFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.videos.VideoFeedViewModel;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteDialogFragment;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteViewModel;
import ca.zenvazo.news.view.main.home.videos.selectfavorite.SelectVideosFavoriteViewModel_Factory;
import ca.zenvazo.news.view.main.live.LiveFragment;
import ca.zenvazo.news.view.main.live.LiveFragment_MembersInjector;
import ca.zenvazo.news.view.main.live.LiveViewModel;
import ca.zenvazo.news.view.main.local.content.LocalNewsFeedViewModel;
import ca.zenvazo.news.view.main.more.MoreFragment;
import ca.zenvazo.news.view.main.more.MoreFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.about.AboutFragment;
import ca.zenvazo.news.view.main.more.about.AboutFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.about.AboutViewModel;
import ca.zenvazo.news.view.main.more.about.AboutViewModel_Factory;
import ca.zenvazo.news.view.main.more.faq.FaqDialogFragment;
import ca.zenvazo.news.view.main.more.faq.FaqDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.faq.FaqDialogViewModel;
import ca.zenvazo.news.view.main.more.faq.FaqDialogViewModel_Factory;
import ca.zenvazo.news.view.main.more.faq.FaqFragment;
import ca.zenvazo.news.view.main.more.faq.FaqFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.faq.FaqViewModel;
import ca.zenvazo.news.view.main.more.faq.FaqViewModel_Factory;
import ca.zenvazo.news.view.main.more.feedback.FeedbackFragment;
import ca.zenvazo.news.view.main.more.feedback.FeedbackFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.feedback.FeedbackViewModel;
import ca.zenvazo.news.view.main.more.feedback.FeedbackViewModel_Factory;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment;
import ca.zenvazo.news.view.main.more.preferences.PreferenceFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsFragment_MembersInjector;
import ca.zenvazo.news.view.main.more.preferences.personalnotifications.LocalNotificationsViewModel;
import ca.zenvazo.news.view.main.shows.ShowsFragment;
import ca.zenvazo.news.view.main.shows.ShowsFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.ShowsViewModel;
import ca.zenvazo.news.view.main.shows.ShowsViewModel_Factory;
import ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment;
import ca.zenvazo.news.view.main.shows.details.ShowDetailDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesFragment;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesViewModel;
import ca.zenvazo.news.view.main.shows.details.articles.ShowArticlesViewModel_Factory;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesFragment_MembersInjector;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesViewModel;
import ca.zenvazo.news.view.main.shows.details.episodes.ShowEpisodesViewModel_Factory;
import ca.zenvazo.news.view.main.traffic.TrafficFragment;
import ca.zenvazo.news.view.main.traffic.TrafficFragment_MembersInjector;
import ca.zenvazo.news.view.main.traffic.TrafficViewModel;
import ca.zenvazo.news.view.main.traffic.TrafficViewModel_Factory;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather.SelectWeatherCityViewModel;
import ca.zenvazo.news.view.main.weather.WeatherDialogFragment;
import ca.zenvazo.news.view.main.weather.WeatherEmbeddedFragment;
import ca.zenvazo.news.view.main.weather.WeatherEmbeddedFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather.WeatherFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather.WeatherViewModel;
import ca.zenvazo.news.view.main.weather.WeatherViewModel_Factory;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityDialogFragment;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityDialogFragment_MembersInjector;
import ca.zenvazo.news.view.main.weather2.SelectWeather2CityViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2DialogFragment;
import ca.zenvazo.news.view.main.weather2.Weather2Fragment_MembersInjector;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ToolbarViewModel_Factory;
import ca.zenvazo.news.view.main.weather2.Weather2ViewModel;
import ca.zenvazo.news.view.main.weather2.Weather2ViewModel_Factory;
import ca.zenvazo.news.view.main.webview.base.BaseWebViewActivity_MembersInjector;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewActivity_MembersInjector;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewFragment;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewFragment_MembersInjector;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewViewModel;
import ca.zenvazo.news.view.main.webview.simple.SimpleWebViewViewModel_Factory;
import ca.zenvazo.news.view.onboarding.OnboardingActivity;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesFragment;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesFragment_MembersInjector;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesViewModel;
import ca.zenvazo.news.view.onboarding.OnboardingSelectLocalCitiesViewModel_Factory;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesFragment;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesFragment_MembersInjector;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesViewModel;
import ca.zenvazo.news.view.onboarding.OnboardingSelectMyFeedFavoritesViewModel_Factory;
import ca.zenvazo.news.view.onboarding.ViewModelFactory;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;
import ca.zenvazo.news.view.splash.SplashActivity;
import ca.zenvazo.news.view.splash.SplashFragment;
import ca.zenvazo.news.view.splash.SplashFragment_MembersInjector;
import ca.zenvazo.news.weather.usecase.GetWeatherUseCase;
import ca.zenvazo.news.weather2.usecase.GetWeather2UseCase;
import com.evtara.media.news.sdk.service.ConnectivityService;
import com.evtara.media.news.sdk.storage.breakingnews.BreakingNewsLocalStorage;
import com.evtara.media.news.sdk.storage.weather.Weather2CitiesLocalStorage;
import com.evtara.media.news.sdk.usecase.MyFeedFavoritesUseCase;
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase;
import com.evtara.media.news.sdk.usecase.Weather2CitiesUseCase;
import com.evtara.media.news.sdk.usecase.Weather2CityUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCityUseCase;
import com.google.common.collect.ImmutableMap;
import com.welredor.android.Welredor;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper;
import ca.zenvazo.news.data.mapper.content.BreakingNewsContentMapper;
import ca.zenvazo.news.domain.amp.repository.AmpRepository;
import ca.zenvazo.news.domain.common.usecase.SetAppFirstRunUseCase;
import ca.zenvazo.news.domain.storage.KeyValueStorage;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.videoplayer.VideoPlayer;
import ca.zenvazo.news.mapper.ChartbeatDataItemMapper;
import ca.zenvazo.news.notification.braze.BrazeManager;
import ca.zenvazo.news.repository.BreakingNewsRepository;
import ca.zenvazo.news.repository.ChartbeatConfigRepository;
import ca.zenvazo.news.service.WeatherCityService;
import ca.zenvazo.news.storage.LocalSectionStorage;
import ca.zenvazo.news.storage.sharedprefs.SharedPreferenceStorageImpl;
import ca.zenvazo.news.usecase.GetAdUnitUseCase;
import ca.zenvazo.news.usecase.GetBreakingNewsUseCase;
import ca.zenvazo.news.usecase.GetChartbeatConfigUseCase;
import ca.zenvazo.news.usecase.GetHomeTabItemsUseCase;
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase;
import ca.zenvazo.news.usecase.UpdateLocalFeatureShownUseCase;
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase;
import ca.zenvazo.news.video.VideoPlayerService;
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter;
import ca.zenvazo.news.weather.mapper.WeatherMapper;
import ca.zenvazo.news.weather.repository.WeatherRepository;
import ca.zenvazo.news.weather2.mapper.Weather2Mapper;
import ca.zenvazo.news.weather2.repository.Weather2Repository;
import ca.zenvazo.news.weather2.usecase.GetWeather2CityNameUseCase;
import ca.zenvazo.news.weather2.usecase.GetWeather2UrlUseCase;
import com.evtara.media.news.sdk.storage.LocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.LocalSectionsLocalStorage;
import com.evtara.media.news.sdk.storage.favorites.MyFeedFavoritesLocalStorage;
import com.evtara.media.news.sdk.storage.opened.OpenedContentLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCitiesLocalStorage;
import com.evtara.media.news.sdk.storage.weather.WeatherCityLocalStorage;
import com.evtara.media.news.sdk.usecase.BreakingNewsUseCase;
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase;
import com.evtara.media.news.sdk.usecase.LocalSectionsUseCase;
import com.evtara.media.news.sdk.usecase.WeatherCitiesUseCase;

/**
 * Holds every component implementation as a private static nested class and is reached only
 * through builder(); the private constructor below keeps the outer class from being instantiated.
 * The suppressed warnings cover the raw Provider fields and the casts made on every get() result.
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

  private DaggerAppComponent() {
  }

  // Returns a new Builder on each call. AppModule must be set on it before build(), or build()
  // throws IllegalStateException; the other seven modules fall back to instances made with their
  // no-argument constructors.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Injects one WeatherEmbeddedFragment. It keeps references to the app component and to the
  // owning main-activity subcomponent, so app-wide and activity-wide singletons come from their
  // caches while the fragment's two view models are built anew on each injection.
  private static final class WeatherEmbeddedFragmentSubcomponentImpl implements FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent {
    private final WeatherEmbeddedFragmentSubcomponentImpl weatherEmbeddedFragmentSubcomponentImpl = this;

    /**
     * Source of app-wide singletons; after the first get() on one of its DoubleCheck providers,
     * every later get() returns the same cached instance.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Source of the objects cached per main-activity instance (navigation service, image provider)
     * and of the fragment-level injector map for that activity.
     */
    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    /**
     * Only the two parent components are kept; the fragment is passed again to inject(), which
     * sets its fields.
     */
    private WeatherEmbeddedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        WeatherEmbeddedFragment instance) {

      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
}

    /**
     * Builds a new WeatherViewModel on every call from seven app-level singletons. Nothing caches
     * the result, so each injected fragment gets its own view model while sharing the scheduler,
     * mapper, logging, connectivity and both weather use cases with every other fragment.
     */
    private WeatherViewModel weatherViewModel() {
      // Arguments follow the factory's parameter order. The casts are needed because the provider
      // fields are raw, so a binding of the wrong type would fail with a ClassCastException here
      // at injection time, not at compile time.
      return WeatherViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (WeatherCityUseCase) appComponentImpl.providesWeatherCityUseCaseProvider.get(), (GetWeatherUseCase) appComponentImpl.providesGetWeatherUseCaseProvider.get());
    }

    /**
     * Builds the toolbar's weather view model on each call. It is handed the shared
     * Weather2CitiesLocalStorage and GetWeather2UseCase singletons, so toolbar view models in
     * different fragments are separate objects working on the same storage.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Called by the activity's dispatching injector after this subcomponent's factory has created
     * it; it delegates to the private method that assigns the fields.
     */
    @Override
    public void inject(WeatherEmbeddedFragment fragment) {
      injectWeatherEmbeddedFragment(fragment);
    }

    /**
     * Fills fields from the top base class down: first the dispatching injector used for child
     * fragments, then the eight BaseFragment services, then the weather fragment's two view models
     * and finally the embedded fragment's own ad service. Each call only assigns one field, so no
     * step depends on an earlier one.
     */
    private WeatherEmbeddedFragment injectWeatherEmbeddedFragment(WeatherEmbeddedFragment instance) {
      // The child-fragment injector is the main activity's map, so fragments nested inside this
      // one are resolved against the same main-activity bindings. A new map and a new injector are
      // built on every call.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      // Navigation service and image provider come from the activity subcomponent, so all
      // fragments of one main activity share those two instances, while a second main activity
      // gets its own.
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // weatherViewModel() runs again on each injection, so a re-created fragment receives a new
      // view model rather than the previous one.
      WeatherFragment_MembersInjector.injectMViewModel(instance, weatherViewModel());
      WeatherFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      // Both this field and BaseFragment's ad service field (set above) receive the same app-wide
      // AdService, because that provider is cached.
      WeatherEmbeddedFragment_MembersInjector.injectAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      return instance;
    }}

  // Factory stored behind the main activity's map entry for WeatherEmbeddedFragment. Each create
  // call makes a new subcomponent bound to the same two parents, so no per-fragment state carries
  // over between injections.
  private static final class WeatherEmbeddedFragmentSubcomponentFactory implements FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private WeatherEmbeddedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException for a null fragment before any
     * subcomponent is built.
     */
    @Override
    public FlavorMainActivityFragmentsBindingModule_BindWeatherEmbeddedFragment.WeatherEmbeddedFragmentSubcomponent create(WeatherEmbeddedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WeatherEmbeddedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects WeatherDialogFragment, which is bound through the BindWeatherFragment module. Its
  // wiring matches the embedded weather fragment except that no extra ad service field is set
  // after the two view models.
  private static final class WeatherDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent {
    private final WeatherDialogFragmentSubcomponentImpl weatherDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private WeatherDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        WeatherDialogFragment instance) {

      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
}

    /**
     * Each subcomponent that needs a WeatherViewModel has its own copy of this method with the
     * same seven arguments, so a change to the view model's inputs appears in every copy.
     */
    private WeatherViewModel weatherViewModel() {
      return WeatherViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (WeatherCityUseCase) appComponentImpl.providesWeatherCityUseCaseProvider.get(), (GetWeatherUseCase) appComponentImpl.providesGetWeatherUseCaseProvider.get());
    }

    /**
     * Same seven toolbar arguments as in the other fragments; the result is not cached, so the
     * dialog and any other fragment never share a toolbar view model.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Entry point used by the dispatching injector once the factory below has created this
     * subcomponent.
     */
    @Override
    public void inject(WeatherDialogFragment fragment) {
      injectWeatherDialogFragment(fragment);
    }

    /**
     * Order of assignment: child injector, BaseFragment services, then WeatherFragment's view
     * model and toolbar view model, which are the only objects created fresh for this dialog.
     */
    private WeatherDialogFragment injectWeatherDialogFragment(WeatherDialogFragment instance) {
      // Children of the dialog look up their factories in the main activity's map, rebuilt on this
      // call.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // WeatherFragment_MembersInjector sets fields declared on the weather fragment type that the
      // dialog extends or is; the base-class calls above fill the inherited ones.
      WeatherFragment_MembersInjector.injectMViewModel(instance, weatherViewModel());
      WeatherFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }}

  // Factory held behind the main activity's map entry for WeatherDialogFragment; each create
  // yields a fresh subcomponent tied to the same app and activity components.
  private static final class WeatherDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private WeatherDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * A null dialog is rejected with NullPointerException; otherwise a new subcomponent is
     * returned on every call.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindWeatherFragment.WeatherDialogFragmentSubcomponent create(WeatherDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new WeatherDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects Weather2DialogFragment with a Weather2ViewModel and a toolbar view model, both built
  // new for each injection, plus the shared base-fragment services.
  private static final class Weather2DialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent {
    private final Weather2DialogFragmentSubcomponentImpl weather2DialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private Weather2DialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        Weather2DialogFragment instance) {

      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
}

    /**
     * Weather2ViewModel takes eight dependencies. The city name, URL and city use cases were all
     * created on the same Weather2CitiesLocalStorage singleton, so they work on one storage
     * object.
     */
    private Weather2ViewModel weather2ViewModel() {
      return Weather2ViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (GetWeather2CityNameUseCase) appComponentImpl.providesGetWeather2CityNameUseCaseProvider.get(), (GetWeather2UrlUseCase) appComponentImpl.providesGetWeather2UrlUseCaseProvider.get(), (Weather2CityUseCase) appComponentImpl.providesWeather2CityUseCaseProvider.get());
    }

    /**
     * Toolbar view model built from the same seven singletons as every other toolbar; only the
     * view model object itself is new.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Entry point called once the factory below has created this subcomponent.
     */
    @Override
    public void inject(Weather2DialogFragment fragment) {
      injectWeather2DialogFragment(fragment);
    }

    /**
     * Sets the child injector and eight BaseFragment services, then the Weather2 fragment's two
     * view models.
     */
    private Weather2DialogFragment injectWeather2DialogFragment(Weather2DialogFragment instance) {
      // Nested fragments resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Weather2Fragment_MembersInjector fills the fields declared on the Weather2 fragment type;
      // the base-class calls above fill inherited fields.
      Weather2Fragment_MembersInjector.injectMViewModel(instance, weather2ViewModel());
      Weather2Fragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }}

  // Factory for Weather2DialogFragment subcomponents; it holds only the two parent references, so
  // creating one costs little.
  private static final class Weather2DialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private Weather2DialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a new subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindWeather2Fragment.Weather2DialogFragmentSubcomponent create(Weather2DialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new Weather2DialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects VideoFeedFragment with a playback request provider, the set-gallery use case and a new
  // VideoFeedViewModel.
  private static final class VideoFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent {
    private final VideoFeedFragmentSubcomponentImpl videoFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private VideoFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        VideoFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Constructed with new rather than through a _Factory; the eight arguments must stay in the
     * constructor's order, and the view model is built anew on each call.
     */
    private VideoFeedViewModel videoFeedViewModel() {
      return new VideoFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get());
    }

    /**
     * Called through the main activity's dispatching injector.
     */
    @Override
    public void inject(VideoFeedFragment fragment) {
      injectVideoFeedFragment(fragment);
    }

    /**
     * Base services first, then the three video-feed fields; each call assigns one field, so their
     * order carries no dependency.
     */
    private VideoFeedFragment injectVideoFeedFragment(VideoFeedFragment instance) {
      // Child fragments look up factories in the main activity's map, rebuilt here.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // The set-gallery use case is an app singleton built on the news favorite storage; the
      // gallery dialog's get-gallery use case wraps the same storage object.
      VideoFeedFragment_MembersInjector.injectMSetGalleryContentUseCase(instance, (SetGalleryContentUseCase) appComponentImpl.providesSetGalleryContentUseCaseProvider.get());
      // PlaybackRequestProvider is cached per main activity, so every video-capable fragment of
      // one activity gets the same instance.
      VideoFeedFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      // A fresh view model per injection, even though its services are shared.
      VideoFeedFragment_MembersInjector.injectMViewModel(instance, videoFeedViewModel());
      return instance;
    }}

  // Factory behind the main activity's VideoFeedFragment map entry.
  private static final class VideoFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private VideoFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Throws NullPointerException on null, otherwise returns a new subcomponent.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindVideosFragment.VideoFeedFragmentSubcomponent create(VideoFeedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new VideoFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects TrafficFragment, bound through the flavor-specific fragment module, with a traffic
  // view model and the toolbar weather view model.
  private static final class TrafficFragmentSubcomponentImpl implements FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent {
    /**
     * Source of app-wide singletons used for the base services and both view models.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Source of the navigation service, image provider and child-fragment map of the hosting main
     * activity.
     */
    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final TrafficFragmentSubcomponentImpl trafficFragmentSubcomponentImpl = this;

    private TrafficFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        TrafficFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(TrafficFragment fragment) {
      injectTrafficFragment(fragment);
    }

    /**
     * GetTrafficUrlUseCase is built from the flavor use case module with no other inputs; the
     * other five arguments are the usual app singletons.
     */
    private TrafficViewModel trafficViewModel() {
      return TrafficViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (GetTrafficUrlUseCase) appComponentImpl.providesGetTrafficUrlUseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }

    /**
     * Toolbar view model built anew, shared singletons inside.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Child injector and base services, then the traffic view model and the toolbar view model.
     */
    private TrafficFragment injectTrafficFragment(TrafficFragment instance) {
      // The map used by nested fragments is the main activity's.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // TrafficFragment_MembersInjector fills the two view model fields declared on the traffic
      // fragment.
      TrafficFragment_MembersInjector.injectMViewModel(instance, trafficViewModel());
      TrafficFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }}

  // Factory behind the TrafficFragment entry added in the main activity's initialize.
  private static final class TrafficFragmentSubcomponentFactory implements FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private TrafficFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected; each call returns a new subcomponent.
     */
    @Override
    public FlavorMainActivityFragmentsBindingModule_BindTrafficFragment.TrafficFragmentSubcomponent create(TrafficFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new TrafficFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects SplashFragment inside the splash activity. Unlike main-activity fragments, its
  // navigation service, image provider and app rating service come from the splash activity's own
  // cached providers.
  private static final class SplashFragmentSubcomponentImpl implements SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent {
    /**
     * App-wide singletons: scheduler, brand config, device info, analytics, ads and logging.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * The hosting splash activity's subcomponent, source of its activity-scoped objects and child
     * map.
     */
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private final SplashFragmentSubcomponentImpl splashFragmentSubcomponentImpl = this;

    private SplashFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        SplashActivitySubcomponentImpl splashActivitySubcomponentImpl, SplashFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImpl;
    }

    /**
     * Called through the splash activity's dispatching injector.
     */
    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    /**
     * Sets the child injector, eight base services, then the app rating service and the splash
     * fragment's own ad service.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      // Children of the splash fragment resolve against the splash activity's map, which holds the
      // five activities, BaseFragment and SplashFragment only.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, splashActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) splashActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) splashActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // App rating service is cached per splash activity; a main activity has a separate one.
      SplashFragment_MembersInjector.injectAppRatingService(instance, (AppRatingService) splashActivitySubcomponentImpl.providesAppRatingServiceProvider.get());
      // Same app-wide AdService as BaseFragment's ad field received above.
      SplashFragment_MembersInjector.injectAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      return instance;
    }}

  // Factory created by the splash activity's provider for SplashFragment; it ties each new
  // subcomponent to that splash activity instance.
  private static final class SplashFragmentSubcomponentFactory implements SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private SplashFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        SplashActivitySubcomponentImpl splashActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public SplashActivityFragmentBindingModule_BindSplashFragment.SplashFragmentSubcomponent create(SplashFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SplashFragmentSubcomponentImpl(appComponentImpl, splashActivitySubcomponentImpl, fragment);
    }}

  // Per-instance container for one SplashActivity. initialize builds its activity-scoped providers
  // once in the constructor, inject fills the activity's fields, and the same instance also backs
  // the factories of the fragments the splash activity hosts.
  private static final class SplashActivitySubcomponentImpl implements ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent {
    /**
     * Needed both in initialize, to reach app providers, and by the fragment subcomponents it
     * hands itself to.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Self-reference captured by the anonymous providers in initialize so they can pass the
     * enclosing subcomponent to fragment factories; field initializers run before the constructor
     * body, so it is set when initialize runs.
     */
    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    /**
     * Wraps the SplashActivity instance itself. The navigation service factory takes this raw
     * instance, while the other activity-level factories take providesActivityProvider.
     */
    private Provider arg0Provider;

    /**
     * Returns a new BaseFragment factory on each get(); it is not cached, and a factory holds only
     * two references.
     */
    private Provider baseFragmentSubcomponentFactoryProvider;

    /**
     * Same uncached pattern for SplashFragment's factory.
     */
    private Provider splashFragmentSubcomponentFactoryProvider;

    /**
     * This and the following providers are wrapped in DoubleCheck in initialize, so there is one
     * instance of each per splash activity; they stay null until initialize runs, which the
     * constructor does at once.
     */
    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesActivityProvider;

    private Provider providesImageProvider;

    private Provider providesAppRatingServiceProvider;

    private Provider providesVideoPlayerServiceProvider;

    private Provider providesVideoPlayerProvider;

    private Provider providesNavigationServiceProvider;

    /**
     * appComponentImpl must be assigned before initialize, because initialize passes that
     * component's providers into the activity-level factories.
     */
    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SplashActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    /**
     * Maps each injectable class to the provider of its factory: the five activities from the app
     * component plus BaseFragment and SplashFragment from this activity, seven entries in all. A
     * new map is built on each call, and Guava's builder throws IllegalArgumentException if a
     * class is added twice.
     */
    private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.builderWithExpectedSize(7).put(DeeplinkActivity.class, appComponentImpl.deeplinkActivitySubcomponentFactoryProvider).put(SplashActivity.class, appComponentImpl.splashActivitySubcomponentFactoryProvider).put(OnboardingActivity.class, appComponentImpl.onboardingActivitySubcomponentFactoryProvider).put(SimpleWebViewActivity.class, appComponentImpl.simpleWebViewActivitySubcomponentFactoryProvider).put(FlavorMainActivity.class, appComponentImpl.flavorMainActivitySubcomponentFactoryProvider).put(BaseFragment.class, baseFragmentSubcomponentFactoryProvider).put(SplashFragment.class, splashFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Wraps the map in a DispatchingAndroidInjector; the second, empty map means there are no
     * bindings keyed by class name. This injector is what the splash activity and its fragments
     * hand to their children.
     */
    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Fragment factory providers come first because they read only fields that are already set;
     * then the activity chain is built so that each DoubleCheck wraps a factory given providers
     * that were assigned on earlier lines.
     */
    private void initialize(final SplashActivity activity) {
      // The anonymous provider reads appComponentImpl and splashActivitySubcomponentImpl when
      // get() runs, so each call yields a factory bound to this splash activity.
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
      // InstanceFactory returns the same activity on every get() and rejects null, which the
      // subcomponent factory has already checked.
      this.arg0Provider = InstanceFactory.create(activity);
      // Every later activity-level factory in this method takes this provider, so it must be
      // assigned before them; a field read before its assignment would pass null into the factory.
      this.providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(arg0Provider));
      // The orientation manager combines the activity with the app-wide device info provider.
      this.provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(providesActivityProvider, appComponentImpl.providesDeviceInfoProvider));
      // Image provider is per activity but uses the app scheduler and logging.
      this.providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(providesActivityProvider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));
      // The video player needs the orientation manager, app rating service and video player
      // service, so those three lines must precede this one.
      this.providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider, appComponentImpl.providesSchedulerProvider, provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider, providesVideoPlayerServiceProvider));
      // Needs the video player and orientation manager assigned above, along with five app-level
      // providers; moving it earlier would hand null providers to its factory.
      this.providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(arg0Provider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesAnalyticsServiceProvider, appComponentImpl.providesDeviceInfoProvider, provideDeviceOrientationManagerProvider, appComponentImpl.providesBrandConfigUtilProvider, providesVideoPlayerProvider, appComponentImpl.providesLogUtilsProvider));
    }

    /**
     * Called by the app component's dispatching injector when the splash activity is injected.
     */
    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

        /**
         * Sets the activity's dispatching injector, then BaseActivity's services. BaseActivity's
         * field named for device info receives the activity's DeviceOrientationManager, not the
         * app-level DeviceInfoProvider.
         */
        private SplashActivity injectSplashActivity(SplashActivity activity) {
            // Passes this activity's own injector, so its fragments look up their factories in the
            // splash map.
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
            // Same cached image provider that SplashFragment and the BaseFragment subcomponent
            // receive from this activity.
            BaseActivity_MembersInjector.injectMImageProvider(activity, (ImageProvider) providesImageProvider.get());
            BaseActivity_MembersInjector.injectMLog(activity,
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // Same cached navigation service that the splash fragments receive.
            BaseActivity_MembersInjector.injectNavigationService(activity,
                    (FlavorNavigationService) providesNavigationServiceProvider.get());
            return activity;
        }}

    // Produced by the app component's provider for SplashActivity. Every create makes a new
    // subcomponent, so each activity instance, including one re-created after a configuration
    // change, gets fresh activity-scoped objects.
    private static final class SplashActivitySubcomponentFactory
            implements ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent create(SplashActivity activity) {
            // A null activity is rejected with NullPointerException.
            Preconditions.checkNotNull(activity);
            return new SplashActivitySubcomponentImpl(appComponentImpl, activity);
        }}

    // Injects SimpleWebViewFragment hosted by the main activity, with base services and a web view
    // view model.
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
         * Six app-level singletons; OpenedContentUseCase is the same instance the news, show,
         * trending and video view models get, so all of them share one object.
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
         * Called by the main activity's dispatching injector.
         */
        @Override
        public void inject(SimpleWebViewFragment fragment) {
            injectSimpleWebViewFragment(fragment);
        }

        /**
         * Child injector, eight base services, then the view model.
         */
        private SimpleWebViewFragment injectSimpleWebViewFragment(SimpleWebViewFragment fragment) {
            // Nested fragments resolve against the main activity's map, rebuilt on this call.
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
            // A new view model for every injection.
            SimpleWebViewFragment_MembersInjector.injectMViewModel(fragment, simpleWebViewViewModel());
            return fragment;
        }}

    // Factory behind the main activity's SimpleWebViewFragment map entry.
    private static final class SimpleWebViewFragmentSubcomponentFactory
            implements MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SimpleWebViewFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Null is rejected before a subcomponent is built.
         */
        @Override
        public MainActivityFragmentsBindingModule_BindSimpleWebViewFragment.SimpleWebViewFragmentSubcomponent create(SimpleWebViewFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SimpleWebViewFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl,
                    fragment);
        }}

    // Per-instance container for SimpleWebViewActivity. It has no fragment map of its own; its
    // activity receives the app-level dispatching injector instead.
    private static final class SimpleWebViewActivitySubcomponentImpl
            implements ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent {
        /**
         * Holds the activity instance; assigned inside the nested expression in initialize rather
         * than on a line of its own.
         */
        private Provider activityInstanceProvider;
        private Provider provideDeviceOrientationManagerProvider;
        /**
         * Activity provider, also assigned inside that nested expression.
         */
        private Provider providesActivityProvider;
        private Provider providesAppRatingServiceProvider;
        private Provider providesImageProvider;
        private Provider providesNavigationServiceProvider;
        private Provider providesVideoPlayerProvider;
        private Provider providesVideoPlayerServiceProvider;
        private final SimpleWebViewActivitySubcomponentImpl simpleWebViewActivitySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;

        /**
         * appComponentImpl is assigned first because initialize reads its providers.
         */
        private SimpleWebViewActivitySubcomponentImpl(AppComponentImpl appComponentImpl, SimpleWebViewActivity activity) {
            this.appComponentImpl = appComponentImpl;
            initialize(activity);
        }

        /**
         * Same six arguments as the web view fragment's view model; built anew for each activity
         * injection.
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
         * Same dependency chain as the other activities, written with assignments nested inside
         * the first call.
         */
        private void initialize(SimpleWebViewActivity activity) {
            // Java evaluates arguments left to right, so activityInstanceProvider and then
            // providesActivityProvider are assigned while the orientation manager's arguments are
            // evaluated, before any later line reads them.
            provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(activityInstanceProvider = InstanceFactory.create(activity))),
                    appComponentImpl.providesDeviceInfoProvider));
            // Reads providesActivityProvider, already set by the nested assignment above.
            providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(providesActivityProvider,
                    appComponentImpl.providesSchedulerProvider, appComponentImpl.providesLogUtilsProvider));
            providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(providesActivityProvider,
                    appComponentImpl.providesLogUtilsProvider));
            providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));
            // The video player needs the orientation manager, app rating and video player service
            // providers from the lines above.
            providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(providesActivityProvider,
                    appComponentImpl.providesLogUtilsProvider, appComponentImpl.providesSchedulerProvider,
                    provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider,
                    providesVideoPlayerServiceProvider));
            // Reads activityInstanceProvider, set by the nested assignment in the first statement,
            // and the video player assigned just above.
            providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(activityInstanceProvider,
                    appComponentImpl.providesSchedulerProvider, appComponentImpl.providesAnalyticsServiceProvider,
                    appComponentImpl.providesDeviceInfoProvider, provideDeviceOrientationManagerProvider,
                    appComponentImpl.providesBrandConfigUtilProvider, providesVideoPlayerProvider,
                    appComponentImpl.providesLogUtilsProvider));
        }

        /**
         * Called by the app component's dispatching injector.
         */
        @Override
        public void inject(SimpleWebViewActivity activity) {
            injectSimpleWebViewActivity(activity);
        }

        /**
         * Three layers of fields: BaseActivity, BaseWebViewActivity's reporting service, then
         * SimpleWebViewActivity's view model and app rating service.
         */
        private SimpleWebViewActivity injectSimpleWebViewActivity(SimpleWebViewActivity activity) {
            // Uses the app component's injector, whose map holds only the five activity classes,
            // so lookups through it can find nothing but activity factories.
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
            // ReportingService is an app singleton built from AppModule and logging; the app's
            // message provider wraps the same instance.
            BaseWebViewActivity_MembersInjector.injectReportingService(activity,
                    (ReportingService) appComponentImpl.providesReportingServiceProvider.get());
            // A new view model per injection.
            SimpleWebViewActivity_MembersInjector.injectViewModel(activity, simpleWebViewViewModel());
            // The app rating service is this activity's own cached instance, separate from the one
            // in any main activity.
            SimpleWebViewActivity_MembersInjector.injectAppRatingService(activity,
                    (AppRatingService) providesAppRatingServiceProvider.get());
            return activity;
        }}

    // Factory the app component's provider hands out for SimpleWebViewActivity; each create builds
    // a new subcomponent.
    private static final class SimpleWebViewActivitySubcomponentFactory
            implements ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private SimpleWebViewActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }

        @Override
        public ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent create(SimpleWebViewActivity activity) {
            // Null is rejected before the subcomponent's initialize runs.
            Preconditions.checkNotNull(activity);
            return new SimpleWebViewActivitySubcomponentImpl(appComponentImpl, activity);
        }}

    // Injects ShowsFragment with a shows view model and a toolbar weather view model.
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

        /**
         * ShowService was built from the model converter and the shared OpenedContentUseCase; the
         * view model gets six singletons in factory order.
         */
        private ShowsViewModel showsViewModel() {
            return ShowsViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(),
                    (MessageProvider) appComponentImpl.providesMessageProvider.get(),
                    (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(),
                    (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(),
                    (ShowService) appComponentImpl.providesShowServiceProvider.get(),
                    (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
        }

        /**
         * Toolbar view model built anew; its storage and use case are app singletons.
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

        /**
         * Called through the main activity's dispatching injector.
         */
        @Override
        public void inject(ShowsFragment fragment) {
            injectShowsFragment(fragment);
        }

        /**
         * Child injector and base services, then the two view models.
         */
        private ShowsFragment injectShowsFragment(ShowsFragment fragment) {
            // Nested fragments resolve against the main activity's map.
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
            // ShowsFragment_MembersInjector fills the fields the shows fragment declares.
            ShowsFragment_MembersInjector.injectMViewModel(fragment, showsViewModel());
            ShowsFragment_MembersInjector.injectMWeatherToolbarViewModel(fragment, weather2ToolbarViewModel());
            return fragment;
        }}

    // Factory behind the main activity's ShowsFragment map entry.
    private static final class ShowsFragmentSubcomponentFactory
            implements MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private ShowsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindShowsFragment.ShowsFragmentSubcomponent create(ShowsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ShowsFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects ShowEpisodesFragment with the activity's playback request provider, the set-gallery
  // use case and a new episodes view model.
  private static final class ShowEpisodesFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent {
    private final ShowEpisodesFragmentSubcomponentImpl showEpisodesFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowEpisodesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        ShowEpisodesFragment showEpisodesFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Seven arguments: the five common ones, ShowService and OpenedContentUseCase, all app
     * singletons.
     */
    private ShowEpisodesViewModel showEpisodesViewModel() {
      return ShowEpisodesViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ShowService) appComponentImpl.providesShowServiceProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(ShowEpisodesFragment fragment) {
      injectShowEpisodesFragment(fragment);
    }

    /**
     * After the base services it sets the playback provider, the gallery use case and the view
     * model; each call only assigns a field, so the order carries no dependency.
     */
    private ShowEpisodesFragment injectShowEpisodesFragment(ShowEpisodesFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Same activity-cached PlaybackRequestProvider as the video, news and gallery fragments.
      ShowEpisodesFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      // The set-gallery use case wraps the news favorite storage singleton, which the gallery
      // dialog later reads through its own use case.
      ShowEpisodesFragment_MembersInjector.injectMSetGalleryContentUseCase(instance, (SetGalleryContentUseCase) appComponentImpl.providesSetGalleryContentUseCaseProvider.get());
      ShowEpisodesFragment_MembersInjector.injectMViewModel(instance, showEpisodesViewModel());
      return instance;
    }}

  // Factory behind the ShowEpisodesFragment map entry.
  private static final class ShowEpisodesFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowEpisodesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindShowEpisodesFragment.ShowEpisodesFragmentSubcomponent create(ShowEpisodesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ShowEpisodesFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects ShowDetailDialogFragment; apart from the base services it needs only the main
  // activity's cast delegate and builds no view model.
  private static final class ShowDetailDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent {
    private final ShowDetailDialogFragmentSubcomponentImpl showDetailDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowDetailDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        ShowDetailDialogFragment showDetailDialogFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Called through the main activity's dispatching injector.
     */
    @Override
    public void inject(ShowDetailDialogFragment fragment) {
      injectShowDetailDialogFragment(fragment);
    }

    /**
     * Child injector, eight base services, then the cast delegate.
     */
    private ShowDetailDialogFragment injectShowDetailDialogFragment(ShowDetailDialogFragment instance) {
      // Nested fragments inside the detail dialog resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // CastDelegate is cached per main activity, so this dialog, the gallery dialog and the
      // activity itself share one instance.
      ShowDetailDialogFragment_MembersInjector.injectMCastDelegate(instance, (CastDelegate) flavorMainActivitySubcomponentImpl.providesCastDelegateProvider.get());
      return instance;
    }}

  // Factory behind the ShowDetailDialogFragment map entry.
  private static final class ShowDetailDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowDetailDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected; each call yields a new subcomponent.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindShowDetailDialogFragment.ShowDetailDialogFragmentSubcomponent create(ShowDetailDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ShowDetailDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects ShowArticlesFragment with base services and a new articles view model.
  private static final class ShowArticlesFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent {
    private final ShowArticlesFragmentSubcomponentImpl showArticlesFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowArticlesFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        ShowArticlesFragment showArticlesFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Seven arguments; NewsFeedService and OpenedContentUseCase are the same app singletons the
     * news and video view models get.
     */
    private ShowArticlesViewModel showArticlesViewModel() {
      return ShowArticlesViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(ShowArticlesFragment fragment) {
      injectShowArticlesFragment(fragment);
    }

    /**
     * Child injector, base services, then the view model.
     */
    private ShowArticlesFragment injectShowArticlesFragment(ShowArticlesFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      ShowArticlesFragment_MembersInjector.injectMViewModel(instance, showArticlesViewModel());
      return instance;
    }}

  // Factory behind the ShowArticlesFragment map entry.
  private static final class ShowArticlesFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private ShowArticlesFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindShowArticlesFragment.ShowArticlesFragmentSubcomponent create(ShowArticlesFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ShowArticlesFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects SelectWeatherCityDialogFragment with base services and a new city selection view
  // model.
  private static final class SelectWeatherCityDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent {
    private final SelectWeatherCityDialogFragmentSubcomponentImpl selectWeatherCityDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private SelectWeatherCityDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        SelectWeatherCityDialogFragment selectWeatherCityDialogFragmentArg) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Nine arguments including the analytics service. WeatherCitiesUseCase and WeatherCityUseCase
     * were both created on the weather cities local storage singleton, and the cities use case
     * also holds the Weather2 cities storage.
     */
    private SelectWeatherCityViewModel selectWeatherCityViewModel() {
      return new SelectWeatherCityViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (WeatherCityService) appComponentImpl.providesWeatherCityServiceProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (WeatherCitiesUseCase) appComponentImpl.providesWeatherCitiesUseCaseProvider.get(), (WeatherCityUseCase) appComponentImpl.providesWeatherCityUseCaseProvider.get(), (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
    }

    /**
     * Called through the main activity's dispatching injector.
     */
    @Override
    public void inject(SelectWeatherCityDialogFragment fragment) {
      injectSelectWeatherCityDialogFragment(fragment);
    }

    /**
     * Child injector, eight base services, then the view model.
     */
    private SelectWeatherCityDialogFragment injectSelectWeatherCityDialogFragment(SelectWeatherCityDialogFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      SelectWeatherCityDialogFragment_MembersInjector.injectMViewModel(instance, selectWeatherCityViewModel());
      return instance;
    }}

    // Factory behind the SelectWeatherCityDialogFragment map entry.
    private static final class SelectWeatherCityDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectWeatherCityDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Null is rejected before a subcomponent is built.
         */
        @Override
        public MainActivityFragmentsBindingModule_BindSelectWeatherCityFragment.SelectWeatherCityDialogFragmentSubcomponent create(SelectWeatherCityDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectWeatherCityDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }}

    // Factory behind the SelectWeather2CityDialogFragment map entry in the main activity.
    private static final class SelectWeather2CityDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectWeather2CityDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Null is rejected before a subcomponent is built.
         */
        @Override
        public MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent create(SelectWeather2CityDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectWeather2CityDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }}

    // Injects SelectWeather2CityDialogFragment with base services and a new Weather2 city
    // selection view model.
    private static final class SelectWeather2CityDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindSelectWeather2CityFragment.SelectWeather2CityDialogFragmentSubcomponent {
        private final SelectWeather2CityDialogFragmentSubcomponentImpl selectWeather2CityDialogFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        /**
         * Only the two parent components are kept from the arguments.
         */
        private SelectWeather2CityDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, SelectWeather2CityDialogFragment fragment) {
            this.selectWeather2CityDialogFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Eight arguments; the Weather2 city and cities use cases both wrap the
         * Weather2CitiesLocalStorage singleton, and the cities use case also holds the weather
         * city service.
         */
        private SelectWeather2CityViewModel selectWeather2CityViewModel() {
            return new SelectWeather2CityViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (Weather2CitiesUseCase) appComponentImpl.providesWeather2CitiesUseCaseProvider.get(), (Weather2CityUseCase) appComponentImpl.providesWeather2CityUseCaseProvider.get(), (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
        }

        /**
         * Called by the main activity's dispatching injector.
         */
        @Override
        public void inject(SelectWeather2CityDialogFragment fragment) {
            injectSelectWeather2CityDialogFragment(fragment);
        }

        /**
         * Child injector, eight base services, then the view model.
         */
        private SelectWeather2CityDialogFragment injectSelectWeather2CityDialogFragment(SelectWeather2CityDialogFragment instance) {
            // Children resolve against the main activity's map.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            SelectWeather2CityDialogFragment_MembersInjector.injectMViewModel(instance, selectWeather2CityViewModel());
            return instance;
        }}

    // Factory behind the SelectVideosFavoriteDialogFragment map entry.
    private static final class SelectVideosFavoriteDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectVideosFavoriteDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Null is rejected; each call yields a new subcomponent.
         */
        @Override
        public MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent create(SelectVideosFavoriteDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectVideosFavoriteDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }}

    // Injects SelectVideosFavoriteDialogFragment with base services and a new view model.
    private static final class SelectVideosFavoriteDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindVideosFavoritesDialogFragment.SelectVideosFavoriteDialogFragmentSubcomponent {
        private final SelectVideosFavoriteDialogFragmentSubcomponentImpl selectVideosFavoriteDialogFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectVideosFavoriteDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, SelectVideosFavoriteDialogFragment fragment) {
            this.selectVideosFavoriteDialogFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Receives the same get and save selected-favorite use cases as the news favorite dialog;
         * both are app singletons built on the news favorite storage.
         */
        private SelectVideosFavoriteViewModel selectVideosFavoriteViewModel() {
            return SelectVideosFavoriteViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (SaveSelectedFavoriteCategoryUseCase) appComponentImpl.providesSaveSelectedNewsFavoriteUseCaseProvider.get());
        }

        /**
         * Called through the main activity's dispatching injector.
         */
        @Override
        public void inject(SelectVideosFavoriteDialogFragment fragment) {
            injectSelectVideosFavoriteDialogFragment(fragment);
        }

        /**
         * Child injector, base services, then the view model.
         */
        private SelectVideosFavoriteDialogFragment injectSelectVideosFavoriteDialogFragment(SelectVideosFavoriteDialogFragment instance) {
            // Children resolve against the main activity's map.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            SelectVideosFavoriteDialogFragment_MembersInjector.injectMViewModel(instance, selectVideosFavoriteViewModel());
            return instance;
        }}

    // Factory behind the SelectNewsFavoriteDialogFragment map entry.
    private static final class SelectNewsFavoriteDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectNewsFavoriteDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Null is rejected before a subcomponent is built.
         */
        @Override
        public MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent create(SelectNewsFavoriteDialogFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new SelectNewsFavoriteDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }}

    // Injects SelectNewsFavoriteDialogFragment with base services and a new view model.
    private static final class SelectNewsFavoriteDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindNewsFavoritesDialogFragment.SelectNewsFavoriteDialogFragmentSubcomponent {
        private final SelectNewsFavoriteDialogFragmentSubcomponentImpl selectNewsFavoriteDialogFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private SelectNewsFavoriteDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, SelectNewsFavoriteDialogFragment fragment) {
            this.selectNewsFavoriteDialogFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * GetSelectedFavoriteCategoryUseCase also holds the category service, while the save use
         * case holds only the favorite storage and logging; the news feed view model's has-updated
         * use case wraps that same storage.
         */
        private SelectNewsFavoriteViewModel selectNewsFavoriteViewModel() {
            return SelectNewsFavoriteViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (SaveSelectedFavoriteCategoryUseCase) appComponentImpl.providesSaveSelectedNewsFavoriteUseCaseProvider.get());
        }

        /**
         * Called by the main activity's dispatching injector.
         */
        @Override
        public void inject(SelectNewsFavoriteDialogFragment fragment) {
            injectSelectNewsFavoriteDialogFragment(fragment);
        }

        /**
         * Child injector, base services, then the view model.
         */
        private SelectNewsFavoriteDialogFragment injectSelectNewsFavoriteDialogFragment(SelectNewsFavoriteDialogFragment instance) {
            // Children resolve against the main activity's map.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            SelectNewsFavoriteDialogFragment_MembersInjector.injectMViewModel(instance, selectNewsFavoriteViewModel());
            return instance;
        }}

    // Injects PreferenceFragment with the main activity's app rating service and permission
    // manager; it builds no view model.
    private static final class PreferenceFragmentSubcomponentImpl
            implements MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent {
        private final PreferenceFragmentSubcomponentImpl preferenceFragmentSubcomponentImpl;

        private final AppComponentImpl appComponentImpl;

        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private PreferenceFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, PreferenceFragment fragment) {
            this.preferenceFragmentSubcomponentImpl = this;
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Called through the main activity's dispatching injector.
         */
        @Override
        public void inject(PreferenceFragment fragment) {
            injectPreferenceFragment(fragment);
        }

        /**
         * Child injector, eight base services, then the two activity-scoped objects.
         */
        private PreferenceFragment injectPreferenceFragment(PreferenceFragment instance) {
            // Children resolve against the main activity's map.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance,
                    flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(
                    instance,
                    (FlavorNavigationService)
                            flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(
                    instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(
                    instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(
                    instance,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(
                    instance,
                    (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(
                    instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(
                    instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // The app rating service is the main activity's cached instance, the same one the
            // activity itself receives.
            PreferenceFragment_MembersInjector.injectAppRatingService(
                    instance,
                    (AppRatingService)
                            flavorMainActivitySubcomponentImpl.providesAppRatingServiceProvider.get());
            // PermissionManager is cached per main activity and is also injected into the activity
            // and the local notifications fragment.
            PreferenceFragment_MembersInjector.injectPermissionManager(
                    instance,
                    (PermissionManager) flavorMainActivitySubcomponentImpl.providePermissionManagerProvider.get());
            return instance;
        }}

    // Factory behind the main activity's PreferenceFragment map entry.
    private static final class PreferenceFragmentSubcomponentFactory
            implements MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent
                    .Factory {
        private final AppComponentImpl appComponentImpl;
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

        private PreferenceFragmentSubcomponentFactory(
                AppComponentImpl appComponentImpl,
                FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
        }

        /**
         * Null is rejected before a subcomponent is built.
         */
        @Override
        public MainActivityFragmentsBindingModule_BindPreferenceFragment.PreferenceFragmentSubcomponent
                create(PreferenceFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new PreferenceFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
        }}

    // Injects the onboarding favorites fragment. Unlike main-activity fragments it receives a
    // ViewModelFactory instead of a ready view model, so its view model is obtained through the
    // factory's provider map.
    private static final class OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                    .OnboardingSelectMyFeedFavoritesFragmentSubcomponent {
        private final OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl
                onboardingSelectMyFeedFavoritesFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        /**
         * Keeps the app component and the onboarding activity subcomponent that hosts the
         * fragment.
         */
        private OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl,
                OnboardingSelectMyFeedFavoritesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        /**
         * Called by the onboarding activity's dispatching injector.
         */
        @Override
        public void inject(OnboardingSelectMyFeedFavoritesFragment fragment) {
            injectOnboardingSelectMyFeedFavoritesFragment(fragment);
        }

        /**
         * Child injector, eight base services, then the view model factory.
         */
        private OnboardingSelectMyFeedFavoritesFragment injectOnboardingSelectMyFeedFavoritesFragment(
                OnboardingSelectMyFeedFavoritesFragment instance) {
            // Resolved against the onboarding activity's map, which lists the five activities,
            // BaseFragment and the two onboarding fragments.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance,
                    onboardingActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            // Navigation service and image provider are the onboarding activity's cached
            // instances.
            BaseFragment_MembersInjector.injectMNavigationService(
                    instance,
                    (FlavorNavigationService)
                            onboardingActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(
                    instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(
                    instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(
                    instance,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(
                    instance,
                    (ImageProvider) onboardingActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(
                    instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(
                    instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // appComponentImpl.viewModelFactory() builds a new ViewModelFactory on each call,
            // mapping both onboarding view model classes to providers without DoubleCheck, so each
            // get() on them yields a new view model.
            OnboardingSelectMyFeedFavoritesFragment_MembersInjector
                    .injectViewModelFactory(
                            instance, appComponentImpl.viewModelFactory());
            return instance;
        }}

    // Factory behind the onboarding activity's map entry for this fragment.
    private static final class OnboardingSelectMyFeedFavoritesFragmentSubcomponentFactory
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                    .OnboardingSelectMyFeedFavoritesFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        private OnboardingSelectMyFeedFavoritesFragmentSubcomponentFactory(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        /**
         * Null is rejected before a subcomponent is built.
         */
        @Override
        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                        .OnboardingSelectMyFeedFavoritesFragmentSubcomponent
                create(OnboardingSelectMyFeedFavoritesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingSelectMyFeedFavoritesFragmentSubcomponentImpl(
                    appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
        }}

    // Injects the onboarding local cities fragment; like the favorites fragment it receives a
    // ViewModelFactory rather than a view model.
    private static final class OnboardingSelectLocalCitiesFragmentSubcomponentImpl
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                    .OnboardingSelectLocalCitiesFragmentSubcomponent {
        private final OnboardingSelectLocalCitiesFragmentSubcomponentImpl
                onboardingSelectLocalCitiesFragmentSubcomponentImpl = this;

        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        private OnboardingSelectLocalCitiesFragmentSubcomponentImpl(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl,
                OnboardingSelectLocalCitiesFragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        /**
         * Called by the onboarding activity's dispatching injector.
         */
        @Override
        public void inject(OnboardingSelectLocalCitiesFragment fragment) {
            injectOnboardingSelectLocalCitiesFragment(fragment);
        }

        /**
         * Child injector, base services, then the view model factory.
         */
        private OnboardingSelectLocalCitiesFragment injectOnboardingSelectLocalCitiesFragment(
                OnboardingSelectLocalCitiesFragment instance) {
            // Children resolve against the onboarding activity's map.
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance,
                    onboardingActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
            BaseFragment_MembersInjector.injectMNavigationService(
                    instance,
                    (FlavorNavigationService)
                            onboardingActivitySubcomponentImpl.providesNavigationServiceProvider.get());
            BaseFragment_MembersInjector.injectMSchedulerProvider(
                    instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
            BaseFragment_MembersInjector.injectMBrandConfigUtil(
                    instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
            BaseFragment_MembersInjector.injectMDeviceInfoProvider(
                    instance,
                    (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
            BaseFragment_MembersInjector.injectMImageProvider(
                    instance,
                    (ImageProvider) onboardingActivitySubcomponentImpl.providesImageProvider.get());
            BaseFragment_MembersInjector.injectMAnalyticsService(
                    instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
            BaseFragment_MembersInjector.injectMAdService(
                    instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
            BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
            // Receives a factory holding the same two onboarding view model providers; which view
            // model it asks for is decided by the fragment.
            OnboardingSelectLocalCitiesFragment_MembersInjector
                    .injectViewModelFactory(
                            instance, appComponentImpl.viewModelFactory());
            return instance;
        }}

    // Factory behind the onboarding activity's map entry for the local cities fragment.
    private static final class OnboardingSelectLocalCitiesFragmentSubcomponentFactory
            implements OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                    .OnboardingSelectLocalCitiesFragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

        private OnboardingSelectLocalCitiesFragmentSubcomponentFactory(
                AppComponentImpl appComponentImpl,
                OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImpl;
        }

        /**
         * Null is rejected before a subcomponent is built.
         */
        @Override
        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                        .OnboardingSelectLocalCitiesFragmentSubcomponent
                create(OnboardingSelectLocalCitiesFragment fragment) {
            Preconditions.checkNotNull(fragment);
            return new OnboardingSelectLocalCitiesFragmentSubcomponentImpl(
                    appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
        }}

    // Per-instance container for OnboardingActivity: it builds its activity-scoped providers in
    // initialize and supplies the dispatching injector its fragments use, with an eight-entry map.
    private static final class OnboardingActivitySubcomponentImpl
            implements ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent {
        /**
         * Self-reference captured by the anonymous providers in initialize; set by the field
         * initializer before the constructor body runs.
         */
        private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl = this;

        /**
         * Wraps the onboarding activity instance; the navigation service factory takes this raw
         * instance.
         */
        private Provider arg0Provider;

        /**
         * Activity-level providers below are wrapped in DoubleCheck, so there is one of each per
         * onboarding activity.
         */
        private Provider providesActivityProvider;
    private Provider provideDeviceOrientationManagerProvider;

        private Provider providesImageProvider;

        private Provider providesAppRatingServiceProvider;

        private Provider providesVideoPlayerServiceProvider;

        private Provider providesVideoPlayerProvider;

        private Provider providesNavigationServiceProvider;

        /**
         * Fragment factory providers, not cached; each get() returns a new factory bound to this
         * activity.
         */
        private Provider baseFragmentSubcomponentFactoryProvider;

        private Provider onboardingSelectLocalCitiesFragmentSubcomponentFactoryProvider;

        private Provider onboardingSelectMyFeedFavoritesFragmentSubcomponentFactoryProvider;

        private final AppComponentImpl appComponentImpl;

        /**
         * appComponentImpl is assigned before initialize, which reads its providers.
         */
        private OnboardingActivitySubcomponentImpl(
                AppComponentImpl appComponentImpl, OnboardingActivity activity) {
            this.appComponentImpl = appComponentImpl;

            initialize(activity);
        }

        /**
         * Eight entries: five activity factories from the app component, BaseFragment's factory
         * and the two onboarding fragment factories. The expected size is only a sizing hint, and
         * a repeated class would make build() throw.
         */
        private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
            return ImmutableMap.builderWithExpectedSize(8)
                    .put(DeeplinkActivity.class, appComponentImpl.deeplinkActivitySubcomponentFactoryProvider)
                    .put(SplashActivity.class, appComponentImpl.splashActivitySubcomponentFactoryProvider)
                    .put(OnboardingActivity.class, appComponentImpl.onboardingActivitySubcomponentFactoryProvider)
                    .put(SimpleWebViewActivity.class, appComponentImpl.simpleWebViewActivitySubcomponentFactoryProvider)
                    .put(FlavorMainActivity.class, appComponentImpl.flavorMainActivitySubcomponentFactoryProvider)
                    .put(BaseFragment.class, baseFragmentSubcomponentFactoryProvider)
                    .put(OnboardingSelectLocalCitiesFragment.class, onboardingSelectLocalCitiesFragmentSubcomponentFactoryProvider)
                    .put(OnboardingSelectMyFeedFavoritesFragment.class, onboardingSelectMyFeedFavoritesFragmentSubcomponentFactoryProvider)
                    .build();
        }

        /**
         * New injector over a new map on every call; the empty second map means no bindings keyed
         * by class name.
         */
        private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
            return DispatchingAndroidInjector_Factory.newInstance(
                    mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
        }

        /**
         * Fragment factory providers first, then the activity chain in dependency order.
         */
        @SuppressWarnings("unchecked")
        private void initialize(OnboardingActivity activity) {
            // BaseFragment here uses the BBF2 factory, which ties the fragment to this onboarding
            // subcomponent rather than to the splash or main one.
            this.baseFragmentSubcomponentFactoryProvider =
                    new Provider<BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory>() {
                        @Override
                        public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory get() {
                            return new BFBM_BBF2_BaseFragmentSubcomponentFactory(appComponentImpl, onboardingActivitySubcomponentImpl);
                        }
                    };

            // Reads appComponentImpl and onboardingActivitySubcomponentImpl when get() runs.
            this.onboardingSelectLocalCitiesFragmentSubcomponentFactoryProvider =
                    new Provider<
                            OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                                    .OnboardingSelectLocalCitiesFragmentSubcomponent.Factory>() {
                        @Override
                        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectLocalCitiesFragment
                                        .OnboardingSelectLocalCitiesFragmentSubcomponent.Factory
                                get() {
                            return new OnboardingSelectLocalCitiesFragmentSubcomponentFactory(
                                    appComponentImpl, onboardingActivitySubcomponentImpl);
                        }
                    };

            this.onboardingSelectMyFeedFavoritesFragmentSubcomponentFactoryProvider =
                    new Provider<
                            OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                                    .OnboardingSelectMyFeedFavoritesFragmentSubcomponent.Factory>() {
                        @Override
                        public OnboardingActivityFragmentsBindingModule_BindOnboardingSelectMyFeedFavoritesFragment
                                        .OnboardingSelectMyFeedFavoritesFragmentSubcomponent.Factory
                                get() {
                            return new OnboardingSelectMyFeedFavoritesFragmentSubcomponentFactory(
                                    appComponentImpl, onboardingActivitySubcomponentImpl);
                        }
                    };

            // InstanceFactory always returns this activity; null was already rejected by the
            // subcomponent factory.
            this.arg0Provider = InstanceFactory.create(activity);
            // Must precede every factory below that takes it.
            this.providesActivityProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesActivityFactory.create(arg0Provider));

            // Orientation manager built from the activity and app device info.
            this.provideDeviceOrientationManagerProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvideDeviceOrientationManagerFactory.create(
                                    providesActivityProvider, appComponentImpl.providesDeviceInfoProvider));

            this.providesImageProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesImageProviderFactory.create(
                                    providesActivityProvider,
                                    appComponentImpl.providesSchedulerProvider,
                                    appComponentImpl.providesLogUtilsProvider));

            this.providesAppRatingServiceProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesAppRatingServiceFactory.create(
                                    providesActivityProvider, appComponentImpl.providesLogUtilsProvider));

            this.providesVideoPlayerServiceProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));

            // Needs the orientation manager, app rating service and video player service from the
            // lines above.
            this.providesVideoPlayerProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesVideoPlayerFactory.create(
                                    providesActivityProvider,
                                    appComponentImpl.providesLogUtilsProvider,
                                    appComponentImpl.providesSchedulerProvider,
                                    provideDeviceOrientationManagerProvider,
                                    providesAppRatingServiceProvider,
                                    providesVideoPlayerServiceProvider));

            // Needs the video player and orientation manager; its position after them keeps their
            // fields non-null when captured.
            this.providesNavigationServiceProvider =
                    DoubleCheck.provider(
                            ActivityModule_ProvidesNavigationServiceFactory.create(
                                    arg0Provider,
                                    appComponentImpl.providesSchedulerProvider,
                                    appComponentImpl.providesAnalyticsServiceProvider,
                                    appComponentImpl.providesDeviceInfoProvider,
                                    provideDeviceOrientationManagerProvider,
                                    appComponentImpl.providesBrandConfigUtilProvider,
                                    providesVideoPlayerProvider,
                                    appComponentImpl.providesLogUtilsProvider));
        }

        /**
         * Called by the app component's dispatching injector.
         */
        @Override
        public void inject(OnboardingActivity activity) {
            injectOnboardingActivity(activity);
        }

    /**
     * Sets the activity's dispatching injector and BaseActivity's services; BaseActivity's device
     * info field receives the orientation manager.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      // Its own injector, so the onboarding fragments find their factories.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
      BaseActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseActivity_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseActivity_MembersInjector.injectMImageProvider(instance, (ImageProvider) providesImageProvider.get());
      BaseActivity_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      BaseActivity_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      return instance;
    }}

  // Factory the app component's provider hands out for OnboardingActivity; each create builds a
  // new subcomponent.
  private static final class OnboardingActivitySubcomponentFactory implements ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private OnboardingActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Null is rejected before initialize runs.
     */
    @Override
    public ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent create(OnboardingActivity activity) {
      Preconditions.checkNotNull(activity);
      return new OnboardingActivitySubcomponentImpl(appComponentImpl, activity);
    }}

  // Injects NewsFeedFragment with the activity's playback request provider and a new news feed
  // view model.
  private static final class NewsFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent {
    private final NewsFeedFragmentSubcomponentImpl newsFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private NewsFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, NewsFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Nine arguments; the has-updated and get-selected favorite use cases both wrap the news
     * favorite storage singleton, which the select-news-favorite dialog's save use case also
     * wraps.
     */
    private NewsFeedViewModel newsFeedViewModel() {
      return new NewsFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (HasSelectedFavoriteCategoryUpdatedUseCase) appComponentImpl.providesHasSelectedNewsFavoriteUpdatedUseCaseProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    /**
     * Called through the main activity's dispatching injector.
     */
    @Override
    public void inject(NewsFeedFragment fragment) {
      injectNewsFeedFragment(fragment);
    }

    /**
     * Child injector, base services, then the playback provider and view model.
     */
    private NewsFeedFragment injectNewsFeedFragment(NewsFeedFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Same activity-cached PlaybackRequestProvider as the other video-capable fragments.
      NewsFeedFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      NewsFeedFragment_MembersInjector.injectMViewModel(instance, newsFeedViewModel());
      return instance;
    }}

  // Factory behind the NewsFeedFragment map entry.
  private static final class NewsFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private NewsFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindNewsFragment.NewsFeedFragmentSubcomponent create(NewsFeedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new NewsFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects MyFeedFragment: CommonMyFeedFragment fields come before MyFeedFragment's own view
  // model, and two view models, weather and feed, are built per injection.
  private static final class MyFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent {
    private final MyFeedFragmentSubcomponentImpl myFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MyFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, MyFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Same seven-argument weather view model as the weather fragments, built anew here.
     */
    private WeatherViewModel weatherViewModel() {
      return WeatherViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (WeatherCityUseCase) appComponentImpl.providesWeatherCityUseCaseProvider.get(), (GetWeatherUseCase) appComponentImpl.providesGetWeatherUseCaseProvider.get());
    }

    /**
     * Takes the device info provider first, unlike most view models here, plus
     * MyFeedFavoritesUseCase, which the customize dialog and onboarding view models also use.
     */
    private MyFeedViewModel myFeedViewModel() {
      return new MyFeedViewModel((DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get(), (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (MyFeedFavoritesUseCase) appComponentImpl.providesMyFeedFavoritesUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(MyFeedFragment fragment) {
      injectMyFeedFragment(fragment);
    }

    /**
     * Base services, then six CommonMyFeedFragment fields, then MyFeedFragment's view model.
     */
    private MyFeedFragment injectMyFeedFragment(MyFeedFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Two separate fields, mPlaybackRequestProvider here and playbackRequestProvider below, both
      // receive the same activity-cached instance.
      CommonMyFeedFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      // ActivityBoundData is created with no inputs but cached per main activity, so all fragments
      // of that activity share it.
      CommonMyFeedFragment_MembersInjector.injectActivityBoundData(instance, (ActivityBoundData) flavorMainActivitySubcomponentImpl.provideActivityBoundDataProvider.get());
      // GetAmpUrlUseCase is app-wide; the deeplink service and the breaking news host view model
      // hold the same instance.
      CommonMyFeedFragment_MembersInjector.injectGetAmpUrlUseCase(instance, (GetAmpUrlUseCase) appComponentImpl.providesGetAmpUrlUseCaseProvider.get());
      CommonMyFeedFragment_MembersInjector.injectPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      // The deeplink service is cached per main activity and built from this activity's navigation
      // service and playback request provider.
      CommonMyFeedFragment_MembersInjector.injectDeeplinkService(instance, (DeeplinkService) flavorMainActivitySubcomponentImpl.providesDeeplinkServiceProvider.get());
      // A fresh weather view model separate from any other fragment's.
      CommonMyFeedFragment_MembersInjector.injectMWeatherViewModel(instance, weatherViewModel());
      MyFeedFragment_MembersInjector.injectMViewModel(instance, myFeedViewModel());
      return instance;
    }}

  // Factory behind the MyFeedFragment map entry.
  private static final class MyFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MyFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindMyFeedFragment.MyFeedFragmentSubcomponent create(MyFeedFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MyFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects MostPopularFragment with the activity's playback request provider and a new trending
  // view model.
  private static final class MostPopularFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent {
    private final MostPopularFragmentSubcomponentImpl mostPopularFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MostPopularFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, MostPopularFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * TrendingViewModel is built with new from six app singletons, including the shared
     * OpenedContentUseCase.
     */
    private TrendingViewModel trendingViewModel() {
      return new TrendingViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    /**
     * Called through the main activity's dispatching injector.
     */
    @Override
    public void inject(MostPopularFragment fragment) {
      injectMostPopularFragment(fragment);
    }

    /**
     * Child injector, base services, then the playback provider and view model.
     */
    private MostPopularFragment injectMostPopularFragment(MostPopularFragment instance) {
      // Children resolve against the main activity's map.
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
    }}
  // Factory behind the MostPopularFragment map entry.
  private static final class MostPopularFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MostPopularFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindMostPopularFragment.MostPopularFragmentSubcomponent create(
        MostPopularFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MostPopularFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects MoreFragment; its only extra field is the toolbar weather view model.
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
     * Toolbar view model built anew with the shared Weather2 storage and use case.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(MoreFragment fragment) {
      injectMoreFragment(fragment);
    }

    /**
     * Child injector, base services, then the toolbar view model.
     */
    private MoreFragment injectMoreFragment(MoreFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      MoreFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }}

  // Factory behind the MoreFragment map entry.
  private static final class MoreFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindMoreFragment.MoreFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private MoreFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindMoreFragment.MoreFragmentSubcomponent create(
        MoreFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new MoreFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects LocalNotificationsFragment with the main activity's permission manager and a new
  // notifications view model.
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
     * Ten arguments. The is-enabled and update use cases were both created on the local sections
     * storage singleton, which provideBrazeManagerProvider is also built from.
     */
    private LocalNotificationsViewModel localNotificationsViewModel() {
      return new LocalNotificationsViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (GetLocalSectionsUseCase) appComponentImpl.providesGetLocalSectionsUseCaseProvider.get(), (LocalNotificationsUseCase) appComponentImpl.providesLocalNotificationsUseCaseProvider.get(), (IsPersonalNotificationsEnabledUseCase) appComponentImpl.providesIsPersonalNotificationsEnabledUsecaseProvider.get(), (UpdateLocalNotificationsValueUseCase) appComponentImpl.providesUpdatePersonalNotificationsUsecaseProvider.get(), (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
    }

    /**
     * Called through the main activity's dispatching injector.
     */
    @Override
    public void inject(LocalNotificationsFragment fragment) {
      injectLocalNotificationsFragment(fragment);
    }

    /**
     * Child injector, base services, then the permission manager and view model.
     */
    private LocalNotificationsFragment injectLocalNotificationsFragment(
        LocalNotificationsFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // The same activity-cached PermissionManager as the preference fragment and the activity.
      LocalNotificationsFragment_MembersInjector.injectPermissionManager(instance, (PermissionManager) flavorMainActivitySubcomponentImpl.providePermissionManagerProvider.get());
      LocalNotificationsFragment_MembersInjector.injectViewModel(instance, localNotificationsViewModel());
      return instance;
    }}

  // Factory behind the LocalNotificationsFragment map entry.
  private static final class LocalNotificationsFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private LocalNotificationsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindPersonalNotificationsFragment.LocalNotificationsFragmentSubcomponent create(
        LocalNotificationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LocalNotificationsFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects LiveFragment with the playback request provider, a live view model and a toolbar
  // weather view model.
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
     * Six app singletons; NewsFeedService is the same instance the news, video and article view
     * models receive.
     */
    private LiveViewModel liveViewModel() {
      return new LiveViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }

    /**
     * Toolbar view model built anew.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(LiveFragment fragment) {
      injectLiveFragment(fragment);
    }

    /**
     * Base services, then three live-fragment fields.
     */
    private LiveFragment injectLiveFragment(LiveFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      LiveFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      LiveFragment_MembersInjector.injectMViewModel(instance, liveViewModel());
      LiveFragment_MembersInjector.injectMWeatherToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }}

  // Factory behind the LiveFragment map entry.
  private static final class LiveFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private LiveFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindLiveFragment.LiveFragmentSubcomponent create(
        LiveFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new LiveFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}
  // Injects HomeFragment with the activity's deeplink service, a home view model and a toolbar
  // weather view model.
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
     * GetHomeTabItemsUseCase depends only on logging; the other five arguments are the usual app
     * singletons.
     */
    private HomeViewModel homeViewModel() {
      return new HomeViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (GetHomeTabItemsUseCase) appComponentImpl.providesGetHomeTabsItemsUseCaseProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Toolbar view model built anew, stored below in a field named for Weather2.
     */
    private Weather2ToolbarViewModel weather2ToolbarViewModel() {
      return Weather2ToolbarViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (Weather2CitiesLocalStorage) appComponentImpl.providesWeather2CitiesLocalStorageProvider.get(), (GetWeather2UseCase) appComponentImpl.providesGetWeather2UseCaseProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get());
    }

    /**
     * Called through the main activity's dispatching injector.
     */
    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    /**
     * Base services, then the deeplink service and the two view models.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // The same activity-cached deeplink service that MyFeedFragment and the activity receive.
      HomeFragment_MembersInjector.injectMDeeplinkService(instance, (DeeplinkService) flavorMainActivitySubcomponentImpl.providesDeeplinkServiceProvider.get());
      HomeFragment_MembersInjector.injectMViewModel(instance, homeViewModel());
      HomeFragment_MembersInjector.injectMWeather2ToolbarViewModel(instance, weather2ToolbarViewModel());
      return instance;
    }}

  // Factory behind the HomeFragment map entry.
  private static final class HomeFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private HomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindHomeFragment.HomeFragmentSubcomponent create(
        HomeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HomeFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects GalleryDialogFragment with the cast delegate, playback request provider and a new
  // gallery view model.
  private static final class GalleryDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final GalleryDialogFragmentSubcomponentImpl galleryDialogFragmentSubcomponentImpl = this;

    private GalleryDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        GalleryDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * GetGalleryContentUseCase wraps the news favorite storage singleton, the same object wrapped
     * by the set-gallery use case given to the video, episode and category fragments.
     */
    private GalleryViewModel galleryViewModel() {
      return GalleryViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (GetGalleryContentUseCase) appComponentImpl.providesGetGalleryContentUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(GalleryDialogFragment galleryDialogFragment) {
      injectGalleryDialogFragment(galleryDialogFragment);
    }

    /**
     * Base services, then three gallery fields.
     */
    private GalleryDialogFragment injectGalleryDialogFragment(GalleryDialogFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Cast delegate shared with the show detail dialog and the main activity.
      GalleryDialogFragment_MembersInjector.injectMCastDelegate(instance, (CastDelegate) flavorMainActivitySubcomponentImpl.providesCastDelegateProvider.get());
      GalleryDialogFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      GalleryDialogFragment_MembersInjector.injectMViewModel(instance, galleryViewModel());
      return instance;
    }}

  // Factory behind the GalleryDialogFragment map entry.
  private static final class GalleryDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private GalleryDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindGalleryDialogFragment.GalleryDialogFragmentSubcomponent create(
        GalleryDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GalleryDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

    // Per-instance container for FlavorMainActivity, the host of most fragments: it builds the
    // activity-scoped services once in initialize and exposes a 38-entry map in which every
    // main-activity fragment's factory is found.
    private static final class FlavorMainActivitySubcomponentImpl
            implements FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent {

        private final AppComponentImpl appComponentImpl;
        /**
         * Self-reference passed by the anonymous providers in initialize to each fragment factory;
         * set by the field initializer before initialize runs.
         */
        private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl = this;

    /**
     * The activity provider every other activity-level factory depends on.
     */
    private Provider providesActivityProvider;

    /**
     * This and the fragment factory provider fields below return a new factory on each get(); none
     * are cached.
     */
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
         * Wraps the raw activity instance; navigation and deeplink factories take it directly.
         */
        private Provider arg0Provider;

        /**
         * The activity-level providers below are wrapped in DoubleCheck in initialize, giving one
         * instance of each per main activity.
         */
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
     * appComponentImpl is assigned first because initialize passes its providers into the activity
     * factories.
     */
    private FlavorMainActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivity activity) {
      this.appComponentImpl = appComponentImpl;

      initialize(activity);

    }

    /**
     * Thirty-eight entries: five activity factories from the app component, BaseFragment's factory
     * and 32 fragment factories from this activity. An instance is matched by its own class, so a
     * fragment type missing here cannot be injected in this activity, and a class listed twice
     * would make build() throw.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The raw casts to Provider are needed because the fields are declared as raw Provider while
      // the map is typed.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(38).put(DeeplinkActivity.class, (Provider) appComponentImpl.deeplinkActivitySubcomponentFactoryProvider).put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider).put(OnboardingActivity.class, (Provider) appComponentImpl.onboardingActivitySubcomponentFactoryProvider).put(SimpleWebViewActivity.class, (Provider) appComponentImpl.simpleWebViewActivitySubcomponentFactoryProvider).put(FlavorMainActivity.class, (Provider) appComponentImpl.flavorMainActivitySubcomponentFactoryProvider).put(BaseFragment.class, (Provider) baseFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(LiveFragment.class, (Provider) liveFragmentSubcomponentFactoryProvider).put(ShowsFragment.class, (Provider) showsFragmentSubcomponentFactoryProvider).put(MoreFragment.class, (Provider) moreFragmentSubcomponentFactoryProvider).put(CustomizeMyFeedFavoritesDialogFragment.class, (Provider) customizeMyFeedFavoritesDialogFragmentSubcomponentFactoryProvider).put(MyFeedFragment.class, (Provider) myFeedFragmentSubcomponentFactoryProvider).put(NewsFeedFragment.class, (Provider) newsFeedFragmentSubcomponentFactoryProvider).put(SelectNewsFavoriteDialogFragment.class, (Provider) selectNewsFavoriteDialogFragmentSubcomponentFactoryProvider).put(VideoFeedFragment.class, (Provider) videoFeedFragmentSubcomponentFactoryProvider).put(SelectVideosFavoriteDialogFragment.class, (Provider) selectVideosFavoriteDialogFragmentSubcomponentFactoryProvider).put(MostPopularFragment.class, (Provider) mostPopularFragmentSubcomponentFactoryProvider).put(ShowDetailDialogFragment.class, (Provider) showDetailDialogFragmentSubcomponentFactoryProvider).put(ShowEpisodesFragment.class, (Provider) showEpisodesFragmentSubcomponentFactoryProvider).put(ShowArticlesFragment.class, (Provider) showArticlesFragmentSubcomponentFactoryProvider).put(AboutFragment.class, (Provider) aboutFragmentSubcomponentFactoryProvider).put(PreferenceFragment.class, (Provider) preferenceFragmentSubcomponentFactoryProvider).put(FeedbackFragment.class, (Provider) feedbackFragmentSubcomponentFactoryProvider).put(FaqFragment.class, (Provider) faqFragmentSubcomponentFactoryProvider).put(FaqDialogFragment.class, (Provider) faqDialogFragmentSubcomponentFactoryProvider).put(CategoryFeedFragment.class, (Provider) categoryFeedFragmentSubcomponentFactoryProvider).put(SimpleWebViewFragment.class, (Provider) simpleWebViewFragmentSubcomponentFactoryProvider).put(BreakingNewsHostFragment.class, (Provider) breakingNewsHostFragmentSubcomponentFactoryProvider).put(BreakingNewsFragment.class, (Provider) breakingNewsFragmentSubcomponentFactoryProvider).put(WeatherDialogFragment.class, (Provider) weatherDialogFragmentSubcomponentFactoryProvider).put(Weather2DialogFragment.class, (Provider) weather2DialogFragmentSubcomponentFactoryProvider).put(SelectWeatherCityDialogFragment.class, (Provider) selectWeatherCityDialogFragmentSubcomponentFactoryProvider).put(SelectWeather2CityDialogFragment.class, (Provider) selectWeather2CityDialogFragmentSubcomponentFactoryProvider).put(GalleryDialogFragment.class, (Provider) galleryDialogFragmentSubcomponentFactoryProvider).put(LocalNotificationsFragment.class, (Provider) localNotificationsFragmentSubcomponentFactoryProvider).put(DebugPanelFragment.class, (Provider) debugPanelFragmentSubcomponentFactoryProvider).put(TrafficFragment.class, (Provider) trafficFragmentSubcomponentFactoryProvider).put(WeatherEmbeddedFragment.class, (Provider) weatherEmbeddedFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * New injector over a freshly built map on each call; the empty second map means no bindings
     * keyed by class name. The activity and every fragment it hosts receive one of these.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

        /**
         * Starts with the activity instance and activity provider, then the fragment factory
         * providers, whose order does not matter, then the activity services, whose order does.
         */
        private void initialize(final FlavorMainActivity mainActivityArg) {
            // Returns the given activity on every get().
            this.arg0Provider = InstanceFactory.create(mainActivityArg);
            // Must come before the services below, which all take it.
            this.providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(this.arg0Provider));
            // Each of these anonymous providers reads two fields when get() runs, so its position
            // among them does not matter.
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
            // BaseFragment here uses the BBF3 factory, tied to this main-activity subcomponent.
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
            // From here on order matters: each DoubleCheck line reads providers assigned on
            // earlier lines, starting with providesActivityProvider at the top of the method.
            this.provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(this.providesActivityProvider, this.appComponentImpl.providesDeviceInfoProvider));
            this.providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(this.providesActivityProvider, this.appComponentImpl.providesSchedulerProvider, this.appComponentImpl.providesLogUtilsProvider));
            this.providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(this.providesActivityProvider, this.appComponentImpl.providesLogUtilsProvider));
            this.providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(this.providesActivityProvider));
            // The video player needs the orientation manager, app rating service and video player
            // service assigned just above.
            this.providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(this.providesActivityProvider, this.appComponentImpl.providesLogUtilsProvider, this.appComponentImpl.providesSchedulerProvider, this.provideDeviceOrientationManagerProvider, this.providesAppRatingServiceProvider, this.providesVideoPlayerServiceProvider));
            // Needs the video player and the orientation manager; a field read before its
            // assignment would pass null into the factory.
            this.providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(this.arg0Provider, this.appComponentImpl.providesSchedulerProvider, this.appComponentImpl.providesAnalyticsServiceProvider, this.appComponentImpl.providesDeviceInfoProvider, this.provideDeviceOrientationManagerProvider, this.appComponentImpl.providesBrandConfigUtilProvider, this.providesVideoPlayerProvider, this.appComponentImpl.providesLogUtilsProvider));
            // Cast delegate depends only on the activity.
            this.providesCastDelegateProvider = DoubleCheck.provider(ActivityModule_ProvidesCastDelegateFactory.create(this.providesActivityProvider));
            // Uses only app-level providers but is still cached here, so there is one
            // PlaybackRequestProvider per main activity.
            this.providesPlaybackRequestProvider = DoubleCheck.provider(ActivityModule_ProvidesPlaybackRequestProviderFactory.create(this.appComponentImpl.providesGetAdUnitUseCaseProvider, this.appComponentImpl.providesDeviceInfoProvider, this.appComponentImpl.providesLogUtilsProvider));
            // Needs the navigation service and playback request provider, assigned on the lines
            // above, so it must stay after them.
            this.providesDeeplinkServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesDeeplinkServiceFactory.create(this.arg0Provider, this.providesNavigationServiceProvider, this.appComponentImpl.providesSchedulerProvider, this.appComponentImpl.providesIsPersonalNotificationsEnabledUsecaseProvider, this.appComponentImpl.providesGetAmpUrlUseCaseProvider, this.providesPlaybackRequestProvider, this.appComponentImpl.providesLogUtilsProvider));
            this.providePermissionManagerProvider = DoubleCheck.provider(ActivityModule_ProvidePermissionManagerFactory.create(this.providesActivityProvider));
            // ActivityBoundData takes no inputs; DoubleCheck makes it one shared instance per main
            // activity.
            this.provideActivityBoundDataProvider = DoubleCheck.provider(ActivityModule_ProvideActivityBoundDataFactory.create());
        }

    /**
     * Called by the app component's dispatching injector.
     */
    @Override
    public void inject(FlavorMainActivity activity) {
      injectFlavorMainActivity(activity);
    }

    /**
     * Sets the activity's injector, BaseActivity's services, then five MainActivity fields; each
     * call only assigns a field.
     */
    private FlavorMainActivity injectFlavorMainActivity(FlavorMainActivity instance) {
      // The activity's own 38-entry injector, which its fragments use.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // BaseActivity's device info field receives the orientation manager.
      BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
      BaseActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseActivity_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseActivity_MembersInjector.injectMImageProvider(instance, (ImageProvider) providesImageProvider.get());
      BaseActivity_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      BaseActivity_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      // Same app rating service that the preference fragment receives.
      MainActivity_MembersInjector.injectAppRatingService(instance, (AppRatingService) providesAppRatingServiceProvider.get());
      MainActivity_MembersInjector.injectMCastDelegate(instance, (CastDelegate) providesCastDelegateProvider.get());
      // MainActivity's own scheduler field receives the same app-wide SchedulerProvider as
      // BaseActivity's.
      MainActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      // Same cached deeplink service the home and my-feed fragments receive.
      MainActivity_MembersInjector.injectMDeeplinkService(instance, (DeeplinkService) providesDeeplinkServiceProvider.get());
      MainActivity_MembersInjector.injectPermissionManager(instance, (PermissionManager) providePermissionManagerProvider.get());
      return instance;
    }}

  // Factory the app component's provider hands out for FlavorMainActivity; each create builds a
  // new subcomponent with fresh activity services.
  private static final class FlavorMainActivitySubcomponentFactory
      implements FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FlavorMainActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Null is rejected before initialize runs.
     */
    @Override
    public FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent create(FlavorMainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new FlavorMainActivitySubcomponentImpl(appComponentImpl, activity);
    }}

  // Per-instance container for DeeplinkActivity; like the web view activity it has no fragment map
  // of its own.
  private static final class DeeplinkActivitySubcomponentImpl implements ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private Provider providesActivityProvider;

    private Provider arg0Provider;

    private Provider provideDeviceOrientationManagerProvider;

    private Provider providesNavigationServiceProvider;

    private Provider providesVideoPlayerServiceProvider;

    private Provider providesImageProvider;

    private Provider providesAppRatingServiceProvider;

    private final DeeplinkActivitySubcomponentImpl deeplinkActivitySubcomponentImpl = this;

    private Provider providesVideoPlayerProvider;

    /**
     * appComponentImpl is assigned before initialize reads its providers.
     */
    private DeeplinkActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        DeeplinkActivity activityInstance) {
      this.appComponentImpl = appComponentImpl;

      initialize(activityInstance);

    }

    /**
     * Same dependency chain as the other activities: instance, activity, orientation manager,
     * image, app rating, video player service, video player, navigation.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DeeplinkActivity activityInstance) {
      // Must be first; both the activity provider and the navigation factory take it.
      this.arg0Provider = InstanceFactory.create(activityInstance);
      this.providesActivityProvider = DoubleCheck.provider(ActivityModule_ProvidesActivityFactory.create(arg0Provider));
      this.provideDeviceOrientationManagerProvider = DoubleCheck.provider(ActivityModule_ProvideDeviceOrientationManagerFactory.create(providesActivityProvider, appComponentImpl.providesDeviceInfoProvider));
      this.providesImageProvider = DoubleCheck.provider(ActivityModule_ProvidesImageProviderFactory.create(providesActivityProvider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesAppRatingServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesAppRatingServiceFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider));
      this.providesVideoPlayerServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerServiceFactory.create(providesActivityProvider));
      // Needs the three providers assigned just above.
      this.providesVideoPlayerProvider = DoubleCheck.provider(ActivityModule_ProvidesVideoPlayerFactory.create(providesActivityProvider, appComponentImpl.providesLogUtilsProvider, appComponentImpl.providesSchedulerProvider, provideDeviceOrientationManagerProvider, providesAppRatingServiceProvider, providesVideoPlayerServiceProvider));
      // Needs the video player and orientation manager, assigned above.
      this.providesNavigationServiceProvider = DoubleCheck.provider(ActivityModule_ProvidesNavigationServiceFactory.create(arg0Provider, appComponentImpl.providesSchedulerProvider, appComponentImpl.providesAnalyticsServiceProvider, appComponentImpl.providesDeviceInfoProvider, provideDeviceOrientationManagerProvider, appComponentImpl.providesBrandConfigUtilProvider, providesVideoPlayerProvider, appComponentImpl.providesLogUtilsProvider));
    }

    /**
     * Called by the app component's dispatching injector.
     */
    @Override
    public void inject(DeeplinkActivity activity) {
      injectDeeplinkActivity(activity);
    }

    /**
     * BaseActivity fields, then DeeplinkActivity's own navigation field.
     */
    private DeeplinkActivity injectDeeplinkActivity(DeeplinkActivity instance) {
      // Uses the app-level injector, whose map holds only the five activity classes.
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceOrientationManager) provideDeviceOrientationManagerProvider.get());
      BaseActivity_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseActivity_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseActivity_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseActivity_MembersInjector.injectMImageProvider(instance, (ImageProvider) providesImageProvider.get());
      BaseActivity_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      BaseActivity_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      // Receives the same cached navigation service BaseActivity's field received above.
      DeeplinkActivity_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) providesNavigationServiceProvider.get());
      return instance;
    }}

  // Injects FaqFragment with base services and a new FAQ view model.
  private static final class FaqFragmentSubcomponentImpl
      implements MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FaqFragmentSubcomponentImpl faqFragmentSubcomponentImpl = this;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        FaqFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(FaqFragment fragment) {
      injectFaqFragment(fragment);
    }

    /**
     * Child injector, base services, then the view model.
     */
    private FaqFragment injectFaqFragment(FaqFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      FaqFragment_MembersInjector.injectMViewModel(instance, faqViewModel());
      return instance;
    }

    /**
     * Five common singletons only; built anew per call.
     */
    private FaqViewModel faqViewModel() {
      return FaqViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }}

  // Factory behind the FaqFragment map entry.
  private static final class FaqFragmentSubcomponentFactory
      implements MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindFaqFragment.FaqFragmentSubcomponent create(FaqFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FaqFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects FaqDialogFragment with base services and a new FAQ dialog view model.
  private static final class FaqDialogFragmentSubcomponentImpl
      implements MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FaqDialogFragmentSubcomponentImpl faqDialogFragmentSubcomponentImpl = this;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqDialogFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        FaqDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(FaqDialogFragment fragment) {
      injectFaqDialogFragment(fragment);
    }

    /**
     * Child injector, base services, then the view model.
     */
    private FaqDialogFragment injectFaqDialogFragment(FaqDialogFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      FaqDialogFragment_MembersInjector.injectMViewModel(instance, faqDialogViewModel());
      return instance;
    }

    /**
     * Same five common singletons as the FAQ fragment's view model, but a separate view model
     * type.
     */
    private FaqDialogViewModel faqDialogViewModel() {
      return FaqDialogViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }}

  // Factory behind the FaqDialogFragment map entry.
  private static final class FaqDialogFragmentSubcomponentFactory
      implements MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FaqDialogFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindFaqDialogFragment.FaqDialogFragmentSubcomponent create(FaqDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FaqDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects FeedbackFragment with base services and a new feedback view model.
  private static final class FeedbackFragmentSubcomponentImpl
      implements MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FeedbackFragmentSubcomponentImpl feedbackFragmentSubcomponentImpl = this;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FeedbackFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        FeedbackFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(FeedbackFragment fragment) {
      injectFeedbackFragment(fragment);
    }

    /**
     * Child injector, base services, then the view model.
     */
    private FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      FeedbackFragment_MembersInjector.injectMViewModel(instance, feedbackViewModel());
      return instance;
    }

    /**
     * Besides the common singletons it takes the brand config util, the same instance the
     * fragment's base field receives.
     */
    private FeedbackViewModel feedbackViewModel() {
      return FeedbackViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }}

  // Factory behind the FeedbackFragment map entry.
  private static final class FeedbackFragmentSubcomponentFactory
      implements MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private FeedbackFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindFeedbackFragment.FeedbackFragmentSubcomponent create(FeedbackFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new FeedbackFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Factory the app component's provider hands out for DeeplinkActivity; each create builds a new
  // subcomponent.
  private static final class DeeplinkActivitySubcomponentFactory implements ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private DeeplinkActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * Null is rejected before initialize runs.
     */
    @Override
    public ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent create(
        DeeplinkActivity activity) {
      Preconditions.checkNotNull(activity);
      return new DeeplinkActivitySubcomponentImpl(appComponentImpl, activity);
    }}

  // Injects DebugPanelFragment with the breaking news local storage and a second navigation
  // service field; no view model.
  private static final class DebugPanelFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent {
    private final DebugPanelFragmentSubcomponentImpl debugPanelFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private DebugPanelFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, DebugPanelFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(DebugPanelFragment fragment) {
      injectDebugPanelFragment(fragment);
    }

    /**
     * Base services, then the storage and navigation fields.
     */
    private DebugPanelFragment injectDebugPanelFragment(DebugPanelFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // BreakingNewsLocalStorage is the app singleton that BreakingNewsUseCase was also built on.
      DebugPanelFragment_MembersInjector.injectBreakingNewsLocalStorage(instance, (BreakingNewsLocalStorage) appComponentImpl.providesBreakingNewsLocalStorageProvider.get());
      // Same activity-cached navigation service as BaseFragment's field received above.
      DebugPanelFragment_MembersInjector.injectNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      return instance;
    }}

  // Factory behind the DebugPanelFragment map entry.
  private static final class DebugPanelFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private DebugPanelFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindDebugFragment.DebugPanelFragmentSubcomponent create(
        DebugPanelFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new DebugPanelFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects CustomizeMyFeedFavoritesDialogFragment with base services and a new customize view
  // model.
  private static final class CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent {
    private final CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl customizeMyFeedFavoritesDialogFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl(
        AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl,
        CustomizeMyFeedFavoritesDialogFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Nine arguments; MyFeedFavoritesUseCase is the same singleton MyFeedViewModel and the
     * onboarding view models receive, and GetLocalSectionsUseCase is shared with the notifications
     * view model.
     */
    private CustomizeMyFeedFavoritesViewModel customizeMyFeedFavoritesViewModel(
        ) {
      return CustomizeMyFeedFavoritesViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (GetLocalSectionsUseCase) appComponentImpl.providesGetLocalSectionsUseCaseProvider.get(), (MyFeedFavoritesUseCase) appComponentImpl.providesMyFeedFavoritesUseCaseProvider.get(), (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(CustomizeMyFeedFavoritesDialogFragment fragment) {
      injectCustomizeMyFeedFavoritesDialogFragment(fragment);
    }

    /**
     * Child injector, base services, then the view model.
     */
    private CustomizeMyFeedFavoritesDialogFragment injectCustomizeMyFeedFavoritesDialogFragment(
        CustomizeMyFeedFavoritesDialogFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      CustomizeMyFeedFavoritesDialogFragment_MembersInjector.injectMViewModel(instance, customizeMyFeedFavoritesViewModel());
      return instance;
    }}

  // Factory behind the CustomizeMyFeedFavoritesDialogFragment map entry.
  private static final class CustomizeMyFeedFavoritesDialogFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CustomizeMyFeedFavoritesDialogFragmentSubcomponentFactory(
        AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindCustomizeMyFeedFavoritesDialogFragment.CustomizeMyFeedFavoritesDialogFragmentSubcomponent create(
        CustomizeMyFeedFavoritesDialogFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new CustomizeMyFeedFavoritesDialogFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Injects CategoryFeedFragment with three view models, news, video and local news, all built per
  // injection, plus the playback provider and set-gallery use case.
  private static final class CategoryFeedFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent {
    private final CategoryFeedFragmentSubcomponentImpl categoryFeedFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CategoryFeedFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, CategoryFeedFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(CategoryFeedFragment categoryFeedFragment) {
      injectCategoryFeedFragment(categoryFeedFragment);
    }

    /**
     * Same nine arguments as NewsFeedFragment's view model; a separate instance.
     */
    private NewsFeedViewModel newsFeedViewModel() {
      return new NewsFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get(), (HasSelectedFavoriteCategoryUpdatedUseCase) appComponentImpl.providesHasSelectedNewsFavoriteUpdatedUseCaseProvider.get(), (GetSelectedFavoriteCategoryUseCase) appComponentImpl.providesGetSelectedNewsFavoriteUseCaseProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get());
    }

    /**
     * Same eight arguments as VideoFeedFragment's view model.
     */
    private VideoFeedViewModel videoFeedViewModel() {
      return new VideoFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get());
    }

    /**
     * LocalNewsFeedViewModel takes the same eight singletons in a different order, with the mapper
     * and logging before the category service.
     */
    private LocalNewsFeedViewModel localNewsFeedViewModel() {
      return new LocalNewsFeedViewModel((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (CategoryService) appComponentImpl.providesCategoryServiceProvider.get(), (OpenedContentUseCase) appComponentImpl.providesOpenedContentUseCaseProvider.get(), (NewsFeedService) appComponentImpl.providesNewsFeedServiceProvider.get());
    }

    /**
     * Base services, then five category-feed fields; three view models are built on this one call.
     */
    private CategoryFeedFragment injectCategoryFeedFragment(CategoryFeedFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Same activity-cached playback provider as the other video-capable fragments.
      CategoryFeedFragment_MembersInjector.injectPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      CategoryFeedFragment_MembersInjector.injectNewsFeedViewModel(instance, newsFeedViewModel());
      CategoryFeedFragment_MembersInjector.injectVideoFeedViewModel(instance, videoFeedViewModel());
      CategoryFeedFragment_MembersInjector.injectLocalNewsFeedViewModel(instance, localNewsFeedViewModel());
      // Set-gallery use case shared with the video feed and episodes fragments.
      CategoryFeedFragment_MembersInjector.injectSetGalleryContentUseCase(instance, (SetGalleryContentUseCase) appComponentImpl.providesSetGalleryContentUseCaseProvider.get());
      return instance;
    }}
  // Factory behind the CategoryFeedFragment map entry.
  private static final class CategoryFeedFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private CategoryFeedFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindCategoryFeedFragment.CategoryFeedFragmentSubcomponent create(
        CategoryFeedFragment categoryFeedFragment) {
      Preconditions.checkNotNull(categoryFeedFragment);
      return new CategoryFeedFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, categoryFeedFragment);
    }}

  // Collects the eight module instances; every setter rejects null and returns this for chaining,
  // and build() fills in missing optional modules.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Required; build() throws if it was never set, because no default can be made for it.
     */
    private AppModule appModule;

    private UtilsModule utilsModule;

    private ProviderModule providerModule;

    private FlavorRepositoryModule flavorRepositoryModule;

    private FlavorUseCaseModule flavorUseCaseModule;

    private ServiceModule serviceModule;

    private FlavorStorageModule flavorStorageModule;

    private MapperModule mapperModule;

    /**
     * Stores the module after a null check; a second call replaces the first.
     */
    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public Builder utilsModule(UtilsModule utilsModule) {
      this.utilsModule = Preconditions.checkNotNull(utilsModule);
      return this;
    }

    @Override
    public Builder providerModule(ProviderModule providerModule) {
      this.providerModule = Preconditions.checkNotNull(providerModule);
      return this;
    }

    /**
     * Takes a FlavorRepositoryModule under the name repositoryModule; the flavor module instance
     * is what the RepositoryModule_ factories receive.
     */
    @Override
    public Builder repositoryModule(FlavorRepositoryModule repositoryModule) {
      this.flavorRepositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    /**
     * The FlavorUseCaseModule instance is passed to both the UseCaseModule_ and
     * FlavorUseCaseModule_ factories.
     */
    @Override
    public Builder useCaseModule(FlavorUseCaseModule useCaseModule) {
      this.flavorUseCaseModule = Preconditions.checkNotNull(useCaseModule);
      return this;
    }

    @Override
    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    /**
     * The FlavorStorageModule instance is passed to every StorageModule_ factory.
     */
    @Override
    public Builder storageModule(FlavorStorageModule storageModule) {
      this.flavorStorageModule = Preconditions.checkNotNull(storageModule);
      return this;
    }

    @Override
    public Builder mapperModule(MapperModule mapperModule) {
      this.mapperModule = Preconditions.checkNotNull(mapperModule);
      return this;
    }

    /**
     * Checks the required module, defaults the others, then creates the component, whose
     * constructor builds every app-level provider at once.
     */
    @Override
    public AppComponent build() {
      // Throws IllegalStateException when appModule is null.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // Each optional module left unset gets a new default instance.
      if (utilsModule == null) {
        this.utilsModule = new UtilsModule();
      }
      if (providerModule == null) {
        this.providerModule = new ProviderModule();
      }
      if (flavorRepositoryModule == null) {
        this.flavorRepositoryModule = new FlavorRepositoryModule();
      }
      if (flavorUseCaseModule == null) {
        this.flavorUseCaseModule = new FlavorUseCaseModule();
      }
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (flavorStorageModule == null) {
        this.flavorStorageModule = new FlavorStorageModule();
      }
      if (mapperModule == null) {
        this.mapperModule = new MapperModule();
      }
      // The argument order matches AppComponentImpl's constructor, which differs from the field
      // order here; every parameter has a distinct type, so a swap would not compile.
      return new AppComponentImpl(appModule, providerModule, utilsModule, flavorRepositoryModule, flavorUseCaseModule, flavorStorageModule, mapperModule, serviceModule);
    }}

  // Factory behind the main activity's BreakingNewsHostFragment map entry.
  private static final class BreakingNewsHostFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BreakingNewsHostFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent create(
        BreakingNewsHostFragment breakingNewsHostFragment) {
      Preconditions.checkNotNull(breakingNewsHostFragment);
      return new BreakingNewsHostFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, breakingNewsHostFragment);
    }}

  // Injects BreakingNewsHostFragment with base services and a new host view model.
  private static final class BreakingNewsHostFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindBreakingNewsHostFragment.BreakingNewsHostFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final BreakingNewsHostFragmentSubcomponentImpl breakingNewsHostFragmentSubcomponentImpl = this;

    private BreakingNewsHostFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, BreakingNewsHostFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Eight arguments; GetAmpUrlUseCase is the same singleton given to MyFeedFragment and the
     * deeplink service, and BreakingNewsUseCase is shared with BreakingNewsViewModel.
     */
    private BreakingNewsHostViewModel breakingNewsHostViewModel() {
      return BreakingNewsHostViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (GetBreakingNewsUseCase) appComponentImpl.providesGetBreakingNewsUseCaseProvider.get(), (BreakingNewsUseCase) appComponentImpl.providesBreakingNewsUseCaseProvider.get(), (GetAmpUrlUseCase) appComponentImpl.providesGetAmpUrlUseCaseProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(BreakingNewsHostFragment breakingNewsHostFragment) {
      injectBreakingNewsHostFragment(breakingNewsHostFragment);
    }

    /**
     * Child injector, base services, then the view model.
     */
    private BreakingNewsHostFragment injectBreakingNewsHostFragment(BreakingNewsHostFragment instance) {
      // Children, such as BreakingNewsFragment, resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      BreakingNewsHostFragment_MembersInjector.injectMViewModel(instance, breakingNewsHostViewModel());
      return instance;
    }}

  // Factory behind the BreakingNewsFragment map entry.
  private static final class BreakingNewsFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BreakingNewsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent create(
        BreakingNewsFragment breakingNewsFragment) {
      Preconditions.checkNotNull(breakingNewsFragment);
      return new BreakingNewsFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, breakingNewsFragment);
    }}

  // Injects BreakingNewsFragment with the playback provider and a new breaking news view model.
  private static final class BreakingNewsFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindBreakingNewsFragment.BreakingNewsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final BreakingNewsFragmentSubcomponentImpl breakingNewsFragmentSubcomponentImpl = this;

    private BreakingNewsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, BreakingNewsFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Six arguments; BreakingNewsUseCase wraps the breaking news local storage that the debug
     * panel also receives.
     */
    private BreakingNewsViewModel breakingNewsViewModel() {
      return BreakingNewsViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (BreakingNewsUseCase) appComponentImpl.providesBreakingNewsUseCaseProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(BreakingNewsFragment breakingNewsFragment) {
      injectBreakingNewsFragment(breakingNewsFragment);
    }

    /**
     * Base services, then the playback provider and the view model.
     */
    private BreakingNewsFragment injectBreakingNewsFragment(BreakingNewsFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      // Same activity-cached playback provider as the other video-capable fragments.
      BreakingNewsFragment_MembersInjector.injectMPlaybackRequestProvider(instance, (PlaybackRequestProvider) flavorMainActivitySubcomponentImpl.providesPlaybackRequestProvider.get());
      BreakingNewsFragment_MembersInjector.injectMViewModel(instance, breakingNewsViewModel());
      return instance;
    }}

  // Injects a BaseFragment instance hosted by the splash activity, with only the base services.
  private static final class BFBM_BBF_BaseFragmentSubcomponentImpl implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private final BFBM_BBF_BaseFragmentSubcomponentImpl bFBM_BBF_BaseFragmentSubcomponentImpl = this;

    private BFBM_BBF_BaseFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, SplashActivitySubcomponentImpl splashActivitySubcomponentImpl, BaseFragment fragment) {
      this.appComponentImpl = appComponentImpl;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImpl;
    }

    /**
     * Called by the splash activity's dispatching injector for an instance whose class is
     * BaseFragment.
     */
    @Override
    public void inject(BaseFragment baseFragment) {
      injectBaseFragment(baseFragment);
    }

    /**
     * Child injector and eight base services from the splash activity and the app component.
     */
    private BaseFragment injectBaseFragment(BaseFragment fragment) {
      // Children resolve against the splash activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, splashActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(fragment, (FlavorNavigationService) splashActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(fragment, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(fragment, (ImageProvider) splashActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(fragment, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(fragment, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(fragment, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      return fragment;
    }}
  // Root component: initialize builds every app-wide provider in dependency order, its map exposes
  // the five activity factories, and it injects NewsApp.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Self-reference passed by the anonymous activity factory providers in initialize; set before
     * the constructor body runs.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * This and the next four activity factory providers are not cached; each get() returns a new
     * factory bound to this component.
     */
    private Provider splashActivitySubcomponentFactoryProvider;

    private Provider onboardingActivitySubcomponentFactoryProvider;

    private Provider flavorMainActivitySubcomponentFactoryProvider;

    private Provider deeplinkActivitySubcomponentFactoryProvider;

    private Provider simpleWebViewActivitySubcomponentFactoryProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() builds a new onboarding view model.
     */
    private Provider onboardingSelectLocalCitiesViewModelProvider;

    private Provider onboardingSelectMyFeedFavoritesViewModelProvider;

    /**
     * Each remaining provider field is assigned once in initialize and wrapped in DoubleCheck,
     * giving one instance per AppComponentImpl that is shared by every activity and fragment.
     */
    private Provider provideBrazeManagerProvider;

    private Provider provideKeyValueStorageProvider;

    private Provider provideMigrationManagerProvider;

    private Provider provideWelredorProvider;

    private Provider provideWeather2MapperProvider;

    private Provider provideWeatherMapperProvider;

    private Provider providesAdServiceProvider;

    private Provider providesAmpRepositoryProvider;

    private Provider providesAmpUrlMapperProvider;

    private Provider providesAnalyticsServiceProvider;

    private Provider providesAppKeyValueStorageProvider;

    private Provider providesApplicationProvider;

    private Provider providesBrandConfigUtilProvider;

    private Provider providesBreakingNewsLocalStorageProvider;

    private Provider providesBreakingNewsRepositoryProvider;

    private Provider providesBreakingNewsUseCaseProvider;

    private Provider providesCategoryServiceProvider;

    private Provider providesChartbeatConfigRepositoryProvider;

    private Provider providesConfigMapperProvider;

    private Provider providesConnectivityServiceProvider;

    private Provider providesContentMapperProvider;

    private Provider providesDeviceInfoProvider;

    private Provider providesGetAdUnitUseCaseProvider;

    private Provider providesGetAmpUrlUseCaseProvider;

    private Provider providesGetBreakingNewsUseCaseProvider;

    private Provider providesGetChartbeatConfigUseCaseProvider;

    private Provider providesGetGalleryContentUseCaseProvider;

    private Provider providesGetHomeTabsItemsUseCaseProvider;

    private Provider providesGetLocalSectionsUseCaseProvider;

    private Provider providesGetSelectedNewsFavoriteUseCaseProvider;

    private Provider providesGetTrafficUrlUseCaseProvider;

    private Provider providesGetWeather2CityNameUseCaseProvider;

    private Provider providesGetWeather2UrlUseCaseProvider;

    private Provider providesGetWeather2UseCaseProvider;

    private Provider providesGetWeatherUseCaseProvider;

    private Provider providesHasSelectedNewsFavoriteUpdatedUseCaseProvider;

    private Provider providesIsPersonalNotificationsEnabledUsecaseProvider;

    private Provider providesLocalNotificationsLocalStorageProvider;

    private Provider providesLocalNotificationsUseCaseProvider;

    private Provider providesLocalSectionsLocalStorageProvider;

    private Provider providesLocalSectionsStorageProvider;

    private Provider providesLocalSectionsUseCaseProvider;

    private Provider providesLogUtilsProvider;

    private Provider providesMessageProvider;

    private Provider providesModelConverterProvider;

    private Provider providesMyFeedFavoritesLocalStorageProvider;

    private Provider providesMyFeedFavoritesUseCaseProvider;

    private Provider providesNewsFavoriteStorageProvider;

    private Provider providesNewsFeedServiceProvider;

    private Provider providesOpenedContentLocalStorageProvider;

    private Provider providesOpenedContentUseCaseProvider;

    private Provider providesPresentationEntityMapperProvider;

    private Provider providesReportingServiceProvider;

    private Provider providesSaveSelectedNewsFavoriteUseCaseProvider;

    private Provider providesSchedulerProvider;

    private Provider providesSetAppFirstRunUseCaseProvider;

    private Provider providesSetGalleryContentUseCaseProvider;

    private Provider providesSharedPreferenceStorageProvider;

    private Provider providesSharedPreferencesLocaleStorageProvider;

    private Provider providesShowServiceProvider;

    private Provider providesUpdateLocalFeatureShownUseCaseProvider;

    private Provider providesUpdatePersonalNotificationsUsecaseProvider;

    private Provider providesWeather2CitiesLocalStorageProvider;

    private Provider providesWeather2CitiesUseCaseProvider;

    private Provider providesWeather2CityUseCaseProvider;

    private Provider providesWeather2RepositoryProvider;

    private Provider providesWeatherCitiesLocalStorageProvider;

    private Provider providesWeatherCitiesUseCaseProvider;

    private Provider providesWeatherCityLocalStorageProvider;

    private Provider providesWeatherCityServiceProvider;

    private Provider providesWeatherCityUseCaseProvider;

    private Provider providesWeatherRepositoryProvider;

    /**
     * The module parameters are used only inside initialize; the component keeps no module
     * reference afterwards.
     */
    private AppComponentImpl(AppModule appModuleParam, ProviderModule providerModuleParam,
        UtilsModule utilsModuleParam, FlavorRepositoryModule flavorRepositoryModuleParam,
        FlavorUseCaseModule flavorUseCaseModuleParam, FlavorStorageModule flavorStorageModuleParam,
        MapperModule mapperModuleParam, ServiceModule serviceModuleParam) {

      // Builds all providers now; DoubleCheck delays the creation of each object until its first
      // get().
      initialize(appModuleParam, providerModuleParam, utilsModuleParam, flavorRepositoryModuleParam, flavorUseCaseModuleParam, flavorStorageModuleParam, mapperModuleParam, serviceModuleParam);

    }

    /**
     * Five entries, one per activity class; activity subcomponents add their fragment entries to a
     * copy of these in their own maps.
     */
    private Map mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.of(DeeplinkActivity.class, deeplinkActivitySubcomponentFactoryProvider, SplashActivity.class, splashActivitySubcomponentFactoryProvider, OnboardingActivity.class, onboardingActivitySubcomponentFactoryProvider, SimpleWebViewActivity.class, simpleWebViewActivitySubcomponentFactoryProvider, FlavorMainActivity.class, flavorMainActivitySubcomponentFactoryProvider);
    }

    /**
     * The injector NewsApp receives and the web view and deeplink activities reuse; a new one is
     * built on each call.
     */
    private DispatchingAndroidInjector dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Two entries mapping the onboarding view model classes to their uncached providers.
     */
    private Map mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.of(OnboardingSelectLocalCitiesViewModel.class, onboardingSelectLocalCitiesViewModelProvider, OnboardingSelectMyFeedFavoritesViewModel.class, onboardingSelectMyFeedFavoritesViewModelProvider);
    }

    /**
     * A new ViewModelFactory per call over a new map; the onboarding fragments each receive one.
     */
    private ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order is dictated by dependencies: a factory keeps the provider objects passed to it, so
     * every provider must be assigned on an earlier line than any factory that takes it.
     */
    private void initialize(final AppModule appModuleParam, final ProviderModule providerModuleParam,
        final UtilsModule utilsModuleParam, final FlavorRepositoryModule flavorRepositoryModuleParam,
        final FlavorUseCaseModule flavorUseCaseModuleParam, final FlavorStorageModule flavorStorageModuleParam,
        final MapperModule mapperModuleParam, final ServiceModule serviceModuleParam) {

      // Activity factory providers read only appComponentImpl when get() runs, so they can come
      // first.
      this.deeplinkActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindDeeplinkActivity.DeeplinkActivitySubcomponent.Factory get() {
          return new DeeplinkActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindSplashActivity.SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.onboardingActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindOnboardingActivity.OnboardingActivitySubcomponent.Factory get() {
          return new OnboardingActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.simpleWebViewActivitySubcomponentFactoryProvider = new Provider<ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent.Factory>() {
        @Override
        public ActivityBindingModule_BindSimpleWebViewActivity.SimpleWebViewActivitySubcomponent.Factory get() {
          return new SimpleWebViewActivitySubcomponentFactory(appComponentImpl);
        }
      };

      this.flavorMainActivitySubcomponentFactoryProvider = new Provider<FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent.Factory>() {
        @Override
        public FlavorActivityBindingModule_BindMainActivity.FlavorMainActivitySubcomponent.Factory get() {
          return new FlavorMainActivitySubcomponentFactory(appComponentImpl);
        }
      };

      // The application provider is the root of the storage and platform singletons below, so it
      // must come first.
      this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(appModuleParam));

      // SharedPreferenceStorage backs the local sections, key-value and app key-value storages
      // below.
      this.providesSharedPreferenceStorageProvider = DoubleCheck.provider(StorageModule_ProvidesSharedPreferenceStorageFactory.create(flavorStorageModuleParam, providesApplicationProvider));

      // Local sections storage is later used by provideBrazeManagerProvider and two notification
      // use cases.
      this.providesLocalSectionsStorageProvider = DoubleCheck.provider(StorageModule_ProvidesLocalSectionsStorageFactory.create(flavorStorageModuleParam, providesSharedPreferenceStorageProvider));

      // The locale storage backs the notifications, weather, sections, my-feed, opened-content and
      // breaking news local storages.
      this.providesSharedPreferencesLocaleStorageProvider = DoubleCheck.provider(StorageModule_ProvidesSharedPreferencesLocaleStorageFactory.create(flavorStorageModuleParam, providesApplicationProvider));

      // Must precede the Braze manager provider on the next assignment, which takes it.
      this.providesLocalNotificationsLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesLocalNotificationsLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // Built lazily; NewsApp receives it as a Lazy, so nothing is created until that Lazy's get()
      // is called.
      this.provideBrazeManagerProvider = DoubleCheck.provider(AppModule_ProvideBrazeManagerFactory.create(providesApplicationProvider, providesLocalSectionsStorageProvider, providesLocalNotificationsLocalStorageProvider));

      // Key-value storage used only by the migration manager below.
      this.provideKeyValueStorageProvider = DoubleCheck.provider(StorageModule_ProvideKeyValueStorageFactory.create(flavorStorageModuleParam, providesSharedPreferenceStorageProvider));

      // Weather city service takes only the service module and is reused by several weather use
      // cases.
      this.providesWeatherCityServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesWeatherCityServiceFactory.create(serviceModuleParam));

      this.providesWeatherCitiesLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesWeatherCitiesLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      this.providesWeather2CitiesLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesWeather2CitiesLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // Brand config must precede the weather cities use case on the next line, which takes it.
      this.providesBrandConfigUtilProvider = DoubleCheck.provider(UtilsModule_ProvidesBrandConfigUtilFactory.create(utilsModuleParam));

      // Combines both weather city storages, the city service and brand config; the migration
      // manager and onboarding view models reuse this instance.
      this.providesWeatherCitiesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeatherCitiesUseCaseFactory.create(flavorUseCaseModuleParam, providesWeatherCitiesLocalStorageProvider, providesWeather2CitiesLocalStorageProvider, providesWeatherCityServiceProvider, providesBrandConfigUtilProvider));

      // The migration manager takes five providers, all assigned above; NewsApp calls get() on it
      // during app injection.
      this.provideMigrationManagerProvider = DoubleCheck.provider(AppModule_ProvideMigrationManagerFactory.create(provideKeyValueStorageProvider, providesWeatherCityServiceProvider, providesWeatherCitiesLocalStorageProvider, providesWeather2CitiesLocalStorageProvider, providesWeatherCitiesUseCaseProvider));

      // Logging is first used from here on, so every later factory that takes it sees a non-null
      // provider.
      this.providesLogUtilsProvider = DoubleCheck.provider(UtilsModule_ProvidesLogUtilsFactory.create(utilsModuleParam));

      // Config mapper feeds the chartbeat config repository on the next assignment.
      this.providesConfigMapperProvider = DoubleCheck.provider(MapperModule_ProvidesConfigMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      this.providesChartbeatConfigRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesChartbeatConfigRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, providesConfigMapperProvider, providesLogUtilsProvider));

      // Chartbeat config use case, needed by the analytics service below.
      this.providesGetChartbeatConfigUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetChartbeatConfigUseCaseFactory.create(flavorUseCaseModuleParam, providesChartbeatConfigRepositoryProvider, providesLogUtilsProvider));

      // Created from the application only; analytics and ads both take it.
      this.provideWelredorProvider = DoubleCheck.provider(AppModule_ProvideWelredorFactory.create(providesApplicationProvider));

      // Requires the Chartbeat config use case and the Welredor provider, both assigned just
      // above.
      this.providesAnalyticsServiceProvider = DoubleCheck.provider(AppModule_ProvidesAnalyticsServiceFactory.create(providesApplicationProvider, providesGetChartbeatConfigUseCaseProvider, providesLogUtilsProvider, provideWelredorProvider));

      // App key-value storage backs the first-run and feature-shown use cases and is injected into
      // NewsApp.
      this.providesAppKeyValueStorageProvider = DoubleCheck.provider(StorageModule_ProvidesAppKeyValueStorageFactory.create(flavorStorageModuleParam, providesSharedPreferenceStorageProvider));

      // Device info provider depends only on the application and is used by activities, fragments
      // and the ad service.
      this.providesDeviceInfoProvider = DoubleCheck.provider(AppModule_ProvidesDeviceInfoProviderFactory.create(providesApplicationProvider));

      // Scheduler provider comes from ProviderModule alone.
      this.providesSchedulerProvider = DoubleCheck.provider(ProviderModule_ProvidesSchedulerFactory.create(providerModuleParam));

      // Needs the device info provider and the scheduler provider, assigned on the two lines
      // before, plus log utils and Welredor from earlier.
      this.providesAdServiceProvider = DoubleCheck.provider(AppModule_ProvidesAdServiceFactory.create(providesApplicationProvider, providesDeviceInfoProvider, providesSchedulerProvider, providesLogUtilsProvider, provideWelredorProvider));

      // The reporting service is the only AppModule binding here that takes the module instance
      // besides the application and the presentation mapper.
      this.providesReportingServiceProvider = DoubleCheck.provider(AppModule_ProvidesReportingServiceFactory.create(appModuleParam, providesLogUtilsProvider));

      // Message provider wraps the reporting service, so it must follow it.
      this.providesMessageProvider = DoubleCheck.provider(ProviderModule_ProvidesMessageProviderFactory.create(providerModuleParam, providesReportingServiceProvider, providesLogUtilsProvider));

      // Connectivity service takes only the service module.
      this.providesConnectivityServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesConnectivityServiceFactory.create(serviceModuleParam));

      // GetLocalSections use case depends on logging alone.
      this.providesGetLocalSectionsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetLocalSectionsUseCaseFactory.create(flavorUseCaseModuleParam, providesLogUtilsProvider));

      // News favorite storage backs the category service and six favorite and gallery use cases.
      this.providesNewsFavoriteStorageProvider = DoubleCheck.provider(StorageModule_ProvidesNewsFavoriteStorageFactory.create(flavorStorageModuleParam, providesLogUtilsProvider));

      // Category service wraps the news favorite storage assigned just above.
      this.providesCategoryServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesCategoryServiceFactory.create(serviceModuleParam, providesNewsFavoriteStorageProvider));

      this.providesAmpUrlMapperProvider = DoubleCheck.provider(MapperModule_ProvidesAmpUrlMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      // The model converter needs the AMP URL mapper and the application.
      this.providesModelConverterProvider = DoubleCheck.provider(MapperModule_ProvidesModelConverterFactory.create(mapperModuleParam, providesAmpUrlMapperProvider, providesApplicationProvider));

      // Presentation mapper wraps the model converter and is passed to nearly every view model.
      this.providesPresentationEntityMapperProvider = DoubleCheck.provider(AppModule_ProvidesPresentationEntityMapperFactory.create(appModuleParam, providesModelConverterProvider));

      this.providesLocalSectionsLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesLocalSectionsLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // Local sections use case wraps the sections local storage assigned just above.
      this.providesLocalSectionsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesLocalSectionsUseCaseFactory.create(flavorUseCaseModuleParam, providesLocalSectionsLocalStorageProvider));

      this.providesMyFeedFavoritesLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesMyFeedFavoritesLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // My-feed favorites use case wraps the my-feed local storage assigned just above.
      this.providesMyFeedFavoritesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesMyFeedFavoritesUseCaseFactory.create(flavorUseCaseModuleParam, providesMyFeedFavoritesLocalStorageProvider));

      // Wraps the notifications local storage assigned near the top.
      this.providesLocalNotificationsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesLocalNotificationsUseCaseFactory.create(flavorUseCaseModuleParam, providesLocalNotificationsLocalStorageProvider));

      // A FlavorUseCaseModule_ binding built on the app key-value storage.
      this.providesUpdateLocalFeatureShownUseCaseProvider = DoubleCheck.provider(FlavorUseCaseModule_ProvidesUpdateLocalFeatureShownUseCaseFactory.create(flavorUseCaseModuleParam, providesAppKeyValueStorageProvider, providesLogUtilsProvider));

      // Wraps the local sections storage that the Braze manager provider also takes.
      this.providesUpdatePersonalNotificationsUsecaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesUpdatePersonalNotificationsUsecaseFactory.create(flavorUseCaseModuleParam, providesLocalSectionsStorageProvider, providesLogUtilsProvider));

      // Twelve providers, all assigned above; no DoubleCheck, so each get() builds a new view
      // model.
      this.onboardingSelectLocalCitiesViewModelProvider = OnboardingSelectLocalCitiesViewModel_Factory.create(providesSchedulerProvider, providesMessageProvider, providesConnectivityServiceProvider, providesPresentationEntityMapperProvider, providesLogUtilsProvider, providesGetLocalSectionsUseCaseProvider, providesLocalSectionsUseCaseProvider, providesWeatherCitiesUseCaseProvider, providesMyFeedFavoritesUseCaseProvider, providesLocalNotificationsUseCaseProvider, providesUpdateLocalFeatureShownUseCaseProvider, providesUpdatePersonalNotificationsUsecaseProvider);

      // First-run use case on the app key-value storage, needed by the favorites onboarding view
      // model below.
      this.providesSetAppFirstRunUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesSetAppFirstRunUseCaseFactory.create(flavorUseCaseModuleParam, providesAppKeyValueStorageProvider, providesLogUtilsProvider));

      // Ten providers; must follow the first-run use case assigned just above.
      this.onboardingSelectMyFeedFavoritesViewModelProvider = OnboardingSelectMyFeedFavoritesViewModel_Factory.create(providesSchedulerProvider, providesMessageProvider, providesConnectivityServiceProvider, providesPresentationEntityMapperProvider, providesLogUtilsProvider, providesBrandConfigUtilProvider, providesSetAppFirstRunUseCaseProvider, providesCategoryServiceProvider, providesWeatherCitiesUseCaseProvider, providesMyFeedFavoritesUseCaseProvider);

      this.providesOpenedContentLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesOpenedContentLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // The opened-content use case must precede the news feed and show services, which take it.
      this.providesOpenedContentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesOpenedContentUseCaseFactory.create(flavorUseCaseModuleParam, providesOpenedContentLocalStorageProvider, providesBrandConfigUtilProvider));

      // Built on the local sections storage; the deeplink service and notifications view model
      // receive it.
      this.providesIsPersonalNotificationsEnabledUsecaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesIsPersonalNotificationsEnabledUsecaseFactory.create(flavorUseCaseModuleParam, providesLocalSectionsStorageProvider));

      this.providesAmpRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesAmpRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, providesAmpUrlMapperProvider, providesLogUtilsProvider));

      // Wraps the AMP repository assigned just above.
      this.providesGetAmpUrlUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetAmpUrlUseCaseFactory.create(flavorUseCaseModuleParam, providesAmpRepositoryProvider, providesLogUtilsProvider));

      // The ad unit use case feeds each main activity's playback request provider.
      this.providesGetAdUnitUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetAdUnitUseCaseFactory.create(flavorUseCaseModuleParam, providesLogUtilsProvider));

      this.providesGetHomeTabsItemsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetHomeTabsItemsUseCaseFactory.create(flavorUseCaseModuleParam, providesLogUtilsProvider));

      this.provideWeather2MapperProvider = DoubleCheck.provider(MapperModule_ProvideWeather2MapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      this.providesWeather2RepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesWeather2RepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, provideWeather2MapperProvider, providesLogUtilsProvider));

      // Takes the Weather2 repository assigned just above and the Weather2 cities storage from
      // near the top.
      this.providesGetWeather2UseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeather2UseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2RepositoryProvider, providesWeather2CitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      // Needs the model converter and opened-content use case, both assigned earlier.
      this.providesNewsFeedServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesNewsFeedServiceFactory.create(serviceModuleParam, providesModelConverterProvider, providesOpenedContentUseCaseProvider));

      // Same two inputs as the news feed service.
      this.providesShowServiceProvider = DoubleCheck.provider(ServiceModule_ProvidesShowServiceFactory.create(serviceModuleParam, providesModelConverterProvider, providesOpenedContentUseCaseProvider));

      this.providesWeatherCityLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesWeatherCityLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // Combines the city storage just above with the cities storage and city service.
      this.providesWeatherCityUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeatherCityUseCaseFactory.create(flavorUseCaseModuleParam, providesWeatherCityLocalStorageProvider, providesWeatherCitiesLocalStorageProvider, providesWeatherCityServiceProvider));

      this.provideWeatherMapperProvider = DoubleCheck.provider(MapperModule_ProvideWeatherMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      this.providesWeatherRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesWeatherRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, provideWeatherMapperProvider, providesLogUtilsProvider));

      // Takes the weather repository just above and both city storages.
      this.providesGetWeatherUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeatherUseCaseFactory.create(flavorUseCaseModuleParam, providesWeatherRepositoryProvider, providesWeatherCityLocalStorageProvider, providesWeatherCitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      // This and the next three use cases all wrap the news favorite storage, so the feed,
      // favorite dialogs and gallery share one storage object.
      this.providesHasSelectedNewsFavoriteUpdatedUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesHasSelectedNewsFavoriteUpdatedUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      this.providesGetSelectedNewsFavoriteUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetSelectedNewsFavoriteUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesCategoryServiceProvider, providesLogUtilsProvider));

      this.providesSaveSelectedNewsFavoriteUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesSaveSelectedNewsFavoriteUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      this.providesSetGalleryContentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesSetGalleryContentUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      this.providesContentMapperProvider = DoubleCheck.provider(MapperModule_ProvidesContentMapperFactory.create(mapperModuleParam, providesLogUtilsProvider));

      // Wraps the content mapper assigned just above.
      this.providesBreakingNewsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvidesBreakingNewsRepositoryFactory.create(flavorRepositoryModuleParam, providesBrandConfigUtilProvider, providesContentMapperProvider, providesLogUtilsProvider));

      this.providesGetBreakingNewsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetBreakingNewsUseCaseFactory.create(flavorUseCaseModuleParam, providesBreakingNewsRepositoryProvider, providesLogUtilsProvider));

      this.providesBreakingNewsLocalStorageProvider = DoubleCheck.provider(StorageModule_ProvidesBreakingNewsLocalStorageFactory.create(flavorStorageModuleParam, providesSharedPreferencesLocaleStorageProvider));

      // Wraps the breaking news storage assigned just above.
      this.providesBreakingNewsUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesBreakingNewsUseCaseFactory.create(flavorUseCaseModuleParam, providesBreakingNewsLocalStorageProvider));

      // This and the next three use cases all wrap the Weather2 cities storage.
      this.providesGetWeather2CityNameUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeather2CityNameUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      this.providesGetWeather2UrlUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetWeather2UrlUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider, providesBrandConfigUtilProvider, providesLogUtilsProvider));

      this.providesWeather2CityUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeather2CityUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider));

      this.providesWeather2CitiesUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesWeather2CitiesUseCaseFactory.create(flavorUseCaseModuleParam, providesWeather2CitiesLocalStorageProvider, providesWeatherCityServiceProvider));

      this.providesGetGalleryContentUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvidesGetGalleryContentUseCaseFactory.create(flavorUseCaseModuleParam, providesNewsFavoriteStorageProvider, providesLogUtilsProvider));

      // Flavor use case module binding with no other inputs.
      this.providesGetTrafficUrlUseCaseProvider = DoubleCheck.provider(FlavorUseCaseModule_ProvidesGetTrafficUrlUseCaseFactory.create(flavorUseCaseModuleParam));
    }

    /**
     * Called with the application instance; the app's activities are injected through the injector
     * set on it here.
     */
    @Override
    public void inject(NewsApp app) {
      injectNewsApp(app);
    }

    /**
     * Sets the app's dispatching injector, then seven NewsApp fields; all but the Braze manager
     * are created here if not created before.
     */
    private NewsApp injectNewsApp(NewsApp instance) {
      // Activities look up their factories in this five-entry map.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      // DoubleCheck.lazy over an already cached provider: the manager is built on the first
      // Lazy.get() and the same instance comes back on every later call.
      NewsApp_MembersInjector.injectBrazeManager(instance, DoubleCheck.lazy(provideBrazeManagerProvider));
      // Calling get() here creates the migration manager and its storage and weather dependencies
      // during app injection.
      NewsApp_MembersInjector.injectMigrationManager(instance, (MigrationManager) provideMigrationManagerProvider.get());
      // The same analytics instance later reaches every activity and fragment.
      NewsApp_MembersInjector.injectAnalyticsService(instance, (AnalyticsService) providesAnalyticsServiceProvider.get());
      NewsApp_MembersInjector.injectAppKeyValueStorage(instance, (AppKeyValueStorage) providesAppKeyValueStorageProvider.get());
      NewsApp_MembersInjector.injectBrand(instance, (BrandConfigUtil) providesBrandConfigUtilProvider.get());
      NewsApp_MembersInjector.injectWelredor(instance, (Welredor) provideWelredorProvider.get());
      NewsApp_MembersInjector.injectDeviceInfoProvider(instance, (DeviceInfoProvider) providesDeviceInfoProvider.get());
      return instance;
    }}

  // Injects a BaseFragment instance hosted by the onboarding activity, with only the base
  // services.
  private static final class BFBM_BBF2_BaseFragmentSubcomponentImpl implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent {
    private final BFBM_BBF2_BaseFragmentSubcomponentImpl bFBM_BBF2_BaseFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

    /**
     * Keeps the app component and the onboarding activity subcomponent.
     */
    private BFBM_BBF2_BaseFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam,
        OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImplParam,
        BaseFragment fragment) {
      this.appComponentImpl = appComponentImplParam;
      this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImplParam;

    }

    /**
     * Called by the onboarding activity's dispatching injector.
     */
    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * Child injector and base services from the onboarding activity and the app component.
     */
    private BaseFragment injectBaseFragment(BaseFragment fragment) {
      // Children resolve against the onboarding activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, onboardingActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(fragment, (FlavorNavigationService) onboardingActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(fragment, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(fragment, (ImageProvider) onboardingActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(fragment, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(fragment, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(fragment, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      return fragment;
    }}

  // Factory produced by the onboarding activity's BaseFragment provider.
  private static final class BFBM_BBF2_BaseFragmentSubcomponentFactory implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImpl;

    private BFBM_BBF2_BaseFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam,
        OnboardingActivitySubcomponentImpl onboardingActivitySubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.onboardingActivitySubcomponentImpl = onboardingActivitySubcomponentImplParam;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent create(
        BaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BFBM_BBF2_BaseFragmentSubcomponentImpl(appComponentImpl, onboardingActivitySubcomponentImpl, fragment);
    }}

  // Injects a BaseFragment instance hosted by the main activity, with only the base services.
  private static final class BFBM_BBF3_BaseFragmentSubcomponentImpl implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent {
    private final BFBM_BBF3_BaseFragmentSubcomponentImpl bFBM_BBF3_BaseFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BFBM_BBF3_BaseFragmentSubcomponentImpl(AppComponentImpl appComponentImplParam,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImplParam,
        BaseFragment fragment) {
      this.appComponentImpl = appComponentImplParam;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImplParam;

    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(BaseFragment fragment) {
      injectBaseFragment(fragment);
    }

    /**
     * Child injector and base services from the main activity and the app component.
     */
    private BaseFragment injectBaseFragment(BaseFragment fragment) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(fragment, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(fragment, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(fragment, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(fragment, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(fragment, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(fragment, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(fragment, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(fragment, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(fragment, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      return fragment;
    }}

  // Factory produced by the main activity's BaseFragment provider.
  private static final class BFBM_BBF3_BaseFragmentSubcomponentFactory implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private BFBM_BBF3_BaseFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImplParam;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent create(
        BaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BFBM_BBF3_BaseFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, fragment);
    }}

  // Factory produced by the splash activity's BaseFragment provider.
  private static final class BFBM_BBF_BaseFragmentSubcomponentFactory implements BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl;

    private BFBM_BBF_BaseFragmentSubcomponentFactory(AppComponentImpl appComponentImplParam,
        SplashActivitySubcomponentImpl splashActivitySubcomponentImplParam) {
      this.appComponentImpl = appComponentImplParam;
      this.splashActivitySubcomponentImpl = splashActivitySubcomponentImplParam;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public BaseFragmentBindingModule_BindBaseFragment.BaseFragmentSubcomponent create(
        BaseFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new BFBM_BBF_BaseFragmentSubcomponentImpl(appComponentImpl, splashActivitySubcomponentImpl, fragment);
    }}

  // Factory behind the main activity's AboutFragment map entry.
  private static final class AboutFragmentSubcomponentFactory implements MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private AboutFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;
    }

    /**
     * Null is rejected before a subcomponent is built.
     */
    @Override
    public MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent create(
        AboutFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AboutFragmentSubcomponentImpl(appComponentImpl, flavorMainActivitySubcomponentImpl, instance);
    }}

  // Injects AboutFragment with base services and a new about view model.
  private static final class AboutFragmentSubcomponentImpl implements MainActivityFragmentsBindingModule_BindAboutFragment.AboutFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl;

    private final AboutFragmentSubcomponentImpl aboutFragmentSubcomponentImpl = this;

    private AboutFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FlavorMainActivitySubcomponentImpl flavorMainActivitySubcomponentImpl, AboutFragment aboutFragment) {
      this.appComponentImpl = appComponentImpl;
      this.flavorMainActivitySubcomponentImpl = flavorMainActivitySubcomponentImpl;


    }

    /**
     * Five common singletons only; built anew per call.
     */
    private AboutViewModel aboutViewModel() {
      return AboutViewModel_Factory.newInstance((SchedulerProvider) appComponentImpl.providesSchedulerProvider.get(), (MessageProvider) appComponentImpl.providesMessageProvider.get(), (ConnectivityService) appComponentImpl.providesConnectivityServiceProvider.get(), (FlavorPresentationEntityMapper) appComponentImpl.providesPresentationEntityMapperProvider.get(), (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
    }

    /**
     * Called by the main activity's dispatching injector.
     */
    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    /**
     * Child injector, base services, then the view model.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      // Children resolve against the main activity's map.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, flavorMainActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectMNavigationService(instance, (FlavorNavigationService) flavorMainActivitySubcomponentImpl.providesNavigationServiceProvider.get());
      BaseFragment_MembersInjector.injectMSchedulerProvider(instance, (SchedulerProvider) appComponentImpl.providesSchedulerProvider.get());
      BaseFragment_MembersInjector.injectMBrandConfigUtil(instance, (BrandConfigUtil) appComponentImpl.providesBrandConfigUtilProvider.get());
      BaseFragment_MembersInjector.injectMDeviceInfoProvider(instance, (DeviceInfoProvider) appComponentImpl.providesDeviceInfoProvider.get());
      BaseFragment_MembersInjector.injectMImageProvider(instance, (ImageProvider) flavorMainActivitySubcomponentImpl.providesImageProvider.get());
      BaseFragment_MembersInjector.injectMAnalyticsService(instance, (AnalyticsService) appComponentImpl.providesAnalyticsServiceProvider.get());
      BaseFragment_MembersInjector.injectMAdService(instance, (AdService) appComponentImpl.providesAdServiceProvider.get());
      BaseFragment_MembersInjector.injectMLog(instance, (LogUtils) appComponentImpl.providesLogUtilsProvider.get());
      AboutFragment_MembersInjector.injectMViewModel(instance, aboutViewModel());
      return instance;
    }}
}
