/*
 * Builds the Koin dependency graph for the news app and starts it. Values the host platform
 * supplies on a Bootstrap are exposed as singletons, and repositories, use cases and debug-panel
 * types are built from those and from one another. getAllModules joins the news modules with the
 * shared, UM, feed, ArcXP, player, CAPI and OneTrust modules, and startKoin loads that list into
 * the global Koin context. loadArticleModule adds the article modules to that same global context
 * later, so startKoin has to have run first.
 */
package com.evtara.media.news.di

import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.player.JasperBackendConfiguration

import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBootstrap
import com.evtara.media.arcxp.data.di.arcxpModule
import com.evtara.media.articles.arcxp.di.getArticlesArcxpModule
import com.evtara.media.articles.bootstrap.AcBootstrap
import com.evtara.media.articles.di.getArticlesModule
import com.evtara.media.capi.di.capiModule
import com.evtara.media.feed.bootstrap.FeedBootstrap
import com.evtara.media.feed.di.getFeedModule
import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.bootstrap.gamBrandCode
import com.evtara.media.news.base.di.commonModule
import com.evtara.media.news.base.factories.JsonParserFactory
import com.evtara.media.news.bootstrap.AppSettings
import com.evtara.media.news.bootstrap.Bootstrap
import com.evtara.media.news.bootstrap.FormFactor
import com.evtara.media.news.bootstrap.toConfigOverrideFormFactor
import com.evtara.media.news.configuration.ConfigurationOverrideSerializer
import com.evtara.media.news.datasource.AssetDataSource
import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepository
import com.evtara.media.news.debug.generated.repository.NewsDebugPanelRepositoryImpl
import com.evtara.media.news.debug.generated.usecase.NewsDebugPanelUseCase
import com.evtara.media.news.debug.generated.usecase.NewsDebugPanelUseCaseImpl
import com.evtara.media.news.environment.EnvironmentId
import com.evtara.media.news.extensions.destinationCode
import com.evtara.media.news.extensions.config
import com.evtara.media.news.extensions.toJasperBrand
import com.evtara.media.news.extensions.toJasperEnvironment
import com.evtara.media.news.http.instantiateConfigurationApiHttpClient
import com.evtara.media.news.http.instantiateTapadApiHttpClient
import com.evtara.media.news.http.instantiateWeatherApiHttpClient
import com.evtara.media.news.model.PlatformConfig
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.model.platform.toConfigOverridePlatform
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.EnvironmentRepository
import com.evtara.media.news.repository.impl.ConfigurationRepositoryImpl
import com.evtara.media.news.repository.impl.EnvironmentRepositoryImpl
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.ConnectivityService
import com.evtara.media.news.service.FavoriteStocksImportService
import com.evtara.media.news.service.ImportFavoritesLocalSectionsService
import com.evtara.media.news.service.LocalNotificationsSelectionImportService
import com.evtara.media.news.service.NativeWidgetService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.usecase.GetShowAdsUseCase
import com.evtara.media.news.usecase.GetShowNativeInAppRatingUseCase
import com.evtara.media.news.usecase.GetUseTestAdsUseCase
import com.evtara.media.news.usecase.impl.GetShowAdsUseCaseImpl
import com.evtara.media.news.usecase.impl.GetShowNativeInAppRatingUseCaseImpl
import com.evtara.media.news.usecase.impl.GetUseTestAdsUseCaseImpl
import com.evtara.media.news.viewmodel.debug.DebugViewModelFactory
import com.evtara.media.news.viewmodel.debug.NewsDebugPanelViewModel
import com.evtara.media.news.viewmodel.debug.NewsDebugPanelViewModelImpl
import com.evtara.media.onetrust.di.oneTrustModule
import com.evtara.media.player.di.getPlayerModule
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.smartid.SmartIdCacheSettings
import com.evtara.media.smartid.SmartIdConfig
import com.evtara.media.smartid.SmartIdResolver
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.FlowSettings
import com.vipulasri.kachetor.KachetorStorage

