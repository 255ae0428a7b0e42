/*
 * Registers the widget feature's repositories, use cases and view models in a Koin module, each
 * bound to its interface so callers resolve by interface type. register() declares the token,
 * image, stock-info repositories and the deeplink use case as singletons, and the other use cases
 * and view models as factories. Dependencies are resolved from the scope only when an instance is
 * first requested: view models take use cases, and use cases take repositories. I18N,
 * ErrorUseCase, the configuration repositories, the feed use case and both qualified HttpClient
 * instances are not declared here, so they must be resolvable from the same Koin container.
 */
package org.koin.ksp.generated

import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import com.evtara.media.feed.usecase.FetchFeedUseCase
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.widget.di.NoopTokenRepository
import com.evtara.media.widget.di.WidgetsModule
import com.evtara.media.widget.repository.WidgetImageRepository
import com.evtara.media.widget.repository.WidgetStocksInfoRepository
import com.evtara.media.widget.repository.impl.WidgetImageRepositoryImpl
import com.evtara.media.widget.repository.impl.WidgetStocksInfoRepositoryImpl
import com.evtara.media.widget.usecase.GetNewsListUseCase
import com.evtara.media.widget.usecase.GetNewsListUseCaseImpl
import com.evtara.media.widget.usecase.GetRemoteImageUseCase
import com.evtara.media.widget.usecase.GetRemoteImageUseCaseImpl
import com.evtara.media.widget.usecase.GetWidgetStockListUseCase
import com.evtara.media.widget.usecase.GetWidgetStockListUseCaseImpl
import com.evtara.media.widget.usecase.NewsWidgetDeeplinkSupportUseCaseImpl
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetViewModel
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetViewModelImpl
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetViewModel
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetViewModelImpl
import com.dralanor.trikot.kword.I18N
import io.ktor.client.HttpClient
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

// A new module instance is built on every access.
public val com_evtara_media_widget_di_WidgetsModule: Module
  get() = module { register() }

/**
 * Forwards to the top-level property, so each read also yields a distinct Module carrying the same
 * definitions.
 */
public val WidgetsModule.module: Module
  get() = com_evtara_media_widget_di_WidgetsModule

/**
 * Declaration order does not matter here, because each get() inside a lambda runs only when that
 * definition is instantiated. Each get() takes its type from the matching create function
 * parameter.
 */
private fun Module.register() {
  // The one NoopTokenRepository is created on first request and is registered under
  // TokenRepository.
  single { createNoopTokenRepository() } bind TokenRepository::class
  single { createWidgetImageRepository() } bind WidgetImageRepository::class
  single { createWidgetStocksInfoRepository() } bind WidgetStocksInfoRepository::class
  // The six get() calls resolve, in order, I18N, WidgetConfigurationRepository, FetchFeedUseCase,
  // GetRemoteImageUseCase, ArcxpConfigurationRepository and DateFormatterFactory.
  // GetRemoteImageUseCase is a factory, so each news list use case receives its own fresh
  // instance.
  factory { createGetNewsListUseCase(get(),get(),get(),get(),get(),get()) } bind GetNewsListUseCase::class
  factory { createGetRemoteImageUseCase(get(),get()) } bind GetRemoteImageUseCase::class
  factory { createGetWidgetStockListUseCase(get(),get(),get()) } bind GetWidgetStockListUseCase::class
  // Has no dependencies and is kept as a singleton under ArcxpDeeplinkSupportUseCase.
  single { createNewsWidgetDeeplinkSupportUseCase() } bind ArcxpDeeplinkSupportUseCase::class
  // With binds, a request for either NewsListWidgetViewModel or KoinComponent builds a new
  // NewsListWidgetViewModelImpl.
  factory { createNewsListWidgetViewModel(get(),get(),get()) } binds arrayOf(NewsListWidgetViewModel::class, KoinComponent::class)
  factory { createStockListWidgetViewModel(get(),get(),get()) } bind StockListWidgetViewModel::class
}
/**
 * Parameter order must match the three get() calls in its factory, because each get() takes its
 * type from the parameter in the same position.
 */
