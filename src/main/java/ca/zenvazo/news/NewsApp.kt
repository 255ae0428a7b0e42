/*
 * Builds the Dagger graph for the app, then in onCreate sets up user management through Koin,
 * creates the SDK service locators, and starts background fetches of the app configuration and the
 * CAPI configuration. Each fetch streams DataState values through fetchConfigCallback, which
 * either hands a loaded config to its success handler or publishes the error on configErrorState.
 * A loaded CAPI configuration also sets up analytics and the ad SDKs. The configuration getters
 * and the entity builders read serviceLocator, so they work only after onCreate has assigned it.
 */
package ca.zenvazo.news

import android.annotation.SuppressLint
import androidx.appcompat.app.AppCompatDelegate
import ca.zenvazo.news.bootstrap.AndroidBootStrapper
import ca.zenvazo.news.di.components.DaggerAppComponent
import ca.zenvazo.news.di.modules.app.AppModule
import ca.zenvazo.news.di.modules.app.FlavorRepositoryModule
import ca.zenvazo.news.di.modules.app.FlavorStorageModule
import ca.zenvazo.news.di.modules.app.FlavorUseCaseModule
import ca.zenvazo.news.di.modules.app.MapperModule
import ca.zenvazo.news.di.modules.app.ProviderModule
import ca.zenvazo.news.di.modules.app.ServiceModule
import ca.zenvazo.news.di.modules.app.UtilsModule
import ca.zenvazo.news.domain.common.storage.AppKeyValueStorage
import ca.zenvazo.news.domain.provider.DeviceInfoProvider
import ca.zenvazo.news.domain.util.BrandConfigUtil
import ca.zenvazo.news.extension.currentUserIdHashed
import ca.zenvazo.news.notification.braze.BrazeManager
import ca.zenvazo.news.service.analytics.AnalyticsService
import ca.zenvazo.news.storage.migration.MigrationManager
import ca.zenvazo.news.video.jasper.JasperCoreConfigurator
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.configuration.BMAdSize
import com.evtara.media.news.sdk.bootstrap.Bootstrapper
import com.evtara.media.news.sdk.factory.ServiceLocator
import com.evtara.media.news.sdk.factory.WidgetServiceLocator
import com.evtara.media.news.sdk.model.AppearanceSetting
import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.model.configuration.Configuration
import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.model.favorites.cityFavorite
import com.evtara.media.news.sdk.model.favorites.weatherCity
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.bootstrap.UmBootstrapper
import com.evtara.media.um.common.UmAndroidBootStrap
import com.evtara.media.um.di.UmKoinBootstrap
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.impl.NoopInAppPurchaseRepositoryImpl
import com.evtara.media.um.usecase.token
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.streams.reactive.first
import com.welredor.android.Welredor
import dagger.android.AndroidInjector
import dagger.android.support.DaggerApplication
import io.reactivex.disposables.Disposable
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import org.koin.core.context.startKoin
import org.reactivestreams.Publisher

@Suppress("TooManyFunctions")
class NewsApp : DaggerApplication() {

    /**
     * Assigned in onCreate once user management is set up; reading it earlier throws
     * UninitializedPropertyAccessException, and the private setter keeps every assignment inside
     * this class.
     */
    lateinit var serviceLocator: ServiceLocator
        private set
    lateinit var widgetServiceLocator: WidgetServiceLocator
        private set

    @Inject
    lateinit var appKeyValueStorage: AppKeyValueStorage

    @Inject
    lateinit var migrationManager: MigrationManager

    @Inject
    lateinit var brand: BrandConfigUtil

    @Inject
    lateinit var welredor: Welredor

    /**
     * Wrapped in dagger.Lazy, so the manager is only created when onCreate calls get().
     */
    @Inject
    lateinit var brazeManager: dagger.Lazy<BrazeManager>

    @Inject
    lateinit var analyticsService: AnalyticsService

    @Inject
    lateinit var deviceInfoProvider: DeviceInfoProvider

