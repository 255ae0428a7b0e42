/*
 * Wires the news app's object graph into Koin: each create function builds one class, taking
 * collaborators from the Scope through get() and values supplied by the caller from the
 * ParametersHolder by position. declareAppModuleDefinitions is the entry point that
 * AppModule.module uses. It runs the inline definitions of declareModuleDefinitions first, then
 * registers every create function as a single or a factory. A single is built once on first
 * request and then shared; a factory builds a new object on every request. Most registrations add
 * an interface binding so consumers can ask for the abstraction, while data sources, content
 * factories and a few others can only be reached by their concrete class. Nothing is constructed
 * while the module is declared, and a dependency chain is walked only when something is requested,
 * so a missing or misqualified definition shows up at that request.
 */
@file:JvmName("AppModuleGencom_bell_media_news_diKt")
@file:OptIn(ExperimentalTime::class)

package org.koin.ksp.generated

import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import com.dralanor.trikot.kword.I18N
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.arcxp.data.repository.QuerylySearchRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.usecase.AcFontSizeUseCase
import com.evtara.media.capi.repository.CapiConfigurationRepository
import com.evtara.media.feed.factories.FeedErrorContentFactory
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.feed.usecase.FetchShowsUseCase
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.analytics.receiver.AnalyticsAggregator
import com.evtara.media.news.analytics.receiver.ChartbeatAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.ComscoreAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.FirebaseCrashlyticsReceiver
import com.evtara.media.news.analytics.receiver.MParticleAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.NewsAnalyticsReceiver
import com.evtara.media.news.analytics.receiver.WelredorAnalyticsReceiver
import com.evtara.media.news.articles.NewsBodyWidgetViewModelFactory
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.datasource.StocksInfoDataSource
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.bootstrap.NewsAdvertisementResolver
import com.evtara.media.news.datasource.ConfigurationDataSource
import com.evtara.media.news.datasource.CurrentWeatherDataSource
import com.evtara.media.news.datasource.HourlyWeatherDataSource
import com.evtara.media.news.datasource.MarketMoversDataSource
import com.evtara.media.news.datasource.SevenDayWeatherDataSource
import com.evtara.media.news.datasource.StockCompanyInfoDataSource
import com.evtara.media.news.datasource.StocksMarketChartDataSource
import com.evtara.media.news.datasource.StocksScorecardDataSource
import com.evtara.media.news.datasource.StocksSearchDataSource
import com.evtara.media.news.datasource.WeatherCityListDataSource
import com.evtara.media.news.di.AppModule
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.http.ConfigurationApi
import com.evtara.media.news.http.QuerylyApiImpl
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.http.TapadApi
import com.evtara.media.news.http.WeatherApi
import com.evtara.media.news.model.PlatformConfig
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.paging.SearchPagingDataSource
import com.evtara.media.news.repository.ApplicationLifecycleStateRepository
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.ConnectivityRepository
import com.evtara.media.news.repository.ContentReadStatusRepository
import com.evtara.media.news.repository.DeeplinkRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.FavoriteWeatherCitiesRepository
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.LocalNotificationsSelectionRepository
import com.evtara.media.news.repository.MarketMoversRepository
import com.evtara.media.news.repository.OnboardingStepsRepository
import com.evtara.media.news.repository.StockCompanyInfoRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StocksMarketChartRepository
import com.evtara.media.news.repository.StocksScorecardRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.repository.WeatherRepository
import com.evtara.media.news.repository.impl.ApplicationLifecycleStateRepositoryImpl
import com.evtara.media.news.repository.impl.ArticleStorageRepositoryImpl
import com.evtara.media.news.repository.impl.BreakingNewsRepositoryImpl
import com.evtara.media.news.repository.impl.ConnectivityRepositoryImpl
import com.evtara.media.news.repository.impl.ContentReadStatusRepositoryImpl
import com.evtara.media.news.repository.impl.DeeplinkRepositoryImpl
import com.evtara.media.news.repository.impl.FavoriteSectionsRepositoryImpl
import com.evtara.media.news.repository.impl.FavoriteWeatherCitiesRepositoryImpl
import com.evtara.media.news.repository.impl.FavoritesStockRepositoryImpl
import com.evtara.media.news.repository.impl.LocalNotificationsSelectionRepositoryImpl
import com.evtara.media.news.repository.impl.MarketMoversRepositoryImpl
import com.evtara.media.news.repository.impl.OnboardingStepsRepositoryImpl
import com.evtara.media.news.repository.impl.StockCompanyInfoRepositoryImpl
import com.evtara.media.news.repository.impl.StocksInfoRepositoryImpl
import com.evtara.media.news.repository.impl.StocksMarketChartRepositoryImpl
import com.evtara.media.news.repository.impl.StocksScorecardRepositoryImpl
import com.evtara.media.news.repository.impl.StocksSearchRepositoryImpl
import com.evtara.media.news.repository.impl.StorageRepositoryImpl
import com.evtara.media.news.repository.impl.WeatherRepositoryImpl
import com.evtara.media.news.repository.impl.WidgetConfigurationRepositoryImpl
import com.evtara.media.news.service.AnalyticsService
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.ConnectivityService
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.service.DefaultWeatherCitiesService
import com.evtara.media.news.service.FavoriteStocksImportService
import com.evtara.media.news.service.ImportFavoritesLocalSectionsService
import com.evtara.media.news.service.LocalNotificationsSelectionImportService
import com.evtara.media.news.service.NativeWidgetService
import com.evtara.media.news.service.NotificationService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.SmartIdService
import com.evtara.media.news.service.WidgetService
import com.evtara.media.news.service.impl.AnalyticsServiceImpl
import com.evtara.media.news.service.impl.DeeplinkServiceImpl
import com.evtara.media.news.service.impl.DefaultWeatherCitiesServiceImpl
import com.evtara.media.news.service.impl.NotificationServiceImpl
import com.evtara.media.news.service.impl.SmartIdServiceImpl
import com.evtara.media.news.service.impl.WidgetServiceImpl
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase
import com.evtara.media.news.usecase.ApplicationStateUseCase
import com.evtara.media.news.usecase.AuthenticationUseCase
import com.evtara.media.news.usecase.BookmarkListUseCase
import com.evtara.media.news.usecase.BookmarksChangedUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.ContentPropertiesApplierUseCase
import com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase
import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.FavoriteSectionsUseCase
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetAppearanceUseCase
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase
import com.evtara.media.news.usecase.GetConnectivityUseCase
import com.evtara.media.news.usecase.GetCountryStocksUseCase
import com.evtara.media.news.usecase.GetDeeplinkUseCase
import com.evtara.media.news.usecase.GetFavoriteCitiesWeatherUseCase
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.evtara.media.news.usecase.GetFeedContentItemsUseCase
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.GetFeedShowUseCase
import com.evtara.media.news.usecase.GetFeedSymbolsUseCase
import com.evtara.media.news.usecase.GetForYouItemUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetMarketHeaderIndexesUseCase
import com.evtara.media.news.usecase.GetMyNewsFeedUseCase
import com.evtara.media.news.usecase.GetMyNewsSectionsUseCase
import com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase
import com.evtara.media.news.usecase.GetOnboardingStepsUseCase
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import com.evtara.media.news.usecase.GetShowDataFromSectionUseCase
import com.evtara.media.news.usecase.GetShowNativeInAppRatingUseCase
import com.evtara.media.news.usecase.GetStockCompanyInfoUseCase
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.news.usecase.GetStockRelatedVideosUseCase
import com.evtara.media.news.usecase.GetTabListUseCase
import com.evtara.media.news.usecase.GetTsxSectorsUseCase
import com.evtara.media.news.usecase.GetVideoPageContentsUseCase
import com.evtara.media.news.usecase.GetVideoSectionUseCase
import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.IncreaseVideoOrArticleOpenUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.LocalSelectionUseCase
import com.evtara.media.news.usecase.LogoutUseCase
import com.evtara.media.news.usecase.MarkReadVideoUseCase
import com.evtara.media.news.usecase.MyNewsListUseCase
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.NewsSearchUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.NotificationsUseCase
import com.evtara.media.news.usecase.OnboardingNotificationsUseCase
import com.evtara.media.news.usecase.OnboardingStepsUseCase
import com.evtara.media.news.usecase.OneTrustEnabledUseCase
import com.evtara.media.news.usecase.PreviousSearchUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.SearchUseCase
import com.evtara.media.news.usecase.SetAppearanceUseCase
import com.evtara.media.news.usecase.SmartIdUseCase
import com.evtara.media.news.usecase.StocksSearchUseCase
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.usecase.VideoPlayerContentUseCase
import com.evtara.media.news.usecase.WeatherCitiesSearchUseCase
import com.evtara.media.news.usecase.WidgetTutorialUseCase
import com.evtara.media.news.usecase.impl.AnalyticsUseCaseImpl
import com.evtara.media.news.usecase.impl.ApplicationLifecycleStateUseCaseImpl
import com.evtara.media.news.usecase.impl.ApplicationStateUseCaseImpl
import com.evtara.media.news.usecase.impl.AuthenticationUseCaseImpl
import com.evtara.media.news.usecase.impl.BookmarkChangedUseCaseImpl
import com.evtara.media.news.usecase.impl.BookmarkListUseCaseImpl
import com.evtara.media.news.usecase.impl.ConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.ContentPropertiesApplierUseCaseImpl
import com.evtara.media.news.usecase.impl.DefaultOrNationalNotificationUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteLocalSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteStocksUseCaseImpl
import com.evtara.media.news.usecase.impl.FavoriteWeatherCitiesUseCaseImpl
import com.evtara.media.news.usecase.impl.FeedConfigurationResolverUseCaseImpl
import com.evtara.media.news.usecase.impl.GetAdvertisementConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.GetAnalyticsConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.GetAppearanceUseCaseImpl
import com.evtara.media.news.usecase.impl.GetBrazeNotificationTagUseCaseImpl
import com.evtara.media.news.usecase.impl.GetBreakingNewsMessageUseCaseImpl
import com.evtara.media.news.usecase.impl.GetCommoditiesCurrencyDataUseCaseImpl
import com.evtara.media.news.usecase.impl.GetConnectivityUseCaseImpl
import com.evtara.media.news.usecase.impl.GetCountryStocksUseCaseImpl
import com.evtara.media.news.usecase.impl.GetDeeplinkUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFavoriteCitiesWeatherUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFavoritesStocksUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedCollectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedContentItemsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedShowListUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedShowUseCaseImpl
import com.evtara.media.news.usecase.impl.GetFeedSymbolsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetForYouItemUseCaseImpl
import com.evtara.media.news.usecase.impl.GetInAppRatingStatusUseCaseImpl
import com.evtara.media.news.usecase.impl.GetInAppRatingUseCaseImpl
import com.evtara.media.news.usecase.impl.GetInterstitialUseCaseImpl
import com.evtara.media.news.usecase.impl.GetMarketHeaderIndexesUseCaseImpl
import com.evtara.media.news.usecase.impl.GetMyNewsFeedUseCaseImpl
import com.evtara.media.news.usecase.impl.GetMyNewsSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetNotificationEnabledUseCaseImpl
import com.evtara.media.news.usecase.impl.GetNotificationPermissionStateUseCaseImpl
import com.evtara.media.news.usecase.impl.GetOnboardingStepsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetPelneVelConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.GetSectionsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetSetMarketChartTimePeriodUseCaseImpl
import com.evtara.media.news.usecase.impl.GetShowDataFromCapiCollectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetShowDataFromSectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetShowPageContentsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockCompanyInfoUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockGraphDataUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockPriceInfoUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockPropertiesUseCaseImpl
import com.evtara.media.news.usecase.impl.GetStockRelatedVideosUseCaseImpl
import com.evtara.media.news.usecase.impl.GetTabListUseCaseImpl
import com.evtara.media.news.usecase.impl.GetTsxSectorsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetVideoOnWifiOnlyUseCaseImpl
import com.evtara.media.news.usecase.impl.GetVideoPageContentsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetVideoSectionUseCaseImpl
import com.evtara.media.news.usecase.impl.GetWeatherUseCaseImpl
import com.evtara.media.news.usecase.impl.GetWeatherWidgetUseCaseImpl
import com.evtara.media.news.usecase.impl.IncreaseInAppRatingSessionUseCaseImpl
import com.evtara.media.news.usecase.impl.IncreaseVideoOrArticleOpenUseCaseImpl
import com.evtara.media.news.usecase.impl.InterstitialAdsStateUseCaseImpl
import com.evtara.media.news.usecase.impl.LoadCachedConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.LocalNotificationsSelectionUseCaseImpl
import com.evtara.media.news.usecase.impl.LocalSelectionUseCaseImpl
import com.evtara.media.news.usecase.impl.LogoutUseCaseImpl
import com.evtara.media.news.usecase.impl.MarkReadVideoUseCaseImpl
import com.evtara.media.news.usecase.impl.MyNewsListUseCaseImpl
import com.evtara.media.news.usecase.impl.NewsArcxpDeeplinkSupportUseCaseImpl
import com.evtara.media.news.usecase.impl.NewsFetchFeedUseCaseImpl
import com.evtara.media.news.usecase.impl.NewsSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.NotificationUpdaterUseCaseImpl
import com.evtara.media.news.usecase.impl.NotificationsUseCaseImpl
import com.evtara.media.news.usecase.impl.OnboardingNotificationsUseCaseImpl
import com.evtara.media.news.usecase.impl.OnboardingStepsUseCaseImpl
import com.evtara.media.news.usecase.impl.OneTrustEnabledUseCaseImpl
import com.evtara.media.news.usecase.impl.PreviousSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.PromptInAppRatingUseCaseImpl
import com.evtara.media.news.usecase.impl.SearchUseCaseImpl
import com.evtara.media.news.usecase.impl.SetAppearanceUseCaseImpl
import com.evtara.media.news.usecase.impl.SmartIdUseCaseImpl
import com.evtara.media.news.usecase.impl.StocksSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.TabsNavigationUseCaseImpl
import com.evtara.media.news.usecase.impl.TapadUseCaseImpl
import com.evtara.media.news.usecase.impl.VideoPlayerContentUseCaseImpl
import com.evtara.media.news.usecase.impl.WeatherCitiesSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.WidgetTutorialUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModelImpl
import com.evtara.media.news.viewmodel.article.bookmarks.widget.MyBookmarksWidgetFactory
import com.evtara.media.news.viewmodel.bdulogin.NewsBduLoginViewModelImpl
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgoImpl
import com.evtara.media.news.viewmodel.dialog.NewsDialogViewModelImpl
import com.evtara.media.news.viewmodel.faq.FaqViewModelImpl
import com.evtara.media.news.viewmodel.feed.ConfigFeedFactory
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProviderImpl
import com.evtara.media.news.viewmodel.feed.SymbolsContentFactory
import com.evtara.media.news.viewmodel.feed.arcxp.ArcxpFeedFactory
import com.evtara.media.news.viewmodel.feed.arcxp.ArcxpPageInsertedContentFactory
import com.evtara.media.news.viewmodel.feed.arcxp.NewsClusterWidgetFactory
import com.evtara.media.news.viewmodel.foryou.ForYouViewModelImpl
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModelImpl
import com.evtara.media.news.viewmodel.foryou.widget.ForYouWidgetFactory
import com.evtara.media.news.viewmodel.home.HomeViewModelImpl
import com.evtara.media.news.viewmodel.local.LocalViewModelImpl
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModelImpl
import com.evtara.media.news.viewmodel.main.MainViewModelImpl
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.markets.MarketsViewModelImpl
import com.evtara.media.news.viewmodel.markets.genericsection.MarketSectionFactory
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionImpl
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModelImpl
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenViewModelImpl
import com.evtara.media.news.viewmodel.root.RootViewModelImpl
import com.evtara.media.news.viewmodel.search.SearchViewModelImpl
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContentFactory
import com.evtara.media.news.viewmodel.section.list.SectionsViewModelImpl
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModelImpl
import com.evtara.media.news.viewmodel.settings.SettingsViewModelImpl
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsSelectionContentFactory
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModelImpl
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModelImpl
import com.evtara.media.news.viewmodel.showslist.ShowsListViewModelImpl
import com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModelImpl
import com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModelImpl
import com.evtara.media.news.viewmodel.stock.page.StockPageViewModelImpl
import com.evtara.media.news.viewmodel.stock.search.StocksSearchContentFactory
import com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModelImpl
import com.evtara.media.news.viewmodel.videopage.VideoPageViewModelImpl
import com.evtara.media.news.viewmodel.watch.WatchViewModelImpl
import com.evtara.media.news.viewmodel.weather.WeatherContentFactory
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModelImpl
import com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageViewModelImpl
import com.evtara.media.news.viewmodel.weather.page.WeatherPageViewModelImpl
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchContentFactory
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchViewModelImpl
import com.evtara.media.news.viewmodel.weather.tab.WeatherTabViewModelImpl
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModelImpl
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetFactory
import com.evtara.media.news.viewmodel.webview.WebViewModelImpl
import com.evtara.media.news.viewmodel.widget.tutorial.news.NewsWidgetTutorialFactory
import com.evtara.media.news.viewmodel.widget.tutorial.stocklist.StockListWidgetTutorialFactory
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import io.ktor.client.HttpClient
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import com.evtara.media.articles.bootstrap.AcAdvertisementResolver
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import com.evtara.media.news.repository.ArticleStorageRepository
import com.evtara.media.news.viewmodel.widget.tutorial.BaseWidgetTutorialFactory
import com.evtara.media.news.viewmodel.article.bookmarks.list.BookmarkListViewModel
import com.evtara.media.news.repository.BreakingNewsRepository
import com.evtara.media.news.viewmodel.stock.country.CountryStocksViewModel
import com.dralanor.pilot.navigation.DefaultPilotNavigationManager
import com.evtara.media.news.viewmodel.faq.FaqViewModel
import com.evtara.media.news.viewmodel.weather.page.FavoriteWeatherPageViewModel
import com.evtara.media.news.viewmodel.weather.favorite.FavoriteWeatherViewModel
import com.evtara.media.feed.analytics.FeedAnalyticsReceiver
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactory
import com.evtara.media.news.viewmodel.foryou.ForYouViewModel
import com.evtara.media.news.usecase.GetAdvertisementConfigurationUseCase
import com.evtara.media.news.usecase.GetAnalyticsConfigurationUseCase
import com.evtara.media.news.usecase.GetBrazeNotificationTagUseCase
import com.evtara.media.news.usecase.GetFeedCollectionUseCase
import com.evtara.media.news.usecase.GetInAppRatingStatusUseCase
import com.evtara.media.news.usecase.GetNotificationEnabledUseCase
import com.evtara.media.news.usecase.GetPelneVelConfigurationUseCase
import com.evtara.media.news.usecase.GetShowDataFromCapiCollectionUseCase
import com.evtara.media.news.usecase.GetShowPageContentsUseCase
import com.evtara.media.news.usecase.GetVideoOnWifiOnlyUseCase
import com.evtara.media.news.viewmodel.home.HomeViewModel
import com.evtara.media.news.usecase.IncreaseInAppRatingSessionUseCase
import com.evtara.media.news.usecase.LoadCachedConfigurationUseCase
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModel
import com.evtara.media.news.viewmodel.local.LocalViewModel
import com.evtara.media.news.viewmodel.main.MainViewModel
import com.evtara.media.news.viewmodel.markets.MarketsViewModel
import com.evtara.media.news.viewmodel.foryou.mynewslist.MyNewsListViewModel
import com.evtara.media.news.viewmodel.stock.mystocklist.MyStockListViewModel
import com.evtara.media.news.viewmodel.bdulogin.NewsBduLoginViewModel
import com.evtara.media.news.viewmodel.dialog.NewsDialogViewModel
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModel
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModel
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenViewModel
import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.news.viewmodel.root.RootViewModel
import com.evtara.media.news.viewmodel.search.SearchViewModel
import com.evtara.media.news.viewmodel.section.page.SectionOrCollectionPageViewModel
import com.evtara.media.news.viewmodel.section.list.SectionsViewModel
import com.evtara.media.news.viewmodel.settings.SettingsViewModel
import com.evtara.media.news.viewmodel.showpage.ShowPageViewModel
import com.evtara.media.news.viewmodel.showslist.ShowsListViewModel
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.stock.page.StockPageViewModel
import com.evtara.media.news.repository.StocksSearchRepository
import com.evtara.media.news.viewmodel.stock.search.StocksSearchViewModel
import com.evtara.media.news.usecase.TapadUseCase
import com.evtara.media.news.viewmodel.videopage.VideoPageViewModel
import com.evtara.media.news.viewmodel.watch.WatchViewModel
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchViewModel
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModel
import com.evtara.media.news.viewmodel.weather.page.WeatherPageViewModel
import com.evtara.media.news.viewmodel.weather.tab.WeatherTabViewModel
import com.evtara.media.news.viewmodel.webview.WebViewModel
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProvider

