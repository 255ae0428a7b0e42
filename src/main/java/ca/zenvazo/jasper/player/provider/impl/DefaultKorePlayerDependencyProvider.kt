/*
 * Assembles and holds every collaborator the player needs, then hands out per-session and
 * per-player objects through its create and provide methods. Most properties are filled once at
 * construction. Some are taken from process-wide JasperBootstrap or JasperConfiguration state.
 * Others are built from the brand configuration through a data adapter provider and a use case
 * factory, which then feed many of the use cases below. Property initializers run top to bottom,
 * so each one may use only properties declared above it. The create and provide methods combine
 * publishers and callbacks from the caller with these held instances, and each call returns a new
 * object. A few members are read from JasperBootstrap on every access or built lazily on first
 * use, rather than fixed at construction.
 */
package ca.zenvazo.jasper.player.provider.impl

import com.dralanor.trikot.streams.reactive.filterNotNull
import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.advertising.impl.CSAIAdExclusionCoordinatorImpl
import ca.zenvazo.jasper.advertising.impl.CSAIAdsVolumeUseCaseImpl
import ca.zenvazo.jasper.advertising.impl.CSAICoordinatorImpl
import ca.zenvazo.jasper.advertising.impl.CSAIErrorUseCaseImpl
import ca.zenvazo.jasper.advertising.impl.DisplayAdsRepositoryImpl
import ca.zenvazo.jasper.advertising.impl.DisplayAdsUseCaseImpl
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.adapter.impl.DataAdapterProviderFactoryImpl
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.getDlarBeaconingUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getLoadingTimeoutLimitInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isSignInEnabled
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.dlar.DLARRepository
import ca.zenvazo.jasper.api.dlar.impl.DLARRepositoryImpl
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.api.ssai.SSAIBeaconingRepository
import ca.zenvazo.jasper.api.ssai.impl.SSAIBeaconingRepositoryImpl
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.connectivity.ConnectivityUseCase
import ca.zenvazo.jasper.dlar.DLARBeaconingUseCase
import ca.zenvazo.jasper.dlar.impl.DLARBeaconingUseCaseImpl
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.ErrorHandler
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperCustomInterruptionsUseCase
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlatformServiceProvider
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.ManifestContentMetadataUseCase
import ca.zenvazo.jasper.player.PlatformConfigurationUseCase
import ca.zenvazo.jasper.player.PlayerAdsProperties
import ca.zenvazo.jasper.player.SSAIPlayerProperties
import ca.zenvazo.jasper.player.coordinator.NextContentCoordinator
import ca.zenvazo.jasper.player.coordinator.PlaybackAfterBufferingCoordinator
import ca.zenvazo.jasper.player.coordinator.impl.EndContentCoordinatorImpl
import ca.zenvazo.jasper.player.coordinator.impl.NextContentCoordinatorImpl
import ca.zenvazo.jasper.player.coordinator.impl.PlaybackAfterBufferingCoordinatorImpl
import ca.zenvazo.jasper.player.factory.AnalyticsUseCaseFactory
import ca.zenvazo.jasper.player.factory.TelemetryDispatcherFactory
import ca.zenvazo.jasper.player.factory.impl.BlackoutManagerFactoryImpl
import ca.zenvazo.jasper.player.factory.impl.NextContentProviderFactoryImpl
import ca.zenvazo.jasper.player.factory.impl.PlayerViewModelControllerFactoryImpl
import ca.zenvazo.jasper.player.PastBlackoutHelper
import ca.zenvazo.jasper.player.helper.impl.PastBlackoutHelperImpl
import ca.zenvazo.jasper.player.impl.ErrorHandlerImpl
import ca.zenvazo.jasper.player.impl.ManifestContentMetadataUseCaseImpl
import ca.zenvazo.jasper.player.impl.PlaybackSessionImpl
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.manager.PlaylistManager
import ca.zenvazo.jasper.player.manager.impl.PlaylistManagerImpl
import ca.zenvazo.jasper.player.manager.impl.UpNextManagerImpl
import ca.zenvazo.jasper.player.manifest.impl.PlaybackInformationUseCaseImpl
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.monitor.LiveBufferMonitor
import ca.zenvazo.jasper.player.monitor.LoadingTimeoutMonitor
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.monitor.impl.LiveBufferMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.LoadingTimeoutMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.PlaybackStallRecoveryMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.UserScrubbingMonitorImpl
import ca.zenvazo.jasper.player.monitor.impl.UserWatchPreferencesMonitorImpl
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.provider.PlatformPlayerHelperProvider
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.validator.XboxDeveloperModeValidator
import ca.zenvazo.jasper.player.validator.XboxDeveloperModeValidatorImpl
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.security.RootedDeviceDetectionUseCase
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.ssai.beaconing.impl.SSAIBeaconingUseCaseImpl
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.ConcurrencyUseCase
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.usecase.UpNextUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.usecase.impl.ErrorConfigurationMapperUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.PlaybackTimelineCoordinatorUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.SSAITimelineCoordinatorDelegate
import ca.zenvazo.jasper.usecase.impl.SkipBreaksUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.SkipSectionsUseCaseImpl
import ca.zenvazo.jasper.usecase.impl.UseCaseFactoryBuilderImpl
import ca.zenvazo.jasper.usecase.impl.VideoTrackUseCaseImpl
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.videoQuality.VideoResolutionTracker

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.Unit
import kotlin.time.Duration
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * The analytics and service providers fall back to their `empty` instances and the host analytics
 * information to null, so only the configuration must be supplied. The configuration is a plain
 * constructor parameter, not a property, so it is visible only to the property initializers.
 */