private fun org.koin.core.scope.Scope.createNewsListWidgetViewModel(
  getNewsListUseCase: GetNewsListUseCase,
  errorUseCase: ErrorUseCase,
  i18n: I18N): NewsListWidgetViewModelImpl = NewsListWidgetViewModelImpl(getNewsListUseCase, errorUseCase, i18n)
private fun org.koin.core.scope.Scope.createStockListWidgetViewModel(
  getWidgetStockListUseCase: GetWidgetStockListUseCase,
  errorUseCase: ErrorUseCase,
  i18n: I18N): StockListWidgetViewModelImpl = StockListWidgetViewModelImpl(getWidgetStockListUseCase, errorUseCase, i18n)
private fun org.koin.core.scope.Scope.createNewsWidgetDeeplinkSupportUseCase(): NewsWidgetDeeplinkSupportUseCaseImpl = NewsWidgetDeeplinkSupportUseCaseImpl()
/**
 * Receives singleton repositories, so every new use case instance shares the same stock-info
 * repository.
 */
private fun org.koin.core.scope.Scope.createGetWidgetStockListUseCase(
  widgetConfigurationRepository: WidgetConfigurationRepository,
  widgetStocksInfoRepository: WidgetStocksInfoRepository,
  favoritesStockViewDataFactory: FavoritesStockViewDataFactory): GetWidgetStockListUseCaseImpl = GetWidgetStockListUseCaseImpl(widgetConfigurationRepository, widgetStocksInfoRepository, favoritesStockViewDataFactory)
private fun org.koin.core.scope.Scope.createGetRemoteImageUseCase(
  widgetImageRepository: WidgetImageRepository,
  widgetConfigurationRepository: WidgetConfigurationRepository): GetRemoteImageUseCaseImpl = GetRemoteImageUseCaseImpl(widgetImageRepository, widgetConfigurationRepository)
/**
 * Its parameter order fixes which type each of the six positional get() calls resolves.
 */
private fun org.koin.core.scope.Scope.createGetNewsListUseCase(
  i18n: I18N,
  widgetConfigurationRepository: WidgetConfigurationRepository,
  fetchFeedUseCase: FetchFeedUseCase,
  getRemoteImageUseCase: GetRemoteImageUseCase,
  configurationRepository: ArcxpConfigurationRepository,
  dateFormatterFactory: DateFormatterFactory): GetNewsListUseCaseImpl = GetNewsListUseCaseImpl(i18n, widgetConfigurationRepository, fetchFeedUseCase, getRemoteImageUseCase, configurationRepository, dateFormatterFactory)
/**
 * The HttpClient is looked up by the STOCKS_HTTP_CLIENT qualifier, and the other arguments are
 * resolved by type. Because the repository is a singleton, the client it receives is fixed at
 * first creation.
 */
private fun org.koin.core.scope.Scope.createWidgetStocksInfoRepository(): WidgetStocksInfoRepositoryImpl = WidgetStocksInfoRepositoryImpl(
	get<HttpClient>(StringQualifier("STOCKS_HTTP_CLIENT")),
		commonStocksApi = get(),
		stocksInfoDataSource = get(),
		configurationRepository = get())
/**
 * Uses the IMAGE_HTTP_CLIENT qualifier, so image loading gets a different HttpClient definition
 * from the one used for stocks.
 */
private fun org.koin.core.scope.Scope.createWidgetImageRepository(): WidgetImageRepositoryImpl = WidgetImageRepositoryImpl(httpClient = get<HttpClient>(StringQualifier("IMAGE_HTTP_CLIENT")))
private fun org.koin.core.scope.Scope.createNoopTokenRepository(): NoopTokenRepository = NoopTokenRepository()
