package org.koin.ksp.generated

import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.arcxp.data.repository.QuerylySearchRepository
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.datasource.StocksInfoDataSource
import com.evtara.media.news.datasource.HourlyWeatherDataSource
import com.evtara.media.news.datasource.MarketMoversDataSource
import com.evtara.media.news.datasource.StockCompanyInfoDataSource
import com.evtara.media.news.datasource.StocksScorecardDataSource
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.http.StocksApi
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.news.repository.impl.LocalNotificationsSelectionRepositoryImpl
import com.evtara.media.news.repository.impl.MarketMoversRepositoryImpl
import com.evtara.media.news.repository.impl.OnboardingStepsRepositoryImpl
import com.evtara.media.news.repository.impl.StockCompanyInfoRepositoryImpl
import com.evtara.media.news.repository.impl.StocksInfoRepositoryImpl
import com.evtara.media.news.service.AnalyticsService
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.DefaultWeatherCitiesService
import com.evtara.media.news.service.LocalNotificationsSelectionImportService
import com.evtara.media.news.service.NotificationService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.SmartIdService
import com.evtara.media.news.service.WidgetService
import com.evtara.media.news.usecase.ApplicationStateUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.ContentPropertiesApplierUseCase
import com.evtara.media.news.usecase.DefaultOrNationalNotificationUseCase
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.usecase.GetDeeplinkUseCase
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetMyNewsFeedUseCase
import com.evtara.media.news.usecase.GetNotificationPermissionStateUseCase
import com.evtara.media.news.usecase.GetOnboardingStepsUseCase
import com.evtara.media.news.usecase.GetShowNativeInAppRatingUseCase
import com.evtara.media.news.usecase.GetVideoSectionUseCase
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.IncreaseVideoOrArticleOpenUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.LocalNotificationsSelectionUseCase
import com.evtara.media.news.usecase.MarkReadVideoUseCase
import com.evtara.media.news.usecase.NotificationUpdaterUseCase
import com.evtara.media.news.usecase.OnboardingNotificationsUseCase
import com.evtara.media.news.usecase.OnboardingStepsUseCase
import com.evtara.media.news.usecase.PreviousSearchUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.SearchUseCase
import com.evtara.media.news.usecase.VideoPlayerContentUseCase
import com.evtara.media.news.usecase.impl.GetForYouItemUseCaseImpl
import com.evtara.media.news.usecase.impl.GetInAppRatingStatusUseCaseImpl
import com.evtara.media.news.usecase.impl.GetInAppRatingUseCaseImpl
import com.evtara.media.news.usecase.impl.GetInterstitialUseCaseImpl
import com.evtara.media.news.usecase.impl.GetMarketHeaderIndexesUseCaseImpl
import com.evtara.media.news.usecase.impl.NewsFetchFeedUseCaseImpl
import com.evtara.media.news.usecase.impl.NewsSearchUseCaseImpl
import com.evtara.media.news.usecase.impl.NotificationUpdaterUseCaseImpl
import com.evtara.media.news.usecase.impl.NotificationsUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.onboarding.OnboardingViewModelImpl
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenViewModelImpl
import com.evtara.media.news.viewmodel.root.RootViewModelImpl
import com.evtara.media.news.viewmodel.search.SearchViewModelImpl
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsSelectionContentFactory
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.dralanor.trikot.kword.I18N
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same two-parameter contract as the other view models: index 0 is the NewsNavigationManager and
 * index 1 must be a NewsNavigationRoute.Onboarding, not just any route. Every other argument comes
 * from the scope with no qualifier and no parameters of its own.
 */
fun createOnboardingViewModel(scope: Scope, holder: ParametersHolder): OnboardingViewModelImpl = OnboardingViewModelImpl(scope.get(I18N::class,null,null), scope.get(GetOnboardingStepsUseCase::class,null,null), scope.get(OnboardingStepsUseCase::class,null,null), scope.get(OnboardingNotificationsUseCase::class,null,null), scope.get(NotificationUpdaterUseCase::class,null,null), scope.get(NotificationsSelectionContentFactory::class,null,null), scope.get(GetNotificationPermissionStateUseCase::class,null,null), holder.elementAt(0, NewsNavigationManager::class), holder.elementAt(1, NewsNavigationRoute.Onboarding::class))
/**
 * Each scope.get call passes a null qualifier, so only the unqualified definition of each type is
 * looked up. Whether StorageRepository comes back shared or new is decided by its own definition,
 * not here.
 */