import io.ktor.client.HttpClient
import io.ktor.client.plugins.cache.storage.CacheStorage

import kotlinx.serialization.json.Json

import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import org.koin.ksp.generated.module
import org.koin.mp.KoinPlatformTools

/**
 * Holds the configuration and environment repositories, the ad and rating use cases and the debug
 * view model factories. Several of these resolve types such as EnvironmentId and NewsBrand that
 * only the bootstrap module defines, so this module cannot resolve on its own.
 */
val coreModule = module {
  registerCoreDefinitions()
}

/**
 * Debug-panel repository and use case, which the core definitions take in as dependencies.
 */
val debugModule = module {
  registerDebugDefinitions()
}

/**
 * Builds a new module on each call, with bootstrap and platformConfig captured in the definition
 * lambdas rather than copied into Koin.
 */
private fun createNewsModule(bootstrap: Bootstrap, platformConfig: PlatformConfig): Module =
  module {
    registerBootstrapDefinitions(bootstrap, platformConfig)
  }

/**
 * The inner call takes a lambda, so it resolves to Koin's own startKoin and not to this Bootstrap
 * overload. Module loading goes through the global loadKoinModules, so it targets the same context
 * that loadArticleModule uses later.
 */
fun startKoin(bootstrap: Bootstrap) {
  startKoin {
    loadKoinModules(getAllModules(bootstrap))
  }
}

/**
 * Modules loaded after startup have their eager definitions created here by hand. This relies on
 * the global context already started by startKoin.
 */
fun loadArticleModule(acBootstrap: AcBootstrap) {
  val modules = getArticlesModule(acBootstrap) + getArticlesArcxpModule()
  loadKoinModules(modules.toList())
  KoinPlatformTools.defaultContext().get().createEagerInstances()
}

/**
 * platformConfig here is the top-level value imported from the model package, not a parameter. It
 * is passed unchanged to the bootstrap definitions.
 */
fun getNewsModules(bootstrap: Bootstrap): List<Module> =
  listOf(
    createNewsModule(bootstrap, platformConfig),
    AppModule().module,
    coreModule,
    debugModule,
    platformModule()
  )

/**
 * The feed and ArcXP bootstraps each take one field from the app bootstrap: the permission service
 * and the permanent directory. Every `+` builds a new list, and the modules keep the order shown.
 */
fun getAllModules(bootstrap: Bootstrap): List<Module> {
  val newsModules = getNewsModules(bootstrap)

  val feedContext = FeedBootstrap(
    permissionProvider = bootstrap.permissionService
  )

  val arcxpContext = ArcXpDataBootstrap(
    systemPermanentDirectory = bootstrap.systemPermanentDirectory
  )

  val playerModule = getPlayerModule(bootstrap)

  return commonModule + newsModules +
          getUmCommonModule() + getFeedModule(feedContext) + arcxpContext.arcxpModule +
          playerModule + capiModule + oneTrustModule
}

/**
 * A one-argument overload that forwards the brand's GAM code and a fixed true to the two-argument
 * player module builder.
 */
fun getPlayerModule(bootstrap: Bootstrap): Module =
  getPlayerModule(
    bootstrap.brand.gamBrandCode,
    true
  )

/**
 * Each single runs its lambda on first resolution and then reuses that instance. Bootstrap fields
 * are therefore read at first lookup, not when the module is built.
 */