/**
 * Each bare get() takes its type from SearchUseCaseImpl's constructor parameter, so the lookup
 * follows the constructor signature. The ParametersHolder is part of the common definition shape
 * and is not read here. It is registered as a factory bound to SearchUseCase, so every request
 * yields a new instance.
 */
internal fun Scope.createSearchUseCase(it: ParametersHolder): SearchUseCaseImpl {
	return SearchUseCaseImpl(get())
}

/**
 * Callers must pass the values in this order, as in parametersOf(manager, showPageRoute): index 0
 * is read as NewsNavigationManager and index 1 as NewsNavigationRoute.ShowPage. Swapping them
 * fails on the cast, and passing only one makes elementAt throw for index 1.
 */
internal fun Scope.createShowPageViewModel(it: ParametersHolder): ShowPageViewModelImpl {
	// Injected parameters are read before the scoped dependencies are resolved
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	val page: NewsNavigationRoute.ShowPage = it.elementAt(1, NewsNavigationRoute.ShowPage::class)
	// The four get() calls fill the leading constructor parameters from the container. The
	// navigation manager and route come last and are never looked up in the container, so the
	// screen uses the manager its caller owns.
	return ShowPageViewModelImpl(get(),get(),get(),get(),manager,page)
}

/**
 * Registered as a single bound to WidgetConfigurationRepository, so the WidgetService single and
 * any other consumer share this one instance for the container's lifetime.
 */
internal fun Scope.createWidgetConfigurationRepository(it: ParametersHolder): WidgetConfigurationRepositoryImpl {
	return WidgetConfigurationRepositoryImpl(get(),get(),get())
}

/**
 * Seven constructor dependencies, all resolved by type from the scope on each request, since the
 * definition is a factory bound to GetOnboardingStepsUseCase. None of them comes from the caller's
 * parameters.
 */
internal fun Scope.createGetOnboardingStepsUseCase(it: ParametersHolder): GetOnboardingStepsUseCaseImpl {
	return GetOnboardingStepsUseCaseImpl(get(),get(),get(),get(),get(),get(),get())
}

/**
 * A no-argument data source registered as a single with no interface binding. It can only be
 * resolved by asking for MarketMoversDataSource itself, which is what createMarketMoversRepository
 * does, so that repository and any other consumer share one instance.
 */
internal fun Scope.createMarketMoversDataSource(it: ParametersHolder): MarketMoversDataSource {
	return MarketMoversDataSource()
}

/**
 * Follows the same two-parameter contract as the other route-driven screens: index 0 is the
 * NewsNavigationManager and index 1 the NewsNavigationRoute.ShowsList carrying this screen's route
 * data. The four container dependencies precede them in the constructor.
 */
internal fun Scope.createShowsListViewModel(it: ParametersHolder): ShowsListViewModelImpl {
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	val list: NewsNavigationRoute.ShowsList = it.elementAt(1, NewsNavigationRoute.ShowsList::class)
	return ShowsListViewModelImpl(get(),get(),get(),get(),manager,list)
}

/**
 * AnalyticsService is registered as a single, so the seven dependencies resolved here are captured
 * once. Any factory among them is not rebuilt later for this service.
 */
internal fun Scope.createAnalyticsService(it: ParametersHolder): AnalyticsServiceImpl {
	return AnalyticsServiceImpl(get(),get(),get(),get(),get(),get(),get())
}

/**
 * Registered as a factory bound to GetSectionsUseCase. FavoriteLocalSectionsUseCaseImpl,
 * LocalNotificationsSelectionUseCaseImpl, MyNewsListUseCaseImpl and SectionsViewModelImpl each
 * request it, so each of them gets its own instance.
 */
internal fun Scope.createGetSectionsUseCase(it: ParametersHolder): GetSectionsUseCaseImpl {
	return GetSectionsUseCaseImpl(get(),get(),get())
}

/**
 * Single-dependency use case; the one get() resolves whatever SetAppearanceUseCaseImpl's
 * constructor declares. SettingsViewModelImpl requests it through the SetAppearanceUseCase
 * binding.
 */
internal fun Scope.createSetAppearanceUseCase(it: ParametersHolder): SetAppearanceUseCaseImpl {
	return SetAppearanceUseCaseImpl(get())
}

/**
 * Index 0 must be the NewsNavigationManager and index 1 the NewsNavigationRoute.CountryStocks. For
 * example, parametersOf(manager, countryStocksRoute) satisfies it, while omitting the route makes
 * elementAt(1, …) throw.
 */
internal fun Scope.createCountryStocksViewModel(it: ParametersHolder): CountryStocksViewModelImpl {
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	val stocks: NewsNavigationRoute.CountryStocks = it.elementAt(1, NewsNavigationRoute.CountryStocks::class)
	return CountryStocksViewModelImpl(get(),get(),get(),get(),manager,stocks)
}

/**
 * DeeplinkService is a single, so BreakingNewsMessageFactory, ArcxpFeedFactory and
 * NewsBodyWidgetViewModelFactory all receive this same instance, and its three dependencies are
 * resolved only once.
 */
internal fun Scope.createDeeplinkService(it: ParametersHolder): DeeplinkServiceImpl {
	return DeeplinkServiceImpl(get(),get(),get())
}

/**
 * Factory bound to GetSetMarketChartTimePeriodUseCase; StockPageViewModelImpl,
 * MarketsViewModelImpl and StockGraphSectionImpl each get a separate instance of it.
 */
internal fun Scope.createGetSetMarketChartTimePeriodUseCase(it: ParametersHolder): GetSetMarketChartTimePeriodUseCaseImpl {
	return GetSetMarketChartTimePeriodUseCaseImpl(get())
}

/**
 * Registered as a single bound to SmartIdUseCase. SmartIdServiceImpl, itself a single, requests it
 * through that interface and so holds the one shared instance.
 */
internal fun Scope.createSmartIdUseCase(it: ParametersHolder): SmartIdUseCaseImpl {
	return SmartIdUseCaseImpl(get(),get())
}

/**
 * Registered as a factory with no binding and requested by class in createForYouViewModelImpl, so
 * every For You view model gets a new MyStockListFactory.
 */
internal fun Scope.createMyStockListFactory(it: ParametersHolder): MyStockListFactory {
	return MyStockListFactory(get())
}

/**
 * Single bound to DefaultWeatherCitiesService. RootViewModelImpl requests it through that
 * interface, so every root view model built shares this instance.
 */
internal fun Scope.createDefaultWeatherCitiesService(it: ParametersHolder): DefaultWeatherCitiesServiceImpl {
	return DefaultWeatherCitiesServiceImpl(get(),get())
}

/**
 * Its one dependency is resolved by constructor type. Each request builds a new instance, since it
 * is registered as a factory bound to GetShowDataFromCapiCollectionUseCase.
 */
internal fun Scope.createGetShowDataFromCapiCollectionUseCase(it: ParametersHolder): GetShowDataFromCapiCollectionUseCaseImpl {
	return GetShowDataFromCapiCollectionUseCaseImpl(get())
}

/**
 * Registered as a factory bound to StocksSearchUseCase. StocksSearchViewModelImpl and
 * SearchPagingDataSource each resolve it, so a paging source built for each query also gets its
 * own use case.
 */
internal fun Scope.createStocksSearchUseCase(it: ParametersHolder): StocksSearchUseCaseImpl {
	return StocksSearchUseCaseImpl(get(),get(),get())
}

/**
 * No-argument single with no binding. createStocksSearchRepositoryImpl asks for it by class and
 * pairs it with the shared StocksApi.
 */
internal fun Scope.createStocksSearchDataSource(it: ParametersHolder): StocksSearchDataSource {
	return StocksSearchDataSource()
}

/**
 * Single bound to NotificationService. RootViewModelImpl asks for the interface, so the three
 * dependencies here are captured once for the container.
 */
internal fun Scope.createNotificationService(it: ParametersHolder): NotificationServiceImpl {
	return NotificationServiceImpl(get(),get(),get())
}

/**
 * Factory bound to GetShowDataFromSectionUseCase and requested by GetFeedShowUseCaseImpl, so each
 * feed show use case gets its own instance.
 */
internal fun Scope.createGetShowDataFromSectionUseCase(it: ParametersHolder): GetShowDataFromSectionUseCaseImpl {
	return GetShowDataFromSectionUseCaseImpl(get())
}

/**
 * Factory bound to TabsNavigationUseCase and requested by ForYouWidgetFactory and
 * WeatherWidgetFactory; each widget factory gets a separate instance.
 */
internal fun Scope.createTabsNavigationUseCase(it: ParametersHolder): TabsNavigationUseCaseImpl {
	return TabsNavigationUseCaseImpl(get())
}

/**
 * This view model needs six container dependencies before the caller's values. Index 0 is the
 * NewsNavigationManager and index 1 the NewsNavigationRoute.MyStockList, and these two end the
 * constructor argument list.
 */
internal fun Scope.createMyStockListViewModel(it: ParametersHolder): MyStockListViewModelImpl {
	val manager: NewsNavigationManager = it.elementAt(0, NewsNavigationManager::class)
	val list: NewsNavigationRoute.MyStockList = it.elementAt(1, NewsNavigationRoute.MyStockList::class)
	return MyStockListViewModelImpl(get(),get(),get(),get(),get(),get(),manager,list)
}

/**
 * Registered as an unbound factory, so each request builds a new receiver.
 * createAnalyticsAggregator requests it by class, and since the aggregator is a single it keeps
 * the one instance made at that time.
 */
internal fun Scope.createNewsAnalyticsReceiver(it: ParametersHolder): NewsAnalyticsReceiver {
	return NewsAnalyticsReceiver(get(),get(),get())
}

/**
 * Five dependencies are resolved by constructor type for a factory bound to
 * GetShowPageContentsUseCase; no caller parameters are read.
 */
internal fun Scope.createGetShowPageContentsUseCase(it: ParametersHolder): GetShowPageContentsUseCaseImpl {
	return GetShowPageContentsUseCaseImpl(get(),get(),get(),get(),get())
}

/**
 * Wraps one dependency resolved by constructor type. It is bound to TapadUseCase as a factory, so
 * each request gets a new wrapper.
 */
internal fun Scope.createTapadUseCase(it: ParametersHolder): TapadUseCaseImpl {
	return TapadUseCaseImpl(get())
}

/**
 * Inline definitions written with Koin's typed DSL and named constructor arguments;
 * declareAppModuleDefinitions runs this before its own registrations. The factories here that take
 * runtime values destructure the ParametersHolder, so the first lambda parameter is index 0, the
 * second index 1, and so on, each cast to its declared type.
 */
