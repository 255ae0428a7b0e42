/*
 * Acts as the composition root of the library: a singleton that reads settings and services from
 * JasperConfiguration and builds the use cases, repositories and data adapters that callers obtain
 * from it. Plain initializers and derived publishers are evaluated once, when the object is first
 * touched, so JasperConfiguration must already hold those values by then; the pass-through getters
 * instead reread the configuration on every access. Components behind Kotlin lazy are built on
 * first access, and their factory functions pull dependencies from other lazy fields, so one
 * access can construct a whole chain whose instances are then shared by every consumer. The
 * listeners and the HTTP request factory are held in atomic references so they can be swapped at
 * run time.
 */
package ca.zenvazo.jasper

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService
import ca.zenvazo.jasper.advertising.AdsRepository
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.advertising.impl.AdsRepositoryImpl
import ca.zenvazo.jasper.advertising.impl.GAMAdsUseCaseImpl
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorService
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCaseImpl
import ca.zenvazo.jasper.api.CastRepositoryProvider
import ca.zenvazo.jasper.api.DefaultCastRepositoryProvider
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.adapter.PlaybackContextDataAdapter
import ca.zenvazo.jasper.api.adapter.ScheduleDataAdapter
import ca.zenvazo.jasper.api.adapter.SeriesDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.impl.CastContentDataAdapterImpl
import ca.zenvazo.jasper.api.capi.adapter.impl.CastScheduleDataAdapterImpl
import ca.zenvazo.jasper.api.capi.adapter.impl.CastSeriesDataAdapterImpl
import ca.zenvazo.jasper.api.config.BrandConfigurationRepository
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationFetcher
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationFetcherImpl
import ca.zenvazo.jasper.api.config.impl.BrandConfigurationRepositoryImpl
import ca.zenvazo.jasper.api.config.impl.CastConfigurationUseCaseImpl
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.impl.JasperHttpRequestFactoryImpl
import ca.zenvazo.jasper.api.licenseserver.factory.JasperLicenseServerPayloadFactory
import ca.zenvazo.jasper.api.licenseserver.factory.impl.LicenseServerPayloadFactoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.AuthTokenHandlerImpl
import ca.zenvazo.jasper.authentication.AuthenticationUseCaseImpl
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastService
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.cast.usecase.impl.CastRemoteUseCaseImpl
import ca.zenvazo.jasper.cast.usecase.impl.CastRequestUseCaseImpl
import ca.zenvazo.jasper.clipboard.ClipboardUseCaseImpl
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.configexplorer.impl.ConfigurationExplorerUseCaseImpl
import ca.zenvazo.jasper.connectivity.ConnectivityUseCase
import ca.zenvazo.jasper.connectivity.ConnectivityUseCaseImpl
import ca.zenvazo.jasper.connectivity.JasperConnectivityService
import ca.zenvazo.jasper.i18n.I18NHelper
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.JasperDynamicI18NImpl
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperCastViewModelListener
import ca.zenvazo.jasper.player.JasperCustomInterruptionsUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerInstanceListener
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase
import ca.zenvazo.jasper.player.impl.AccessibilityUseCaseImpl
import ca.zenvazo.jasper.player.impl.CustomInterruptionsUseCaseImpl
import ca.zenvazo.jasper.player.impl.DeviceScreenSizeUseCaseImpl
import ca.zenvazo.jasper.player.impl.PlatformConfigurationUseCaseImpl
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.security.RootedDeviceDetectionUseCase
import ca.zenvazo.jasper.security.impl.RootedDeviceDetectionUseCaseImpl
import ca.zenvazo.jasper.services.JasperCustomInterruptionsService
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.services.JasperExternalNotificationService
import ca.zenvazo.jasper.state.InstanceSnapshotManagementUseCaseImpl
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.telemetry.models.JasperPlayerTelemetryListener
import ca.zenvazo.jasper.toast.ToastRepository
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.toast.impl.ToastRepositoryImpl
import ca.zenvazo.jasper.toast.impl.ToastUseCaseImpl
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.JasperPlatformErrorUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.usecase.impl.ContentPlaybackContextUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.PlatformErrorUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.ScheduleUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.SeriesUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.UserSettingsUseCaseImpl
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.viewmodels.JasperViewModelControllerFactory
import ca.zenvazo.jasper.viewmodels.ViewModelControllerFactoryImpl

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map