private fun Module.registerBootstrapDefinitions(
  bootstrap: Bootstrap,
  config: PlatformConfig
) {
  single<EnvironmentId> {
    bootstrap.buildEnvironmentId
  }
  single<FormFactor> {
    bootstrap.formFactor
  }
  single<FlowSettings> {
    bootstrap.flowSettings
  }
  single<ObservableSettings> {
    bootstrap.observableSettings
  }
  single<ConnectivityService> {
    bootstrap.connectivityService
  }
  // The qualifier string must match the one used in the configuration HTTP client below, or that
  // lookup finds no definition.
  single<Json>(qualifier = named("CONFIGURATION_JSON")) {
    JsonParserFactory.config(
      platform = config.platform.toConfigOverridePlatform(),
      formFactor = bootstrap.formFactor.toConfigOverrideFormFactor()
    )
  }
  // Gets the qualified configuration Json and the one unqualified CacheStorage. All three HTTP
  // clients defined here therefore share the same 50 MB cache.
  single<HttpClient>(qualifier = named("CONFIGURATION_HTTP_CLIENT")) {
    instantiateConfigurationApiHttpClient(
      configurationJson = get(named("CONFIGURATION_JSON")),
      cacheStorage = get()
    )
  }
  // Uses the unqualified Json definition, which is a different instance from the
  // CONFIGURATION_JSON parser.
  single<HttpClient>(qualifier = named("TAPAD_HTTP_CLIENT")) {
    instantiateTapadApiHttpClient(
       json = get(),
       cacheStorage = get()
    )
  }
  single<HttpClient>(qualifier = named("WEATHER_HTTP_CLIENT")) {
    instantiateWeatherApiHttpClient(
      json = get(),
      cacheStorage = get()
    )
  }
  single<AssetDataSource> { bootstrap.assetDataSource }
  single<NewsBrand> { bootstrap.brand }

  single<PlatformConfig> {
    config
  }

  // Built from the same platform and form-factor conversions as the configuration Json parser, so
  // the two agree on both values.
  single<ConfigurationOverrideSerializer> {
    ConfigurationOverrideSerializer(
      platform = config.platform.toConfigOverridePlatform(),
      formFactor = bootstrap.formFactor.toConfigOverrideFormFactor()
    )
  }
  single<PermissionService> { bootstrap.permissionService }

  single<AppSettings> { bootstrap.appSettings }
  single<FavoriteStocksImportService> { bootstrap.favoriteStocksImportService }
  single<LocalNotificationsSelectionImportService> {
    bootstrap.localNotificationsSelectionImportService
  }
  single<ImportFavoritesLocalSectionsService> { bootstrap.importFavoritesLocalSectionsService }

  single<MParticleAnalyticsProvider> { bootstrap.mParticleAnalyticsProvider }
  single<ComscoreAnalyticsProvider> { bootstrap.comscoreAnalyticsProvider }
  single<ChartbeatAnalyticsProvider> { bootstrap.chartbeatAnalyticsProvider }
  single<WelredorAnalyticsProvider> { bootstrap.welredorAnalyticsProvider }
  single<FirebaseCrashlyticsProvider> { bootstrap.firebaseCrashlyticsProvider }
  single<CastService> { bootstrap.castService }
  single<NativeWidgetService> { bootstrap.nativeWidgetService }

  // Reads the current environment only once, when this singleton is first built. A later
  // environment switch through EnvironmentRepository does not change the configuration already
  // handed out.
  single<JasperBackendConfiguration> {
    val brand = get<NewsBrand>()
    val jasperBrand = brand.toJasperBrand()
    val environmentRepository = get<EnvironmentRepository>()
    JasperBackendConfiguration.CAPI(
      destinationCode = brand.destinationCode(config.platform.platformName),
      brand = jasperBrand,
      brandConfigurationEnvironment = environmentRepository.currentEnvironment.toJasperEnvironment()
    )
  }

  // Wraps the same JasperBackendConfiguration singleton, so the cast player and the backend always
  // use one destination, brand and environment.
  single<JasperCastPlayerConfiguration> {
    JasperCastPlayerConfiguration(get<JasperBackendConfiguration>())
  }

  // Stores its data in the same ObservableSettings instance that is registered above as a
  // singleton.
  single<SmartIdCache> { SmartIdCacheSettings(settings = bootstrap.observableSettings) }
  // The config is passed in as a definition parameter
  single<SmartIdResolver> { params ->
    SmartIdResolver(params.get<SmartIdConfig>(), cache = get())
  }

  // The L suffix keeps the product in Long arithmetic: 1024 × 1024 × 50 = 52,428,800 bytes.
  single<CacheStorage> {
    // 50 MB Cache size
    KachetorStorage(cacheSize = 1024L * 1024 * 50)
  }
}

