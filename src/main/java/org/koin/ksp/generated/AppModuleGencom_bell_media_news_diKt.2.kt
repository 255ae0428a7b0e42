package org.koin.ksp.generated

import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.repository.AcConfigurationRepository
import com.evtara.media.capi.repository.CapiConfigurationRepository
import com.evtara.media.feed.repository.FeedConfigurationRepository
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.analytics.receiver.WelredorAnalyticsReceiver
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.datasource.WeatherCityListDataSource
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.ContentReadStatusRepository
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.BookmarkListUseCase
import com.evtara.media.news.usecase.ContentPropertiesApplierUseCase
import com.evtara.media.news.usecase.FavoriteWeatherCitiesUseCase
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.usecase.GetWeatherUseCase
import com.evtara.media.news.usecase.WeatherCitiesSearchUseCase
import com.evtara.media.news.usecase.impl.BookmarkListUseCaseImpl
import com.evtara.media.news.usecase.impl.ConfigurationUseCaseImpl
import com.evtara.media.news.usecase.impl.ContentPropertiesApplierUseCaseImpl
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.article.bookmarks.widget.MyBookmarksWidgetFactory
import com.evtara.media.news.viewmodel.bdulogin.NewsBduLoginViewModelImpl
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory
import com.evtara.media.news.viewmodel.common.NotificationPermissionUpdater
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.weather.WeatherContentFactory
import com.evtara.media.news.viewmodel.weather.page.WeatherPageViewModelImpl
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchContentFactory
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchViewModelImpl
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Koin definition functions of the news app module; each builds one object from the scope's
// dependencies and the parameters passed at injection time.
public fun createMyBookmarksWidgetFactory(scope: Scope, parameterHolder: ParametersHolder): MyBookmarksWidgetFactory {
  // Parameters are read by position, so callers must pass them as (CoroutineScope,
  // NewsNavigationManager, AnalyticsContext) in that order. A shorter list, or a different type at
  // one of these indices, makes resolution fail rather than fall back to the scope.
  val coroutineScope = parameterHolder.elementAt<CoroutineScope>(0, CoroutineScope::class)
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(1, NewsNavigationManager::class)
  val analyticsContext = parameterHolder.elementAt<AnalyticsContext>(2, AnalyticsContext::class)
  // The use case and I18N come from the scope with no qualifier and no forwarded parameters, so
  // unqualified definitions of those types must exist.
  return MyBookmarksWidgetFactory(scope.get<BookmarkListUseCase>(qualifier = null, parameters = null),
      scope.get<I18N>(qualifier = null, parameters = null), coroutineScope, navigationManager, analyticsContext)
}

/**
 * Expects (NewsNavigationManager, NewsNavigationRoute.WeatherPage) in that order; the route is the
 * only per-screen input.
 */
public fun createWeatherPageViewModel(scope: Scope, parameterHolder: ParametersHolder): WeatherPageViewModelImpl {
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val route = parameterHolder.elementAt<NewsNavigationRoute.WeatherPage>(1, NewsNavigationRoute.WeatherPage::class)
  return WeatherPageViewModelImpl(scope.get<WeatherContentFactory>(qualifier = null, parameters = null),
      scope.get<GetWeatherUseCase>(qualifier = null, parameters = null),
      scope.get<TopAppBarFactory>(qualifier = null, parameters = null), navigationManager, route)
}

/**
 * Takes no injection parameters. Any passed through parameterHolder are ignored, so every
 * dependency comes from the scope.
 */
public fun createBookmarkListUseCase(scope: Scope, parameterHolder: ParametersHolder): BookmarkListUseCaseImpl {
  return BookmarkListUseCaseImpl(scope.get<AcBookmarkStatusRepository>(qualifier = null, parameters = null),
      scope.get<ContentPropertiesApplierUseCase>(qualifier = null, parameters = null),
      scope.get<ArcxpBookmarkRepository>(qualifier = null, parameters = null),
      scope.get<ArcxpImageResolver>(qualifier = null, parameters = null))
}

/**
 * Same positional contract as the weather page: navigation manager first, then the BduLogin route
 * at index 1.
 */
public fun createBduLoginViewModel(scope: Scope, parameterHolder: ParametersHolder): NewsBduLoginViewModelImpl {
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val bduLoginRoute = parameterHolder.elementAt<NewsNavigationRoute.BduLogin>(1, NewsNavigationRoute.BduLogin::class)
  return NewsBduLoginViewModelImpl(scope.get<TopAppBarFactory>(qualifier = null, parameters = null),
      navigationManager, bduLoginRoute)
}