import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

import unnamed.fail

/**
 * Central bootstrap singleton for the Jasper library, responsible for wiring together configuration,
 * services and use cases.
 */
@JasperInternalAPI
public object JasperBootstrap {

    /**
     * Provides the account identifier from [JasperConfiguration].
     */
    public val accountId: String?
        get() = JasperConfiguration.accountId

    /**
     * Exposes the [JasperImageFlowProvider] from [JasperConfiguration].
     */
    public val brandImageFlowResourceProvider: JasperImageFlowProvider
        get() = JasperConfiguration.brandImageFlowResourceProvider

    /**
     * Provides the client identifier from [JasperConfiguration].
     */
    public val clientId: String?
        get() = JasperConfiguration.clientId

    /**
     * Exposes the connectivity state publisher from [JasperConfiguration].
     */
    public val connectivityPublisher: Publisher<ConnectivityState>
        get() = JasperConfiguration.connectivityPublisher

    /**
     * Provides the device capability service from [JasperConfiguration].
     */
    internal val deviceCapabilityService: JasperDeviceCapabilityService
        get() = JasperConfiguration.deviceCapabilityService

    /**
     * Exposes the device identifier from [JasperConfiguration].
     */
    public val deviceId: String?
        get() = JasperConfiguration.deviceId

    /**
     * Provides the profile identifier from [JasperConfiguration].
     */
    public val profileId: String?
        get() = JasperConfiguration.profileId

    /**
     * Returns the [JasperPlatformInformation] from [JasperConfiguration]; fails when it is missing.
     */
    public val platformInformation: JasperPlatformInformation
        get() = JasperConfiguration.platformInformation ?: fail("Missing bootstrap JasperPlatformInformation")

    /**
     * Exposes the [JasperManifestType] from [JasperConfiguration]; fails when it is missing.
     */
    public val manifestType: JasperManifestType
        get() = JasperConfiguration.manifestType ?: fail("Missing bootstrap ManifestType")

    /**
     * Provides the subscriptions string from [JasperConfiguration].
     */
    public val subscriptions: String?
        get() = JasperConfiguration.subscriptions

    /**
     * Kotlin lazy defaults to synchronized initialization, so even under concurrent first access
     * createAdsRepository runs once, and gamAdsUseCase receives that single instance through
     * getAdsRepository.
     */
    private val adsRepository: Lazy<AdsRepository> = lazy { createAdsRepository() }

    /**
     * Built on first demand from castConfigurationUseCase; creating it also forces
     * brandConfigurationFetcher, which reads platformInformation and so fails when that is
     * missing.
     */
    private val brandConfigurationRepository: Lazy<BrandConfigurationRepository> =
        lazy { createBrandConfigurationRepository() }

    /**
     * Evaluated at object initialization; the filter lambda returns the element itself, so null
     * configurations are dropped and consumers only ever receive non-null values.
     */
    private val castPlayerConfiguration: Publisher<JasperCastPlayerConfiguration> =
        JasperConfiguration.castPlayerConfiguration.filterNotNull { it }

    /**
     * Read once at object initialization, so a later change to
     * JasperConfiguration.deviceScreenSize is not seen by deviceScreenSizeUseCase.
     */
    private val deviceScreenSize = JasperConfiguration.deviceScreenSize