fun createLocalNotificationsSelectionRepository(scope: Scope, holder: ParametersHolder): LocalNotificationsSelectionRepositoryImpl = LocalNotificationsSelectionRepositoryImpl(scope.get(LocalNotificationsSelectionImportService::class,null,null), scope.get(StorageRepository::class,null,null))
/**
 * This takes both AcBookmarkStatusRepository and ArcxpBookmarkRepository, plus AcBookmarkUseCase,
 * as separate dependencies. Removing one definition breaks this factory even if the others remain.
 */
fun createGetForYouItemUseCase(scope: Scope, holder: ParametersHolder): GetForYouItemUseCaseImpl = GetForYouItemUseCaseImpl(scope.get(ConfigurationRepository::class,null,null), scope.get(FavoriteSectionsRepository::class,null,null), scope.get(GetMyNewsFeedUseCase::class,null,null), scope.get(GetFavoritesStocksUseCase::class,null,null), scope.get(GetWeatherWidgetUseCase::class,null,null), scope.get(AcBookmarkStatusRepository::class,null,null), scope.get(ArcxpBookmarkRepository::class,null,null), scope.get(AcBookmarkUseCase::class,null,null), scope.get(NewsBrand::class,null,null))
/**
 * This has no dependencies and ignores the parameter holder, so it can be built in any scope
 * without setup.
 */
fun createHourlyWeatherDataSource(scope: Scope, holder: ParametersHolder): HourlyWeatherDataSource = HourlyWeatherDataSource()
/**
 * The caller must pass the navigation manager first and the PlayerFullscreen route second.
 * elementAt checks each value against the given class, so a swapped, missing or differently typed
 * parameter makes resolution fail instead of building the view model.
 */
fun createPlayerFullscreenViewModel(scope: Scope, holder: ParametersHolder): PlayerFullscreenViewModelImpl = PlayerFullscreenViewModelImpl(scope.get(IncreaseVideoOrArticleOpenUseCase::class,null,null), scope.get(MarkReadVideoUseCase::class,null,null), scope.get(CastService::class,null,null), scope.get(BaseJasperBrandConfigurationBuilder::class,null,null), scope.get(GetVideoSectionUseCase::class,null,null), scope.get(VideoPlayerContentUseCase::class,null,null), holder.elementAt(0, NewsNavigationManager::class), holder.elementAt(1, NewsNavigationRoute.PlayerFullscreen::class))
/**
 * The market movers, company info and stocks info repositories all draw StocksApi from the same
 * scope, and each pairs it with its own data source type.
 */
fun createMarketMoversRepository(scope: Scope, holder: ParametersHolder): MarketMoversRepositoryImpl = MarketMoversRepositoryImpl(scope.get(StocksApi::class,null,null), scope.get(MarketMoversDataSource::class,null,null))
fun createGetInAppRatingStatusUseCase(scope: Scope, holder: ParametersHolder): GetInAppRatingStatusUseCaseImpl = GetInAppRatingStatusUseCaseImpl(scope.get(StorageRepository::class,null,null), scope.get(ConfigurationUseCase::class,null,null))
/**
 * This wraps the shared FetchFeedUseCase with ContentPropertiesApplierUseCase. Both are resolved
 * without parameters.
 */
fun createNewsFetchFeedUseCase(scope: Scope, holder: ParametersHolder): NewsFetchFeedUseCaseImpl = NewsFetchFeedUseCaseImpl(scope.get(FetchFeedUseCase::class,null,null), scope.get(ContentPropertiesApplierUseCase::class,null,null))
/**
 * All seventeen dependencies are resolved before the constructor runs, so if any one of them has
 * no definition in this scope, the root view model cannot be created at all. Arguments are
 * positional and must follow the constructor's parameter order.
 */