    /**
     * Starts with no error and keeps the latest one, so a subscriber that arrives after a failure
     * still receives it.
     */
    private val internalConfigErrorState: BehaviorSubjectImpl<Throwable> =
        BehaviorSubjectImpl(null)

    // Either configuration fetched at startup can fail; their errors are published here.
    val configErrorState: Publisher<Throwable> = internalConfigErrorState

    /**
     * A main-thread scope for collections that last as long as the process; nothing in this class
     * cancels it.
     */
    private val coroutineScope: CoroutineScope = MainScope()

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> {
        return DaggerAppComponent.builder()
            .appModule(AppModule(this))
            .utilsModule(UtilsModule())
            .providerModule(ProviderModule())
            .useCaseModule(FlavorUseCaseModule())
            .repositoryModule(FlavorRepositoryModule())
            .storageModule(FlavorStorageModule())
            .serviceModule(ServiceModule())
            .mapperModule(MapperModule())
            .build()
    }

    /**
     * Used to determine whether the current device is considered as
     * a tablet.
     *
     * @return `true` if the device is a tablet, `false` otherwise.
     */
    private val isTablet: Boolean
        get() = deviceInfoProvider.isTablet()

    /**
     * Used to obtain a [Publisher] that emits the current application
     * [Configuration] instance as soon as it is available.
     *
     * @return a [Publisher] that emits the current application
     * [Configuration] instance as soon as it is available.
     */
    val configuration: Publisher<Configuration>
        get() = serviceLocator
            .configurationUseCase
            .configuration
            .first()

    /**
     * Used to obtain a [Publisher] that emits the current application
     * [CapiConfiguration] instance as soon as it is available.
     *
     * @return a [Publisher] that emits the current application
     * [CapiConfiguration] instance as soon as it is available.
     */
    val capiConfiguration: Publisher<CapiConfiguration>
        get() = serviceLocator
            .capiConfigurationUseCase
            .configuration
            .first()

    /**
     * Reads the configuration already held by the use case and does not wait for a fetch. Cities
     * without a cityCode are dropped before mapping, so the non-null assertion cannot fail. For
     * example, three cities where one has a null code give two entries.
     */
    fun getWeatherCityEntities(): List<FavoriteWeatherCity> {
        val config = serviceLocator.configurationUseCase.configurationValue
        return config.weatherCities
            .filter { it.cityCode != null }
            .map {
                FavoriteWeatherCity(
                    cityCode = it.cityCode!!,
                    city = it.cityName,
                    province = it.province
                )
            }
    }

    /**
     * Relative image paths get a fixed host prefix; blueImageUrl is passed through unchanged. Any
     * section for which cityFavorite returns null is dropped by mapNotNull.
     */
    fun getLocalSectionEntities(): List<CityFavorite> {
        val config = serviceLocator.configurationUseCase.configurationValue
        return config.localSections
            .mapNotNull {
                cityFavorite(
                    city = it.city,
                    imageUrl = it.imageUrl?.let { imageUrl -> "https://prod2.newsapps.example" + imageUrl },
                    tabletImageUrl = it.tabletImageUrl?.let { imageUrl -> "https://prod2.newsapps.example" + imageUrl },
                    blueImageUrl = it.blueImageUrl,
                    weatherCity = weatherCity(
                        cityCode = it.weatherCityId,
                        city = it.weatherCityName
                    )
                )
            }
    }