    /**
     * Plain mutable field with a null default; unlike the listener properties below it is not
     * wrapped in an atomic reference, and nothing in this object reads it.
     */
    @JasperInternalAPI
    public var externalNotificationService: JasperExternalNotificationService? = null

    /**
     * The initial factory wraps HttpConfiguration.httpRequestFactory as it stands at object
     * initialization; httpRequestFactory can replace it later.
     */
    private val httpRequestFactoryRef: AtomicRef<JasperHttpRequestFactory> =
        atomic(JasperHttpRequestFactoryImpl(HttpConfiguration.httpRequestFactory))

    /**
     * Read once at object initialization and handed to the brand configuration fetcher as its
     * offline default.
     */
    private val offlineRemoteConfiguration = JasperConfiguration.defaultOfflineRemoteConfiguration

    /**
     * Shared by the content playback context use case, which reaches it through
     * getPlaybackContextDataAdapter.
     */
    private val playbackContextDataAdapter: Lazy<PlaybackContextDataAdapter> =
        lazy { createCastContentDataAdapter() }

    /**
     * Starts as null until playerInstanceListener is assigned.
     */
    private val playerInstanceListenerRef: AtomicRef<JasperPlayerInstanceListener?> = atomic(null)

    /**
     * Starts as null until castViewModelListener is assigned.
     */
    private val castViewModelListenerRef: AtomicRef<JasperCastViewModelListener?> = atomic(null)

    /**
     * Data privacy updates from the configuration, without consecutive duplicates.
     */
    public val dataPrivacy: Publisher<JasperDataPrivacyConfiguration> =
        JasperConfiguration.dataPrivacy.distinctUntilChanged()

    /**
     * Read once at object initialization; its versionName feeds the cast request and configuration
     * explorer use cases, and the whole object feeds platformConfigurationUseCase.
     */
    private val platformConfiguration: JasperPlatformConfiguration = JasperConfiguration.platformConfiguration

    /**
     * Kept as a Lazy field so castRemoteUseCase can force it through .value.
     */
    private val playbackContextUseCase: Lazy<JasperContentPlaybackContextUseCase> =
        lazy { createContentPlaybackContextUseCase() }

    /**
     * Reached only through getScheduleDataAdapter, so the schedule use case and this field hold
     * one adapter.
     */
    private val scheduleDataAdapter: Lazy<ScheduleDataAdapter> = lazy { createCastScheduleDataAdapter() }

    /**
     * Reached only through getSeriesDataAdapter, so castSeriesUseCase and this field hold one
     * adapter.
     */
    private val seriesDataAdapter: Lazy<SeriesDataAdapter> = lazy { createCastSeriesDataAdapter() }

    /**
     * Plain mutable field with a null default; nothing in this object reads it.
     */
    @JasperInternalAPI
    public var telemetryListener: JasperPlayerTelemetryListener? = null

    /**
     * One repository instance backs toastUseCase through getToastRepositoryService.
     */
    private val toastRepository: Lazy<ToastRepository> = lazy { createToastRepository() }

    /**
     * Single provider shared by the content, schedule and series data adapters, so all of them use
     * the HTTP factory, configuration use case and token handler captured when it was first built.
     */
    private val castRepositoryProvider: Lazy<CastRepositoryProvider> = lazy { createDefaultCastRepositoryProvider() }

    /**
     * Forced by castRemoteUseCase and otherwise unused here.
     */
    private val scheduleUseCase: Lazy<ScheduleUseCase> = lazy { createScheduleUseCase() }

    /**
     * Provides the GAM ads use case.
     */
    internal val gamAdsUseCase: GAMAdsUseCase by lazy { createGamAdsUseCase() }

    /**
     * UI language updates from the configuration, without consecutive duplicates.
     */
    public val uiLanguage: Publisher<JasperUILanguage> = JasperConfiguration.uiLanguage.filterNotNull { it }.distinctUntilChanged()

