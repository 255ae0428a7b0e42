/*
 * Builds the SDK's whole object graph in one place. It takes platform pieces such as settings
 * storage, a file system, a cellular request factory, remote config, analytics providers and a
 * connectivity publisher, and wires them into HTTP clients, caches, APIs, repositories, use cases
 * and factories, which it exposes through ServiceLocator. Everything is created eagerly in
 * property initializers, which Kotlin runs top to bottom, so each property may only use properties
 * declared above it. Data usually moves from an API, through a repository and a use case, to an
 * exposed property. Several objects are single shared instances: the news-master API, the file
 * manager, the settings storage, the JSON parser and the UM service locator.
 */
package com.evtara.media.news.sdk.factory.impl

import com.evtara.media.news.sdk.bootstrap.DeviceInfo
import com.evtara.media.news.sdk.brand.BrandConfig
import com.evtara.media.news.sdk.cache.impl.MemoryCacheManagerImpl
import com.evtara.media.news.sdk.datasource.NewsExecutableDataSource
import com.evtara.media.news.sdk.deeplink.DeeplinkCategoryFetcher
import com.evtara.media.news.sdk.deeplink.DeeplinkManager
import com.evtara.media.news.sdk.deeplink.DeeplinkParser
import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.factories.impl.ViewModelFactoryImpl
import com.evtara.media.news.sdk.factory.JsonParserFactory
import com.evtara.media.news.sdk.factory.ServiceLocator
import com.evtara.media.news.sdk.factory.ViewModelControllerFactory
import com.evtara.media.news.sdk.http.DiskCacheDataSource
import com.evtara.media.news.sdk.http.NewsMasterServiceApi
import com.evtara.media.news.sdk.http.WeatherV2Api
import com.evtara.media.news.sdk.http.impl.CacheableNewsMasterServiceApiImpl
import com.evtara.media.news.sdk.http.impl.CapiServiceApiImpl
import com.evtara.media.news.sdk.http.impl.TrendingApiImpl
import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.model.configuration.Configuration
import com.evtara.media.news.sdk.network.httpClient
import com.evtara.media.news.sdk.provider.MParticleProvider
import com.evtara.media.news.sdk.repository.CategoryRepository
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.StorageRepository
import com.evtara.media.news.sdk.repository.impl.CapiConfigurationRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.CategoryRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.ConfigurationRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.NewsFeedRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.NewsNetworkInformationRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.ShowRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.StorageRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.TapadRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.TopicalCardRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.TrendingRepositoryImpl
import com.evtara.media.news.sdk.repository.impl.WeatherRepositoryImpl
import com.evtara.media.news.sdk.service.AnalyticsService
import com.evtara.media.news.sdk.service.AppRatingRepository
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.service.FirebaseRemoteConfig
import com.evtara.media.news.sdk.service.MParticleAnalyticsService
import com.evtara.media.news.sdk.service.SmartIdService
import com.evtara.media.news.sdk.service.impl.AnalyticsServiceImpl
import com.evtara.media.news.sdk.service.impl.ConnectivityServiceImpl
import com.evtara.media.news.sdk.service.impl.FirebaseRemoteConfigRepositoryImpl
import com.evtara.media.news.sdk.service.impl.MParticleAnalyticsServiceImpl
import com.evtara.media.news.sdk.storage.MultiPlatformFileManager
import com.evtara.media.news.sdk.usecase.AnalyticsUseCase
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.CategoryUseCase
import com.evtara.media.news.sdk.usecase.CommonAnalyticsProvider
import com.evtara.media.news.sdk.usecase.ConfigurationUseCase
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.evtara.media.news.sdk.usecase.TapadUseCase
import com.evtara.media.news.sdk.usecase.TopicalCardUseCase
import com.evtara.media.news.sdk.usecase.VideoPlayerUseCase
import com.evtara.media.news.sdk.usecase.WeatherUseCase
import com.evtara.media.news.sdk.usecase.impl.AnalyticsUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.CapiConfigurationUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.CategoryUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.ConfigurationUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.NewsFeedUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.SelectTopicalCardUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.ShowUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.SmartIdUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.StorageUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.TapadUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.TopicalCardUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.TrendingUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.VideoPlayerUseCaseImpl
import com.evtara.media.news.sdk.usecase.impl.WeatherUseCaseImpl
import com.evtara.media.smartid.SmartIdCache
import com.evtara.media.smartid.SmartIdCacheSettings
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.http.BellNSIApi
import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.repository.impl.NetworkInformationRepositoryImpl
import com.evtara.media.um.servicelocator.UmServiceLocator
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.datasources.MemoryCacheDataSource
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.OperationDispatchQueue
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.MultiLanguageI18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import com.russhwolf.settings.ObservableSettings