    @SuppressLint("MParticleInitialization")
    override fun onCreate() {
        super.onCreate()
        // Set before anything else so that code reached from the rest of onCreate can already use
        // NewsApp.instance.
        sApplication = this
        // The bootstrapper's environment repository and i18n source are shared by the
        // user-management setup and the SDK locators, so both target the same environment.
        val appBootStrapper = AndroidBootStrapper(this, analyticsService as CompositeAnalyticsService)

        // User management builds its services from its Koin modules, which this app starts.
        startKoin { }
        UmKoinBootstrap.initialize(
            UmAndroidBootStrap(
                context = this,
                brand = BuildConfig.BRAND.toUmBrand(),
                environment = appBootStrapper.environmentRepository.currentEnvironment.umEnvironment,
                analyticsTracker = AnalyticsTracker(),
                inAppPurchaseRepository = NoopInAppPurchaseRepositoryImpl(),
                dynamicI18N = appBootStrapper.multiLanguageI18N
            ),
            AndroidColorResourceProvider(this)
        )
        UmApp.initialize(UmBootstrapper.createUmServiceLocator())

        // Everything from here on reads serviceLocator or widgetServiceLocator.
        serviceLocator = Bootstrapper.createServiceLocator(appBootStrapper)
        widgetServiceLocator = Bootstrapper.createWidgetServiceLocator(appBootStrapper.environmentRepository)

        // The Disposable returned here is not kept, so the subscription runs until the storage
        // read completes.
        if (serviceLocator.storageUseCase.isAppFirstRun()) {
            checkIfAppFirstRun()
        }

        // Each fetch gets its own Default-dispatcher scope with its own Job. A failure in one
        // therefore does not cancel the other. Neither scope is stored, so neither fetch is ever
        // cancelled.
        val configurationScope = CoroutineScope(Dispatchers.Default + Job())
        configurationScope.launch {
            fetchConfig()
        }

        val capiConfigurationScope = CoroutineScope(Dispatchers.Default + Job())
        capiConfigurationScope.launch {
            // collectLatest cancels handling of an earlier DataState if a newer one arrives first.
            // A loaded CAPI config goes to initializeServicesWithConfig, and an error goes to
            // configErrorState.
            serviceLocator.capiConfigurationUseCase
                .fetchCapiConfiguration()
                .collectLatest { dataState ->
                    fetchConfigCallback(dataState) { capiConfig ->
                        initializeServicesWithConfig(capiConfig)
                    }
                }
        }

        configureAppCenter()
        configureWebViews()
        brazeManager.get().initialize()
        migrationManager.initialize()
        observeAuthParams()
        observeUserDeviceAppearance()

        // Runs after the service locator exists because Jasper takes its connectivity publisher
        // and environment repository.
        JasperCoreConfigurator.instance.init(
            this,
            BuildConfig.BRAND.toJasperBrand(),
            serviceLocator.connectivityStatePublisher,
            welredor,
            serviceLocator.environmentRepository
        )

        // Registered last, so RxJava errors raised earlier in onCreate still reach RxJava's
        // default handler.
        registerRxJavaUncaughtExceptionHandler()
    }

    /**
     * A loaded configuration is stored through setConfiguration, which is what the configuration
     * publisher and the entity builders later read.
     */
    private suspend fun fetchConfig() {
        serviceLocator
            .configurationUseCase
            .fetchConfiguration()
            .collectLatest { dataState ->
                fetchConfigCallback(dataState) { config ->
                    serviceLocator
                        .configurationUseCase
                        .setConfiguration(config)
                }
            }
    }

    /**
     * A value is checked before the state type, so an Error that still carries data takes the
     * success path and publishes nothing. A state with neither data nor an error, such as a
     * pending one, is ignored.
     */
    private fun <T : Any> fetchConfigCallback(
        dataState: DataState<T, Throwable>,
        onSuccess: (config: T) -> Unit
    ) {
        val config = dataState.value()
        if (config != null) {
            onSuccess(config)
        } else if (dataState is DataState.Error) {
            internalConfigErrorState.value = dataState.error
        }
    }

    /**
     * A storage read failure is treated as true, and the filter then drops it. setAppHasRun is
     * therefore called only when the stored flag actually reads false.
     */
    private fun checkIfAppFirstRun(): Disposable {
        return appKeyValueStorage.isAppFirstRun()
            .toObservable()
            .onErrorReturnItem(true)
            .filter { isFirstRun -> !isFirstRun }
            .subscribe { serviceLocator.storageUseCase.setAppHasRun() }
    }