    /**
     * Provides the dynamic internationalization service, seeded with the configured English and French
     * translations and following UI language changes.
     */
    public val i18n: JasperDynamicI18N by lazy { createDynamicI18n() }

    /**
     * Debug overlay visibility from the configuration.
     */
    public val debugOverlayVisible: BehaviorSubject<Boolean> = JasperConfiguration.debugOverlayVisible

    /**
     * Performance overlay visibility from the configuration.
     */
    public val performanceOverlayVisible: BehaviorSubject<Boolean> = JasperConfiguration.performanceOverlayVisible

    /**
     * Debug mode flag from the configuration.
     */
    public val debugModeEnabled: BehaviorSubject<Boolean> = JasperConfiguration.debugModeEnabled

    /**
     * Wraps JasperConfiguration.userSettings as read on first access; castRemoteUseCase receives
     * this same instance.
     */
    public val userSettingsUseCase: JasperUserSettingsUseCase by lazy { createUserSettingsUseCase() }

    /**
     * The payload factory shares authTokenHandler with authentication, platform errors and cast
     * requests.
     */
    public val licenseServerPayloadFactory: JasperLicenseServerPayloadFactory by lazy { createLicenseServerPayloadFactory() }

    /**
     * Public, and also forced indirectly when the brand configuration repository is built.
     */
    public val brandConfigurationFetcher: JasperBrandConfigurationFetcher by lazy { createBrandConfigurationFetcher() }

    /**
     * Passed to castRemoteUseCase; its identity fields are lambdas, so they reflect the
     * configuration at call time rather than at creation.
     */
    internal val castRequestUseCase: CastRequestUseCase by lazy { createCastRequestUseCase() }

    /**
     * One handler for the whole object: authenticationUseCase, platformErrorUseCase,
     * licenseServerPayloadFactory, castRemoteUseCase and the cast repository provider all receive
     * it, so token state set through one is seen by the others.
     */
    internal val authTokenHandler: AuthTokenHandler by lazy { createAuthTokenHandler() }

    /**
     * Built on the shared authTokenHandler.
     */
    public val platformErrorUseCase: JasperPlatformErrorUseCase by lazy { createPlatformErrorUseCase() }

    /**
     * Its isAuthenticated value is handed to the content and series data adapters when they are
     * created.
     */
    public val authenticationUseCase: JasperAuthenticationUseCase by lazy { createAuthenticationUseCase() }

    /**
     * Backed by the single toast repository.
     */
    internal val toastUseCase: ToastUseCase by lazy { createToastUseCase() }

    /**
     * The accessibility service is read from the configuration once, on first access.
     */
    public val accessibilityUseCase: JasperAccessibilityUseCase by lazy { createAccessibilityUseCase() }

    /**
     * Built without dependencies on any other component here.
     */
    public val instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase
            by lazy { createInstanceSnapshotManagementUseCase() }

    /**
     * Hub of the cast graph: the content, schedule and series adapters, the cast repository
     * provider and castRemoteUseCase all receive this instance.
     */
    internal val castConfigurationUseCase: JasperCastConfigurationUseCase
            by lazy { createCastConfigurationUseCase() }

    /**
     * Widest entry point: first access builds the content and schedule use cases, their adapters,
     * the cast repository provider, the configuration, request and auth components, and user
     * settings.
     */
    public val castRemoteUseCase: JasperCastRemoteUseCase
            by lazy { createCastRemoteUseCase() }

    /**
     * Built on the series data adapter and the deduplicated UI language stream.
     */
    internal val castSeriesUseCase: SeriesUseCase
            by lazy { createSeriesUseCase() }

    /**
     * Provides the [DeviceScreenSizeUseCase] wired to [JasperConfiguration.deviceScreenSize].
     */
    public val deviceScreenSizeUseCase: DeviceScreenSizeUseCase
            by lazy { createDeviceScreenSizeUseCase() }