private fun Module.declareModuleDefinitions() {
		// A single shared by every receiver that asks for AnalyticsContextFormatter by type, which
		// includes the MParticle, Welredor, Chartbeat and FirebaseCrashlytics receivers in this
		// module. Its three dependencies are resolved only once.
		single<AnalyticsContextFormatter>() {
			AnalyticsContextFormatter(
				repository = get(),
				brand = get(),
				i18n = get()
			)
		}

		// A single whose two dependencies are resolved from its constructor's parameter types.
		// createAnalyticsAggregator requests it by its concrete class, which is the only type this
		// definition registers.
		single<ComscoreAnalyticsReceiver>() {
			ComscoreAnalyticsReceiver(
				contextFormatter = get(),
				comscoreProvider = get()
			)
		}

		// The HttpClient is looked up under the qualifier CONFIGURATION_HTTP_CLIENT, so only a
		// definition registered with that exact StringQualifier matches. An unqualified HttpClient
		// does not satisfy it, and the lookup fails when ConfigurationApi is first requested.
		single<ConfigurationApi>() {
			ConfigurationApi(
				httpClient = get<HttpClient>(StringQualifier("CONFIGURATION_HTTP_CLIENT"))
			)
		}

		// Registered under its implementation type and also bound to QuerylyApi, so a request for
		// either type returns the same single. It takes the HttpClient qualified as
		// QUERYLY_HTTP_CLIENT.
		single<QuerylyApiImpl>() {
			QuerylyApiImpl(
				configurationRepository = get(),
				httpClient = get<HttpClient>(StringQualifier("QUERYLY_HTTP_CLIENT"))
			)
		} bind QuerylyApi::class

		// A single shared by every stocks repository in this module: the scorecard, market chart,
		// search, market movers, company info and stocks info repositories all request StocksApi
		// by type. Its second argument is the HttpClient qualified as STOCKS_HTTP_CLIENT, a
		// separate lookup from the other API clients.
		single<StocksApi>() {
			StocksApi(
				get(),
				get<HttpClient>(StringQualifier("STOCKS_HTTP_CLIENT"))
			)
		}

		// A single that takes only the HttpClient registered under TAPAD_HTTP_CLIENT.
		single<TapadApi>() {
			TapadApi(
				get<HttpClient>(StringQualifier("TAPAD_HTTP_CLIENT"))
			)
		}

		// A single whose HttpClient comes from the WEATHER_HTTP_CLIENT qualifier.
		// WeatherRepositoryImpl requests WeatherApi by type and so shares this instance.
		single<WeatherApi>() {
			WeatherApi(
				get(),
				get<HttpClient>(StringQualifier("WEATHER_HTTP_CLIENT"))
			)
		}

		// No-argument single requested by class in createStockCompanyInfoRepository, so the
		// company info repository single always pairs with this one instance.
		single<StockCompanyInfoDataSource>() {
			StockCompanyInfoDataSource()
		}

		// A single registered under its own class and also bound to BaseWidgetTutorialFactory; it
		// takes the shared I18N and brand objects through named arguments.
		single<StockListWidgetTutorialFactory>() {
			StockListWidgetTutorialFactory(
				i18n = get(),
				brand = get()
			)
		} bind BaseWidgetTutorialFactory::class

		// Each ConfigFeedFactory takes four runtime values from the caller, in the order feedType,
		// coroutineScope, navigationManager, analyticsContext. For example, use
		// parametersOf(feedType, scope, manager, context). createArcxpFeedFactory reads the same
		// four values in the same order, so one parameter set fits both.
		factory<ConfigFeedFactory>() { (feedType: FeedType, coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			ConfigFeedFactory(
				collectionUseCase = get(),
				feedType = feedType,
				coroutineScope = coroutineScope,
				navigationManager = navigationManager,
				analyticsContext = analyticsContext
			)
		}

		// Eleven get() calls fill the leading constructor parameters, each typed by its
		// constructor position. The caller must then supply coroutineScope, navigationManager and
		// analyticsContext as indexes 0, 1 and 2.
		factory<FeedContentFactory>() { (coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			FeedContentFactory(
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				coroutineScope,
				navigationManager,
				analyticsContext
			)
		}

		// Also bound to FeedViewModelFactoryProvider, so a lookup by either type builds a new
		// provider. It uses the caller's coroutineScope, navigationManager and analyticsContext at
		// indexes 0 to 2.
		factory<FeedViewModelFactoryProviderImpl>() { (coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			FeedViewModelFactoryProviderImpl(
				feedConfigurationResolverUseCase = get(),
				configurationUseCase = get(),
				coroutineScope = coroutineScope,
				navigationManager = navigationManager,
				analyticsContext = analyticsContext
			)
		} bind FeedViewModelFactoryProvider::class

		// Uses the same three-value parameter order as FeedContentFactory and
		// FeedViewModelFactoryProviderImpl, so a caller can pass one parametersOf(scope, manager,
		// context) to any of them.
		factory<SymbolsContentFactory>() { (coroutineScope: CoroutineScope, navigationManager: NewsNavigationManager, analyticsContext: AnalyticsContext) ->
			SymbolsContentFactory(
				get(),
				get(),
				coroutineScope,
				navigationManager,
				analyticsContext
			)
		}

		// Factory bound to GetAdvertisementConfigurationUseCase; its one dependency is resolved
		// from the constructor's declared type.
		factory<GetAdvertisementConfigurationUseCaseImpl>() {
			GetAdvertisementConfigurationUseCaseImpl(
				configurationUseCase = get()
			)
		} bind GetAdvertisementConfigurationUseCase::class

		// Same shape as the advertisement configuration definition, bound to
		// GetAnalyticsConfigurationUseCase, with a new instance per request.
		factory<GetAnalyticsConfigurationUseCaseImpl>() {
			GetAnalyticsConfigurationUseCaseImpl(
				configurationUseCase = get()
			)
		} bind GetAnalyticsConfigurationUseCase::class

		// Factory bound to GetAppearanceUseCase, which SettingsViewModelImpl requests alongside
		// SetAppearanceUseCase.
		factory<GetAppearanceUseCaseImpl>() {
			GetAppearanceUseCaseImpl(
				storageRepository = get()
			)
		} bind GetAppearanceUseCase::class

		// Factory bound to GetBrazeNotificationTagUseCase; its two dependencies are resolved by
		// constructor type.
		factory<GetBrazeNotificationTagUseCaseImpl>() {
			GetBrazeNotificationTagUseCaseImpl(
				storageRepository = get(),
				currentBrand = get()
			)
		} bind GetBrazeNotificationTagUseCase::class

		// Factory bound to GetBreakingNewsMessageUseCase. HomeViewModelImpl, LocalViewModelImpl
		// and BreakingNewsMessageFactory each request it and each receive a separate instance.
		factory<GetBreakingNewsMessageUseCaseImpl>() {
			GetBreakingNewsMessageUseCaseImpl(
				repository = get(),
				configurationRepository = get()
			)
		} bind GetBreakingNewsMessageUseCase::class

		// Three dependencies resolved by constructor type. MarketSectionFactory and
		// MarketsViewModelImpl request it through GetCommoditiesCurrencyDataUseCase.
		factory<GetCommoditiesCurrencyDataUseCaseImpl>() {
			GetCommoditiesCurrencyDataUseCaseImpl(
				i18n = get(),
				configurationRepository = get(),
				stocksInfoRepository = get()
			)
		} bind GetCommoditiesCurrencyDataUseCase::class

		// Six dependencies, all container lookups by constructor type. StockPageViewModelImpl is
		// the consumer in this module that requests GetStockRelatedVideosUseCase.
		factory<GetStockRelatedVideosUseCaseImpl>() {
			GetStockRelatedVideosUseCaseImpl(
				repository = get(),
				contentPropertiesApplier = get(),
				imageResolver = get(),
				configurationRepository = get(),
				urlResolver = get(),
				tokenRepository = get()
			)
		} bind GetStockRelatedVideosUseCase::class

		// Factory bound to GetTabListUseCase; MainViewModelImpl requests it.
		factory<GetTabListUseCaseImpl>() {
			GetTabListUseCaseImpl(
				configurationUseCase = get()
			)
		} bind GetTabListUseCase::class

		// Factory bound to GetTsxSectorsUseCase; MarketSectionFactory and MarketsViewModelImpl
		// each get their own instance.
		factory<GetTsxSectorsUseCaseImpl>() {
			GetTsxSectorsUseCaseImpl(
				i18n = get(),
				configurationRepository = get(),
				stocksInfoRepository = get()
			)
		} bind GetTsxSectorsUseCase::class

		// Factory bound to GetVideoOnWifiOnlyUseCase, with one dependency resolved by constructor
		// type.
		factory<GetVideoOnWifiOnlyUseCaseImpl>() {
			GetVideoOnWifiOnlyUseCaseImpl(
				storageRepository = get()
			)
		} bind GetVideoOnWifiOnlyUseCase::class

		// Six dependencies resolved by constructor type; VideoPageViewModelImpl requests it
		// through GetVideoPageContentsUseCase.
		factory<GetVideoPageContentsUseCaseImpl>() {
			GetVideoPageContentsUseCaseImpl(
				i18n = get(),
				configurationRepository = get(),
				capiRepository = get(),
				arcxpRepository = get(),
				fetchFeedUseCase = get(),
				arcxpUrlResolver = get()
			)
		} bind GetVideoPageContentsUseCase::class

		// No-argument factory bound to GetVideoSectionUseCase; each video page and fullscreen
		// player view model gets its own instance.
		factory<GetVideoSectionUseCaseImpl>() {
			GetVideoSectionUseCaseImpl()
		} bind GetVideoSectionUseCase::class

		// Four dependencies resolved by constructor type; FavoriteWeatherViewModelImpl and
		// WeatherPageViewModelImpl request it through GetWeatherUseCase.
		factory<GetWeatherUseCaseImpl>() {
			GetWeatherUseCaseImpl(
				weatherRepository = get(),
				configurationRepository = get(),
				dateFormatterFactory = get(),
				i18n = get()
			)
		} bind GetWeatherUseCase::class

		// Destructures two caller values, navigationManager at index 0 and route at index 1. This
		// matches the manager-then-route order used by the create functions of the other route
		// screens, and the definition is bound to MyNewsListViewModel.
		factory<MyNewsListViewModelImpl>() { (navigationManager: NewsNavigationManager, route: NewsNavigationRoute.MyNewsList) ->
			MyNewsListViewModelImpl(
				topAppBarFactory = get(),
				configurationUseCase = get(),
				i18n = get(),
				myNewsListUseCase = get(),
				navigationManager = navigationManager,
				route = route
			)
		} bind MyNewsListViewModel::class

		// No-argument factory with no binding, so callers ask for NewsClusterWidgetFactory itself
		// and get a new instance each time.
		factory<NewsClusterWidgetFactory>() {
			NewsClusterWidgetFactory()
		}
}

/**
 * Explicit type arguments make each lookup independent of the constructor's parameter types, but
 * their order (WeatherRepository, StorageRepository, DateFormatterFactory, I18N, NewsBrand) must
 * still match the constructor. The two repositories are singles, so every new use case instance
 * shares them.
 */
internal fun createGetWeatherWidgetUseCaseImpl(it: Scope, params: ParametersHolder): GetWeatherWidgetUseCaseImpl = GetWeatherWidgetUseCaseImpl(
    it.get<WeatherRepository>(),
    it.get<StorageRepository>(),
    it.get<DateFormatterFactory>(),
    it.get<I18N>(),
    it.get<NewsBrand>()
)

/**
 * Reads only index 0, as the NewsNavigationManager; any further parameters are ignored. Registered
 * as an unbound factory, so callers request ForYouWidgetFactory by class.
 */
internal fun createForYouWidgetFactory(it: Scope, params: ParametersHolder): ForYouWidgetFactory {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
    return ForYouWidgetFactory(
    	it.get<I18N>(),
    	it.get<TabsNavigationUseCase>(),
    	navigationManager
    )
}

/**
 * Caller values are positional: index 0 is the search query String, index 1 the SearchFilter and
 * index 2 the previous screen's AnalyticsContext, as in parametersOf(query, filter, context). As a
 * factory, each new query builds a new paging source with fresh news, stocks, weather city and
 * analytics use cases.
 */
internal fun createSearchPagingDataSource(it: Scope, params: ParametersHolder): SearchPagingDataSource {
	val searchQuery = params.elementAt<String>(0, String::class)
	val searchFilters = params.elementAt<SearchFilter>(1, SearchFilter::class)
	val lastScreenAnalyticsContext = params.elementAt<AnalyticsContext>(2, AnalyticsContext::class)
    return SearchPagingDataSource(
    	it.get<NewsSearchUseCase>(),
    	it.get<StocksSearchUseCase>(),
    	it.get<WeatherCitiesSearchUseCase>(),
    	it.get<AnalyticsUseCase>(),
    	it.get<NewsBrand>(),
    	it.get<I18N>(),
    	searchQuery,
    	searchFilters,
    	lastScreenAnalyticsContext
    )
}

/**
 * Factory bound to GetConnectivityUseCase over the ConnectivityRepository single, so every
 * instance reads the same repository.
 */
internal fun createGetConnectivityUseCaseImpl(it: Scope, params: ParametersHolder): GetConnectivityUseCaseImpl = GetConnectivityUseCaseImpl(
    it.get<ConnectivityRepository>()
)

/**
 * No-argument single with no binding. WeatherRepositoryImpl requests it by class, together with
 * the hourly, seven-day and city list data sources.
 */
internal fun createCurrentWeatherDataSource(it: Scope, params: ParametersHolder): CurrentWeatherDataSource = CurrentWeatherDataSource()

/**
 * Index 0 is the NewsNavigationManager and index 1 the TabBarNavigationManager, the pair every
 * tab-level view model here takes. Nine container dependencies fill the rest, including the in-app
 * rating and interstitial use cases that the tab view models all request.
 */
internal fun createForYouViewModelImpl(it: Scope, params: ParametersHolder): ForYouViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	val tabBarNavigationManager = params.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    return ForYouViewModelImpl(
    	it.get<TopAppBarFactory>(),
    	it.get<I18N>(),
    	it.get<MyStockListFactory>(),
    	it.get<NewsErrorContentFactory>(),
    	it.get<GetForYouItemUseCase>(),
    	it.get<GetInAppRatingUseCase>(),
    	it.get<PromptInAppRatingUseCase>(),
    	it.get<GetInterstitialUseCase>(),
    	it.get<InterstitialAdsStateUseCase>(),
    	navigationManager,
    	tabBarNavigationManager
    )
}

/**
 * No-argument single bound to ApplicationLifecycleStateRepository, so every
 * ApplicationLifecycleStateUseCaseImpl built by its factory wraps this one repository.
 */
internal fun createApplicationLifecycleStateRepositoryImpl(it: Scope, params: ParametersHolder): ApplicationLifecycleStateRepositoryImpl = ApplicationLifecycleStateRepositoryImpl()

/**
 * Four dependencies named by explicit type arguments in constructor order. The
 * MarketMoversRepository among them is a single backed by the shared StocksApi.
 */
internal fun createGetCountryStocksUseCaseImpl(it: Scope, params: ParametersHolder): GetCountryStocksUseCaseImpl = GetCountryStocksUseCaseImpl(
    it.get<I18N>(),
    it.get<ConfigurationRepository>(),
    it.get<MarketMoversRepository>(),
    it.get<DateFormatterFactory>()
)

/**
 * Factory bound to IncreaseInAppRatingSessionUseCase. It pairs the shared StorageRepository single
 * with a ConfigurationUseCase, which is a factory and therefore new for each use case built.
 */
internal fun createIncreaseInAppRatingSessionUseCaseImpl(it: Scope, params: ParametersHolder): IncreaseInAppRatingSessionUseCaseImpl = IncreaseInAppRatingSessionUseCaseImpl(
    it.get<StorageRepository>(),
    it.get<ConfigurationUseCase>()
)

/**
 * Home tab view model, with index 0 the NewsNavigationManager and index 1 the
 * TabBarNavigationManager. It takes both GetBreakingNewsMessageUseCase and
 * BreakingNewsMessageFactory. Both are factories, so the use case inside the message factory is a
 * separate instance from the one passed here.
 */
internal fun createHomeViewModelImpl(it: Scope, params: ParametersHolder): HomeViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	val tabBarNavigationManager = params.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    return HomeViewModelImpl(
    	it.get<TopAppBarFactory>(),
    	it.get<I18N>(),
    	it.get<GetBreakingNewsMessageUseCase>(),
    	it.get<BreakingNewsMessageFactory>(),
    	it.get<GetInAppRatingUseCase>(),
    	it.get<PromptInAppRatingUseCase>(),
    	it.get<GetInterstitialUseCase>(),
    	it.get<InterstitialAdsStateUseCase>(),
    	navigationManager,
    	tabBarNavigationManager
    )
}

/**
 * Registered as a factory bound to ArticleStorageRepository, but its only dependency is the
 * StorageRepository single, so every instance works over the same storage object.
 */
internal fun createArticleStorageRepositoryImpl(it: Scope, params: ParametersHolder): ArticleStorageRepositoryImpl = ArticleStorageRepositoryImpl(
    it.get<StorageRepository>()
)

/**
 * Factory bound to GetDeeplinkUseCase, built over the DeeplinkRepository single and a fresh
 * AnalyticsUseCase; RootViewModelImpl is its consumer here.
 */
internal fun createGetDeeplinkUseCaseImpl(it: Scope, params: ParametersHolder): GetDeeplinkUseCaseImpl = GetDeeplinkUseCaseImpl(
    it.get<DeeplinkRepository>(),
    it.get<AnalyticsUseCase>()
)

// The definitions of this module are registered by declareAppModuleDefinitions.
public val com_evtara_media_news_di_AppModule: Module
    get() = module {
	// The property has a getter, so every read runs module { } again and returns a new Module
	// holding a new set of definitions; two reads give two distinct Module objects.
	declareAppModuleDefinitions(this)
}

/**
 * Extension on AppModule that forwards to com_evtara_media_news_di_AppModule, so it too builds a
 * new Module on each read.
 */
public val AppModule.module: Module
    get() = com_evtara_media_news_di_AppModule

/**
 * Factory bound to IncreaseVideoOrArticleOpenUseCase over the shared StorageRepository;
 * PlayerFullscreenViewModelImpl requests it.
 */
internal fun createIncreaseVideoOrArticleOpenUseCaseImpl(it: Scope, params: ParametersHolder): IncreaseVideoOrArticleOpenUseCaseImpl = IncreaseVideoOrArticleOpenUseCaseImpl(
    it.get<StorageRepository>()
)

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.LocalSelection. Six
 * container dependencies come first, including LocalSelectionUseCase, which in turn pulls in
 * LocalNotificationsSelectionUseCase and the StorageRepository single.
 */
internal fun createLocalSelectionViewModelImpl(it: Scope, params: ParametersHolder): LocalSelectionViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	val localSelection = params.elementAt<NewsNavigationRoute.LocalSelection>(1, NewsNavigationRoute.LocalSelection::class)
    return LocalSelectionViewModelImpl(
    	it.get<I18N>(),
    	it.get<TopAppBarFactory>(),
    	it.get<MyNewsListUseCase>(),
    	it.get<FavoriteSectionsUseCase>(),
    	it.get<NotificationUpdaterUseCase>(),
    	it.get<LocalSelectionUseCase>(),
    	navigationManager,
    	localSelection
    )
}

/**
 * Single bound to BreakingNewsRepository. It combines the view repository, the shared
 * StorageRepository and the brand, and is built once and held for the container's lifetime.
 */
internal fun createBreakingNewsRepositoryImpl(it: Scope, params: ParametersHolder): BreakingNewsRepositoryImpl = BreakingNewsRepositoryImpl(
    it.get<ArcxpViewRepository>(),
    it.get<StorageRepository>(),
    it.get<NewsBrand>()
)

/**
 * Factory bound to GetFavoriteCitiesWeatherUseCase. WeatherCityListViewModelImpl requests it
 * together with FavoriteWeatherCitiesUseCase, so that view model holds two separate
 * FavoriteWeatherCitiesUseCase instances, one direct and one inside this use case, both over the
 * FavoriteWeatherCitiesRepository single.
 */
internal fun createGetFavoriteCitiesWeatherUseCaseImpl(it: Scope, params: ParametersHolder): GetFavoriteCitiesWeatherUseCaseImpl = GetFavoriteCitiesWeatherUseCaseImpl(
    it.get<FavoriteWeatherCitiesUseCase>(),
    it.get<WeatherRepository>(),
    it.get<I18N>()
)

/**
 * Factory bound to InterstitialAdsStateUseCase. Every tab view model, RootViewModelImpl and
 * GetInterstitialUseCaseImpl gets its own instance; what they share is the StorageRepository
 * single underneath.
 */
internal fun createInterstitialAdsStateUseCaseImpl(it: Scope, params: ParametersHolder): InterstitialAdsStateUseCaseImpl = InterstitialAdsStateUseCaseImpl(
    it.get<StorageRepository>(),
    it.get<ConfigurationRepository>()
)

/**
 * No-argument single with no binding, requested by class in createStocksMarketChartRepositoryImpl.
 */
internal fun createStocksMarketChartDataSource(it: Scope, params: ParametersHolder): StocksMarketChartDataSource = StocksMarketChartDataSource()

/**
 * Single bound to ConnectivityRepository; its ConnectivityService is resolved once, when the
 * repository is first requested.
 */
internal fun createConnectivityRepositoryImpl(it: Scope, params: ParametersHolder): ConnectivityRepositoryImpl = ConnectivityRepositoryImpl(
    it.get<ConnectivityService>()
)

/**
 * Four explicitly typed dependencies. The FavoritesStockRepository and StocksInfoRepository are
 * both singles, and StocksInfoRepositoryImpl holds the same FavoritesStockRepository as well.
 */
internal fun createGetFavoritesStocksUseCaseImpl(it: Scope, params: ParametersHolder): GetFavoritesStocksUseCaseImpl = GetFavoritesStocksUseCaseImpl(
    it.get<FavoritesStockRepository>(),
    it.get<StocksInfoRepository>(),
    it.get<FavoritesStockViewDataFactory>(),
    it.get<I18N>()
)

/**
 * Single bound to LoadCachedConfigurationUseCase. It keeps the one ConfigurationUseCase instance
 * it received at creation, even though ConfigurationUseCase is registered as a factory.
 */