/**
 * Exposes only the UM token repository through Koin.
 */
fun getUmCommonModule(): Module = module {
  registerUmDefinitions()
}

/**
 * Both definitions are singletons, so every consumer of the use case shares one repository
 * instance.
 */
private fun Module.registerDebugDefinitions() {
  single<NewsDebugPanelRepository> {
    NewsDebugPanelRepositoryImpl()
  }
  single<NewsDebugPanelUseCase> {
    NewsDebugPanelUseCaseImpl(repository = get())
  }
}

private fun Module.registerUmDefinitions() {
  // The lambda delays reading UmApp.instance until TokenRepository is first resolved. UmApp must
  // be set up by then, but not when the module is built.
  val umServiceLocator: (() -> UmServiceLocator) = {
    UmApp.instance.umServiceLocator
  }

  single<TokenRepository> {
    umServiceLocator().tokenRepository
  }
}

/**
 * ConfigurationRepository pulls in the environment repository, the asset source, the override
 * serializer and the debug repository. EnvironmentRepository in turn needs the bootstrap's
 * EnvironmentId and NewsBrand.
 */
private fun Module.registerCoreDefinitions() {
  single<ConfigurationRepository> {
    ConfigurationRepositoryImpl(
      environmentRepository = get(),
      assetDataSource = get(),
      overrideSerializer = get(),
      configurationDataSource = get(),
      debugPanelRepository = get(),
      json = get(),
      configurationApi = get(),
    )
  }
  // A singleton, so every configuration lookup and debug screen sees the same environment state.
  single<EnvironmentRepository> {
    EnvironmentRepositoryImpl(
      debugPanelRepository = get(),
      buildEnvironmentId = get(),
      brand = get()
    )
  }
  // A factory, so each get builds a new use case around the shared debug repository and
  // EnvironmentId.
  factory<GetShowAdsUseCase> {
    GetShowAdsUseCaseImpl(
      newsDebugPanelRepository = get(),
      environmentId = get()
    )
  }
  // Built the same way as the ads use case: a new instance per request, with the same two
  // dependencies.
  factory<GetShowNativeInAppRatingUseCase> {
    GetShowNativeInAppRatingUseCaseImpl(
      newsDebugPanelRepository = get(),
      environmentId = get()
    )
  }
  // A new instance on each request, built from the same debug repository and environment id as the
  // other ad use cases.
  factory<GetUseTestAdsUseCase> {
    GetUseTestAdsUseCaseImpl(
      newsDebugPanelRepository = get(),
      environmentId = get()
    )
  }

  // Navigator and route are passed in as definition parameters
  factory<NewsDebugPanelViewModel> { params ->
    NewsDebugPanelViewModelImpl(
      debugPanelUseCase = get(),
      topAppBarFactory = get(),
      newsNavigationManager = params.get(),
      route = params.get()
    )
  }
  // The coroutine scope, navigation manager and analytics context are passed in as definition parameters
  factory<DebugViewModelFactory> { params ->
    DebugViewModelFactory(
      debugPanelUseCase = get(),
      environmentRepository = get(),
      configurationUseCase = get(),
      platformConfig = get(),
      appSettings = get(),
      getInAppRatingStatusUseCase = get(),
      interstitialAdsStateUseCase = get(),
      getUseTestAdsUseCase = get(),
      storageRepository = get(),
      smartIdUseCase = get(),
      buildEnvironmentId = get(),
      brand = get(),
      permissionService = get(),
      coroutineScope = params.get(),
      navigationManager = params.get(),
      analyticsContext = params.get()
    )
  }
}
