/*
 * Defines everything a player component draws from a single object: use cases and services,
 * identity values, reactive state, and factory methods for collaborators tied to one playback.
 * Properties hand out ready-made dependencies. The create and provide methods instead take inputs
 * from the caller, such as player state, the playback session, timestamps and a
 * CancellableManager, and often callbacks that the returned object can invoke to act back on the
 * player. Some factories need the results of others. createLiveBufferMonitor takes a
 * BlackoutManager, and providePlaybackSession takes a BookmarkUseCase and a ScheduleUseCase, so
 * the caller must obtain those first.
 */
package ca.zenvazo.jasper.player.provider

import ca.zenvazo.jasper.advertising.CSAICoordinator
import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.GAMAdsUseCase
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.analytics.JasperPlatformAnalyticsProvider
import ca.zenvazo.jasper.analytics.welredor.WelredorUseCase
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.papi.usecase.WatchNextUseCase
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.usecase.CastRequestUseCase
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.configexplorer.ConfigurationExplorerUseCase
import ca.zenvazo.jasper.connectivity.ConnectivityUseCase
import ca.zenvazo.jasper.dlar.DLARBeaconingUseCase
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
import ca.zenvazo.jasper.player.coordinator.EndContentCoordinator
import ca.zenvazo.jasper.player.coordinator.NextContentCoordinator
import ca.zenvazo.jasper.player.coordinator.PlaybackAfterBufferingCoordinator
import ca.zenvazo.jasper.player.factory.AnalyticsUseCaseFactory
import ca.zenvazo.jasper.player.factory.PlayerViewModelControllerFactory
import ca.zenvazo.jasper.player.factory.TelemetryDispatcherFactory
import ca.zenvazo.jasper.player.manager.BlackoutManager
import ca.zenvazo.jasper.player.manager.PlaylistManager
import ca.zenvazo.jasper.player.manager.UpNextManager
import ca.zenvazo.jasper.player.manifest.PlaybackInformationUseCase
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
import ca.zenvazo.jasper.player.monitor.PlaybackStallRecoveryMonitor
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.monitor.UserWatchPreferencesMonitor
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.validator.XboxDeveloperModeValidator
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.security.RootedDeviceDetectionUseCase
import ca.zenvazo.jasper.ssai.beaconing.SSAIBeaconingUseCase
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.usecase.BlackoutUseCase
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.ConcurrencyUseCase
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.LiveRelatedContentUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.PlaybackTimelineCoordinatorUseCase
import ca.zenvazo.jasper.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.usecase.SeriesUseCase
import ca.zenvazo.jasper.usecase.SkipBreaksUseCase
import ca.zenvazo.jasper.usecase.SkipSectionsUseCase
import ca.zenvazo.jasper.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.usecase.UpNextUseCase
import ca.zenvazo.jasper.usecase.VideoTrackUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.usecase.impl.SSAITimelineCoordinatorDelegate
import ca.zenvazo.jasper.utils.JasperMemoryTracker
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.videoQuality.VideoResolutionTracker

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState

import kotlin.time.Duration
import kotlin.time.Instant

import org.reactivestreams.Publisher

/**
 * Provides all the use cases required by a player component.
 *
 */
interface KorePlayerDependencyProvider {
    val upNextManager: UpNextManager
    val playerViewModelControllerFactory: PlayerViewModelControllerFactory
    val platformAnalyticsProvider: JasperPlatformAnalyticsProvider
    /**
     * Data privacy settings and UI language are exposed as Publishers rather than plain values, so
     * consumers subscribe and see later changes instead of reading one snapshot.
     */
    val dataPrivacy: Publisher<JasperDataPrivacyConfiguration>
    val uiLanguage: Publisher<JasperUILanguage>
    /**
     * A BehaviorSubject rather than a Publisher, so a holder can push a new value as well as
     * observe the current one; the same applies to the other BehaviorSubject flags below.
     */
    val overlaysAndControlsDisabled: BehaviorSubject<Boolean>
    val authTokenHandler: AuthTokenHandler

    val customInterruptionsUseCase: JasperCustomInterruptionsUseCase

    /**
     * The dispatcher factory is built from the platform player plus both ad property sets, the
     * PlayerAdsProperties and the SSAIPlayerProperties, so one dispatcher factory covers both
     * kinds of ad configuration.
     */
    fun provideTelemetryDispatcherFactory(
        platformPlayer: JasperPlatformPlayer,
        playerAdsProperties: PlayerAdsProperties,
        ssaiAdsProperties: SSAIPlayerProperties
    ): TelemetryDispatcherFactory