fun createRootViewModel(scope: Scope, holder: ParametersHolder): RootViewModelImpl = RootViewModelImpl(scope.get(I18N::class,null,null), scope.get(ApplicationStateUseCase::class,null,null), scope.get(GetDeeplinkUseCase::class,null,null), scope.get(NewsBrand::class,null,null), scope.get(EnvironmentId::class,null,null), scope.get(GetInterstitialUseCase::class,null,null), scope.get(InterstitialAdsStateUseCase::class,null,null), scope.get(PermissionService::class,null,null), scope.get(SmartIdService::class,null,null), scope.get(CastService::class,null,null), scope.get(DefaultWeatherCitiesService::class,null,null), scope.get(JasperCastPlayerConfiguration::class,null,null), scope.get(WidgetService::class,null,null), scope.get(NotificationService::class,null,null), scope.get(AnalyticsService::class,null,null), scope.get(ConfigurationUseCase::class,null,null), scope.get(ConsentService::class,null,null))
fun createOnboardingStepsRepository(scope: Scope, holder: ParametersHolder): OnboardingStepsRepositoryImpl = OnboardingStepsRepositoryImpl(scope.get(StorageRepository::class,null,null))
fun createGetInAppRatingUseCase(scope: Scope, holder: ParametersHolder): GetInAppRatingUseCaseImpl = GetInAppRatingUseCaseImpl(scope.get(PromptInAppRatingUseCase::class,null,null), scope.get(GetShowNativeInAppRatingUseCase::class,null,null))
fun createNewsSearchUseCase(scope: Scope, holder: ParametersHolder): NewsSearchUseCaseImpl = NewsSearchUseCaseImpl(scope.get(ConfigurationUseCase::class,null,null), scope.get(QuerylySearchRepository::class,null,null))
/**
 * Index 1 must be a NewsNavigationRoute.Search. Passing another route subtype fails the type check
 * in elementAt even though it shares the parent type.
 */
fun createSearchViewModel(scope: Scope, holder: ParametersHolder): SearchViewModelImpl = SearchViewModelImpl(scope.get(I18N::class,null,null), scope.get(NewsBrand::class,null,null), scope.get(TopAppBarFactory::class,null,null), scope.get(SearchUseCase::class,null,null), scope.get(FavoriteStocksUseCase::class,null,null), scope.get(NewsErrorContentFactory::class,null,null), scope.get(PreviousSearchUseCase::class,null,null), holder.elementAt(0, NewsNavigationManager::class), holder.elementAt(1, NewsNavigationRoute.Search::class))
fun createStockCompanyInfoRepository(scope: Scope, holder: ParametersHolder): StockCompanyInfoRepositoryImpl = StockCompanyInfoRepositoryImpl(scope.get(StocksApi::class,null,null), scope.get(StockCompanyInfoDataSource::class,null,null))
/**
 * This and createRootViewModel both request InterstitialAdsStateUseCase and ConfigurationUseCase
 * from the scope.
 */
fun createGetInterstitialUseCase(scope: Scope, holder: ParametersHolder): GetInterstitialUseCaseImpl = GetInterstitialUseCaseImpl(scope.get(ConfigurationUseCase::class,null,null), scope.get(InterstitialAdsStateUseCase::class,null,null), scope.get(WelredorAnalyticsProvider::class,null,null))
/**
 * LocalNotificationsSelectionUseCase is also requested by createNotificationsUseCase. Both receive
 * whatever instance the scope hands out for that type.
 */
fun createNotificationUpdaterUseCase(scope: Scope, holder: ParametersHolder): NotificationUpdaterUseCaseImpl = NotificationUpdaterUseCaseImpl(scope.get(NotificationPermissionUpdater::class,null,null), scope.get(DefaultOrNationalNotificationUseCase::class,null,null), scope.get(LocalNotificationsSelectionUseCase::class,null,null))
/**
 * This is also built with no dependencies and an unused holder.
 */
fun createStocksScorecardDataSource(scope: Scope, holder: ParametersHolder): StocksScorecardDataSource = StocksScorecardDataSource()
/**
 * This one also needs FavoritesStockRepository, so a missing favourites definition breaks stock
 * info as well.
 */
fun createStocksInfoRepository(scope: Scope, holder: ParametersHolder): StocksInfoRepositoryImpl = StocksInfoRepositoryImpl(scope.get(StocksApi::class,null,null), scope.get(StocksInfoDataSource::class,null,null), scope.get(FavoritesStockRepository::class,null,null))
/**
 * This depends on the StocksInfoRepository type, not on StocksInfoRepositoryImpl directly, so it
 * resolves whatever is bound to that type.
 */
fun createGetMarketHeaderIndexesUseCase(scope: Scope, holder: ParametersHolder): GetMarketHeaderIndexesUseCaseImpl = GetMarketHeaderIndexesUseCaseImpl(scope.get(ConfigurationRepository::class,null,null), scope.get(StocksInfoRepository::class,null,null))
fun createNotificationsUseCase(scope: Scope, holder: ParametersHolder): NotificationsUseCaseImpl = NotificationsUseCaseImpl(scope.get(StorageRepository::class,null,null), scope.get(LocalNotificationsSelectionUseCase::class,null,null))