public class DefaultKorePlayerDependencyProvider(
    configuration: JasperConfigurationProvider,
    override val platformAnalyticsProvider: JasperPlatformAnalyticsProvider = JasperPlatformAnalyticsProvider.empty,
    override val platformServiceProvider: JasperPlatformServiceProvider = JasperPlatformServiceProvider.empty,
    override val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation? = null,
) : KorePlayerDependencyProvider {
    /**
     * Keeps the configuration as a property because the constructor parameter cannot be reached
     * from the member functions below, which all read configurationProvider instead.
     */
    private val configurationProvider = configuration
    /**
     * One manager per provider, handed to the data adapter provider, the schedule use case, the
     * error handler, every bookmark use case and the watch preferences monitor, so all of them
     * register under the same instance.
     */
    override val cancellableManager = CancellableManager()
    /**
     * This and the other `= JasperBootstrap...` initializers read the bootstrap value once, when
     * the provider is built. Replacing the bootstrap field later does not change what this
     * provider holds.
     */
    override val brandImageFlowResourceProvider: JasperImageFlowProvider = JasperBootstrap.brandImageFlowResourceProvider
    override val uiLanguage: Publisher<JasperUILanguage> = JasperBootstrap.uiLanguage
    override val platformInformation: JasperPlatformInformation = JasperBootstrap.platformInformation
    /**
     * Unlike deviceId just below, this custom getter reads JasperBootstrap again on every access.
     * A token handler swapped in after construction is therefore seen, including by each playback
     * session built in providePlaybackSession.
     */
    override val authTokenHandler: AuthTokenHandler
        get() = JasperBootstrap.authTokenHandler
    override val deviceId: String? = JasperBootstrap.deviceId
    /**
     * Read on each access like authTokenHandler; the same holds for profileId and subscriptions
     * below.
     */
    override val accountId: String?
        get() = JasperBootstrap.accountId
    override val profileId: String?
        get() = JasperBootstrap.profileId
    override val subscriptions: String?
        get() = JasperBootstrap.subscriptions
    override val i18n: I18N = JasperBootstrap.i18n
    override val authenticationUseCase: JasperAuthenticationUseCase = JasperBootstrap.authenticationUseCase
    /**
     * A new instance per provider. The same object goes to both the data adapter factory and the
     * use case factory, so both see one language source.
     */
    override val playbackLanguageProvider: JasperPlaybackLanguageProvider = PlaybackLanguageProviderImpl()
    override val dataPrivacy: Publisher<JasperDataPrivacyConfiguration> = JasperBootstrap.dataPrivacy
    /**
     * Must stay below authenticationUseCase, playbackLanguageProvider and cancellableManager,
     * since initializers run in declaration order. Its error, manifest and watch preferences
     * adapters are read further down.
     */
    private val dataAdapterProvider = DataAdapterProviderFactoryImpl(
        configuration,
        authenticationUseCase,
        authTokenHandler,
        playbackLanguageProvider,
        cancellableManager,
    ).create()
    /**
     * Most use cases below come from this factory. It must be built after dataAdapterProvider,
     * which it receives.
     */
    private val useCaseFactory = UseCaseFactoryBuilderImpl(configuration, dataAdapterProvider, playbackLanguageProvider).build()
    /**
     * One content use case shared by the up next, related content and metadata use cases, so all
     * three work from the same instance.
     */
    private val contentPlaybackContextUseCase = useCaseFactory.createContentUseCase()

    /**
     * Shared with the metadata use case, every platform player helper provider and the user watch
     * preferences monitor.
     */
    override val watchPreferencesUseCase: WatchPreferencesUseCase = useCaseFactory.createWatchPreferencesUseCase()
    override val uiQueue: TrikotDispatchQueue = UIThreadDispatchQueue()
    /**
     * These three subjects are the very objects held by JasperBootstrap, so a value pushed through
     * this provider is seen by every other holder of the same subject.
     */
    override val debugModeEnabled: BehaviorSubject<Boolean> = JasperBootstrap.debugModeEnabled
    override val debugOverlayVisible: BehaviorSubject<Boolean> = JasperBootstrap.debugOverlayVisible
    override val performanceOverlayVisible: BehaviorSubject<Boolean> = JasperBootstrap.performanceOverlayVisible

    override val gamAdsUseCase: GAMAdsUseCase = JasperBootstrap.gamAdsUseCase
    override val welredorUseCase: WelredorUseCase = JasperBootstrap.welredorUseCase
    override val deviceScreenSizeUseCase: DeviceScreenSizeUseCase = JasperBootstrap.deviceScreenSizeUseCase
    override val platformConfigurationUseCase: PlatformConfigurationUseCase = JasperBootstrap.platformConfigurationUseCase
    override val connectivityUseCase: ConnectivityUseCase = JasperBootstrap.connectivityUseCase
    override val accessibilityUseCase: JasperAccessibilityUseCase = JasperBootstrap.accessibilityUseCase
    override val heartbeatUseCase: HeartbeatUseCase = useCaseFactory.createHeartbeatUseCase()
    /**
     * Both subjects start at false and belong to this provider alone. upNextHasBeenAccepted is
     * handed to every next content coordinator built by createNextContentCoordinator, so they all
     * share one accepted flag.
     */
    override val overlaysAndControlsDisabled = Publishers.behaviorSubject(false)
    override val upNextHasBeenAccepted = Publishers.behaviorSubject(false)
    override val upNextUseCase: UpNextUseCase = useCaseFactory.createUpNextUseCase(contentPlaybackContextUseCase)
    override val userSettingsUseCase: JasperUserSettingsUseCase = JasperBootstrap.userSettingsUseCase
    /**
     * Registers on the provider's cancellableManager. It must precede liveRelatedContentUseCase,
     * which takes it. providePlaybackSession receives its own scheduleUseCase parameter, which
     * shadows this field there.
     */
    override val scheduleUseCase: ScheduleUseCase = useCaseFactory.createScheduleUseCase(cancellableManager)
    override val seriesUseCase: SeriesUseCase = useCaseFactory.createSeriesUseCase()
    override val relatedContentUseCase: RelatedContentUseCase = useCaseFactory.createRelatedContentUseCase(contentPlaybackContextUseCase)
    override val liveRelatedContentUseCase: LiveRelatedContentUseCase = useCaseFactory.createLiveRelatedContentUseCase(scheduleUseCase, authenticationUseCase)
    override val watchNextUseCase: WatchNextUseCase = useCaseFactory.createWatchNextUseCase()
    override val customInterruptionsUseCase: JasperCustomInterruptionsUseCase = JasperBootstrap.customInterruptionsUseCase
    override val manifestType: JasperManifestType = JasperBootstrap.manifestType
    /**
     * Built from the shared content and watch preferences use cases, the privacy publisher and the
     * constructor's service provider. It is the metadata source for every PlaybackSessionImpl.
     */
    override val metadataUseCase: MetadataUseCase = useCaseFactory.createMetadataUseCase(
        contentPlaybackContextUseCase,
        watchPreferencesUseCase,
        dataPrivacy,
        platformServiceProvider,
    )

    /**
     * The beacon URL comes from a default-returning helper on the API configuration. The backoff
     * policy is read through a safe call, so it is null whenever playerConfiguration is null.
     */
    private val dlarRepository: DLARRepository = DLARRepositoryImpl(
        httpRequestFactory = JasperBootstrap.httpRequestFactory,
        beaconingUrl = configuration.apiConfiguration.getDlarBeaconingUrlOrDefault(),
        brandPlayerHttpBackoffPolicyConfiguration = configuration.playerConfiguration?.httpBackoffPolicy,
    )
    /**
     * Wraps the repository above, which is private and has no other user in this class.
     */
    override val dlarBeaconingUseCase: DLARBeaconingUseCase = DLARBeaconingUseCaseImpl(dlarRepository)

    /**
     * The repository is built eagerly, but the use case that wraps it waits until first access.
     */
    private val ssaiBeaconingRepository: SSAIBeaconingRepository = SSAIBeaconingRepositoryImpl(JasperBootstrap.httpRequestFactory)
    /**
     * The lambda captures `this` and runs only on the first read of ssaiBeaconingUseCase, after
     * construction. By then ssaiBeaconingRepository is already set. Kotlin's default lazy mode is
     * synchronized, so concurrent first reads still create a single instance.
     */
    private val ssaiBeaconingUseCaseLazy = lazy { createSsaiBeaconingUseCase(this) }
    /**
     * Every read returns the one lazily created instance.
     */
    override val ssaiBeaconingUseCase: SSAIBeaconingUseCase get() = ssaiBeaconingUseCaseLazy.value
    override val videoQualityTracker = VideoResolutionTracker()
    /**
     * JasperConfiguration.memoryTracker is read on the first access of memoryTracker, not at
     * construction. A tracker set on JasperConfiguration before that first read is used, and later
     * changes are not.
     */
    private val memoryTrackerLazy = lazy { loadMemoryTracker() }
    override val memoryTracker
        get() = memoryTrackerLazy.value

    override val blackoutUseCase: BlackoutUseCase = useCaseFactory.createBlackoutUseCase()
    override val clipboardUseCase: JasperClipboardUseCase = JasperBootstrap.clipboardUseCase
    override val configurationExplorerUseCase: ConfigurationExplorerUseCase = JasperBootstrap.configurationExplorerUseCase
    override val rootedDeviceDetectionUseCase: RootedDeviceDetectionUseCase = JasperBootstrap.rootedDeviceDetectionUseCase
    /**
     * Uses the error adapter from dataAdapterProvider, the bootstrap i18n and the provider's
     * cancellableManager.
     */
    override val errorHandler: ErrorHandler = ErrorHandlerImpl(dataAdapterProvider.errorDataAdapter, i18n, cancellableManager)
    /**
     * Declared before videoTrackUseCase, which takes it as input.
     */
    override val manifestContentMetadataUseCase: ManifestContentMetadataUseCase = ManifestContentMetadataUseCaseImpl(dataAdapterProvider.manifestDataAdapter)

    override val trickPlayUseCase: TrickPlayUseCase = useCaseFactory.createTrickPlayUseCase()
    /**
     * The getter is called without a safe call on playerConfiguration, which other lines treat as
     * nullable. The extension therefore accepts a nullable receiver and supplies the limit in both
     * cases.
     */
    override val loadingTimeoutMonitor: LoadingTimeoutMonitor = LoadingTimeoutMonitorImpl(
        timeoutLimitInSeconds = configuration.playerConfiguration.getLoadingTimeoutLimitInSecondsOrDefault(),
    )
    override val castRemoteUseCase: JasperCastRemoteUseCase = JasperBootstrap.castRemoteUseCase
    override val castRequestUseCase: CastRequestUseCase = JasperBootstrap.castRequestUseCase
    override val toastUseCase: ToastUseCase = JasperBootstrap.toastUseCase
    override val instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase = JasperBootstrap.instanceSnapshotManagementUseCase

    /**
     * Combines the brand configuration with the bootstrap platform information and user settings.
     */
    override val playbackInformationUseCase = PlaybackInformationUseCaseImpl(
        configuration,
        platformInformation,
        userSettingsUseCase,
    )
    /**
     * When the brand defines no errors configuration, JasperBrandErrorsConfiguration.DEFAULT is
     * mapped instead, so the mapper always gets a non-null configuration.
     */
    override val errorConfigurationMapperUseCase = ErrorConfigurationMapperUseCaseImpl(
        configuration.errorsConfiguration ?: JasperBrandErrorsConfiguration.DEFAULT,
        platformInformation.platform,
    )
    /**
     * Private to this provider and used only by the display ads use case below.
     */
    private val displayAdsRepository = DisplayAdsRepositoryImpl()
    override val displayAdsUseCase = DisplayAdsUseCaseImpl(
        gamAdsUseCase,
        welredorUseCase,
        displayAdsRepository,
        uiLanguage,
        dataPrivacy,
    )

    /**
     * Builds a new validator on each call. It takes the caller's backend configuration and
     * cancellable manager, not the provider's, together with the shared debugModeEnabled subject.
     * The cancellableManager parameter shadows the provider's property.
     */
    override fun createXboxDeveloperModeValidator(
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager,
    ): XboxDeveloperModeValidator =
        XboxDeveloperModeValidatorImpl(
            platformInformation,
            backendConfiguration,
            debugModeEnabled,
            cancellableManager,
        )

    /**
     * Not part of the interface. createLiveBufferMonitor calls it to build a fresh helper for each
     * monitor. The session publisher is turned into session info with the sessionInfo extension
     * before it is handed over.
     */
    fun createPastBlackoutHelper(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        blackoutManager: BlackoutManager,
    ): PastBlackoutHelper = PastBlackoutHelperImpl(
        sessionInfo = currentPlaybackSession.sessionInfo(),
        mediaDuration = mediaDuration,
        blackoutManager = blackoutManager,
    )

    /**
     * Returns a new PlaybackSessionImpl per call, with arguments passed by position. The order
     * differs from this method's parameter list: isUserHDREnabled goes in as the eleventh
     * argument, between supportedHDRFormat and scheduleUseCase. Any change to either side must
     * keep the positions matching. metadataUseCase, authTokenHandler (read from JasperBootstrap at
     * call time) and configurationProvider come from the provider. The caller's scheduleUseCase
     * parameter takes the place of the provider's own field.
     */
    override fun providePlaybackSession(
        playbackRequest: JasperPlaybackRequest,
        backendConfiguration: JasperBackendConfiguration,
        playbackLanguage: String,
        playerState: Publisher<JasperPlayerState>,
        playbackSessionContext: JasperPlaybackSessionContext,
        supportedHDRFormat: JasperSupportedHDRFormat,
        scheduleUseCase: ScheduleUseCase,
        bookmarkUseCase: BookmarkUseCase,
        liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
        liveDate: Publisher<Instant>,
        customMetadataOverride: Publisher<JasperOptional<JasperCustomMetadata>>,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        isInitiallyAirplayStreaming: Boolean,
        isUserHDREnabled: Boolean,
    ): JasperPlaybackSession =
        PlaybackSessionImpl(
            metadataUseCase,
            authTokenHandler,
            bookmarkUseCase,
            playbackRequest,
            backendConfiguration,
            playbackLanguage,
            playerState,
            configurationProvider,
            playbackSessionContext,
            supportedHDRFormat,
            isUserHDREnabled,
            scheduleUseCase,
            liveScheduleConfiguration,
            liveDate,
            customMetadataOverride,
            playerId,
            playerViewSize,
            isInitiallyAirplayStreaming,
        )

    /**
     * A new factory is built per call from the provider's configuration and the shared
     * blackoutUseCase. The caller's cancellable manager, state publishers and activate and dismiss
     * callbacks are handed straight to the manager it creates.
     */
    override fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit,
    ): BlackoutManager = BlackoutManagerFactoryImpl(
        configurationProvider,
        blackoutUseCase,
    ).createBlackoutManager(
        applicationStateCancellableManager = applicationStateCancellableManager,
        applicationState = applicationState,
        playerState = playerState,
        activateBlackout = activateBlackout,
        dismissBlackout = dismissBlackout,
    )

    /**
     * Passes `this`, so the analytics factory can reach any member of this provider. Each call
     * returns a new factory bound to the given player properties and metadata stream.
     */
    override fun provideAnalyticsUseCaseFactory(
        playerProperties: JasperPlayerProperties,
        contentMetadata: Publisher<JasperContentMetadata>,
    ): AnalyticsUseCaseFactory = AnalyticsUseCaseFactory(
        playerProperties,
        configurationProvider,
        this,
        contentMetadata,
    )

    /**
     * Uses no provider state and only forwards the three arguments into a new factory.
     */
    override fun provideTelemetryDispatcherFactory(
        platformPlayer: JasperPlatformPlayer,
        playerAdsProperties: PlayerAdsProperties,
        ssaiAdsProperties: SSAIPlayerProperties,
    ): TelemetryDispatcherFactory = TelemetryDispatcherFactory(
        platformPlayer,
        playerAdsProperties,
        ssaiAdsProperties,
    )

    /**
     * Each call builds a new bookmark use case on the provider's cancellableManager, not one
     * supplied by the caller. The callback receives a String and an Int.
     */
    override fun createBookmarkUseCase(onBookmark: (String, Int) -> Unit): BookmarkUseCase =
        useCaseFactory.createBookmarkUseCase(onBookmark, cancellableManager)

    /**
     * Splits the caller's inputs among three sub-components. The volume use case gets ad events,
     * mute state and the volume setter. The exclusion coordinator gets player state, timestamp,
     * session, ad breaks and the request callback. The error use case gets ad duration, position
     * and current time, the discard callback and the telemetry subject. The configuration and
     * cancellable manager parameters are used here in place of the provider's own.
     */
    override fun createCSAICoordinator(
        playerState: Publisher<JasperPlayerState>,
        currentTimestamp: Publisher<Duration>,
        playbackSession: Publisher<JasperPlaybackSession>,
        adEvent: Publisher<JasperAdEvent>,
        adBreaks: Publisher<List<JasperAdBreak>>,
        adDuration: Publisher<Long>,
        adPosition: Publisher<Int>,
        adCurrentTime: Publisher<Long>,
        isMuted: Publisher<Boolean>,
        configuration: JasperConfigurationProvider,
        cancellableManager: CancellableManager,
        requestAdsWithCurrentAdRequest: (Int) -> Unit,
        setAdsVolume: (Double) -> Unit,
        discardAdBreak: () -> Unit,
        telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>,
    ): CSAICoordinatorImpl {
        // The same configuration instance goes to the coordinator and to all three sub-components,
        // so they read one set of ad settings.
        return CSAICoordinatorImpl(
            adsVolumeUseCase = CSAIAdsVolumeUseCaseImpl(
                configuration = configuration,
                adEvent = adEvent,
                isMuted = isMuted,
                setPlatformPlayerAdsVolume = setAdsVolume,
            ),
            adExclusionCoordinator = CSAIAdExclusionCoordinatorImpl(
                playerState = playerState,
                currentTimestamp = currentTimestamp,
                playbackSession = playbackSession,
                adBreaks = adBreaks,
                configuration = configuration,
                requestAdsWithCurrentAdRequest = requestAdsWithCurrentAdRequest,
            ),
            adsErrorUseCase = CSAIErrorUseCaseImpl(
                configuration = configuration,
                playerState = playerState,
                adDuration = adDuration,
                adPosition = adPosition,
                adCurrentTime = adCurrentTime,
                discardAdBreak = discardAdBreak,
                telemetryEventPublisher = telemetryEventPublisher,
            ),
            configuration = configuration,
            cancellableManager = cancellableManager,
        )
    }

    override fun createPlaybackTimelineCoordinator(
        playbackSession: Publisher<JasperPlaybackSession>,
        currentTimestamp: Publisher<Duration>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        configuration: JasperConfigurationProvider,
        delegate: SSAITimelineCoordinatorDelegate,
    ): PlaybackTimelineCoordinatorUseCase {
        // Becomes null as soon as any of the advertising configuration, videoAd or ssai is
        // missing. The timeline coordinator then receives null.
        val ssaiConfiguration = configuration.advertisingConfiguration?.videoAd?.ssai
        return PlaybackTimelineCoordinatorUseCaseImpl(playbackSession, currentTimestamp, mediaDuration, ssaiConfiguration, delegate)
    }

    /**
     * Reads the live buffer flag from the provider's configuration on each call, through the
     * isEnabled extension on a possibly null value. Each monitor gets its own PastBlackoutHelper
     * built from the same three arguments.
     */
    override fun createLiveBufferMonitor(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        blackoutManager: BlackoutManager,
    ): LiveBufferMonitor = LiveBufferMonitorImpl(
        isLiveBufferEnabled = configurationProvider.playerConfiguration?.liveBuffer.isEnabled,
        pastBlackoutHelper = createPastBlackoutHelper(currentPlaybackSession, mediaDuration, blackoutManager),
    )

    /**
     * The native player stream goes through filterNotNull, so the helper provider receives only
     * non-null native players. Configuration, platform information, user settings and watch
     * preferences come from this provider; the cancellable manager comes from the caller.
     */
    override fun providePlatformPlayerHelperProvider(
        platformPlayer: JasperPlatformPlayer,
        nativePlayer: Publisher<Any?>,
        cancellableManager: CancellableManager,
    ): PlatformPlayerHelperProvider = DefaultPlatformPlayerHelperProvider(
        platformPlayer,
        nativePlayer.filterNotNull { it },
        configurationProvider,
        platformInformation,
        userSettingsUseCase,
        watchPreferencesUseCase,
        cancellableManager,
    )

    /**
     * Receives `this` while the provider is still being built. Every property declared below, from
     * concurrencyUseCase down to videoTrackUseCase, is still null at this point. The factory's
     * constructor must not read those properties.
     */
    override val playerViewModelControllerFactory = PlayerViewModelControllerFactoryImpl(
        dependencyProvider = this,
        configuration = configuration,
    )

    override val concurrencyUseCase: ConcurrencyUseCase = useCaseFactory.createConcurrencyUseCase()
    /**
     * The enabled flag comes from playerConfiguration through the nullable-receiver isEnabled
     * extension. The custom override is read from JasperConfiguration once, at construction. The
     * monitor works with the shared watch preferences adapter, use case and the provider's
     * cancellableManager.
     */
    override val userWatchPreferencesMonitor = UserWatchPreferencesMonitorImpl(
        watchPreferencesEnabled = configuration.playerConfiguration?.watchPreferences.isEnabled,
        customWatchPreferencesOverride = JasperConfiguration.customWatchPreferencesOverride,
        watchPreferencesDataAdapter = dataAdapterProvider.watchPreferencesDataAdapter,
        watchPreferencesUseCase = watchPreferencesUseCase,
        cancellableManager = cancellableManager,
    )
    /**
     * Depends only on platform information.
     */
    override val playbackStallRecoveryMonitor = PlaybackStallRecoveryMonitorImpl(platformInformation)
    override val userScrubbingMonitor: UserScrubbingMonitor = UserScrubbingMonitorImpl()
    /**
     * The upNext configuration may be null. This single instance supplies upNextDisplayType and
     * upNextViewType to every next and end content coordinator, so they all share them.
     */
    override val upNextManager = UpNextManagerImpl(configuration.playerConfiguration?.upNext)
    override val skipBreaksUseCase = SkipBreaksUseCaseImpl()
    /**
     * Reads the same SSAI configuration path as createPlaybackTimelineCoordinator, but from the
     * constructor configuration and only once.
     */
    override val skipSectionsUseCase = SkipSectionsUseCaseImpl(configuration.advertisingConfiguration?.videoAd?.ssai)

    /**
     * Needs manifestContentMetadataUseCase, which is declared earlier, plus the platform value.
     */
    override val videoTrackUseCase = VideoTrackUseCaseImpl(platformInformation.platform, manifestContentMetadataUseCase)

    /**
     * A new playlist manager per call, using the caller's cancellable manager and content-id
     * callback.
     */
    override fun createPlaylistManager(
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        setCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        cancellableManager: CancellableManager,
    ): PlaylistManager = PlaylistManagerImpl(
        playbackRequests,
        setCurrentPlaybackRequestWithContentId,
        cancellableManager,
    )

    /**
     * Combines the caller's streams and callbacks with two shared values: the display type from
     * upNextManager and the upNextHasBeenAccepted subject. The end content item stream is filtered
     * so the coordinator receives only non-null items.
     */
    override fun createNextContentCoordinator(
        playerState: Publisher<JasperPlayerState>,
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        endContentItem: Publisher<out EndContentItem?>,
        updateCurrentPlaybackRequest: (JasperPlaybackRequest, JasperPlaybackSessionContext) -> Unit,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        onPlayerPlaybackSessionEnded: () -> Unit,
    ): NextContentCoordinator = NextContentCoordinatorImpl(
        playerState = playerState,
        playbackRequests = playbackRequests,
        currentPlaybackSession = currentPlaybackSession,
        upNextDisplayType = upNextManager.upNextDisplayType,
        endContentItem = endContentItem.filterNotNull { it },
        upNextHasBeenAccepted = upNextHasBeenAccepted,
        updateCurrentPlaybackRequest = updateCurrentPlaybackRequest,
        updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
        onPlayerPlaybackSessionEnded = onPlayerPlaybackSessionEnded,
    )

    /**
     * Builds two content sources and the coordinator that uses them. isWatchNextEnabled reaches
     * only the watch next provider. isLive and the caller's cancellable manager go to both. The
     * backend configuration and the sign-in flag are read from configurationProvider, not taken
     * from the caller. The current session stream is filtered so the coordinator receives only
     * non-null sessions.
     */
    override fun createEndContentCoordinator(
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isWatchNextEnabled: Boolean,
        platform: JasperPlatform,
        isLive: Publisher<Boolean>,
        relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession?>,
        isPictureInPictureActive: Publisher<Boolean>,
        isReadyToFetchEndContentItem: Publisher<Boolean>,
        cancellableManager: CancellableManager,
    ): EndContentCoordinatorImpl = EndContentCoordinatorImpl(
        playbackRequests = playbackRequests,
        currentPlaybackSession = currentPlaybackSession.filterNotNull { it },
        uiLanguage = uiLanguage,
        isPictureInPictureActive = isPictureInPictureActive,
        watchNextContentProvider = WatchNextContentProviderImpl(
            contentMetadata = contentMetadata,
            watchNextUseCase = watchNextUseCase,
            isWatchNextEnabled = isWatchNextEnabled,
            isLive = isLive,
            cancellableManager = cancellableManager,
        ),
        nextContentProvider = NextContentProviderFactoryImpl(configurationProvider).build(
            backendConfiguration = configurationProvider.backendConfiguration,
            upNextUseCase = upNextUseCase,
            isSignInEnabled = configurationProvider.playerConfiguration?.upNext.isSignInEnabled,
            upNextViewType = upNextManager.upNextViewType,
            relatedContentPlaybackContexts = relatedContentPlaybackContexts,
            isLive = isLive,
            upNextDisplayType = upNextManager.upNextDisplayType,
            cancellableManager = cancellableManager,
        ),
        configuration = configurationProvider,
        authenticationUseCase = authenticationUseCase,
        isReadyToFetchEndContentItem = isReadyToFetchEndContentItem,
    )

    /**
     * A pass-through that uses no provider state.
     */
    override fun createPlaybackAfterBufferingCoordinator(
        userInteractionPublisher: Publisher<JasperUserInteraction>,
        playerState: Publisher<JasperPlayerState>,
    ): PlaybackAfterBufferingCoordinator = PlaybackAfterBufferingCoordinatorImpl(
        userInteractionPublisher = userInteractionPublisher,
        playerState = playerState,
    )

    /**
     * Holds the builders behind the two lazy properties. createSsaiBeaconingUseCase takes the
     * provider as an argument because the companion has no instance of its own. It can still read
     * the private ssaiBeaconingRepository because the companion sits inside the class.
     */
    private companion object {
        private fun loadMemoryTracker(): JasperMemoryTracker = JasperConfiguration.memoryTracker
        private fun createSsaiBeaconingUseCase(provider: DefaultKorePlayerDependencyProvider) = SSAIBeaconingUseCaseImpl(
            ssaiBeaconingRepository = provider.ssaiBeaconingRepository
        )
    }
}
