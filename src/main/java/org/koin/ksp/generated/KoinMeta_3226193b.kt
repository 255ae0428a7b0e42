/*
 * Records dependency-injection definitions tagged with the widgets module's moduleTagId. Each
 * definition is held in an annotation on a property that returns Unit and keeps no state. Every
 * entry names the types a definition is bound to, the implementation class and its constructor
 * dependencies. Each dependency is written as parameter name, colon, fully qualified type, with a
 * _Q_ suffix when a qualified instance is needed. The entries chain together: view models take use
 * cases, the use cases take repositories, and those take qualified HTTP clients and a shared
 * WidgetConfigurationRepository.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Lists no dependencies, so nothing has to be resolved before this implementation is created.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase"), value = "com.evtara.media.widget.usecase.NewsWidgetDeeplinkSupportUseCaseImpl", moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
// The app module binds the same type, and its property has this name without the module's; the two
// modules build together here, so this one carries its module's name too.
public val _KSP_ComZenvaZoArcxpDataUsecaseArcxpDeeplinkSupportUseCase_WidgetsModule: Unit get() = Unit

/**
 * Asks for HttpClient under IMAGE_HTTP_CLIENT, so neither an unqualified client nor the
 * STOCKS_HTTP_CLIENT one requested on the next entry would match this parameter.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.widget.repository.WidgetImageRepository"), value = "com.evtara.media.widget.repository.impl.WidgetImageRepositoryImpl", dependencies = arrayOf("httpClient:io.ktor.client.HttpClient_Q_IMAGE_HTTP_CLIENT"), moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
public val _KSP_ComZenvaZoWidgetRepositoryWidgetImageRepository: Unit get() = Unit

/**
 * The stock list use case below reaches this binding through its widgetStocksInfoRepository
 * parameter, and WidgetConfigurationRepository here is the same type that three other entries in
 * this list request.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.widget.repository.WidgetStocksInfoRepository"), value = "com.evtara.media.widget.repository.impl.WidgetStocksInfoRepositoryImpl", dependencies = arrayOf("httpClient:io.ktor.client.HttpClient_Q_STOCKS_HTTP_CLIENT", "commonStocksApi:com.evtara.media.news.base.http.CommonStocksApi", "stocksInfoDataSource:com.evtara.media.news.base.datasource.StocksInfoDataSource", "configurationRepository:com.evtara.media.news.base.repository.WidgetConfigurationRepository"), moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
public val _KSP_ComZenvaZoWidgetRepositoryWidgetStocksInfoRepository: Unit get() = Unit

/**
 * GetRemoteImageUseCase is met by the next entry, while ArcxpConfigurationRepository is bound by
 * the arcxp data module's definitions rather than this module's.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.widget.usecase.GetNewsListUseCase"), value = "com.evtara.media.widget.usecase.GetNewsListUseCaseImpl", dependencies = arrayOf("i18N:com.dralanor.trikot.kword.I18N", "configurationRepository:com.evtara.media.news.base.repository.WidgetConfigurationRepository", "feedUseCase:com.evtara.media.feed.usecase.FetchFeedUseCase", "getRemoteImageUseCase:com.evtara.media.widget.usecase.GetRemoteImageUseCase", "arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository", "dateFormatterFactory:com.evtara.media.news.base.factories.DateFormatterFactory"), moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
public val _KSP_ComZenvaZoWidgetUsecaseGetNewsListUseCase: Unit get() = Unit

/**
 * Links the news list use case to the image repository above: it takes WidgetImageRepository from
 * the entry at the top of this chain.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.widget.usecase.GetRemoteImageUseCase"), value = "com.evtara.media.widget.usecase.GetRemoteImageUseCaseImpl", dependencies = arrayOf("widgetImageRepository:com.evtara.media.widget.repository.WidgetImageRepository", "configurationRepository:com.evtara.media.news.base.repository.WidgetConfigurationRepository"), moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
public val _KSP_ComZenvaZoWidgetUsecaseGetRemoteImageUseCase: Unit get() = Unit

@MetaDefinition(binds = arrayOf("com.evtara.media.widget.usecase.GetWidgetStockListUseCase"), value = "com.evtara.media.widget.usecase.GetWidgetStockListUseCaseImpl", dependencies = arrayOf("configurationRepository:com.evtara.media.news.base.repository.WidgetConfigurationRepository", "widgetStocksInfoRepository:com.evtara.media.widget.repository.WidgetStocksInfoRepository", "favoritesStockViewDataFactory:com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory"), moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
public val _KSP_ComZenvaZoWidgetUsecaseGetWidgetStockListUseCase: Unit get() = Unit

/**
 * Bound to two types, so this one definition answers lookups both for NewsListWidgetViewModel and
 * for KoinComponent.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.widget.viewmodel.newslist.NewsListWidgetViewModel", "org.koin.core.component.KoinComponent"), value = "com.evtara.media.widget.viewmodel.newslist.NewsListWidgetViewModelImpl", dependencies = arrayOf("getNewsListUseCase:com.evtara.media.widget.usecase.GetNewsListUseCase", "errorUseCase:com.evtara.media.news.base.usecase.ErrorUseCase", "i18N:com.dralanor.trikot.kword.I18N"), moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
public val _KSP_ComZenvaZoWidgetViewmodelNewslistNewsListWidgetViewModel: Unit get() = Unit

/**
 * The parameter is named getStockListUseCase rather than after its type, but it is matched by
 * type, here GetWidgetStockListUseCase, so the name difference does not matter.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.widget.viewmodel.stocklist.StockListWidgetViewModel"), value = "com.evtara.media.widget.viewmodel.stocklist.StockListWidgetViewModelImpl", dependencies = arrayOf("getStockListUseCase:com.evtara.media.widget.usecase.GetWidgetStockListUseCase", "errorUseCase:com.evtara.media.news.base.usecase.ErrorUseCase", "i18N:com.dralanor.trikot.kword.I18N"), moduleTagId = "iwzjp0:ComZenvaZoWidgetDiWidgetsModule")
public val _KSP_ComZenvaZoWidgetViewmodelStocklistStockListWidgetViewModel: Unit get() = Unit