    /**
     * Provides the [WelredorUseCase] backed by the configured Welredor service.
     */
    internal val welredorUseCase: WelredorUseCase by lazy { createWelredorUseCase() }

    /**
     * Provides the [ConnectivityUseCase] bound to the connectivity publisher and service from [JasperConfiguration].
     */
    internal val connectivityUseCase: ConnectivityUseCase
            by lazy { createConnectivityUseCase() }

    /**
     * Provides the interruptions use case backed by the configured custom interruptions service.
     */
    internal val customInterruptionsUseCase: JasperCustomInterruptionsUseCase by lazy { createCustomInterruptionsUseCase() }

    /**
     * Wraps the platformConfiguration snapshot; gamAdsUseCase receives this instance.
     */
    internal val platformConfigurationUseCase: PlatformConfigurationUseCase
            by lazy { createPlatformConfigurationUseCase() }

    /**
     * The clipboard service is read from the configuration on first access.
     */
    public val clipboardUseCase: JasperClipboardUseCase
            by lazy { createClipboardUseCase() }

    /**
     * Needs platformInformation, so first access fails while it is missing.
     */
    internal val configurationExplorerUseCase: ConfigurationExplorerUseCase by lazy {
        createConfigurationExplorerUseCase()
    }

    /**
     * The detection service is read from the configuration on first access.
     */
    internal val rootedDeviceDetectionUseCase: RootedDeviceDetectionUseCase by lazy {
        createRootedDeviceDetectionUseCase()
    }

    /**
     * Caches the tracker present at first access; a tracker assigned to the configuration
     * afterwards is not returned.
     */
    public val memoryTracker: JasperMemoryTracker by lazy { JasperConfiguration.memoryTracker }

    /**
     * The factory receives this whole object and can therefore reach every component exposed here.
     */
    public val viewModelControllerFactory: JasperViewModelControllerFactory by lazy {
        createViewModelControllerFactory()
    }


    /**
     * Backed by an atomic reference, so a value set on one thread is seen by the next read on any
     * other.
     */
    internal var castViewModelListener: JasperCastViewModelListener?
        get() = castViewModelListenerRef.value
        set(value) {
            castViewModelListenerRef.value = value
        }

    /**
     * Reads the configuration each call, but is only called once, from the lazy custom
     * interruptions use case.
     */
    private fun getCustomInterruptionsService(): JasperCustomInterruptionsService =
        JasperConfiguration.customInterruptionsService


    /**
     * Replacing the factory only affects components created afterwards; the cast repository
     * provider copies the value once, when it is first built.
     */
    internal var httpRequestFactory: JasperHttpRequestFactory
        get() = httpRequestFactoryRef.value
        set(value) {
            httpRequestFactoryRef.value = value
        }

    /**
     * Called once, from the lazy welredorUseCase; the resulting use case is shared by
     * castRequestUseCase and gamAdsUseCase.
     */
    private fun getWelredorService(): JasperWelredorService = JasperConfiguration.welredorService


    /**
     * Atomic holder, so reads and writes on different threads see a consistent reference.
     */
    internal var playerInstanceListener: JasperPlayerInstanceListener?
        get() = playerInstanceListenerRef.value
        set(value) {
            playerInstanceListenerRef.value = value
        }

    /**
     * Only English and French overrides exist; the map is built when i18n is first accessed, so
     * translations set on the configuration later are not picked up.
     */
    private fun getTranslations() =
        mapOf(
            JasperUILanguage.EN to JasperConfiguration.englishTranslations,
            JasperUILanguage.FR to JasperConfiguration.frenchTranslations,
        )

    /**
     * Returns the lazily built repository, creating it on the first call.
     */
    private fun getToastRepositoryService(): ToastRepository = toastRepository.value

    /**
     * Used as the mapping function for the brand repository: each non-null cast player
     * configuration emitted becomes its backendConfiguration.
     */
    private fun backendConfigurationOf(castPlayerConfiguration: JasperCastPlayerConfiguration): JasperBackendConfiguration =
        castPlayerConfiguration.backendConfiguration