internal fun createLoadCachedConfigurationUseCaseImpl(it: Scope, params: ParametersHolder): LoadCachedConfigurationUseCaseImpl = LoadCachedConfigurationUseCaseImpl(
    it.get<ConfigurationUseCase>()
)

/**
 * Local tab view model, with index 0 the NewsNavigationManager and index 1 the
 * TabBarNavigationManager. Ten dependencies are resolved first, among them
 * FavoriteLocalSectionsUseCase and the breaking news pair that the home tab also uses.
 */
internal fun createLocalViewModelImpl(it: Scope, params: ParametersHolder): LocalViewModelImpl {
	val navigationManager = params.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
	val tabBarNavigationManager = params.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    return LocalViewModelImpl(
    	it.get<TopAppBarFactory>(),
    	it.get<GetInAppRatingUseCase>(),
    	it.get<PromptInAppRatingUseCase>(),
    	it.get<GetInterstitialUseCase>(),
    	it.get<InterstitialAdsStateUseCase>(),
    	it.get<FavoriteLocalSectionsUseCase>(),
    	it.get<GetBreakingNewsMessageUseCase>(),
    	it.get<BreakingNewsMessageFactory>(),
    	it.get<AnalyticsUseCase>(),
    	it.get<I18N>(),
    	navigationManager,
    	tabBarNavigationManager
    )
}

/**
 * Single bound to OneTrustEnabledUseCase that depends only on the NewsBrand; SettingsViewModelImpl
 * consumes it.
 */
internal fun createOneTrustEnabledUseCaseImpl(scope: Scope, holder: ParametersHolder): OneTrustEnabledUseCaseImpl = OneTrustEnabledUseCaseImpl(scope.get<NewsBrand>())

/**
 * Factory bound to PreviousSearchUseCase over the shared StorageRepository; SearchViewModelImpl
 * requests it.
 */
internal fun createPreviousSearchUseCaseImpl(scope: Scope, holder: ParametersHolder): PreviousSearchUseCaseImpl =
      PreviousSearchUseCaseImpl(scope.get<StorageRepository>())

/**
 * Factory bound to GetPelneVelConfigurationUseCase, with a new ConfigurationUseCase instance for
 * each request.
 */
internal fun createGetPelneVelConfigurationUseCaseImpl(scope: Scope, holder: ParametersHolder):
      GetPelneVelConfigurationUseCaseImpl = GetPelneVelConfigurationUseCaseImpl(scope.get<ConfigurationUseCase>())

/**
 * Factory bound to OnboardingNotificationsUseCase. Its three explicit dependencies are
 * NotificationsUseCase and FavoriteLocalSectionsUseCase, both factories, plus the brand.
 */
internal fun createOnboardingNotificationsUseCaseImpl(scope: Scope, holder: ParametersHolder):
      OnboardingNotificationsUseCaseImpl = OnboardingNotificationsUseCaseImpl(
      scope.get<NotificationsUseCase>(),
      scope.get<FavoriteLocalSectionsUseCase>(),
      scope.get<NewsBrand>()
    )

/**
 * Single bound to GetNotificationEnabledUseCase that holds the StorageRepository single.
 */
internal fun createGetNotificationEnabledUseCaseImpl(scope: Scope, holder: ParametersHolder): GetNotificationEnabledUseCaseImpl =
      GetNotificationEnabledUseCaseImpl(scope.get<StorageRepository>())

/**
 * Single registered under MParticleAnalyticsReceiver and also bound to AnalyticsReceiver.
 * createAnalyticsAggregator looks it up by its concrete class and so gets this shared instance.
 */
internal fun createMParticleAnalyticsReceiver(scope: Scope, holder: ParametersHolder): MParticleAnalyticsReceiver = MParticleAnalyticsReceiver(scope.get<NewsBrand>(), scope.get<MParticleAnalyticsProvider>(), scope.get<AnalyticsContextFormatter>())

/**
 * Only one caller value is read, the CoroutineScope at index 0. The other three arguments come
 * from the container, and because NewsErrorContentFactory is a factory, each content factory gets
 * a new one.
 */
internal fun createCustomizeSectionsContentFactory(
      scope: Scope,
      holder: ParametersHolder
    ): CustomizeSectionsContentFactory = CustomizeSectionsContentFactory(
      scope.get<I18N>(),
      scope.get<FavoriteSectionsUseCase>(),
      scope.get<NewsErrorContentFactory>(),
      holder.elementAt<CoroutineScope>(0, CoroutineScope::class)
    )

/**
 * Factory with no binding that needs only I18N; NotificationsViewModelImpl and
 * OnboardingViewModelImpl each request it by class.
 */
internal fun createNotificationsSelectionContentFactory(scope: Scope, holder: ParametersHolder):
      NotificationsSelectionContentFactory = NotificationsSelectionContentFactory(scope.get<I18N>())

/**
 * Factory bound to OnboardingStepsUseCase, built over the OnboardingStepsRepository and
 * FavoriteSectionsRepository singles plus ConfigurationRepository.
 */
internal fun createOnboardingStepsUseCaseImpl(scope: Scope, holder: ParametersHolder): OnboardingStepsUseCaseImpl =
      OnboardingStepsUseCaseImpl(scope.get<OnboardingStepsRepository>(), scope.get<ConfigurationRepository>(),
      scope.get<FavoriteSectionsRepository>())

/**
 * Factory bound to GetMyNewsFeedUseCase. It chains GetMyNewsSectionsUseCase and
 * NewsFetchFeedUseCase, both factories, so each instance builds its own copies of those.
 */
internal fun createGetMyNewsFeedUseCaseImpl(scope: Scope, holder: ParametersHolder): GetMyNewsFeedUseCaseImpl =
      GetMyNewsFeedUseCaseImpl(scope.get<ConfigurationRepository>(), scope.get<GetMyNewsSectionsUseCase>(),
      scope.get<NewsFetchFeedUseCase>())

/**
 * Single bound to StorageRepository, the storage object that most repositories and use cases in
 * this module share. It takes ObservableSettings and FlowSettings from the container, plus the
 * Json registered under CONFIGURATION_JSON, which is a different lookup from the unqualified Json
 * that WidgetServiceImpl requests.
 */
internal fun createStorageRepositoryImpl(scope: Scope, holder: ParametersHolder): StorageRepositoryImpl =
    StorageRepositoryImpl(scope.get<ObservableSettings>(), scope.get<FlowSettings>(), scope.get<Json>(StringQualifier("CONFIGURATION_JSON")))

/**
 * Factory bound to GetNotificationPermissionStateUseCase that wraps the
 * NotificationPermissionUpdater single, so all instances share one updater.
 */
internal fun createGetNotificationPermissionStateUseCaseImpl(scope: Scope,
      holder: ParametersHolder): GetNotificationPermissionStateUseCaseImpl =
      GetNotificationPermissionStateUseCaseImpl(scope.get<NotificationPermissionUpdater>())

/**
 * Factory bound to PromptInAppRatingUseCase. GetInAppRatingUseCaseImpl requests it too, so a tab
 * view model holds one instance directly and another inside its GetInAppRatingUseCase.
 */
internal fun createPromptInAppRatingUseCaseImpl(scope: Scope, holder: ParametersHolder): PromptInAppRatingUseCaseImpl =
      PromptInAppRatingUseCaseImpl(scope.get<StorageRepository>(), scope.get<ConfigurationUseCase>(),
      scope.get<FavoriteSectionsRepository>())

/**
 * Sections tab view model; index 0 is the NewsNavigationManager and index 1 the
 * TabBarNavigationManager, both read inline as the last constructor arguments.
 */
internal fun createSectionsViewModelImpl(scope: Scope, holder: ParametersHolder): SectionsViewModelImpl =
      SectionsViewModelImpl(
      scope.get<TopAppBarFactory>(),
      scope.get<NewsErrorContentFactory>(),
      scope.get<GetInAppRatingUseCase>(),
      scope.get<PromptInAppRatingUseCase>(),
      scope.get<GetInterstitialUseCase>(),
      scope.get<InterstitialAdsStateUseCase>(),
      scope.get<GetSectionsUseCase>(),
      scope.get<I18N>(),
      holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    )

/**
 * Single registered under its class and bound to AcAdvertisementResolver, so code asking for that
 * interface gets this resolver, built once with one ConfigurationUseCase.
 */
internal fun createNewsAdvertisementResolver(scope: Scope, holder: ParametersHolder): NewsAdvertisementResolver =
      NewsAdvertisementResolver(scope.get<ConfigurationUseCase>())

/**
 * Takes only TopAppBarFactory from the container. Index 0 is the NewsNavigationManager and index 1
 * the NewsNavigationRoute.SectionOrCollectionPage.
 */
internal fun createSectionOrCollectionPageViewModelImpl(scope: Scope, holder: ParametersHolder): SectionOrCollectionPageViewModelImpl =
      SectionOrCollectionPageViewModelImpl(scope.get<TopAppBarFactory>(), holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<NewsNavigationRoute.SectionOrCollectionPage>(1, NewsNavigationRoute.SectionOrCollectionPage::class))

/**
 * Factory bound to GetMyNewsSectionsUseCase, built over the FavoriteSectionsRepository single and
 * ConfigurationRepository.
 */
internal fun createGetMyNewsSectionsUseCaseImpl(scope: Scope, holder: ParametersHolder): GetMyNewsSectionsUseCaseImpl =
      GetMyNewsSectionsUseCaseImpl(scope.get<FavoriteSectionsRepository>(), scope.get<ConfigurationRepository>())

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.Notifications.
 * NotificationsSelectionContentFactory is requested by class, since it has no binding.
 */
internal fun createNotificationsViewModelImpl(scope: Scope, holder: ParametersHolder): NotificationsViewModelImpl =
      NotificationsViewModelImpl(scope.get<I18N>(), scope.get<TopAppBarFactory>(),
      scope.get<NotificationsUseCase>(), scope.get<NotificationUpdaterUseCase>(),
      scope.get<NotificationsSelectionContentFactory>(),
      holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<NewsNavigationRoute.Notifications>(1, NewsNavigationRoute.Notifications::class))

/**
 * Single bound to WeatherRepository. The four weather data sources are singles requested by class,
 * so this repository shares them with any other consumer of those classes.
 */
internal fun createWeatherRepositoryImpl(scope: Scope, holder: ParametersHolder): WeatherRepositoryImpl =
      WeatherRepositoryImpl(scope.get<WeatherApi>(), scope.get<CurrentWeatherDataSource>(),
      scope.get<HourlyWeatherDataSource>(), scope.get<SevenDayWeatherDataSource>(),
      scope.get<WeatherCityListDataSource>())

/**
 * Settings view model with fourteen container dependencies, including the StorageRepository single
 * directly. The caller supplies index 0, the NewsNavigationManager, and index 1, the
 * NewsNavigationRoute.Settings.
 */
internal fun createSettingsViewModelImpl(scope: Scope, holder: ParametersHolder): SettingsViewModelImpl =
      SettingsViewModelImpl(
      scope.get<I18N>(),
      scope.get<AcFontSizeUseCase>(),
      scope.get<ConfigurationUseCase>(),
      scope.get<AuthenticationUseCase>(),
      scope.get<GetAppearanceUseCase>(),
      scope.get<SetAppearanceUseCase>(),
      scope.get<LogoutUseCase>(),
      scope.get<StorageRepository>(),
      scope.get<AppSettings>(),
      scope.get<NewsBrand>(),
      scope.get<TopAppBarFactory>(),
      scope.get<AnalyticsUseCase>(),
      scope.get<NotificationUpdaterUseCase>(),
      scope.get<OneTrustEnabledUseCase>(),
      holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class),
      holder.elementAt<NewsNavigationRoute.Settings>(1, NewsNavigationRoute.Settings::class)
    )

/**
 * Single bound to StocksScorecardRepository that pairs the shared StocksApi with the
 * StocksScorecardDataSource single.
 */
internal fun createStocksScorecardRepositoryImpl(scope: Scope, holder: ParametersHolder):
      StocksScorecardRepositoryImpl = StocksScorecardRepositoryImpl(scope.get<StocksApi>(), scope.get<StocksScorecardDataSource>())

/**
 * Single bound to StocksMarketChartRepository, built over the shared StocksApi and the
 * StocksMarketChartDataSource single.
 */
internal fun createStocksMarketChartRepositoryImpl(scope: Scope, holder: ParametersHolder):
      StocksMarketChartRepositoryImpl = StocksMarketChartRepositoryImpl(scope.get<StocksApi>(),
      scope.get<StocksMarketChartDataSource>())

/**
 * Single bound to StocksSearchRepository, built over StocksApi and the StocksSearchDataSource
 * single.
 */
internal fun createStocksSearchRepositoryImpl(scope: Scope, holder: ParametersHolder): StocksSearchRepositoryImpl =
      StocksSearchRepositoryImpl(scope.get<StocksApi>(), scope.get<StocksSearchDataSource>())

/**
 * Stock page view model. Callers pass the NewsNavigationManager at index 0 and the
 * NewsNavigationRoute.StockPage at index 1, which become the last two constructor arguments after
 * eleven container dependencies.
 */
internal fun Scope.createStockPageViewModel(parameters: ParametersHolder): StockPageViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.StockPage>(1, NewsNavigationRoute.StockPage::class)
  return StockPageViewModelImpl(
    get<I18N>(), 
    get<TopAppBarFactory>(), 
    get<GetStockGraphDataUseCase>(), 
    get<GetSetMarketChartTimePeriodUseCase>(), 
    get<GetStockPriceInfoUseCase>(), 
    get<GetStockPropertiesUseCase>(), 
    get<GetStockCompanyInfoUseCase>(), 
    get<ConfigurationUseCase>(), 
    get<AnalyticsUseCase>(), 
    get<GetStockRelatedVideosUseCase>(), 
    get<DateFormatterFactory>(), 
    navigationManager, 
    navigationRouteData
  )
}

/**
 * Single bound to SmartIdService. It keeps the SmartIdUseCase single, one ConfigurationUseCase and
 * one ApplicationLifecycleStateUseCase for its whole life, and RootViewModelImpl receives it
 * through SmartIdService.
 */
internal fun Scope.createSmartIdService(parameters: ParametersHolder): SmartIdServiceImpl = SmartIdServiceImpl(
  get<SmartIdUseCase>(), 
  get<ConfigurationUseCase>(), 
  get<ApplicationLifecycleStateUseCase>()
)

/**
 * Factory bound to GetStockCompanyInfoUseCase, built over the StockCompanyInfoRepository single.
 */
internal fun Scope.createGetStockCompanyInfoUseCase(parameters: ParametersHolder): GetStockCompanyInfoUseCaseImpl = GetStockCompanyInfoUseCaseImpl(
  get<ConfigurationUseCase>(), 
  get<StockCompanyInfoRepository>()
)

/**
 * Factory bound to VideoPlayerContentUseCase, with a fresh AnalyticsUseCase each time; both video
 * view models request it.
 */
internal fun Scope.createVideoPlayerContentUseCase(parameters: ParametersHolder): VideoPlayerContentUseCaseImpl = VideoPlayerContentUseCaseImpl(
  get<AnalyticsUseCase>()
)

/**
 * Reads only index 0, a CoroutineScope, from the caller; I18N is the one container dependency.
 */
internal fun Scope.createStocksSearchContentFactory(parameters: ParametersHolder): StocksSearchContentFactory {
  val scope = parameters.elementAt<CoroutineScope>(0, CoroutineScope::class)
  return StocksSearchContentFactory(
    get<I18N>(), 
    scope
  )
}

/**
 * Single bound to WidgetService. Its Json is resolved without a qualifier, so it matches a
 * different Json definition from the CONFIGURATION_JSON one that StorageRepositoryImpl and
 * ConfigurationDataSource use.
 */
internal fun Scope.createWidgetService(parameters: ParametersHolder): WidgetServiceImpl = WidgetServiceImpl(
  get<WidgetConfigurationRepository>(), 
  get<NativeWidgetService>(), 
  get<Json>()
)

/**
 * Factory bound to GetStockGraphDataUseCase, built over the StocksInfoRepository and
 * StocksMarketChartRepository singles.
 */
internal fun Scope.createGetStockGraphDataUseCase(parameters: ParametersHolder): GetStockGraphDataUseCaseImpl = GetStockGraphDataUseCaseImpl(
  get<StocksInfoRepository>(), 
  get<StocksMarketChartRepository>()
)

/**
 * Factory bound to WeatherCitiesSearchUseCase, built over the WeatherRepository and
 * FavoriteWeatherCitiesRepository singles.
 */
internal fun Scope.createWeatherCitiesSearchUseCase(parameters: ParametersHolder): WeatherCitiesSearchUseCaseImpl = WeatherCitiesSearchUseCaseImpl(
  get<WeatherRepository>(), 
  get<FavoriteWeatherCitiesRepository>()
)

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.StocksSearch; the other
 * five arguments are container lookups by explicit type.
 */
internal fun Scope.createStocksSearchViewModel(parameters: ParametersHolder): StocksSearchViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.StocksSearch>(1, NewsNavigationRoute.StocksSearch::class)
  return StocksSearchViewModelImpl(
    get<I18N>(), 
    get<StocksSearchUseCase>(), 
    get<FavoriteStocksUseCase>(), 
    get<TopAppBarFactory>(), 
    get<NewsErrorContentFactory>(), 
    navigationManager, 
    navigationRouteData
  )
}

/**
 * A factory that wraps the AnalyticsAggregator single, so every AnalyticsUseCaseImpl, however many
 * are built, holds the same aggregator and through it the same six receivers.
 */
internal fun Scope.createAnalyticsUseCase(parameters: ParametersHolder): AnalyticsUseCaseImpl = AnalyticsUseCaseImpl(
  get<AnalyticsAggregator>()
)

/**
 * Single bound to WidgetTutorialUseCase over StorageRepository; ArcxpPageInsertedContentFactory
 * requests it.
 */