    /**
     * Its only inputs are the user interaction and player state streams, so the coordinator can
     * only react to what those streams emit; it gets no callback into the player.
     */
    fun createPlaybackAfterBufferingCoordinator(
        userInteractionPublisher: Publisher<JasperUserInteraction>,
        playerState: Publisher<JasperPlayerState>
    ): PlaybackAfterBufferingCoordinator

    fun createXboxDeveloperModeValidator(
        backendConfiguration: JasperBackendConfiguration,
        cancellableManager: CancellableManager
    ): XboxDeveloperModeValidator

    /**
     * nativePlayer is typed Publisher<Any?>, so the helper provider receives the native player
     * untyped and must handle emissions of null.
     */
    fun providePlatformPlayerHelperProvider(
        platformPlayer: JasperPlatformPlayer,
        nativePlayer: Publisher<Any?>,
        cancellableManager: CancellableManager
    ): PlatformPlayerHelperProvider

    /**
     * The four account and device identifiers are nullable, so consumers must handle each one
     * being absent; platformInformation and manifestType below are non-null single values, not
     * streams.
     */
    val subscriptions: String?
    val deviceId: String?
    val profileId: String?
    val accountId: String?
    val platformInformation: JasperPlatformInformation
    val manifestType: JasperManifestType

    /**
     * The use cases from here on are plain properties, not factory results, so they take no
     * per-playback input; debugModeEnabled in this group is a stream of flags rather than a use
     * case.
     */
    val playbackInformationUseCase: PlaybackInformationUseCase
    val manifestContentMetadataUseCase: ManifestContentMetadataUseCase
    val platformConfigurationUseCase: PlatformConfigurationUseCase
    val scheduleUseCase: ScheduleUseCase
    val metadataUseCase: MetadataUseCase
    val toastUseCase: ToastUseCase
    val watchPreferencesUseCase: WatchPreferencesUseCase
    val upNextUseCase: UpNextUseCase
    val relatedContentUseCase: RelatedContentUseCase
    val liveRelatedContentUseCase: LiveRelatedContentUseCase
    val seriesUseCase: SeriesUseCase
    val debugModeEnabled: Publisher<Boolean>
    val blackoutUseCase: BlackoutUseCase
    val videoTrackUseCase: VideoTrackUseCase
    val trickPlayUseCase: TrickPlayUseCase
    val skipBreaksUseCase: SkipBreaksUseCase
    val skipSectionsUseCase: SkipSectionsUseCase
    val dlarBeaconingUseCase: DLARBeaconingUseCase
    val ssaiBeaconingUseCase: SSAIBeaconingUseCase
    val videoQualityTracker: VideoResolutionTracker
    val configurationExplorerUseCase: ConfigurationExplorerUseCase
    val platformServiceProvider: JasperPlatformServiceProvider
    val castRemoteUseCase: JasperCastRemoteUseCase
    val castRequestUseCase: CastRequestUseCase
    val accessibilityUseCase: JasperAccessibilityUseCase
    val connectivityUseCase: ConnectivityUseCase
    val errorHandler: ErrorHandler
    val errorConfigurationMapperUseCase: ErrorConfigurationMapperUseCase
    val memoryTracker: JasperMemoryTracker
    val clipboardUseCase: JasperClipboardUseCase
    val concurrencyUseCase: ConcurrencyUseCase
    val heartbeatUseCase: HeartbeatUseCase
    
    val watchNextUseCase: WatchNextUseCase
    val authenticationUseCase: JasperAuthenticationUseCase
    val brandImageFlowResourceProvider: JasperImageFlowProvider
    val displayAdsUseCase: DisplayAdsUseCase
    val gamAdsUseCase: GAMAdsUseCase
    /**
     * hostApplicationAnalyticsInformation is the only nullable service-like property, so analytics
     * code must cope with the host supplying none.
     */
    val hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation?
    val playbackLanguageProvider: JasperPlaybackLanguageProvider
    val i18n: I18N
    /**
     * Read-only streams feed the coordinator the player, session and ad state, while three
     * callbacks let it act on the player. requestAdsWithCurrentAdRequest takes an Int start
     * offset, setAdsVolume takes a Double, and discardAdBreak takes nothing. adDuration and
     * adCurrentTime arrive as raw Long values with no unit in the type, while currentTimestamp is
     * a Duration. telemetryEventPublisher is a BehaviorSubject, so the coordinator can emit
     * telemetry events into it.
     */
    fun createCSAICoordinator(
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
        requestAdsWithCurrentAdRequest: (startOffset: Int) -> Unit,
        setAdsVolume: (Double) -> Unit,
        discardAdBreak: () -> Unit,
        telemetryEventPublisher: BehaviorSubject<JasperTelemetryEvent>
    ): CSAICoordinator