    /**
     * Fetches the accessibility service from the configuration at construction.
     */
    private fun createAccessibilityUseCase(): JasperAccessibilityUseCase =
        AccessibilityUseCaseImpl(
            getAccessibilityService(),
        )

    /**
     * Forces the brand configuration repository; the new CancellableManager belongs to this use
     * case alone, since this object keeps no reference to it.
     */
    private fun createCastConfigurationUseCase(): JasperCastConfigurationUseCase =
        CastConfigurationUseCaseImpl(
            brandConfigurationRepository = brandConfigurationRepository.value,
            castPlayerConfiguration = castPlayerConfiguration,
            cancellableManager = CancellableManager(),
        )

    /**
     * Forces the cast repository provider, castConfigurationUseCase and authenticationUseCase
     * before constructing the adapter.
     */
    private fun createCastContentDataAdapter(): PlaybackContextDataAdapter =
        CastContentDataAdapterImpl(
            castRepositoryProvider.value,
            castConfigurationUseCase,
            authenticationUseCase.isAuthenticated,
        )

    /**
     * The cast service is read from the configuration here; dataPrivacy and uiLanguage are the
     * deduplicated streams, so this use case is not told about repeated equal values.
     */
    private fun createCastRemoteUseCase(): JasperCastRemoteUseCase =
        CastRemoteUseCaseImpl(
            castService = getCastService(),
            contentUseCase = playbackContextUseCase.value,
            scheduleUseCase = scheduleUseCase.value,
            castRequestUseCase = castRequestUseCase,
            configurationUseCase = castConfigurationUseCase,
            authTokenHandler = authTokenHandler,
            userSettingsUseCase = userSettingsUseCase,
            dataPrivacy = dataPrivacy,
            uiLanguage = uiLanguage,
        )

    /**
     * The version name and platform information are captured once, and the latter fails when
     * missing; device, client, account, profile, subscriptions and data privacy are passed as
     * lambdas, so each request sees the current configuration values.
     */
    private fun createCastRequestUseCase(): CastRequestUseCase =
        CastRequestUseCaseImpl(
            platformVersionName = platformConfiguration.versionName,
            platformInformation = platformInformation,
            deviceId = { deviceId },
            clientId = { clientId },
            accountId = { accountId },
            profileId = { profileId },
            subscriptions = { subscriptions },
            dataPrivacy = { JasperConfiguration.currentDataPrivacy },
            welredorUseCase = welredorUseCase,
        )

    /**
     * Combines the configured browser service with the platform and version name;
     * platformInformation must be present.
     */
    private fun createConfigurationExplorerUseCase(): ConfigurationExplorerUseCase {
        return ConfigurationExplorerUseCaseImpl(
            JasperConfiguration.browserService,
            platformInformation.platform,
            platformConfiguration.versionName,
        )
    }

    /**
     * Called only from the adsRepository lazy, so one repository exists.
     */
    private fun createAdsRepository(): AdsRepository = AdsRepositoryImpl()

    /**
     * Shares the single authTokenHandler rather than creating its own.
     */
    private fun createAuthenticationUseCase(): JasperAuthenticationUseCase =
        AuthenticationUseCaseImpl(
            authTokenHandler = authTokenHandler,
        )

    /**
     * Called only through the authTokenHandler lazy, so one handler exists.
     */
    private fun createAuthTokenHandler(): AuthTokenHandler = AuthTokenHandlerImpl()

    /**
     * Receives its own CancellableManager, and the backend configuration stream is derived from
     * castPlayerConfiguration, so null configurations never reach it.
     */
    private fun createBrandConfigurationRepository(): BrandConfigurationRepository =
        BrandConfigurationRepositoryImpl(
            brandConfigurationFetcher = brandConfigurationFetcher,
            backendConfigurationPublisher = castPlayerConfiguration.map(::backendConfigurationOf),
            cancellableManager = CancellableManager(),
        )