import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.serialization.json.Json

import okio.FileSystem

import org.reactivestreams.Publisher

/**
 * Constructor parameters without val are used only while the properties below are initialized;
 * those marked override val are exposed as they are. Each instance builds its own HTTP clients,
 * caches and coroutine scope, so two instances share only what is passed in and what
 * UmApp.instance returns.
 */
class ServiceLocatorImpl(
    analyticsProvider: CommonAnalyticsProvider,
    storage: ObservableSettings,
    cellularHttpRequestFactory: HttpRequestFactory,
    override val environmentRepository: EnvironmentRepository,
    fileSystem: FileSystem,
    override val brandConfig: BrandConfig,
    multiLanguageI18N: MultiLanguageI18N,
    getDeviceInfo: () -> DeviceInfo,
    firebaseRemoteConfig: FirebaseRemoteConfig,
    override val appRatingRepository: AppRatingRepository,
    override val connectivityStatePublisher: Publisher<ConnectivityState>,
    environmentId: EnvironmentId,
    mParticleProvider: MParticleProvider
) : ServiceLocator {
    /**
     * Reads currentI18N once, at construction. Later changes to that property on multiLanguageI18N
     * are not seen by deeplinkParser or by the two factories, which receive this captured value.
     */
    private val i18N: I18N = multiLanguageI18N.currentI18N
    /**
     * A single publisher created here and handed only to smartIdService.
     */
    private val applicationStatePublisher = ApplicationStatePublisher()

    /**
     * One parser serves the JSON client, the news-master API, both disk caches, the weather API,
     * remote config and topical cards, so changing its settings changes decoding for all of them.
     */
    internal val jsonParser: Json = JsonParserFactory.default
    /**
     * This client's content negotiation uses jsonParser. It backs Tapad, CAPI, weather and
     * trending calls.
     */
    private val jsonHttpClient: HttpClient = httpClient {
        install(ContentNegotiation) {
            json(jsonParser)
        }
    }

    /**
     * Content negotiation is installed here without registering a format. The news-master API is
     * given jsonParser directly instead.
     */
    private val newsMasterClient: HttpClient = httpClient {
        install(ContentNegotiation)
    }
    /**
     * Uncaught exceptions from coroutines started with launch in rootCoroutineScope are printed to
     * standard output here instead of being rethrown.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        println("CoroutineExceptionHandler got $exception")
    }
    /**
     * Main.immediate starts work on the main thread and skips re-dispatch when the caller is
     * already on it. SupervisorJob keeps one failing child from cancelling its siblings or the
     * scope. This scope goes only to viewModelFactory.
     */
    private val rootCoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob() + exceptionHandler)

    //     Storage
    private val storageRepository: StorageRepository =
        StorageRepositoryImpl(environmentRepository = environmentRepository, storage = storage)
    /**
     * Declared early because the topical-card repository, the topical-card selection use case, the
     * news-feed repository and viewModelFactory all take this instance.
     */
    override val storageUseCase: StorageUseCase =
        StorageUseCaseImpl(
            storageRepository = storageRepository
        )

    // UM
    override val umServiceLocator: UmServiceLocator = UmApp.instance.umServiceLocator

//     NetworkInfo
    private val bellNSIApi: BellNSIApi = BellNSIApi(
        appHttpRequestFactory = umServiceLocator.httpRequestFactory,
        cellularHttpRequestFactory = cellularHttpRequestFactory
    )
    /**
     * bellNSIApi, declared just above, reads umServiceLocator while it is initialized, so the UM
     * locator must stay declared before it. If the order were swapped, Kotlin would pass an
     * uninitialized null value.
     */
    private val umNetworkInformationRepository = NetworkInformationRepositoryImpl(bellNSIApi)
    /**
     * Wraps the UM network-information repository, which calls through bellNSIApi with both the UM
     * app request factory and the cellular one. The property is exposed as the concrete News type.
     */
    override val networkInformationRepository: NewsNetworkInformationRepositoryImpl =
        NewsNetworkInformationRepositoryImpl(
            umNetworkInformationRepository
        )