    /**
     * observeForever is never removed, so the observer lives for the process. Any token that is
     * not a Token.Value is cast to null and passed on as null.
     */
    private fun observeAuthParams() {
        serviceLocator.authenticationUseCase.token.asLiveData()
            .observeForever { token -> JasperCoreConfigurator.instance.setAuthToken(token as? Token.Value) }
    }

    /**
     * Each emitted setting sets the night mode for the whole app; values other than the three
     * listed leave the current mode unchanged.
     */
    private fun observeUserDeviceAppearance() {
        coroutineScope.launch {
            serviceLocator.storageUseCase.appearanceSetting.collect { appearance ->
                when (appearance) {
                    AppearanceSetting.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                    AppearanceSetting.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                    AppearanceSetting.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                    else -> Unit
                }
            }
        }
    }

    private fun configureAppCenter() {
        val appSecret = getString(R.string.appcenter_app_secret)
        if (!BuildConfig.DEBUG && appSecret.isNotBlank()) {
            // Nothing is configured with the secret.
        }
    }

    /**
     * Initializes the services in the application
     *
     * @param capiConfiguration the configuration with which to initialize the services.
     */
    @Suppress("SpreadOperator")
    private fun initializeServicesWithConfig(capiConfiguration: CapiConfiguration) {
        // Stored first, so consumers of the capiConfiguration publisher see it before the
        // analytics and ad setup below.
        serviceLocator.capiConfigurationUseCase.setCapiConfiguration(capiConfiguration)

        val analyticsScope = CoroutineScope(Dispatchers.Main)
        // Both initializations run in order on the main thread: the injected analytics service
        // with the CAPI config, then the SDK's own analytics service.
        analyticsScope.launch {
            analyticsService.initialize(capiConfiguration)
            serviceLocator.analyticsService.initialize()
        }

        val smartIdScope = CoroutineScope(Dispatchers.Main)
        smartIdScope.launch {
            // Every new smart id replaces the ad targeting value; this collection runs for as long
            // as the process does.
            serviceLocator.smartIdCache.smartIdFlow.collect {
                BMAdConfigurator.targetingParameters.setSmartId(it)
            }
        }
        // Runs once for every CAPI configuration delivered by the fetch, so a later config
        // reconfigures the ad SDKs.
        BMAdConfigurator.configure {
            welredor(
                welredorSdk = welredor,
                hashedWelredorId = { welredor.currentUserIdHashed() }
            )
            // Welredor is configured regardless, but APS, Magnite and ad sizes are set up only
            // when the CAPI configuration includes advertisement settings.
            capiConfiguration.getAdvertisementConfiguration()?.also { config ->
                this@NewsApp.amazonAPS(
                    appId = config.apsAppId,
                    block = { it.addSlots(config.getAPSSlots(isTablet)) }
                )
                // The configuration names no prebid server, so the SDK gets none.
                this@NewsApp.magnitePrebid(
                    accountId = config.magniteAccountId,
                    prebidServerURL = "",
                    block = {
                        it.enabled = config.enableMagnite
                        it.addSlots(config.getMagniteConfigs(isTablet))
                    }
                )
                // Keeps the map keys and converts each size to a BMAdSize. isTablet picks between
                // the tablet and phone size sets.
                config.getAdSizes(isTablet).mapValues {
                    BMAdSize(
                        width = it.value.width,
                        height = it.value.height
                    )
                }.also { addAdSizes(it) }
            }
        }
    }

    private fun configureWebViews() {}

    /**
     * UndeliverableException is dropped without recording; RxJava raises it when an error arrives
     * after the stream has already ended or been disposed. Any other non-null error is sent to
     * Crashlytics.
     */
    private fun registerRxJavaUncaughtExceptionHandler() {
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable?> {
            override fun accept(e: Throwable?) {
                if (e !is UndeliverableException) {
                    e?.let { FirebaseCrashlytics.getInstance().recordException(it) }
                }
            }
        })
    }

    companion object {

        /**
         * Assigned at the start of onCreate; reading instance before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var sApplication: NewsApp

        @JvmStatic
        val instance: NewsApp
            get() = sApplication
    }
}