    /**
     * Reads the clipboard service from the configuration at construction.
     */
    private fun createClipboardUseCase(): JasperClipboardUseCase {
        val clipboardService = JasperConfiguration.clipboardService
        return ClipboardUseCaseImpl(clipboardService)
    }

    /**
     * Offline fallback comes from the snapshot taken at object initialization; connectivity comes
     * from the configuration's publisher.
     */
    private fun createBrandConfigurationFetcher(): JasperBrandConfigurationFetcher =
        BrandConfigurationFetcherImpl(
            platform = platformInformation.platform,
            connectivityPublisher = connectivityPublisher,
            defaultOfflineBrandConfiguration = offlineRemoteConfiguration,
        )

    /**
     * Binds the configured connectivity publisher and service, both read at construction.
     */
    private fun createConnectivityUseCase(): ConnectivityUseCase = ConnectivityUseCaseImpl(
        connectivityPublisher,
        getConnectivityService(),
    )

    /**
     * Reads the interruptions service at construction.
     */
    private fun createCustomInterruptionsUseCase(): JasperCustomInterruptionsUseCase =
        CustomInterruptionsUseCaseImpl(getCustomInterruptionsService())

    /**
     * Copies the current httpRequestFactory, so a factory assigned after this provider exists is
     * not used by it; also fails while platformInformation is missing.
     */
    private fun createDefaultCastRepositoryProvider(): CastRepositoryProvider =
        DefaultCastRepositoryProvider(
            httpRequestFactory = httpRequestFactory,
            platformInformation = platformInformation,
            castConfigurationUseCase = castConfigurationUseCase,
            authTokenHandler = authTokenHandler,
        )

    /**
     * Uses the screen size snapshot taken at object initialization.
     */
    private fun createDeviceScreenSizeUseCase(): DeviceScreenSizeUseCase =
        DeviceScreenSizeUseCaseImpl(deviceScreenSize)

    /**
     * The UI language stream drops nulls and consecutive duplicates, so switching EN to EN does
     * not trigger a reload; its own CancellableManager is not held elsewhere here.
     */
    private fun createDynamicI18n(): JasperDynamicI18N = JasperDynamicI18NImpl(
        language = uiLanguage,
        translationFileLoader = I18NHelper,
        overrides = getTranslations(),
        cancellableManager = CancellableManager(),
    )

    /**
     * Fails on first access while platform information is missing. It reuses the welredorUseCase
     * that castRequestUseCase also receives, and the one adsRepository.
     */
    private fun createGamAdsUseCase(): GAMAdsUseCase = GAMAdsUseCaseImpl(
        platformInformation = platformInformation,
        welredorUseCase = welredorUseCase,
        urlProvider = JasperConfiguration.urlProvider,
        repository = getAdsRepository(),
        platformConfigurationUseCase = platformConfigurationUseCase,
    )

    /**
     * Constructed from a fixed string literal rather than from any configuration value.
     */
    private fun createInstanceSnapshotManagementUseCase(): JasperInstanceSnapshotManagementUseCase =
        InstanceSnapshotManagementUseCaseImpl("v20251209")

    /**
     * Shares the single authTokenHandler.
     */
    private fun createLicenseServerPayloadFactory(): JasperLicenseServerPayloadFactory =
        LicenseServerPayloadFactoryImpl(authTokenHandler)

    /**
     * Reads the Welredor service at construction.
     */
    private fun createWelredorUseCase(): WelredorUseCase = WelredorUseCaseImpl(getWelredorService())

    /**
     * Wraps the configuration snapshot taken at object initialization.
     */
    private fun createPlatformConfigurationUseCase(): PlatformConfigurationUseCase =
        PlatformConfigurationUseCaseImpl(platformConfiguration)