//     Auth
    override val authenticationUseCase: UmAuthenticationUseCase = umServiceLocator.authenticationUseCase

//     Tapad
    override val tapadUseCase: TapadUseCase =
        TapadUseCaseImpl(
            tapadRepository = TapadRepositoryImpl(httpClient = jsonHttpClient)
        )
//     Analytics
    override val analyticsUseCase: AnalyticsUseCase = AnalyticsUseCaseImpl(
        analyticsProvider,
        tokenRepository = umServiceLocator.tokenRepository,
        json = umServiceLocator.jsonParser
    )
    /**
     * Must follow analyticsUseCase because it receives it. It also shares that use case's provider
     * and UM token repository. The use case decodes with the UM locator's jsonParser, not this
     * class's parser.
     */
    override val analyticsService: AnalyticsService = AnalyticsServiceImpl(
        umServiceLocator.tokenRepository, analyticsProvider, analyticsUseCase
    )

//     Caching
    private val backgroundDispatchQueue = OperationDispatchQueue()
    /**
     * Both disk caches below use this one file manager and its single background queue.
     */
    private val fileManager: MultiPlatformFileManager = MultiPlatformFileManager(
        fileSystem = fileSystem,
        backgroundDispatchQueue = backgroundDispatchQueue
    )
    /**
     * Used only by newsMasterServiceApi. Its contents are therefore shared by every repository
     * that calls that API.
     */
    private val memoryCacheManager = MemoryCacheManagerImpl()
    /**
     * One instance serves the configuration, category, weather, news-feed and show repositories,
     * all through newsMasterClient and the same memory cache.
     */
    private val newsMasterServiceApi: NewsMasterServiceApi =
        CacheableNewsMasterServiceApiImpl(
            environmentRepository = environmentRepository,
            httpClient = newsMasterClient,
            json = jsonParser,
            cacheManager = memoryCacheManager
        )
    /**
     * A disk cache for Configuration, encoded with Configuration.serializer() through the shared
     * fileManager and wrapped in the UM ExecutableDataSource.
     */
    private val configurationDataSource = ExecutableDataSource(
        DiskCacheDataSource(
            json = jsonParser,
            dataSerializer = Configuration.serializer(),
            fileManager = fileManager
        )
    )
    /**
     * Combines the news-master API with the disk cache above. How the two are consulted is decided
     * inside the repository.
     */
    private val configurationRepository: ConfigurationRepositoryImpl =
        ConfigurationRepositoryImpl(
            newsMasterServiceApi = newsMasterServiceApi,
            configurationDataSourceType = configurationDataSource
        )
    /**
     * Consumed by categoryUseCase, deeplinkParser and viewModelControllerFactory, so it must stay
     * declared before all three.
     */
    override val configurationUseCase: ConfigurationUseCase =
        ConfigurationUseCaseImpl(
            configurationRepository = configurationRepository
        )

    /**
     * Uses jsonHttpClient. It is shared by the CAPI configuration repository, the news-feed
     * repository and the video player use case.
     */
    private val capiServiceApi: CapiServiceApiImpl = CapiServiceApiImpl(
        environmentRepository = environmentRepository,
        httpClient = jsonHttpClient
    )

    /**
     * The CAPI configuration gets its own disk cache, encoded with CapiConfiguration.serializer()
     * in the same fileManager. It is wrapped in the SDK's NewsExecutableDataSource instead of the
     * UM one used for Configuration.
     */
    private val capiConfigurationDataSource = NewsExecutableDataSource(
        cacheDataSource = DiskCacheDataSource(
            json = jsonParser,
            dataSerializer = CapiConfiguration.serializer(),
            fileManager = fileManager
        )
    )
    /**
     * Pairs capiServiceApi with the CAPI configuration disk cache.
     */
    private val capiConfigurationRepository: CapiConfigurationRepositoryImpl =
        CapiConfigurationRepositoryImpl(
            capiServiceApi = capiServiceApi,
            capiConfigurationDataSourceType = capiConfigurationDataSource
        )
    /**
     * Consumed by the SmartId use case and service, viewModelControllerFactory and
     * videoPlayerUseCase.
     */
    override val capiConfigurationUseCase: CapiConfigurationUseCase =
        CapiConfigurationUseCaseImpl(
            capiConfigurationRepository = capiConfigurationRepository
        )

    //     SmartId
    override val smartIdCache: SmartIdCache =
        SmartIdCacheSettings(
            settings = storage
        )
    /**
     * smartIdCache, declared above, stores its data in the same ObservableSettings instance that
     * StorageRepositoryImpl uses. This use case is shared by viewModelFactory, smartIdService and
     * mParticleAttributesFactory.
     */
    private val smartIdUseCase: SmartIdUseCaseImpl =
        SmartIdUseCaseImpl(
            capiConfigurationUseCase, smartIdCache = smartIdCache
        )

    /**
     * Receives the same smartIdUseCase and capiConfigurationUseCase as the rest of the graph, plus
     * the applicationStatePublisher created at construction.
     */
    private val smartIdService: SmartIdService =
        SmartIdService(
            smartIdUseCase = smartIdUseCase,
            capiConfigurationUseCase = capiConfigurationUseCase,
            applicationStatePublisher = applicationStatePublisher
        )