internal fun Scope.createWidgetTutorialUseCase(parameters: ParametersHolder): WidgetTutorialUseCaseImpl = WidgetTutorialUseCaseImpl(
  get<StorageRepository>()
)

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.VideoPage. Its
 * CastService, BaseJasperBrandConfigurationBuilder, GetVideoSectionUseCase and
 * VideoPlayerContentUseCase dependencies also appear in the fullscreen player view model's list.
 */
internal fun Scope.createVideoPageViewModel(parameters: ParametersHolder): VideoPageViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.VideoPage>(1, NewsNavigationRoute.VideoPage::class)
  return VideoPageViewModelImpl(
    get<I18N>(), 
    get<GetVideoPageContentsUseCase>(), 
    get<MarkReadVideoUseCase>(), 
    get<NewsErrorContentFactory>(), 
    get<CastService>(), 
    get<BaseJasperBrandConfigurationBuilder>(), 
    get<GetVideoSectionUseCase>(), 
    get<VideoPlayerContentUseCase>(), 
    navigationManager, 
    navigationRouteData
  )
}

/**
 * Factory bound to ApplicationLifecycleStateUseCase, built over the
 * ApplicationLifecycleStateRepository single, so separate use case instances share one repository.
 */
internal fun Scope.createApplicationLifecycleStateUseCase(parameters: ParametersHolder): ApplicationLifecycleStateUseCaseImpl = ApplicationLifecycleStateUseCaseImpl(
  get<ApplicationLifecycleStateRepository>()
)

/**
 * Factory with no binding, so each screen asks for TopAppBarFactory by class and gets its own. It
 * bundles eight dependencies, including three favorites use cases and the CastService.
 */
internal fun Scope.createTopAppBarFactory(parameters: ParametersHolder): TopAppBarFactory = TopAppBarFactory(
  get<I18N>(), 
  get<NewsBrand>(), 
  get<PlatformConfig>(), 
  get<FavoriteStocksUseCase>(), 
  get<FavoriteSectionsUseCase>(), 
  get<FavoriteWeatherCitiesUseCase>(), 
  get<CastService>(), 
  get<ArcxpImageResolver>()
)

/**
 * Watch tab view model, with index 0 the NewsNavigationManager and index 1 the
 * TabBarNavigationManager. These follow the six dependencies that the tab view models here all
 * request.
 */
internal fun Scope.createWatchViewModel(parameters: ParametersHolder): WatchViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val tabBarNavigationManager = parameters.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
  return WatchViewModelImpl(
    get<TopAppBarFactory>(), 
    get<I18N>(), 
    get<GetInAppRatingUseCase>(), 
    get<PromptInAppRatingUseCase>(), 
    get<GetInterstitialUseCase>(), 
    get<InterstitialAdsStateUseCase>(), 
    navigationManager, 
    tabBarNavigationManager
  )
}

/**
 * Single bound to ApplicationStateUseCase that holds AppSettings and one ConfigurationUseCase.
 */
internal fun Scope.createApplicationStateUseCase(parameters: ParametersHolder): ApplicationStateUseCaseImpl = ApplicationStateUseCaseImpl(
  get<AppSettings>(), 
  get<ConfigurationUseCase>()
)

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.BookmarkList.
 * BookmarkListUseCase is a factory, so each view model gets its own.
 */
internal fun Scope.createBookmarkListViewModel(parameters: ParametersHolder): BookmarkListViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.BookmarkList>(1, NewsNavigationRoute.BookmarkList::class)
  return BookmarkListViewModelImpl(
    get<I18N>(), 
    get<TopAppBarFactory>(), 
    get<BookmarkListUseCase>(), 
    navigationManager, 
    navigationRouteData
  )
}

/**
 * This one uses a different order: index 0 is the AnalyticsContext, index 1 the
 * NewsNavigationManager and index 2 an Int passed unchanged to the constructor as index, as in
 * parametersOf(context, manager, 2). Passing the manager first fails on the cast of index 0.
 */
internal fun Scope.createFavoriteWeatherViewModel(parameters: ParametersHolder): FavoriteWeatherViewModelImpl {
  val analyticsContext = parameters.elementAt<AnalyticsContext>(0, AnalyticsContext::class)
  val navigationManager = parameters.elementAt<NewsNavigationManager>(1, NewsNavigationManager::class)
  val index = parameters.elementAt<Int>(2, Int::class)
  return FavoriteWeatherViewModelImpl(
    get<WeatherContentFactory>(), 
    get<I18N>(), 
    get<GetWeatherUseCase>(), 
    get<FavoriteWeatherCitiesUseCase>(), 
    analyticsContext, 
    navigationManager, 
    index
  )
}

/**
 * Single bound to AuthenticationUseCase, built over TokenRepository.
 */
internal fun Scope.createAuthenticationUseCase(parameters: ParametersHolder): AuthenticationUseCaseImpl = AuthenticationUseCaseImpl(
  get<TokenRepository>()
)

/**
 * No-argument single with no binding, requested by class from createWeatherRepositoryImpl.
 */
internal fun Scope.createSevenDayWeatherDataSource(parameters: ParametersHolder): SevenDayWeatherDataSource = SevenDayWeatherDataSource()

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.FavoriteWeatherPage;
 * only TopAppBarFactory comes from the container.
 */
internal fun Scope.createFavoriteWeatherPageViewModel(parameters: ParametersHolder): FavoriteWeatherPageViewModelImpl {
  val navigationManager = parameters.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val navigationRouteData = parameters.elementAt<NewsNavigationRoute.FavoriteWeatherPage>(1, NewsNavigationRoute.FavoriteWeatherPage::class)
  return FavoriteWeatherPageViewModelImpl(
    get<TopAppBarFactory>(), 
    navigationManager, 
    navigationRouteData
  )
}

/**
 * Factory bound to BookmarksChangedUseCase, the type MainViewModelImpl requests, built over
 * AcBookmarkStatusRepository.
 */
internal fun Scope.createBookmarkChangedUseCase(parameters: ParametersHolder): BookmarkChangedUseCaseImpl = BookmarkChangedUseCaseImpl(
  get<AcBookmarkStatusRepository>()
)

// Koin definition functions of the news app module; each builds one object from the scope's
// dependencies and the parameters passed at injection time.
internal fun createMyBookmarksWidgetFactory(scope: Scope, parameterHolder: ParametersHolder): MyBookmarksWidgetFactory {
  // The caller order is coroutineScope, navigationManager, analyticsContext at indexes 0 to 2. The
  // lookups pass qualifier = null and parameters = null explicitly, which selects the unqualified
  // definitions just as a plain get() does.
  val coroutineScope = parameterHolder.elementAt<CoroutineScope>(0, CoroutineScope::class)
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(1, NewsNavigationManager::class)
  val analyticsContext = parameterHolder.elementAt<AnalyticsContext>(2, AnalyticsContext::class)
  return MyBookmarksWidgetFactory(scope.get<BookmarkListUseCase>(qualifier = null, parameters = null),
      scope.get<I18N>(qualifier = null, parameters = null), coroutineScope, navigationManager, analyticsContext)
}

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.WeatherPage.
 * WeatherContentFactory and TopAppBarFactory are factories, so each page gets new ones.
 */
internal fun createWeatherPageViewModel(scope: Scope, parameterHolder: ParametersHolder): WeatherPageViewModelImpl {
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val route = parameterHolder.elementAt<NewsNavigationRoute.WeatherPage>(1, NewsNavigationRoute.WeatherPage::class)
  return WeatherPageViewModelImpl(scope.get<WeatherContentFactory>(qualifier = null, parameters = null),
      scope.get<GetWeatherUseCase>(qualifier = null, parameters = null),
      scope.get<TopAppBarFactory>(qualifier = null, parameters = null), navigationManager, route)
}

/**
 * Factory bound to BookmarkListUseCase that combines bookmark status, content properties, the
 * bookmark repository and the image resolver. BookmarkListViewModelImpl and
 * MyBookmarksWidgetFactory each get their own instance.
 */
internal fun createBookmarkListUseCase(scope: Scope, parameterHolder: ParametersHolder): BookmarkListUseCaseImpl {
  return BookmarkListUseCaseImpl(scope.get<AcBookmarkStatusRepository>(qualifier = null, parameters = null),
      scope.get<ContentPropertiesApplierUseCase>(qualifier = null, parameters = null),
      scope.get<ArcxpBookmarkRepository>(qualifier = null, parameters = null),
      scope.get<ArcxpImageResolver>(qualifier = null, parameters = null))
}

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.BduLogin; the only
 * container dependency is TopAppBarFactory.
 */
internal fun createBduLoginViewModel(scope: Scope, parameterHolder: ParametersHolder): NewsBduLoginViewModelImpl {
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val bduLoginRoute = parameterHolder.elementAt<NewsNavigationRoute.BduLogin>(1, NewsNavigationRoute.BduLogin::class)
  return NewsBduLoginViewModelImpl(scope.get<TopAppBarFactory>(qualifier = null, parameters = null),
      navigationManager, bduLoginRoute)
}

/**
 * Reads coroutineScope at index 0 and analyticsContext at index 1; no navigation manager is taken.
 */
internal fun createWeatherCitiesSearchContentFactory(scope: Scope, parameterHolder: ParametersHolder):
    WeatherCitiesSearchContentFactory {
  val coroutineScope = parameterHolder.elementAt<CoroutineScope>(0, CoroutineScope::class)
  val analyticsContext = parameterHolder.elementAt<AnalyticsContext>(1, AnalyticsContext::class)
  return WeatherCitiesSearchContentFactory(scope.get<I18N>(qualifier = null, parameters = null),
      scope.get<FavoriteWeatherCitiesUseCase>(qualifier = null, parameters = null),
      scope.get<AnalyticsUseCase>(qualifier = null, parameters = null), coroutineScope, analyticsContext)
}

/**
 * Gathers five configuration repositories. It is registered as a factory bound to
 * ConfigurationUseCase, so each of its many consumers gets a new ConfigurationUseCaseImpl over
 * whatever those repositories' own definitions provide.
 */
internal fun createConfigurationUseCase(scope: Scope, parameterHolder: ParametersHolder): ConfigurationUseCaseImpl {
  return ConfigurationUseCaseImpl(scope.get<ConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<ArcxpConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<FeedConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<AcConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<CapiConfigurationRepository>(qualifier = null, parameters = null))
}

/**
 * Factory with no binding, built over I18N, the DeeplinkService single and a new
 * GetBreakingNewsMessageUseCase. HomeViewModelImpl and LocalViewModelImpl request it by class.
 */
internal fun createBreakingNewsMessageFactory(scope: Scope, parameterHolder: ParametersHolder): BreakingNewsMessageFactory {
  return BreakingNewsMessageFactory(scope.get<I18N>(qualifier = null, parameters = null),
      scope.get<DeeplinkService>(qualifier = null, parameters = null),
      scope.get<GetBreakingNewsMessageUseCase>(qualifier = null, parameters = null))
}

/**
 * No-argument single requested by class in createWeatherRepositoryImpl.
 */
internal fun createWeatherCityListDataSource(scope: Scope, parameterHolder: ParametersHolder): WeatherCityListDataSource {
  return WeatherCityListDataSource()
}

/**
 * Factory bound to ContentPropertiesApplierUseCase, built over the ContentReadStatusRepository
 * single and AcBookmarkStatusRepository. NewsFetchFeedUseCaseImpl and BookmarkListUseCaseImpl
 * request it.
 */
internal fun createContentPropertiesApplierUseCase(scope: Scope, parameterHolder: ParametersHolder):
    ContentPropertiesApplierUseCaseImpl {
  return ContentPropertiesApplierUseCaseImpl(scope.get<ContentReadStatusRepository>(qualifier = null, parameters = null),
      scope.get<AcBookmarkStatusRepository>(qualifier = null, parameters = null))
}

/**
 * Single with no binding, so GetNotificationPermissionStateUseCaseImpl and
 * NotificationUpdaterUseCaseImpl both receive this one instance when they ask for
 * NotificationPermissionUpdater.
 */
internal fun createNotificationPermissionUpdater(scope: Scope, parameterHolder: ParametersHolder):
    NotificationPermissionUpdater {
  return NotificationPermissionUpdater(scope.get<PermissionService>(qualifier = null, parameters = null),
      scope.get<I18N>(qualifier = null, parameters = null))
}

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.WeatherCitiesSearch;
 * the five container dependencies come first.
 */
internal fun createWeatherCitiesSearchViewModel(scope: Scope, parameterHolder: ParametersHolder):
    WeatherCitiesSearchViewModelImpl {
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val route = parameterHolder.elementAt<NewsNavigationRoute.WeatherCitiesSearch>(1,
      NewsNavigationRoute.WeatherCitiesSearch::class)
  return WeatherCitiesSearchViewModelImpl(scope.get<WeatherCitiesSearchUseCase>(qualifier = null, parameters = null),
      scope.get<FavoriteWeatherCitiesUseCase>(qualifier = null, parameters = null),
      scope.get<I18N>(qualifier = null, parameters = null),
      scope.get<TopAppBarFactory>(qualifier = null, parameters = null),
      scope.get<NewsErrorContentFactory>(qualifier = null, parameters = null), navigationManager, route)
}

/**
 * Single bound to AnalyticsReceiver, which createAnalyticsAggregator asks for by class. Along with
 * the brand, the shared formatter and its provider, it needs the EnvironmentId.
 */
internal fun createWelredorAnalyticsReceiver(scope: Scope, parameterHolder: ParametersHolder): WelredorAnalyticsReceiver {
  return WelredorAnalyticsReceiver(scope.get<NewsBrand>(qualifier = null, parameters = null),
      scope.get<EnvironmentId>(qualifier = null, parameters = null),
      scope.get<AnalyticsContextFormatter>(qualifier = null, parameters = null),
      scope.get<WelredorAnalyticsProvider>(qualifier = null, parameters = null))
}




/**
 * Factory with no binding, built from I18N and ErrorUseCase; many screens and content factories
 * request it by class and each gets a new one. The get(KClass, null, null) form is the non-reified
 * overload, where a null qualifier and null parameters select the plain definition.
 */
internal fun createNewsErrorContentFactory(scope: Scope, holder: ParametersHolder): NewsErrorContentFactory {
    return NewsErrorContentFactory(
        scope.get(I18N::class, null, null),
        scope.get(ErrorUseCase::class, null, null)
    )
}

/**
 * Weather tab view model, with index 0 the NewsNavigationManager and index 1 the
 * TabBarNavigationManager.
 */
internal fun createWeatherTabViewModel(scope: Scope, holder: ParametersHolder): WeatherTabViewModelImpl {
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val tabBarNavigationManager: TabBarNavigationManager = holder.elementAt(1, TabBarNavigationManager::class)
    return WeatherTabViewModelImpl(
        scope.get(TopAppBarFactory::class, null, null),
        scope.get(GetInAppRatingUseCase::class, null, null),
        scope.get(PromptInAppRatingUseCase::class, null, null),
        scope.get(GetInterstitialUseCase::class, null, null),
        scope.get(InterstitialAdsStateUseCase::class, null, null),
        scope.get(I18N::class, null, null),
        manager,
        tabBarNavigationManager
    )
}

/**
 * Factory bound to DefaultOrNationalNotificationUseCase, built over the StorageRepository single;
 * NotificationUpdaterUseCaseImpl requests it.
 */
internal fun createDefaultOrNationalNotificationUseCase(
    scope: Scope,
    holder: ParametersHolder
): DefaultOrNationalNotificationUseCaseImpl {
    return DefaultOrNationalNotificationUseCaseImpl(scope.get(StorageRepository::class, null, null))
}

/**
 * A single that collects the six concrete receivers by class. Five of them are singles, so the
 * aggregator shares them with other consumers. NewsAnalyticsReceiver is a factory, so the
 * aggregator keeps the one instance made for it.
 */
internal fun createAnalyticsAggregator(scope: Scope, holder: ParametersHolder): AnalyticsAggregator {
    return AnalyticsAggregator(
        scope.get(MParticleAnalyticsReceiver::class, null, null),
        scope.get(ChartbeatAnalyticsReceiver::class, null, null),
        scope.get(ComscoreAnalyticsReceiver::class, null, null),
        scope.get(NewsAnalyticsReceiver::class, null, null),
        scope.get(WelredorAnalyticsReceiver::class, null, null),
        scope.get(FirebaseCrashlyticsReceiver::class, null, null)
    )
}

/**
 * Caller values are positional: index 0 is a CoroutineScope, index 1 a kotlin.time Instant and
 * index 2 a Boolean, all passed unchanged to the constructor. The file-level
 * OptIn(ExperimentalTime::class) covers this Instant use.
 */
internal fun createNewsTimeAgo(scope: Scope, holder: ParametersHolder): NewsTimeAgoImpl {
    val coroutineScope: CoroutineScope = holder.elementAt(0, CoroutineScope::class)
    val instant: Instant = holder.elementAt(1, Instant::class)
    val booleanValue: Boolean = holder.elementAt(2, Boolean::class)
    return NewsTimeAgoImpl(
        scope.get(I18N::class, null, null),
        scope.get(ConfigurationUseCase::class, null, null),
        coroutineScope,
        instant,
        booleanValue
    )
}

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.WeatherCityList.
 */
internal fun createWeatherCityListViewModel(scope: Scope, holder: ParametersHolder): WeatherCityListViewModelImpl {
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val list: NewsNavigationRoute.WeatherCityList = holder.elementAt(1, NewsNavigationRoute.WeatherCityList::class)
    return WeatherCityListViewModelImpl(
        scope.get(I18N::class, null, null),
        scope.get(TopAppBarFactory::class, null, null),
        scope.get(FavoriteWeatherCitiesUseCase::class, null, null),
        scope.get(GetFavoriteCitiesWeatherUseCase::class, null, null),
        manager,
        list
    )
}

/**
 * Factory bound to FavoriteLocalSectionsUseCase, built over a new GetSectionsUseCase and the
 * FavoriteSectionsRepository single.
 */