    /**
     * Shares the single authTokenHandler.
     */
    private fun createPlatformErrorUseCase(): JasperPlatformErrorUseCase =
        PlatformErrorUseCaseImpl(authTokenHandler)

    /**
     * Reads the detection service from the configuration at construction.
     */
    private fun createRootedDeviceDetectionUseCase(): RootedDeviceDetectionUseCase {
        return RootedDeviceDetectionUseCaseImpl(JasperConfiguration.rootedDeviceDetectionService)
    }

    /**
     * Takes the shared provider and configuration use case but, unlike the content and series
     * adapters, no authentication state.
     */
    private fun createCastScheduleDataAdapter(): ScheduleDataAdapter =
        CastScheduleDataAdapterImpl(
            castRepositoryProvider = castRepositoryProvider.value,
            castConfigurationUseCase = castConfigurationUseCase,
        )

    /**
     * Forces the schedule adapter through its getter.
     */
    private fun createScheduleUseCase(): ScheduleUseCase =
        ScheduleUseCaseImpl(getScheduleDataAdapter(), uiLanguage)

    /**
     * Forces the series adapter through its getter.
     */
    private fun createSeriesUseCase(): SeriesUseCase = SeriesUseCaseImpl(getSeriesDataAdapter(), uiLanguage)

    /**
     * Reads user settings from the configuration at construction.
     */
    private fun createUserSettingsUseCase(): JasperUserSettingsUseCase =
        UserSettingsUseCaseImpl(JasperConfiguration.userSettings)

    /**
     * Forces the playback context adapter, which in turn builds the cast repository provider.
     */
    private fun createContentPlaybackContextUseCase() =
        ContentPlaybackContextUseCaseImpl(getPlaybackContextDataAdapter(), uiLanguage)

    /**
     * Argument order differs from the content adapter: provider, authentication state, then
     * configuration use case.
     */
    private fun createCastSeriesDataAdapter(): SeriesDataAdapter = CastSeriesDataAdapterImpl(
        getCastRepositoryProvider(),
        authenticationUseCase.isAuthenticated,
        castConfigurationUseCase,
    )

    /**
     * Uses the shared toast repository.
     */
    private fun createToastUseCase(): ToastUseCase = ToastUseCaseImpl(getToastRepositoryService())

    /**
     * Called only from the toastRepository lazy.
     */
    private fun createToastRepository(): ToastRepository = ToastRepositoryImpl()

    /**
     * Passes this object, so the factory depends on the bootstrap itself rather than on individual
     * components.
     */
    private fun createViewModelControllerFactory(): JasperViewModelControllerFactory =
        ViewModelControllerFactoryImpl(this)

    /**
     * Reads the configuration on every call.
     */
    private fun getAccessibilityService(): JasperAccessibilityService = JasperConfiguration.accessibilityService

    /**
     * Forces the shared provider on first call.
     */
    private fun getCastRepositoryProvider(): CastRepositoryProvider = castRepositoryProvider.value

    /**
     * Reads the cast service from the configuration on every call.
     */
    private fun getCastService(): JasperCastService = JasperConfiguration.castService

    /**
     * Reads the configuration on every call.
     */
    private fun getConnectivityService(): JasperConnectivityService = JasperConfiguration.connectivityService

    /**
     * Forces the ads repository on first call.
     */
    private fun getAdsRepository(): AdsRepository = adsRepository.value

    /**
     * Forces the playback context adapter on first call.
     */
    private fun getPlaybackContextDataAdapter(): PlaybackContextDataAdapter = playbackContextDataAdapter.value

    /**
     * Forces the schedule adapter on first call.
     */
    private fun getScheduleDataAdapter(): ScheduleDataAdapter = scheduleDataAdapter.value

    /**
     * Forces the series adapter on first call; later calls return the same instance.
     */
    private fun getSeriesDataAdapter(): SeriesDataAdapter = seriesDataAdapter.value
}