//     Category
    private val categoryRepository: CategoryRepository =
        CategoryRepositoryImpl(newsMasterServiceApi = newsMasterServiceApi)
    /**
     * Needs configurationUseCase, so it follows it. deeplinkCategoryFetcher later depends on this
     * use case.
     */
    override val categoryUseCase: CategoryUseCase =
        CategoryUseCaseImpl(
            categoryRepository = categoryRepository,
            environmentRepository = environmentRepository,
            configurationUseCase = configurationUseCase
        )

    /**
     * Takes both jsonHttpClient and jsonParser, and reads endpoints from environmentRepository.
     */
    private val weatherV2Api = WeatherV2Api(
        environmentRepository = environmentRepository,
        httpClient = jsonHttpClient,
        json = jsonParser
    )

    /**
     * Draws on both the weather API and the shared news-master API. The cities data source is a
     * new instance held only by this repository and is not shared with the other caches.
     */
    private val weatherRepository: WeatherRepositoryImpl =
        WeatherRepositoryImpl(
            brandConfig = brandConfig,
            weatherV2Api = weatherV2Api,
            newsMasterServiceApi = newsMasterServiceApi,
            weatherCitiesDataSourceType = ExecutableDataSource(MemoryCacheDataSource())
        )

    /**
     * Wraps weatherRepository and exposes it as WeatherUseCase.
     */
    override val weatherUseCase: WeatherUseCase =
        WeatherUseCaseImpl(
            weatherRepository = weatherRepository
        )

//     ViewModel
    override val viewModelFactory: ViewModelFactoryImpl =
        ViewModelFactoryImpl(
            i18N = i18N,
            environmentId = environmentId,
            storageUseCase = storageUseCase,
            authenticationUseCase = authenticationUseCase,
            smartIdUseCase = smartIdUseCase,
            environmentRepository = environmentRepository,
            appRatingRepository = appRatingRepository,
            coroutineScope = rootCoroutineScope,
            deviceInfo = getDeviceInfo
        )