internal fun createFavoriteLocalSectionsUseCase(scope: Scope, holder: ParametersHolder): FavoriteLocalSectionsUseCaseImpl {
    return FavoriteLocalSectionsUseCaseImpl(
        scope.get(GetSectionsUseCase::class, null, null),
        scope.get(FavoriteSectionsRepository::class, null, null)
    )
}

/**
 * A single built from its ChartbeatAnalyticsProvider and the shared AnalyticsContextFormatter. The
 * aggregator gets it by class, and it is also bound to AnalyticsReceiver.
 */
internal fun createChartbeatAnalyticsReceiver(scope: Scope, holder: ParametersHolder): ChartbeatAnalyticsReceiver {
    return ChartbeatAnalyticsReceiver(
        scope.get(ChartbeatAnalyticsProvider::class, null, null),
        scope.get(AnalyticsContextFormatter::class, null, null)
    )
}

/**
 * Unlike the other route screens, this reads only one caller value, the NewsNavigationRoute.Dialog
 * at index 0, and takes no navigation manager and no container dependency.
 */
internal fun createNewsDialogViewModel(scope: Scope, holder: ParametersHolder): NewsDialogViewModelImpl {
    val dialog: NewsNavigationRoute.Dialog = holder.elementAt(0, NewsNavigationRoute.Dialog::class)
    return NewsDialogViewModelImpl(dialog)
}

/**
 * The parameter order here is coroutineScope, analyticsContext, navigationManager.
 * MyBookmarksWidgetFactory and ArcxpPageInsertedContentFactory instead put the manager at index 1
 * and the context at index 2.
 */
internal fun createWeatherWidgetFactory(scope: Scope, holder: ParametersHolder): WeatherWidgetFactory {
    val coroutineScope: CoroutineScope = holder.elementAt(0, CoroutineScope::class)
    val context: AnalyticsContext = holder.elementAt(1, AnalyticsContext::class)
    val manager: NewsNavigationManager = holder.elementAt(2, NewsNavigationManager::class)
    return WeatherWidgetFactory(
        scope.get(I18N::class, null, null),
        scope.get(NewsBrand::class, null, null),
        scope.get(TabsNavigationUseCase::class, null, null),
        scope.get(GetWeatherWidgetUseCase::class, null, null),
        scope.get(NewsErrorContentFactory::class, null, null),
        coroutineScope,
        context,
        manager
    )
}

/**
 * Factory bound to FavoriteSectionsUseCase, built over the FavoriteSectionsRepository single and a
 * new AnalyticsUseCase.
 */
internal fun createFavoriteSectionsUseCase(scope: Scope, holder: ParametersHolder): FavoriteSectionsUseCaseImpl {
    return FavoriteSectionsUseCaseImpl(
        scope.get(FavoriteSectionsRepository::class, null, null),
        scope.get(AnalyticsUseCase::class, null, null)
    )
}

/**
 * Single with no binding that needs only the Json registered under the CONFIGURATION_JSON
 * qualifier. The qualifier is built as a StringQualifier, so it matches a definition named with
 * the same string.
 */
internal fun createConfigurationDataSource(scope: Scope, holder: ParametersHolder): ConfigurationDataSource {
    val qualifier = StringQualifier("CONFIGURATION_JSON")
    val json: Json = scope.get(Json::class, qualifier, null)
    return ConfigurationDataSource(json)
}

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.Faq.
 */
internal fun createFaqViewModel(scope: Scope, holder: ParametersHolder): FaqViewModelImpl {
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val faq: NewsNavigationRoute.Faq = holder.elementAt(1, NewsNavigationRoute.Faq::class)
    return FaqViewModelImpl(
        scope.get(I18N::class, null, null),
        scope.get(ConfigurationUseCase::class, null, null),
        scope.get(TopAppBarFactory::class, null, null),
        manager,
        faq
    )
}

/**
 * Factory with no binding, requested by class by FavoriteWeatherViewModelImpl and
 * WeatherPageViewModelImpl.
 */
internal fun createWeatherContentFactory(scope: Scope, holder: ParametersHolder): WeatherContentFactory {
    return WeatherContentFactory(
        scope.get(I18N::class, null, null),
        scope.get(NewsErrorContentFactory::class, null, null)
    )
}

/**
 * Factory bound to FavoriteStocksUseCase, built over the FavoritesStockRepository single and a new
 * AnalyticsUseCase.
 */
internal fun createFavoriteStocksUseCase(scope: Scope, holder: ParametersHolder): FavoriteStocksUseCaseImpl {
    return FavoriteStocksUseCaseImpl(
        scope.get(FavoritesStockRepository::class, null, null),
        scope.get(AnalyticsUseCase::class, null, null)
    )
}

/**
 * Factory bound to GetStockPriceInfoUseCase, built over the StocksInfoRepository single.
 */
internal fun createGetStockPriceInfoUseCase(scope: Scope, holder: ParametersHolder): GetStockPriceInfoUseCaseImpl {
    return GetStockPriceInfoUseCaseImpl(scope.get(StocksInfoRepository::class, null, null))
}

/**
 * Bound to FeedViewModelFactory. The caller order is type, coroutineScope, navigationManager,
 * analyticsContext, the same as ConfigFeedFactory's destructured parameters.
 */
internal fun createArcxpFeedFactory(scope: Scope, holder: ParametersHolder): ArcxpFeedFactory {
    val type: FeedType = holder.elementAt(0, FeedType::class)
    val coroutineScope: CoroutineScope = holder.elementAt(1, CoroutineScope::class)
    val manager: NewsNavigationManager = holder.elementAt(2, NewsNavigationManager::class)
    val context: AnalyticsContext = holder.elementAt(3, AnalyticsContext::class)
    return ArcxpFeedFactory(
        scope.get(ConfigurationUseCase::class, null, null),
        scope.get(FeedErrorContentFactory::class, null, null),
        scope.get(FeedConfigurationResolverUseCase::class, null, null),
        scope.get(DeeplinkService::class, null, null),
        type,
        coroutineScope,
        manager,
        context
    )
}

/**
 * Index 0 is the NewsNavigationManager and index 1 the NewsNavigationRoute.NewsWebView.
 */
internal fun createWebViewModel(scope: Scope, holder: ParametersHolder): WebViewModelImpl {
    val manager: NewsNavigationManager = holder.elementAt(0, NewsNavigationManager::class)
    val view: NewsNavigationRoute.NewsWebView = holder.elementAt(1, NewsNavigationRoute.NewsWebView::class)
    return WebViewModelImpl(scope.get(TopAppBarFactory::class, null, null), manager, view)
}

/**
 * Factory bound to FavoriteWeatherCitiesUseCase that wraps the FavoriteWeatherCitiesRepository
 * single. The separate instances handed to weather screens, TopAppBarFactory and the search
 * content factory therefore share one repository.
 */
internal fun createFavoriteWeatherCitiesUseCase(scope: Scope, holder: ParametersHolder): FavoriteWeatherCitiesUseCaseImpl {
    return FavoriteWeatherCitiesUseCaseImpl(
        scope.get(FavoriteWeatherCitiesRepository::class, null, null),
        scope.get(AnalyticsUseCase::class, null, null)
    )
}

/**
 * Factory bound to GetStockPropertiesUseCase, built over the StocksScorecardRepository single and
 * I18N.
 */
internal fun createGetStockPropertiesUseCase(scope: Scope, holder: ParametersHolder): GetStockPropertiesUseCaseImpl {
    return GetStockPropertiesUseCaseImpl(
        scope.get(StocksScorecardRepository::class, null, null),
        scope.get(I18N::class, null, null)
    )
}

/**
 * The caller order is coroutineScope, navigationManager, analyticsContext. The four container
 * dependencies include the WidgetTutorialUseCase single.
 */
internal fun createArcxpPageInsertedContentFactory(scope: Scope, holder: ParametersHolder): ArcxpPageInsertedContentFactory {
    val coroutineScope: CoroutineScope = holder.elementAt(0, CoroutineScope::class)
    val manager: NewsNavigationManager = holder.elementAt(1, NewsNavigationManager::class)
    val context: AnalyticsContext = holder.elementAt(2, AnalyticsContext::class)
    return ArcxpPageInsertedContentFactory(
        scope.get(NewsWidgetTutorialFactory::class, null, null),
        scope.get(WidgetTutorialUseCase::class, null, null),
        scope.get(GetFeedSymbolsUseCase::class, null, null),
        scope.get(GetWeatherWidgetUseCase::class, null, null),
        coroutineScope,
        manager,
        context
    )
}

/**
 * Factory bound to BaseWidgetTutorialFactory, an interface that the StockListWidgetTutorialFactory
 * single is also bound to. ArcxpPageInsertedContentFactory requests NewsWidgetTutorialFactory by
 * its class.
 */
internal fun createNewsWidgetTutorialFactory(scope: Scope, holder: ParametersHolder): NewsWidgetTutorialFactory {
    return NewsWidgetTutorialFactory(
        scope.get(I18N::class, null, null),
        scope.get(NewsBrand::class, null, null)
    )
}

/**
 * No-argument factory bound to FeedConfigurationResolverUseCase; each consumer gets its own
 * instance.
 */
internal fun createFeedConfigurationResolverUseCase(
    scope: Scope,
    holder: ParametersHolder
): FeedConfigurationResolverUseCaseImpl {
    return FeedConfigurationResolverUseCaseImpl()
}

// Definition bodies: dependencies come from the scope, runtime values from the definition parameters.

internal fun com_evtara_media_news_analytics_receiver_FirebaseCrashlyticsReceiver(
    scope: Scope,
    holder: ParametersHolder,
): FirebaseCrashlyticsReceiver {
    // Single bound to AnalyticsReceiver, built from its provider and the shared
    // AnalyticsContextFormatter; createAnalyticsAggregator gets it by its class.
    return FirebaseCrashlyticsReceiver(
        scope.get<FirebaseCrashlyticsProvider>(),
        scope.get<AnalyticsContextFormatter>(),
    )
}

/**
 * Gathers the feed building blocks through named arguments. Most of them, from
 * GetFeedSymbolsUseCase through FeedConfigurationResolverUseCase, are factories, so each
 * GetFeedCollectionUseCaseImpl builds its own chain of use cases. Singles deeper in that chain,
 * such as StocksInfoRepository and StorageRepository, are still shared.
 */
internal fun com_evtara_media_news_usecase_impl_GetFeedCollectionUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedCollectionUseCaseImpl {
    return GetFeedCollectionUseCaseImpl(
        i18N = scope.get<I18N>(),
        currentBrand = scope.get<NewsBrand>(),
        getFeedSymbolsUseCase = scope.get<GetFeedSymbolsUseCase>(),
        configurationRepository = scope.get<ConfigurationRepository>(),
        getFeedContentItemsUseCase = scope.get<GetFeedContentItemsUseCase>(),
        getFeedShowUseCase = scope.get<GetFeedShowUseCase>(),
        getFeedShowListUseCase = scope.get<GetFeedShowListUseCase>(),
        getFavoritesStocksUseCase = scope.get<GetFavoritesStocksUseCase>(),
        getWeatherWidgetUseCase = scope.get<GetWeatherWidgetUseCase>(),
        getMyNewsFeedUseCase = scope.get<GetMyNewsFeedUseCase>(),
        feedConfigurationResolverUseCase = scope.get<FeedConfigurationResolverUseCase>(),
    )
}

/**
 * Factory bound to LocalNotificationsSelectionUseCase, built over a new GetSectionsUseCase and the
 * LocalNotificationsSelectionRepository single.
 */
internal fun com_evtara_media_news_usecase_impl_LocalNotificationsSelectionUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): LocalNotificationsSelectionUseCaseImpl {
    return LocalNotificationsSelectionUseCaseImpl(
        getSectionsUseCase = scope.get<GetSectionsUseCase>(),
        localNotificationsSelectionRepository = scope.get<LocalNotificationsSelectionRepository>(),
    )
}

/**
 * The caller order differs from the screen view models: index 0 is the CoroutineScope and index 1
 * the NewsNavigationManager, as in parametersOf(scope, manager).
 */
internal fun com_evtara_media_news_viewmodel_main_MainViewModelImpl(
    scope: Scope,
    holder: ParametersHolder,
): MainViewModelImpl {
    val coroutineScope = holder.elementAt<CoroutineScope>(0, CoroutineScope::class)
    val newsNavigationManager = holder.elementAt<NewsNavigationManager>(1, NewsNavigationManager::class)
    return MainViewModelImpl(
        getConnectivityUseCase = scope.get<GetConnectivityUseCase>(),
        getTabListUseCase = scope.get<GetTabListUseCase>(),
        i18N = scope.get<I18N>(),
        bookmarksChangedUseCase = scope.get<BookmarksChangedUseCase>(),
        coroutineScope = coroutineScope,
        navigationManager = newsNavigationManager,
    )
}

/**
 * Single bound to ContentReadStatusRepository, built over StorageRepository;
 * MarkReadVideoUseCaseImpl and ContentPropertiesApplierUseCaseImpl both reach this one instance.
 */
internal fun com_evtara_media_news_repository_impl_ContentReadStatusRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): ContentReadStatusRepositoryImpl {
    return ContentReadStatusRepositoryImpl(
        storageRepository = scope.get<StorageRepository>(),
    )
}

/**
 * Factory bound to GetFeedContentItemsUseCase, built over a new NewsFetchFeedUseCase and I18N.
 */
internal fun com_evtara_media_news_usecase_impl_GetFeedContentItemsUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedContentItemsUseCaseImpl {
    return GetFeedContentItemsUseCaseImpl(
        fetchFeedUseCase = scope.get<NewsFetchFeedUseCase>(),
        i18N = scope.get<I18N>(),
    )
}

/**
 * Factory bound to LocalSelectionUseCase; LocalSelectionViewModelImpl requests it.
 */
internal fun com_evtara_media_news_usecase_impl_LocalSelectionUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): LocalSelectionUseCaseImpl {
    return LocalSelectionUseCaseImpl(
        localNotificationsSelectionUseCase = scope.get<LocalNotificationsSelectionUseCase>(),
        storageRepository = scope.get<StorageRepository>(),
    )
}

/**
 * Factory with no binding, built from four market use cases and the error content factory.
 * MarketsViewModelImpl requests it by class and also takes separate instances of the same market
 * use cases directly.
 */
internal fun com_evtara_media_news_viewmodel_markets_genericsection_MarketSectionFactory(
    scope: Scope,
    holder: ParametersHolder,
): MarketSectionFactory {
    return MarketSectionFactory(
        i18n = scope.get<I18N>(),
        tsxSectorsUseCase = scope.get<GetTsxSectorsUseCase>(),
        commoditiesCurrencyUseCase = scope.get<GetCommoditiesCurrencyDataUseCase>(),
        countryStocksUseCase = scope.get<GetCountryStocksUseCase>(),
        errorContentFactory = scope.get<NewsErrorContentFactory>(),
    )
}

/**
 * An empty constructor call for a single bound to DeeplinkRepository, so all
 * GetDeeplinkUseCaseImpl instances share the one repository.
 */
internal fun com_evtara_media_news_repository_impl_DeeplinkRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): DeeplinkRepositoryImpl {
    return DeeplinkRepositoryImpl(
    )
}

/**
 * Factory bound to GetFeedShowListUseCase, built over FetchShowsUseCase and a new
 * ConfigurationUseCase.
 */
internal fun com_evtara_media_news_usecase_impl_GetFeedShowListUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedShowListUseCaseImpl {
    return GetFeedShowListUseCaseImpl(
        fetchShows = scope.get<FetchShowsUseCase>(),
        configuration = scope.get<ConfigurationUseCase>(),
    )
}

/**
 * Single bound to LogoutUseCase, built over TokenRepository, the same type
 * AuthenticationUseCaseImpl holds.
 */
internal fun com_evtara_media_news_usecase_impl_LogoutUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): LogoutUseCaseImpl {
    return LogoutUseCaseImpl(
        tokenRepository = scope.get<TokenRepository>(),
    )
}

/**
 * The caller order is index 0 a CoroutineScope, index 1 a BmAnalyticsContext and index 2 the
 * StockGraphSectionOptions. Index 1 is a BmAnalyticsContext, not the AnalyticsContext that the
 * other factories read.
 */
internal fun com_evtara_media_news_viewmodel_markets_graph_StockGraphSectionImpl(
    scope: Scope,
    holder: ParametersHolder,
): StockGraphSectionImpl {
    val marketCoroutineScope = holder.elementAt<CoroutineScope>(0, CoroutineScope::class)
    val analyticsContext = holder.elementAt<BmAnalyticsContext>(1, BmAnalyticsContext::class)
    val stockGraphSectionOptions = holder.elementAt<StockGraphSectionOptions>(2, StockGraphSectionOptions::class)
    return StockGraphSectionImpl(
        i18n = scope.get<I18N>(),
        dateFormatterFactory = scope.get<DateFormatterFactory>(),
        graphDataUseCase = scope.get<GetStockGraphDataUseCase>(),
        getSetMarketChartTimePeriodUseCase = scope.get<GetSetMarketChartTimePeriodUseCase>(),
        getStockPriceInfoUseCase = scope.get<GetStockPriceInfoUseCase>(),
        analyticsUseCase = scope.get<AnalyticsUseCase>(),
        coroutineScope = marketCoroutineScope,
        analyticsContext = analyticsContext,
        options = stockGraphSectionOptions,
    )
}

/**
 * Single bound to FavoriteSectionsRepository that combines StorageRepository, the
 * ImportFavoritesLocalSectionsService and ConfigurationRepository. The section, onboarding, rating
 * and For You use cases all share it.
 */
internal fun com_evtara_media_news_repository_impl_FavoriteSectionsRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): FavoriteSectionsRepositoryImpl {
    return FavoriteSectionsRepositoryImpl(
        storageRepository = scope.get<StorageRepository>(),
        importFavoritesLocalSectionsService = scope.get<ImportFavoritesLocalSectionsService>(),
        configurationRepository = scope.get<ConfigurationRepository>(),
    )
}

/**
 * Single bound to AcBodyWidgetViewModelFactory, so code asking for that interface gets this
 * factory, built with the DeeplinkService single and the brand.
 */