public fun createWeatherCitiesSearchContentFactory(scope: Scope, parameterHolder: ParametersHolder):
    WeatherCitiesSearchContentFactory {
  // The order differs from the bookmarks widget, which takes the navigation manager at index 1.
  // Here index 1 is the AnalyticsContext, and no navigation manager is taken.
  val coroutineScope = parameterHolder.elementAt<CoroutineScope>(0, CoroutineScope::class)
  val analyticsContext = parameterHolder.elementAt<AnalyticsContext>(1, AnalyticsContext::class)
  return WeatherCitiesSearchContentFactory(scope.get<I18N>(qualifier = null, parameters = null),
      scope.get<FavoriteWeatherCitiesUseCase>(qualifier = null, parameters = null),
      scope.get<AnalyticsUseCase>(qualifier = null, parameters = null), coroutineScope, analyticsContext)
}

/**
 * The five configuration repositories are passed to the constructor in a fixed order. Reordering
 * the arguments here must follow the constructor's parameter order.
 */
public fun createConfigurationUseCase(scope: Scope, parameterHolder: ParametersHolder): ConfigurationUseCaseImpl {
  return ConfigurationUseCaseImpl(scope.get<ConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<ArcxpConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<FeedConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<AcConfigurationRepository>(qualifier = null, parameters = null),
      scope.get<CapiConfigurationRepository>(qualifier = null, parameters = null))
}

/**
 * Built only from scope singletons or factories, so it carries no per-screen state from the
 * caller.
 */
public fun createBreakingNewsMessageFactory(scope: Scope, parameterHolder: ParametersHolder): BreakingNewsMessageFactory {
  return BreakingNewsMessageFactory(scope.get<I18N>(qualifier = null, parameters = null),
      scope.get<DeeplinkService>(qualifier = null, parameters = null),
      scope.get<GetBreakingNewsMessageUseCase>(qualifier = null, parameters = null))
}

/**
 * Needs nothing from the scope or the parameters. Each resolution returns whatever
 * WeatherCityListDataSource() constructs.
 */
public fun createWeatherCityListDataSource(scope: Scope, parameterHolder: ParametersHolder): WeatherCityListDataSource {
  return WeatherCityListDataSource()
}

public fun createContentPropertiesApplierUseCase(scope: Scope, parameterHolder: ParametersHolder):
    ContentPropertiesApplierUseCaseImpl {
  // Shares the AcBookmarkStatusRepository type with the bookmark list use case. Whether both
  // receive the same instance depends on how that type is defined in the scope.
  return ContentPropertiesApplierUseCaseImpl(scope.get<ContentReadStatusRepository>(qualifier = null, parameters = null),
      scope.get<AcBookmarkStatusRepository>(qualifier = null, parameters = null))
}

public fun createNotificationPermissionUpdater(scope: Scope, parameterHolder: ParametersHolder):
    NotificationPermissionUpdater {
  return NotificationPermissionUpdater(scope.get<PermissionService>(qualifier = null, parameters = null),
      scope.get<I18N>(qualifier = null, parameters = null))
}

public fun createWeatherCitiesSearchViewModel(scope: Scope, parameterHolder: ParametersHolder):
    WeatherCitiesSearchViewModelImpl {
  // Expects (NewsNavigationManager, NewsNavigationRoute.WeatherCitiesSearch) in that order. The
  // route class is checked against index 1.
  val navigationManager = parameterHolder.elementAt<NewsNavigationManager>(0, NewsNavigationManager::class)
  val route = parameterHolder.elementAt<NewsNavigationRoute.WeatherCitiesSearch>(1,
      NewsNavigationRoute.WeatherCitiesSearch::class)
  // Five dependencies come from the scope before the two caller-supplied values, matching the
  // constructor's parameter order.
  return WeatherCitiesSearchViewModelImpl(scope.get<WeatherCitiesSearchUseCase>(qualifier = null, parameters = null),
      scope.get<FavoriteWeatherCitiesUseCase>(qualifier = null, parameters = null),
      scope.get<I18N>(qualifier = null, parameters = null),
      scope.get<TopAppBarFactory>(qualifier = null, parameters = null),
      scope.get<NewsErrorContentFactory>(qualifier = null, parameters = null), navigationManager, route)
}

/**
 * The brand and environment are resolved from the scope, so they must be registered as their own
 * unqualified definitions before this receiver is first requested.
 */
public fun createWelredorAnalyticsReceiver(scope: Scope, parameterHolder: ParametersHolder): WelredorAnalyticsReceiver {
  return WelredorAnalyticsReceiver(scope.get<NewsBrand>(qualifier = null, parameters = null),
      scope.get<EnvironmentId>(qualifier = null, parameters = null),
      scope.get<AnalyticsContextFormatter>(qualifier = null, parameters = null),
      scope.get<WelredorAnalyticsProvider>(qualifier = null, parameters = null))
}