//     Topical card
    private val firebaseConfigService: FirebaseRemoteConfigRepositoryImpl =
        FirebaseRemoteConfigRepositoryImpl(
            json = jsonParser,
            firebaseRemoteConfig = firebaseRemoteConfig
        )

    /**
     * Reads topical-card data through firebaseConfigService, declared above, which decodes with
     * jsonParser. Storage access goes through storageUseCase.
     */
    private val topicalCardRepository: TopicalCardRepositoryImpl =
        TopicalCardRepositoryImpl(
            firebaseRemoteConfigService = firebaseConfigService,
            environmentRepository = environmentRepository,
            storageUseCase = storageUseCase,
            json = jsonParser
        )
    /**
     * Selection is built on the same repository and storage use case that the repository itself
     * uses.
     */
    private val selectTopicalCardUseCase: SelectTopicalCardUseCaseImpl =
        SelectTopicalCardUseCaseImpl(
            topicalCardRepository = topicalCardRepository,
            storageUseCase = storageUseCase
        )

    /**
     * Receives viewModelFactory, which is why the ViewModel block must stay above this one.
     */
    override val topicalCardUseCase: TopicalCardUseCase =
        TopicalCardUseCaseImpl(
            selectTopicalCardUseCase = selectTopicalCardUseCase,
            viewModelFactory = viewModelFactory
        )

    //     NewsFeed repository
    private val newsFeedRepository: NewsFeedRepositoryImpl =
        NewsFeedRepositoryImpl(
            newsMasterServiceApi = newsMasterServiceApi,
            capiServiceApi =  capiServiceApi,
            environmentRepository = environmentRepository,
            storageUseCase = storageUseCase
        )

    //     NewsFeed usecase
    override val newsFeedUseCase: NewsFeedUseCaseImpl =
        NewsFeedUseCaseImpl(
            newsFeedRepository = newsFeedRepository
        )

    //     Trending
    private val trendingApi: TrendingApiImpl =
        TrendingApiImpl(
            environmentRepository = environmentRepository,
            httpClient = jsonHttpClient
        )

    /**
     * Trending requests go through trendingApi and jsonHttpClient, with environmentRepository
     * supplied to both the API and the repository.
     */
    private val trendingRepository: TrendingRepositoryImpl =
        TrendingRepositoryImpl(
            environmentRepository = environmentRepository,
            trendingApi = trendingApi
        )

    /**
     * Wraps trendingRepository for the rest of the SDK.
     */
    override val trendingUseCase: TrendingUseCaseImpl =
        TrendingUseCaseImpl(
            trendingRepository = trendingRepository
        )

    /**
     * Show data also comes from the shared newsMasterServiceApi and its memory cache.
     */
    private val showRepositoryImpl: ShowRepositoryImpl =
        ShowRepositoryImpl(
            newsMasterServiceApi = newsMasterServiceApi
        )

    /**
     * Wraps showRepositoryImpl and is exposed as a concrete type.
     */
    override val showUseCase: ShowUseCaseImpl =
        ShowUseCaseImpl(
            showRepository = showRepositoryImpl
        )

    //    Deeplink manager
    private val deeplinkCategoryFetcher: DeeplinkCategoryFetcher =
        DeeplinkCategoryFetcher(
            categoryUseCase = categoryUseCase
        )

    /**
     * Resolves links using the captured i18N, configurationUseCase and the category fetcher
     * declared above, so all three must stay declared before it.
     */
    private val deeplinkParser: DeeplinkParser =
        DeeplinkParser(
            environmentRepository = environmentRepository,
            i18n = i18N,
            configurationUseCase = configurationUseCase,
            deeplinkCategoryFetcher = deeplinkCategoryFetcher
        )

    /**
     * Gets its own new CancellableManager, not shared with any other object here.
     */
    override val deeplinkManager: DeeplinkManager =
        DeeplinkManager(
            deeplinkParser = deeplinkParser,
            cancellableManager = CancellableManager()
        )

    /**
     * getDeviceInfo is passed without being called, so device info is read each time the factory
     * invokes it, not once at construction. viewModelFactory receives it the same way.
     */
    override val viewModelControllerFactory: ViewModelControllerFactory =
        ViewModelControllerFactoryImpl(
            i18N = i18N,
            storageUseCase = storageUseCase,
            configurationUseCase = configurationUseCase,
            capiConfigurationUseCase = capiConfigurationUseCase,
            brandConfig = brandConfig,
            deviceInfo = getDeviceInfo
        )

    /**
     * Wraps the same publisher that is also exposed directly as connectivityStatePublisher.
     */
    override val connectivityService: ConnectivityService =
        ConnectivityServiceImpl(
            connectivityStatePublisher = connectivityStatePublisher
        )

    /**
     * Combines CAPI calls with UM authentication and the CAPI configuration use case.
     */
    override val videoPlayerUseCase: VideoPlayerUseCase = VideoPlayerUseCaseImpl(
        capiServiceApi = capiServiceApi,
        authenticationUseCase = authenticationUseCase,
        capiConfigurationUseCase = capiConfigurationUseCase
    )

    /**
     * Builds mParticle attributes from the environment and the shared smartIdUseCase.
     */
    private val mParticleAttributesFactory: MParticleAttributesFactoryImpl =
        MParticleAttributesFactoryImpl(
            environmentRepository = environmentRepository,
            smartIdUseCase = smartIdUseCase
        )

    /**
     * The last property in the graph. It depends on mParticleAttributesFactory, so it must stay
     * below it.
     */
    override val mParticleAnalyticsService: MParticleAnalyticsService =
        MParticleAnalyticsServiceImpl(
            mParticleProvider = mParticleProvider,
            mParticleAttributesFactory = mParticleAttributesFactory
        )
}