internal fun com_evtara_media_news_articles_NewsBodyWidgetViewModelFactory(
    scope: Scope,
    holder: ParametersHolder,
): NewsBodyWidgetViewModelFactory {
    return NewsBodyWidgetViewModelFactory(
        deeplinkService = scope.get<DeeplinkService>(),
        brand = scope.get<NewsBrand>(),
    )
}

/**
 * Factory bound to MarkReadVideoUseCase, built over the ContentReadStatusRepository single; both
 * video view models request it.
 */
internal fun com_evtara_media_news_usecase_impl_MarkReadVideoUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): MarkReadVideoUseCaseImpl {
    return MarkReadVideoUseCaseImpl(
        contentReadStatusRepository = scope.get<ContentReadStatusRepository>(),
    )
}

/**
 * Markets tab view model, with index 0 the NewsNavigationManager and index 1 the
 * TabBarNavigationManager, alongside eighteen named container dependencies.
 */
internal fun com_evtara_media_news_viewmodel_markets_MarketsViewModelImpl(
    scope: Scope,
    holder: ParametersHolder,
): MarketsViewModelImpl {
    val newsNavigationManager = holder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
    val tabBarNavigationManager = holder.elementAt<TabBarNavigationManager>(1, TabBarNavigationManager::class)
    return MarketsViewModelImpl(
        i18N = scope.get<I18N>(),
        topAppBarFactory = scope.get<TopAppBarFactory>(),
        marketHeaderIndexesUseCase = scope.get<GetMarketHeaderIndexesUseCase>(),
        stockGraphDataUseCase = scope.get<GetStockGraphDataUseCase>(),
        marketChartTimePeriodUseCase = scope.get<GetSetMarketChartTimePeriodUseCase>(),
        stockPriceInfoUseCase = scope.get<GetStockPriceInfoUseCase>(),
        stockPropertiesUseCase = scope.get<GetStockPropertiesUseCase>(),
        commoditiesCurrencyDataUseCase = scope.get<GetCommoditiesCurrencyDataUseCase>(),
        tsxSectorsUseCase = scope.get<GetTsxSectorsUseCase>(),
        countryStocksUseCase = scope.get<GetCountryStocksUseCase>(),
        configurationUseCase = scope.get<ConfigurationUseCase>(),
        analyticsUseCase = scope.get<AnalyticsUseCase>(),
        marketSectionFactory = scope.get<MarketSectionFactory>(),
        dateFormatterFactory = scope.get<DateFormatterFactory>(),
        getInAppRatingUseCase = scope.get<GetInAppRatingUseCase>(),
        promptInAppRatingUseCase = scope.get<PromptInAppRatingUseCase>(),
        getInterstitialUseCase = scope.get<GetInterstitialUseCase>(),
        interstitialAdsStateUseCase = scope.get<InterstitialAdsStateUseCase>(),
        navigationManager = newsNavigationManager,
        tabBarNavigationManager = tabBarNavigationManager,
    )
}

/**
 * Single bound to FavoriteWeatherCitiesRepository, built over StorageRepository.
 */
internal fun com_evtara_media_news_repository_impl_FavoriteWeatherCitiesRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): FavoriteWeatherCitiesRepositoryImpl {
    return FavoriteWeatherCitiesRepositoryImpl(
        storageRepository = scope.get<StorageRepository>(),
    )
}

/**
 * Factory bound to GetFeedShowUseCase, built over I18N and a new GetShowDataFromSectionUseCase.
 */
internal fun com_evtara_media_news_usecase_impl_GetFeedShowUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedShowUseCaseImpl {
    return GetFeedShowUseCaseImpl(
        i18n = scope.get<I18N>(),
        showDataFromSection = scope.get<GetShowDataFromSectionUseCase>(),
    )
}

/**
 * Factory bound to MyNewsListUseCase, built over the FavoriteSectionsRepository single and a new
 * GetSectionsUseCase; LocalSelectionViewModelImpl requests it.
 */
internal fun com_evtara_media_news_usecase_impl_MyNewsListUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): MyNewsListUseCaseImpl {
    return MyNewsListUseCaseImpl(
        favoriteSectionsRepository = scope.get<FavoriteSectionsRepository>(),
        getSectionUseCase = scope.get<GetSectionsUseCase>(),
    )
}

/**
 * Builds a navigation manager from the container's CoroutineScope. As a factory bound to
 * DefaultPilotNavigationManager, every lookup yields a new manager, whereas the screen view models
 * in this module take theirs from the caller.
 */
internal fun com_evtara_media_news_viewmodel_navigation_NewsNavigationManager(
    scope: Scope,
    holder: ParametersHolder,
): NewsNavigationManager {
    // The remaining constructor parameter keeps its default value.
    return NewsNavigationManager(
        coroutineScope = scope.get<CoroutineScope>(),
    )
}

/**
 * Single bound to FavoritesStockRepository that takes ObservableSettings directly, as well as the
 * StorageRepository single and the FavoriteStocksImportService.
 */
internal fun com_evtara_media_news_repository_impl_FavoritesStockRepositoryImpl(
    scope: Scope,
    holder: ParametersHolder,
): FavoritesStockRepositoryImpl {
    return FavoritesStockRepositoryImpl(
        settings = scope.get<ObservableSettings>(),
        favoriteStocksImportService = scope.get<FavoriteStocksImportService>(),
        storageRepository = scope.get<StorageRepository>(),
    )
}

/**
 * Factory bound to GetFeedSymbolsUseCase, built over the StocksInfoRepository single;
 * GetFeedCollectionUseCaseImpl and ArcxpPageInsertedContentFactory request it.
 */
internal fun com_evtara_media_news_usecase_impl_GetFeedSymbolsUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): GetFeedSymbolsUseCaseImpl {
    return GetFeedSymbolsUseCaseImpl(
        stockInfoRepository = scope.get<StocksInfoRepository>(),
    )
}

/**
 * No-argument single bound to ArcxpDeeplinkSupportUseCase.
 */
internal fun com_evtara_media_news_usecase_impl_NewsArcxpDeeplinkSupportUseCaseImpl(
    scope: Scope,
    holder: ParametersHolder,
): NewsArcxpDeeplinkSupportUseCaseImpl {
    return NewsArcxpDeeplinkSupportUseCaseImpl(
    )
}

/**
 * Onboarding view model: seven container dependencies looked up by KClass, then index 0 the
 * NewsNavigationManager and index 1 the NewsNavigationRoute.Onboarding.
 */
internal fun createOnboardingViewModel(scope: Scope, holder: ParametersHolder): OnboardingViewModelImpl = OnboardingViewModelImpl(scope.get(I18N::class,null,null), scope.get(GetOnboardingStepsUseCase::class,null,null), scope.get(OnboardingStepsUseCase::class,null,null), scope.get(OnboardingNotificationsUseCase::class,null,null), scope.get(NotificationUpdaterUseCase::class,null,null), scope.get(NotificationsSelectionContentFactory::class,null,null), scope.get(GetNotificationPermissionStateUseCase::class,null,null), holder.elementAt(0, NewsNavigationManager::class), holder.elementAt(1, NewsNavigationRoute.Onboarding::class))
/**
 * Single bound to LocalNotificationsSelectionRepository, built over its import service and
 * StorageRepository.
 */
internal fun createLocalNotificationsSelectionRepository(scope: Scope, holder: ParametersHolder): LocalNotificationsSelectionRepositoryImpl = LocalNotificationsSelectionRepositoryImpl(scope.get(LocalNotificationsSelectionImportService::class,null,null), scope.get(StorageRepository::class,null,null))
/**
 * Nine dependencies in constructor order. They mix the FavoriteSectionsRepository single with
 * factories such as GetMyNewsFeedUseCase, GetFavoritesStocksUseCase and GetWeatherWidgetUseCase,
 * which are built anew for each instance.
 */
internal fun createGetForYouItemUseCase(scope: Scope, holder: ParametersHolder): GetForYouItemUseCaseImpl = GetForYouItemUseCaseImpl(scope.get(ConfigurationRepository::class,null,null), scope.get(FavoriteSectionsRepository::class,null,null), scope.get(GetMyNewsFeedUseCase::class,null,null), scope.get(GetFavoritesStocksUseCase::class,null,null), scope.get(GetWeatherWidgetUseCase::class,null,null), scope.get(AcBookmarkStatusRepository::class,null,null), scope.get(ArcxpBookmarkRepository::class,null,null), scope.get(AcBookmarkUseCase::class,null,null), scope.get(NewsBrand::class,null,null))
/**
 * No-argument single requested by class in createWeatherRepositoryImpl.
 */
internal fun createHourlyWeatherDataSource(scope: Scope, holder: ParametersHolder): HourlyWeatherDataSource = HourlyWeatherDataSource()
/**
 * Fullscreen player view model: six container dependencies, then index 0 the NewsNavigationManager
 * and index 1 the NewsNavigationRoute.PlayerFullscreen.
 */
internal fun createPlayerFullscreenViewModel(scope: Scope, holder: ParametersHolder): PlayerFullscreenViewModelImpl = PlayerFullscreenViewModelImpl(scope.get(IncreaseVideoOrArticleOpenUseCase::class,null,null), scope.get(MarkReadVideoUseCase::class,null,null), scope.get(CastService::class,null,null), scope.get(BaseJasperBrandConfigurationBuilder::class,null,null), scope.get(GetVideoSectionUseCase::class,null,null), scope.get(VideoPlayerContentUseCase::class,null,null), holder.elementAt(0, NewsNavigationManager::class), holder.elementAt(1, NewsNavigationRoute.PlayerFullscreen::class))
/**
 * Single bound to MarketMoversRepository, built over StocksApi and the MarketMoversDataSource
 * single.
 */
internal fun createMarketMoversRepository(scope: Scope, holder: ParametersHolder): MarketMoversRepositoryImpl = MarketMoversRepositoryImpl(scope.get(StocksApi::class,null,null), scope.get(MarketMoversDataSource::class,null,null))
/**
 * Factory bound to GetInAppRatingStatusUseCase, built over StorageRepository and a new
 * ConfigurationUseCase.
 */
internal fun createGetInAppRatingStatusUseCase(scope: Scope, holder: ParametersHolder): GetInAppRatingStatusUseCaseImpl = GetInAppRatingStatusUseCaseImpl(scope.get(StorageRepository::class,null,null), scope.get(ConfigurationUseCase::class,null,null))
/**
 * Factory bound to NewsFetchFeedUseCase that pairs FetchFeedUseCase with a new
 * ContentPropertiesApplierUseCase.
 */
internal fun createNewsFetchFeedUseCase(scope: Scope, holder: ParametersHolder): NewsFetchFeedUseCaseImpl = NewsFetchFeedUseCaseImpl(scope.get(FetchFeedUseCase::class,null,null), scope.get(ContentPropertiesApplierUseCase::class,null,null))
/**
 * Root view model with seventeen container dependencies and no caller parameters. Building it
 * creates any of its singles not made yet, such as SmartIdService, WidgetService,
 * NotificationService and AnalyticsService.
 */
internal fun createRootViewModel(scope: Scope, holder: ParametersHolder): RootViewModelImpl = RootViewModelImpl(scope.get(I18N::class,null,null), scope.get(ApplicationStateUseCase::class,null,null), scope.get(GetDeeplinkUseCase::class,null,null), scope.get(NewsBrand::class,null,null), scope.get(EnvironmentId::class,null,null), scope.get(GetInterstitialUseCase::class,null,null), scope.get(InterstitialAdsStateUseCase::class,null,null), scope.get(PermissionService::class,null,null), scope.get(SmartIdService::class,null,null), scope.get(CastService::class,null,null), scope.get(DefaultWeatherCitiesService::class,null,null), scope.get(JasperCastPlayerConfiguration::class,null,null), scope.get(WidgetService::class,null,null), scope.get(NotificationService::class,null,null), scope.get(AnalyticsService::class,null,null), scope.get(ConfigurationUseCase::class,null,null), scope.get(ConsentService::class,null,null))
/**
 * Single bound to OnboardingStepsRepository, built over StorageRepository.
 */
internal fun createOnboardingStepsRepository(scope: Scope, holder: ParametersHolder): OnboardingStepsRepositoryImpl = OnboardingStepsRepositoryImpl(scope.get(StorageRepository::class,null,null))
/**
 * Factory bound to GetInAppRatingUseCase; it holds its own PromptInAppRatingUseCase plus a
 * GetShowNativeInAppRatingUseCase.
 */
internal fun createGetInAppRatingUseCase(scope: Scope, holder: ParametersHolder): GetInAppRatingUseCaseImpl = GetInAppRatingUseCaseImpl(scope.get(PromptInAppRatingUseCase::class,null,null), scope.get(GetShowNativeInAppRatingUseCase::class,null,null))
/**
 * Factory bound to NewsSearchUseCase, built over a new ConfigurationUseCase and
 * QuerylySearchRepository.
 */
internal fun createNewsSearchUseCase(scope: Scope, holder: ParametersHolder): NewsSearchUseCaseImpl = NewsSearchUseCaseImpl(scope.get(ConfigurationUseCase::class,null,null), scope.get(QuerylySearchRepository::class,null,null))
/**
 * Search view model: seven container dependencies, then index 0 the NewsNavigationManager and
 * index 1 the NewsNavigationRoute.Search.
 */
internal fun createSearchViewModel(scope: Scope, holder: ParametersHolder): SearchViewModelImpl = SearchViewModelImpl(scope.get(I18N::class,null,null), scope.get(NewsBrand::class,null,null), scope.get(TopAppBarFactory::class,null,null), scope.get(SearchUseCase::class,null,null), scope.get(FavoriteStocksUseCase::class,null,null), scope.get(NewsErrorContentFactory::class,null,null), scope.get(PreviousSearchUseCase::class,null,null), holder.elementAt(0, NewsNavigationManager::class), holder.elementAt(1, NewsNavigationRoute.Search::class))
/**
 * Single bound to StockCompanyInfoRepository, built over StocksApi and the
 * StockCompanyInfoDataSource single.
 */
internal fun createStockCompanyInfoRepository(scope: Scope, holder: ParametersHolder): StockCompanyInfoRepositoryImpl = StockCompanyInfoRepositoryImpl(scope.get(StocksApi::class,null,null), scope.get(StockCompanyInfoDataSource::class,null,null))
/**
 * Factory bound to GetInterstitialUseCase. It takes the WelredorAnalyticsProvider, not the
 * receiver, alongside a new ConfigurationUseCase and a new InterstitialAdsStateUseCase.
 */
internal fun createGetInterstitialUseCase(scope: Scope, holder: ParametersHolder): GetInterstitialUseCaseImpl = GetInterstitialUseCaseImpl(scope.get(ConfigurationUseCase::class,null,null), scope.get(InterstitialAdsStateUseCase::class,null,null), scope.get(WelredorAnalyticsProvider::class,null,null))
/**
 * Factory bound to NotificationUpdaterUseCase, built over the NotificationPermissionUpdater single
 * and new DefaultOrNationalNotificationUseCase and LocalNotificationsSelectionUseCase instances.
 */
internal fun createNotificationUpdaterUseCase(scope: Scope, holder: ParametersHolder): NotificationUpdaterUseCaseImpl = NotificationUpdaterUseCaseImpl(scope.get(NotificationPermissionUpdater::class,null,null), scope.get(DefaultOrNationalNotificationUseCase::class,null,null), scope.get(LocalNotificationsSelectionUseCase::class,null,null))
/**
 * No-argument single requested by class in createStocksScorecardRepositoryImpl.
 */
internal fun createStocksScorecardDataSource(scope: Scope, holder: ParametersHolder): StocksScorecardDataSource = StocksScorecardDataSource()
/**
 * Single bound to StocksInfoRepository, built over StocksApi, StocksInfoDataSource and the
 * FavoritesStockRepository single.
 */
internal fun createStocksInfoRepository(scope: Scope, holder: ParametersHolder): StocksInfoRepositoryImpl = StocksInfoRepositoryImpl(scope.get(StocksApi::class,null,null), scope.get(StocksInfoDataSource::class,null,null), scope.get(FavoritesStockRepository::class,null,null))
/**
 * Factory bound to GetMarketHeaderIndexesUseCase; MarketsViewModelImpl requests it.
 */
internal fun createGetMarketHeaderIndexesUseCase(scope: Scope, holder: ParametersHolder): GetMarketHeaderIndexesUseCaseImpl = GetMarketHeaderIndexesUseCaseImpl(scope.get(ConfigurationRepository::class,null,null), scope.get(StocksInfoRepository::class,null,null))
/**
 * Factory bound to NotificationsUseCase, built over StorageRepository and a new
 * LocalNotificationsSelectionUseCase.
 */
internal fun createNotificationsUseCase(scope: Scope, holder: ParametersHolder): NotificationsUseCaseImpl = NotificationsUseCaseImpl(scope.get(StorageRepository::class,null,null), scope.get(LocalNotificationsSelectionUseCase::class,null,null))

/**
 * Registers every definition of the news part's AppModule: the create functions above, as
 * single or factory after their classes' annotations and bound to the types those classes
 * implement, and the definitions written out in declareModuleDefinitions.
 */