    /**
     * The returned BookmarkUseCase is what providePlaybackSession expects as its bookmarkUseCase
     * argument; onBookmark receives a String and an Int whenever the use case invokes it.
     */
    fun createBookmarkUseCase(onBookmark: (String, Int) -> Unit): BookmarkUseCase

    val upNextHasBeenAccepted: BehaviorSubject<Boolean>
    val debugOverlayVisible: BehaviorSubject<Boolean>
    val performanceOverlayVisible: BehaviorSubject<Boolean>
    val instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase
    val uiQueue: TrikotDispatchQueue
    /**
     * A provider-wide CancellableManager, separate from the managers that several factory methods
     * below take as parameters.
     */
    val cancellableManager: CancellableManager
    val deviceScreenSizeUseCase: DeviceScreenSizeUseCase
    val playbackStallRecoveryMonitor: PlaybackStallRecoveryMonitor
    val loadingTimeoutMonitor: LoadingTimeoutMonitor
    val userWatchPreferencesMonitor: UserWatchPreferencesMonitor
    val userScrubbingMonitor: UserScrubbingMonitor
    val userSettingsUseCase: JasperUserSettingsUseCase
    val rootedDeviceDetectionUseCase: RootedDeviceDetectionUseCase
    val welredorUseCase: WelredorUseCase
    
    // Factory methods for managers/coordinators
    fun createBlackoutManager(
        applicationStateCancellableManager: CancellableManager,
        applicationState: Publisher<ApplicationState>,
        playerState: Publisher<JasperPlayerState>,
        activateBlackout: () -> Unit,
        dismissBlackout: () -> Unit
    ): BlackoutManager

    /**
     * The manager reads the list of playback requests and switches playback only through the
     * callback, which selects a request by content id together with the current session context.
     */
    fun createPlaylistManager(
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        setCurrentPlaybackRequestWithContentId: (String, currentContext: JasperPlaybackSessionContext) -> Unit,
        cancellableManager: CancellableManager
    ): PlaylistManager

    /**
     * Two update callbacks let the coordinator switch either to a full playback request or to a
     * content id. onPlayerPlaybackSessionEnded signals the end of the session. endContentItem may
     * emit null, so the coordinator must handle having no end content item.
     */
    fun createNextContentCoordinator(
        playerState: Publisher<JasperPlayerState>,
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        endContentItem: Publisher<out EndContentItem?>,
        updateCurrentPlaybackRequest: (JasperPlaybackRequest, currentContext: JasperPlaybackSessionContext) -> Unit,
        updateCurrentPlaybackRequestWithContentId: (String, currentContext: JasperPlaybackSessionContext) -> Unit,
        onPlayerPlaybackSessionEnded: () -> Unit
    ): NextContentCoordinator

    /**
     * contentMetadata and relatedContentPlaybackContexts arrive wrapped in DataState with
     * Throwable as the error type, so loading and failure states reach the coordinator too.
     * currentPlaybackSession is nullable here, unlike in the other factories. isWatchNextEnabled
     * is a plain Boolean fixed at creation, not a stream.
     */
    fun createEndContentCoordinator(
        playbackRequests: Publisher<List<JasperPlaybackRequest>>,
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isWatchNextEnabled: Boolean,
        platform: JasperPlatform,
        isLive: Publisher<Boolean>,
        relatedContentPlaybackContexts: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
        currentPlaybackSession: Publisher<JasperPlaybackSession?>,
        isPictureInPictureActive: Publisher<Boolean>,
        isReadyToFetchEndContentItem: Publisher<Boolean>,
        cancellableManager: CancellableManager
    ): EndContentCoordinator

    /**
     * mediaDuration is wrapped in JasperOptional, so the monitor must handle a stream with no
     * known duration.
     */
    fun createLiveBufferMonitor(
        currentPlaybackSession: Publisher<JasperPlaybackSession>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        blackoutManager: BlackoutManager
    ): LiveBufferMonitor

    /**
     * Besides the session, timestamp and duration streams, the coordinator receives an
     * SSAITimelineCoordinatorDelegate to call into and the configuration provider.
     */
    fun createPlaybackTimelineCoordinator(
        playbackSession: Publisher<JasperPlaybackSession>,
        currentTimestamp: Publisher<Duration>,
        mediaDuration: Publisher<JasperOptional<Duration>>,
        configuration: JasperConfigurationProvider,
        delegate: SSAITimelineCoordinatorDelegate
    ): PlaybackTimelineCoordinatorUseCase

    // Playback Session related method
    fun providePlaybackSession(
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
        isUserHDREnabled: Boolean = true
    ): JasperPlaybackSession
    
    // Analytics factory
    fun provideAnalyticsUseCaseFactory(
        playerProperties: JasperPlayerProperties,
        contentMetadata: Publisher<JasperContentMetadata>
    ): AnalyticsUseCaseFactory
}