internal fun declareAppModuleDefinitions(module: Module) = with(module) {
    // The inline definitions are added first. Each registration after that calls either a Scope
    // extension with it, or a two-argument function with this and it, where this is the resolving
    // Scope and it the ParametersHolder for that request.
    declareModuleDefinitions()
    // For a factory, the lambda runs on every request, so the create function's container lookups
    // are repeated each time.
    factory { createSearchUseCase(it) } bind SearchUseCase::class
    factory { createShowPageViewModel(it) } bind ShowPageViewModel::class
    single { createWidgetConfigurationRepository(it) } bind WidgetConfigurationRepository::class
    factory { createGetOnboardingStepsUseCase(it) } bind GetOnboardingStepsUseCase::class
    // A single without bind is registered only under the create function's return type, here
    // MarketMoversDataSource.
    single { createMarketMoversDataSource(it) }
    factory { createShowsListViewModel(it) } bind ShowsListViewModel::class
    single { createAnalyticsService(it) } bind AnalyticsService::class
    factory { createGetSectionsUseCase(it) } bind GetSectionsUseCase::class
    factory { createSetAppearanceUseCase(it) } bind SetAppearanceUseCase::class
    factory { createCountryStocksViewModel(it) } bind CountryStocksViewModel::class
    single { createDeeplinkService(it) } bind DeeplinkService::class
    factory { createGetSetMarketChartTimePeriodUseCase(it) } bind GetSetMarketChartTimePeriodUseCase::class
    single { createSmartIdUseCase(it) } bind SmartIdUseCase::class
    factory { createMyStockListFactory(it) }
    single { createDefaultWeatherCitiesService(it) } bind DefaultWeatherCitiesService::class
    factory { createGetShowDataFromCapiCollectionUseCase(it) } bind GetShowDataFromCapiCollectionUseCase::class
    factory { createStocksSearchUseCase(it) } bind StocksSearchUseCase::class
    single { createStocksSearchDataSource(it) }
    single { createNotificationService(it) } bind NotificationService::class
    factory { createGetShowDataFromSectionUseCase(it) } bind GetShowDataFromSectionUseCase::class
    factory { createTabsNavigationUseCase(it) } bind TabsNavigationUseCase::class
    factory { createMyStockListViewModel(it) } bind MyStockListViewModel::class
    // Left unbound because the aggregator asks for NewsAnalyticsReceiver by class.
    factory { createNewsAnalyticsReceiver(it) }
    factory { createGetShowPageContentsUseCase(it) } bind GetShowPageContentsUseCase::class
    factory { createTapadUseCase(it) } bind TapadUseCase::class
    // From here on, this inside the lambda is the resolving Scope and is passed as the create
    // function's first argument.
    factory { createGetWeatherWidgetUseCaseImpl(this, it) } bind GetWeatherWidgetUseCase::class
    factory { createForYouWidgetFactory(this, it) }
    // A new SearchPagingDataSource per request, so each search carries its own query, filter and
    // context.
    factory { createSearchPagingDataSource(this, it) }
    factory { createGetConnectivityUseCaseImpl(this, it) } bind GetConnectivityUseCase::class
    single { createCurrentWeatherDataSource(this, it) }
    factory { createForYouViewModelImpl(this, it) } bind ForYouViewModel::class
    single { createApplicationLifecycleStateRepositoryImpl(this, it) } bind ApplicationLifecycleStateRepository::class
    factory { createGetCountryStocksUseCaseImpl(this, it) } bind GetCountryStocksUseCase::class
    factory { createIncreaseInAppRatingSessionUseCaseImpl(this, it) } bind IncreaseInAppRatingSessionUseCase::class
    factory { createHomeViewModelImpl(this, it) } bind HomeViewModel::class
    factory { createArticleStorageRepositoryImpl(this, it) } bind ArticleStorageRepository::class
    factory { createGetDeeplinkUseCaseImpl(this, it) } bind GetDeeplinkUseCase::class
    factory { createIncreaseVideoOrArticleOpenUseCaseImpl(this, it) } bind IncreaseVideoOrArticleOpenUseCase::class
    factory { createLocalSelectionViewModelImpl(this, it) } bind LocalSelectionViewModel::class
    single { createBreakingNewsRepositoryImpl(this, it) } bind BreakingNewsRepository::class
    factory { createGetFavoriteCitiesWeatherUseCaseImpl(this, it) } bind GetFavoriteCitiesWeatherUseCase::class
    factory { createInterstitialAdsStateUseCaseImpl(this, it) } bind InterstitialAdsStateUseCase::class
    single { createStocksMarketChartDataSource(this, it) }
    single { createConnectivityRepositoryImpl(this, it) } bind ConnectivityRepository::class
    factory { createGetFavoritesStocksUseCaseImpl(this, it) } bind GetFavoritesStocksUseCase::class
    single { createLoadCachedConfigurationUseCaseImpl(this, it) } bind LoadCachedConfigurationUseCase::class
    factory { createLocalViewModelImpl(this, it) } bind LocalViewModel::class
    single { createOneTrustEnabledUseCaseImpl(this, it) } bind OneTrustEnabledUseCase::class
    factory { createPreviousSearchUseCaseImpl(this, it) } bind PreviousSearchUseCase::class
    factory { createGetPelneVelConfigurationUseCaseImpl(this, it) } bind GetPelneVelConfigurationUseCase::class
    factory { createOnboardingNotificationsUseCaseImpl(this, it) } bind OnboardingNotificationsUseCase::class
    single { createGetNotificationEnabledUseCaseImpl(this, it) } bind GetNotificationEnabledUseCase::class
    // One of several definitions in this module that list AnalyticsReceiver as an extra type, next
    // to the Welredor, Chartbeat and FirebaseCrashlytics receivers, the aggregator and the
    // AnalyticsUseCase factory.
    single { createMParticleAnalyticsReceiver(this, it) } bind AnalyticsReceiver::class
    factory { createCustomizeSectionsContentFactory(this, it) }
    factory { createNotificationsSelectionContentFactory(this, it) }
    factory { createOnboardingStepsUseCaseImpl(this, it) } bind OnboardingStepsUseCase::class
    factory { createGetMyNewsFeedUseCaseImpl(this, it) } bind GetMyNewsFeedUseCase::class
    // The StorageRepository single that most of this module's repositories and use cases are built
    // over.
    single { createStorageRepositoryImpl(this, it) } bind StorageRepository::class
    factory { createGetNotificationPermissionStateUseCaseImpl(this, it) } bind GetNotificationPermissionStateUseCase::class
    factory { createPromptInAppRatingUseCaseImpl(this, it) } bind PromptInAppRatingUseCase::class
    factory { createSectionsViewModelImpl(this, it) } bind SectionsViewModel::class
    // The primary type is NewsAdvertisementResolver, and bind adds AcAdvertisementResolver as a
    // second lookup type for the same single.
    single { createNewsAdvertisementResolver(this, it) } bind AcAdvertisementResolver::class
    factory { createSectionOrCollectionPageViewModelImpl(this, it) } bind SectionOrCollectionPageViewModel::class
    factory { createGetMyNewsSectionsUseCaseImpl(this, it) } bind GetMyNewsSectionsUseCase::class
    factory { createNotificationsViewModelImpl(this, it) } bind NotificationsViewModel::class
    single { createWeatherRepositoryImpl(this, it) } bind WeatherRepository::class
    factory { createSettingsViewModelImpl(this, it) } bind SettingsViewModel::class
    single { createStocksScorecardRepositoryImpl(this, it) } bind StocksScorecardRepository::class
    single { createStocksMarketChartRepositoryImpl(this, it) } bind StocksMarketChartRepository::class
    single { createStocksSearchRepositoryImpl(this, it) } bind StocksSearchRepository::class
    // createStockPageViewModel is a Scope extension, so the lambda's receiver is used implicitly
    // and only it is passed.
    factory { createStockPageViewModel(it) } bind StockPageViewModel::class
    single { createSmartIdService(it) } bind SmartIdService::class
    factory { createGetStockCompanyInfoUseCase(it) } bind GetStockCompanyInfoUseCase::class
    factory { createVideoPlayerContentUseCase(it) } bind VideoPlayerContentUseCase::class
    factory { createStocksSearchContentFactory(it) }
    single { createWidgetService(it) } bind WidgetService::class
    factory { createGetStockGraphDataUseCase(it) } bind GetStockGraphDataUseCase::class
    factory { createWeatherCitiesSearchUseCase(it) } bind WeatherCitiesSearchUseCase::class
    factory { createStocksSearchViewModel(it) } bind StocksSearchViewModel::class
    // binds registers this factory under AnalyticsUseCase, AnalyticsReceiver and
    // FeedAnalyticsReceiver at once; a FeedAnalyticsReceiver request, for example, gets a new
    // AnalyticsUseCaseImpl.
    factory { createAnalyticsUseCase(it) } binds arrayOf(AnalyticsUseCase::class, AnalyticsReceiver::class, FeedAnalyticsReceiver::class)
    single { createWidgetTutorialUseCase(it) } bind WidgetTutorialUseCase::class
    factory { createVideoPageViewModel(it) } bind VideoPageViewModel::class
    factory { createApplicationLifecycleStateUseCase(it) } bind ApplicationLifecycleStateUseCase::class
    // TopAppBarFactory has no bind, so it is resolved by class, with a new one each time.
    factory { createTopAppBarFactory(it) }
    factory { createWatchViewModel(it) } bind WatchViewModel::class
    single { createApplicationStateUseCase(it) } bind ApplicationStateUseCase::class
    factory { createBookmarkListViewModel(it) } bind BookmarkListViewModel::class
    factory { createFavoriteWeatherViewModel(it) } bind FavoriteWeatherViewModel::class
    single { createAuthenticationUseCase(it) } bind AuthenticationUseCase::class
    single { createSevenDayWeatherDataSource(it) }
    factory { createFavoriteWeatherPageViewModel(it) } bind FavoriteWeatherPageViewModel::class
    factory { createBookmarkChangedUseCase(it) } bind BookmarksChangedUseCase::class
    factory { createMyBookmarksWidgetFactory(this, it) }
    factory { createWeatherPageViewModel(this, it) } bind WeatherPageViewModel::class
    factory { createBookmarkListUseCase(this, it) } bind BookmarkListUseCase::class
    factory { createBduLoginViewModel(this, it) } bind NewsBduLoginViewModel::class
    factory { createWeatherCitiesSearchContentFactory(this, it) }
    // ConfigurationUseCase is a factory, so every holder gets its own ConfigurationUseCaseImpl,
    // and singles that request it keep theirs for their whole life.
    factory { createConfigurationUseCase(this, it) } bind ConfigurationUseCase::class
    factory { createBreakingNewsMessageFactory(this, it) }
    single { createWeatherCityListDataSource(this, it) }
    factory { createContentPropertiesApplierUseCase(this, it) } bind ContentPropertiesApplierUseCase::class
    single { createNotificationPermissionUpdater(this, it) }
    factory { createWeatherCitiesSearchViewModel(this, it) } bind WeatherCitiesSearchViewModel::class
    single { createWelredorAnalyticsReceiver(this, it) } bind AnalyticsReceiver::class
    factory { createNewsErrorContentFactory(this, it) }
    factory { createWeatherTabViewModel(this, it) } bind WeatherTabViewModel::class
    factory { createDefaultOrNationalNotificationUseCase(this, it) } bind DefaultOrNationalNotificationUseCase::class
    // The aggregator is a single, so its six receivers are resolved once, the first time any
    // AnalyticsUseCase is built.
    single { createAnalyticsAggregator(this, it) } bind AnalyticsReceiver::class
    factory { createNewsTimeAgo(this, it) } bind NewsTimeAgo::class
    factory { createWeatherCityListViewModel(this, it) } bind WeatherCityListViewModel::class
    factory { createFavoriteLocalSectionsUseCase(this, it) } bind FavoriteLocalSectionsUseCase::class
    single { createChartbeatAnalyticsReceiver(this, it) } bind AnalyticsReceiver::class
    factory { createNewsDialogViewModel(this, it) } bind NewsDialogViewModel::class
    factory { createWeatherWidgetFactory(this, it) }
    factory { createFavoriteSectionsUseCase(this, it) } bind FavoriteSectionsUseCase::class
    single { createConfigurationDataSource(this, it) }
    factory { createFaqViewModel(this, it) } bind FaqViewModel::class
    factory { createWeatherContentFactory(this, it) }
    factory { createFavoriteStocksUseCase(this, it) } bind FavoriteStocksUseCase::class
    factory { createGetStockPriceInfoUseCase(this, it) } bind GetStockPriceInfoUseCase::class
    // ArcxpFeedFactory is bound to FeedViewModelFactory, while FeedViewModelFactoryProviderImpl is
    // bound to FeedViewModelFactoryProvider; these are two separate lookup types.
    factory { createArcxpFeedFactory(this, it) } bind FeedViewModelFactory::class
    factory { createWebViewModel(this, it) } bind WebViewModel::class
    factory { createFavoriteWeatherCitiesUseCase(this, it) } bind FavoriteWeatherCitiesUseCase::class
    factory { createGetStockPropertiesUseCase(this, it) } bind GetStockPropertiesUseCase::class
    factory { createArcxpPageInsertedContentFactory(this, it) }
    factory { createNewsWidgetTutorialFactory(this, it) } bind BaseWidgetTutorialFactory::class
    factory { createFeedConfigurationResolverUseCase(this, it) } bind FeedConfigurationResolverUseCase::class
    single { com_evtara_media_news_analytics_receiver_FirebaseCrashlyticsReceiver(this, it) } bind AnalyticsReceiver::class
    factory { com_evtara_media_news_usecase_impl_GetFeedCollectionUseCaseImpl(this, it) } bind GetFeedCollectionUseCase::class
    factory { com_evtara_media_news_usecase_impl_LocalNotificationsSelectionUseCaseImpl(this, it) } bind LocalNotificationsSelectionUseCase::class
    factory { com_evtara_media_news_viewmodel_main_MainViewModelImpl(this, it) } bind MainViewModel::class
    single { com_evtara_media_news_repository_impl_ContentReadStatusRepositoryImpl(this, it) } bind ContentReadStatusRepository::class
    factory { com_evtara_media_news_usecase_impl_GetFeedContentItemsUseCaseImpl(this, it) } bind GetFeedContentItemsUseCase::class
    factory { com_evtara_media_news_usecase_impl_LocalSelectionUseCaseImpl(this, it) } bind LocalSelectionUseCase::class
    factory { com_evtara_media_news_viewmodel_markets_genericsection_MarketSectionFactory(this, it) }
    single { com_evtara_media_news_repository_impl_DeeplinkRepositoryImpl(this, it) } bind DeeplinkRepository::class
    factory { com_evtara_media_news_usecase_impl_GetFeedShowListUseCaseImpl(this, it) } bind GetFeedShowListUseCase::class
    single { com_evtara_media_news_usecase_impl_LogoutUseCaseImpl(this, it) } bind LogoutUseCase::class
    factory { com_evtara_media_news_viewmodel_markets_graph_StockGraphSectionImpl(this, it) } bind StockGraphSection::class
    single { com_evtara_media_news_repository_impl_FavoriteSectionsRepositoryImpl(this, it) } bind FavoriteSectionsRepository::class
    single { com_evtara_media_news_articles_NewsBodyWidgetViewModelFactory(this, it) } bind AcBodyWidgetViewModelFactory::class
    factory { com_evtara_media_news_usecase_impl_MarkReadVideoUseCaseImpl(this, it) } bind MarkReadVideoUseCase::class
    factory { com_evtara_media_news_viewmodel_markets_MarketsViewModelImpl(this, it) } bind MarketsViewModel::class
    single { com_evtara_media_news_repository_impl_FavoriteWeatherCitiesRepositoryImpl(this, it) } bind FavoriteWeatherCitiesRepository::class
    factory { com_evtara_media_news_usecase_impl_GetFeedShowUseCaseImpl(this, it) } bind GetFeedShowUseCase::class
    factory { com_evtara_media_news_usecase_impl_MyNewsListUseCaseImpl(this, it) } bind MyNewsListUseCase::class
    // Bound to DefaultPilotNavigationManager, while its primary type NewsNavigationManager also
    // resolves to this factory.
    factory { com_evtara_media_news_viewmodel_navigation_NewsNavigationManager(this, it) } bind DefaultPilotNavigationManager::class
    single { com_evtara_media_news_repository_impl_FavoritesStockRepositoryImpl(this, it) } bind FavoritesStockRepository::class
    factory { com_evtara_media_news_usecase_impl_GetFeedSymbolsUseCaseImpl(this, it) } bind GetFeedSymbolsUseCase::class
    single { com_evtara_media_news_usecase_impl_NewsArcxpDeeplinkSupportUseCaseImpl(this, it) } bind ArcxpDeeplinkSupportUseCase::class
    factory { createOnboardingViewModel(this, it) } bind OnboardingViewModel::class
    single { createLocalNotificationsSelectionRepository(this, it) } bind LocalNotificationsSelectionRepository::class
    factory { createGetForYouItemUseCase(this, it) } bind GetForYouItemUseCase::class
    single { createHourlyWeatherDataSource(this, it) }
    factory { createPlayerFullscreenViewModel(this, it) } bind PlayerFullscreenViewModel::class
    single { createMarketMoversRepository(this, it) } bind MarketMoversRepository::class
    factory { createGetInAppRatingStatusUseCase(this, it) } bind GetInAppRatingStatusUseCase::class
    factory { createNewsFetchFeedUseCase(this, it) } bind NewsFetchFeedUseCase::class
    // The root view model's factory reads no parameters, so it can be requested without
    // parametersOf.
    factory { createRootViewModel(this, it) } bind RootViewModel::class
    single { createOnboardingStepsRepository(this, it) } bind OnboardingStepsRepository::class
    factory { createGetInAppRatingUseCase(this, it) } bind GetInAppRatingUseCase::class
    factory { createNewsSearchUseCase(this, it) } bind NewsSearchUseCase::class
    factory { createSearchViewModel(this, it) } bind SearchViewModel::class
    single { createStockCompanyInfoRepository(this, it) } bind StockCompanyInfoRepository::class
    factory { createGetInterstitialUseCase(this, it) } bind GetInterstitialUseCase::class
    factory { createNotificationUpdaterUseCase(this, it) } bind NotificationUpdaterUseCase::class
    single { createStocksScorecardDataSource(this, it) }
    single { createStocksInfoRepository(this, it) } bind StocksInfoRepository::class
    factory { createGetMarketHeaderIndexesUseCase(this, it) } bind GetMarketHeaderIndexesUseCase::class
    // Closes the list; the with(module) block returns the lambda's last value, and the receiver
    // module now holds every definition above.
    factory { createNotificationsUseCase(this, it) } bind NotificationsUseCase::class
}
