/*
 * Builds every dependency the player needs from one brand configuration. Shared instances come
 * from JasperBootstrap, and the rest are wired together here. One CapiRepositoryImpl backs the
 * content, package, metadata, heartbeat, up-next, schedule, series, related-content, blackout,
 * image and trick-play use cases. A separate reco repository serves bookmarks, and one SSAI
 * repository serves both SSAI use cases. Kotlin initializes these properties top to bottom in
 * declaration order, so each initializer may read only properties declared above it.
 * providePlaybackSession then gives the same provider-wide use cases to every new session,
 * together with the per-session publishers supplied by the caller.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.advertising.impl.JasperDisplayAdsRepositoryImpl
import ca.zenvazo.jasper.advertising.impl.JasperDisplayAdsUseCaseImpl
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.repositories.CapiRepository
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.capi.repositories.impl.CapiRepositoryImpl
import ca.zenvazo.jasper.api.capi.repositories.impl.RecoRepositoryImpl
import ca.zenvazo.jasper.api.capi.usecase.BlackoutUseCase
import ca.zenvazo.jasper.api.capi.usecase.ContentImageUseCase
import ca.zenvazo.jasper.api.capi.usecase.ContentPackageUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperMetadataUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.api.capi.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.api.capi.usecase.UpNextUseCase
import ca.zenvazo.jasper.api.capi.usecase.impl.BlackoutUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.BookmarkUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.ContentImageUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.ContentPackageUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.ContentUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.HeartbeatUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.JasperScheduleUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.JasperSeriesUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.MetadataUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.RelatedContentUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.TrickPlayUseCaseImpl
import ca.zenvazo.jasper.api.capi.usecase.impl.UpNextUseCaseImpl
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.getCapiBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getDrmLicenceServerUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getEnabledSkipBreaks
import ca.zenvazo.jasper.api.config.models.getLoadingTimeoutLimitInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getPulseIntervalInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.getRecoBaseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getRecoBookmarkIntervalUrlOrDefault
import ca.zenvazo.jasper.api.config.models.getShouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.config.models.getUseSegmentedTextTracksOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.ssai.repository.SSAIRepositoryImpl
import ca.zenvazo.jasper.api.ssai.usecase.SSAITrackingUseCaseImpl
import ca.zenvazo.jasper.api.ssai.usecase.SSAIUseCaseImpl
import ca.zenvazo.jasper.cast.JasperWebCastUseCaseProvider
import ca.zenvazo.jasper.cast.JasperWebCastUseCaseProviderImpl
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.player.JasperErrorHandlerUseCase
import ca.zenvazo.jasper.player.JasperErrorHandlerUseCaseImpl
import ca.zenvazo.jasper.player.JasperKorePlayerDependencyProvider
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.LoadingTimeoutMonitor
import ca.zenvazo.jasper.player.LoadingTimeoutMonitorImpl
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.webvtt.TrickPlayWebVttParserImpl

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue

import kotlin.time.Duration

import org.reactivestreams.Publisher

/**
 * playerConfiguration is a plain constructor parameter, not a property, so only initializers can
 * read it (metadataUseCase and bookmarkUseCase take its destinationCode). brandConfiguration is
 * kept as a property because providePlaybackSession passes it to each session.
 */
class DefaultJasperKorePlayerDependencyProvider constructor(
    playerConfiguration: JasperPlayerConfiguration,
    private val brandConfiguration: JasperBrandConfiguration,
) : JasperKorePlayerDependencyProvider {
    override val brandImageFlowResourceProvider: JasperImageFlowProvider =
        JasperBootstrap.brandImageFlowResourceProvider

    override val uiLanguage: Publisher<JasperLanguage> = JasperBootstrap.uiLanguage
    override val platformInformation: JasperPlatformInformation =
        JasperBootstrap.platformInformation
    /**
     * The device id may be null. It is passed unchanged to both CapiRepositoryImpl and
     * MetadataUseCaseImpl.
     */
    override val deviceId: String? = JasperBootstrap.deviceId

    /**
     * The SSAI and reco repositories below read JasperBootstrap.httpRequestFactory directly rather
     * than through this property.
     */
    private val httpRequestFactory = JasperBootstrap.httpRequestFactory

    /**
     * Several of these getters are called without ?. on receivers that can be null, such as
     * brandConfiguration.playerConfiguration or a ?.closedCaptions chain. They must therefore be
     * extensions on nullable types that supply their own default when the brand leaves the section
     * out.
     */
    private val capiRepository: CapiRepository = CapiRepositoryImpl(
        httpRequestFactory,
        platformInformation,
        deviceId,
        brandConfiguration.apiConfiguration.getCapiBaseUrlOrDefault(),
        brandConfiguration.apiConfiguration.shouldUsePlaybackEndpoint,
        brandConfiguration.playerConfiguration.isDescribedVideoEnabled(),
        brandConfiguration.playerConfiguration?.closedCaptions.getUseSegmentedTextTracksOrDefault()
    )

    /**
     * This private instance is shared by the up-next, metadata and related-content use cases, so
     * all three resolve content through the same CAPI repository.
     */
    private val contentUseCase: JasperContentUseCase = ContentUseCaseImpl(capiRepository)
    private val contentPackageUseCase: ContentPackageUseCase = ContentPackageUseCaseImpl(capiRepository)
    /**
     * Each provider creates its own UI-thread dispatch queue rather than taking one from
     * JasperBootstrap.
     */
    override val uiQueue: TrikotDispatchQueue = UIThreadDispatchQueue()

    override val debugOverlayVisible = JasperBootstrap.debugOverlayVisible

    override val adsUseCase = JasperBootstrap.adsUseCase

    override val welredorUseCase = JasperBootstrap.welredorUseCase

    override val authenticationUseCase = JasperBootstrap.authenticationUseCase
    override val deviceScreenSizeUseCase = JasperBootstrap.deviceScreenSizeUseCase
    override val platformConfigurationUseCase = JasperBootstrap.platformConfigurationUseCase
    override val connectivityUseCase = JasperBootstrap.connectivityUseCase
    override val accessibilityUseCase = JasperBootstrap.accessibilityUseCase
    /**
     * The concurrency section may be absent. In that case, both isEnabled and
     * getPulseIntervalInSecondsOrDefault receive null and fall back to their own defaults.
     */
    override val heartbeatUseCase =
        HeartbeatUseCaseImpl(
            capiRepository,
            authenticationUseCase,
            brandConfiguration.playerConfiguration?.concurrency.isEnabled(),
            brandConfiguration.playerConfiguration?.concurrency.getPulseIntervalInSecondsOrDefault()
        )

    override val upNextUseCase: UpNextUseCase =
        UpNextUseCaseImpl(
            contentUseCase,
            authenticationUseCase,
            capiRepository
        )

    override val jasperUserSettings = JasperBootstrap.userSettings
    override val i18n = JasperBootstrap.i18n

    /**
     * This initializer must stay below capiRepository, contentUseCase, contentPackageUseCase,
     * uiLanguage and deviceId, because it reads all of them. maxStreamingQuality is passed as a
     * possibly null value with no default applied here. The endpoint flag and DRM licence URL come
     * from the same apiConfiguration that configures capiRepository.
     */
    override val metadataUseCase: JasperMetadataUseCase = MetadataUseCaseImpl(
        contentUseCase,
        contentPackageUseCase,
        capiRepository,
        playerConfiguration.destinationCode,
        platformInformation.platform,
        deviceId,
        uiLanguage,
        JasperBootstrap.manifestTypes,
        brandConfiguration.playerConfiguration?.maxStreamingQuality,
        brandConfiguration.apiConfiguration.shouldUsePlaybackEndpoint,
        brandConfiguration.apiConfiguration.getDrmLicenceServerUrlOrDefault(),
        brandConfiguration.playerConfiguration?.skipBreaks.getEnabledSkipBreaks(),
        deviceCapabilityService = JasperBootstrap.deviceCapabilityService,
    )
    override val scheduleUseCase: JasperScheduleUseCase = JasperScheduleUseCaseImpl(capiRepository)
    override val seriesUseCase: JasperSeriesUseCase = JasperSeriesUseCaseImpl(capiRepository, uiLanguage)

    // Falls back to a default SSAI configuration when the brand does not provide one
    private val ssai: JasperBrandVideoAdSSAIConfiguration =
        brandConfiguration.advertisingConfiguration?.videoAd?.ssai
            ?: JasperBrandVideoAdSSAIConfiguration()
    /**
     * One repository instance feeds both ssaiUseCase and ssaiTrackingUseCase. Both stay private,
     * so they reach callers only through sessions built in providePlaybackSession.
     */
    private val ssaiRepository = SSAIRepositoryImpl(
        ssai,
        JasperBootstrap.httpRequestFactory,
        platformInformation.platform,
    )
    private val ssaiUseCase = SSAIUseCaseImpl(ssaiRepository)

    override val relatedContentUseCase: RelatedContentUseCase = RelatedContentUseCaseImpl(contentUseCase, capiRepository)

    /**
     * This depends only on ssaiRepository, so its position relative to relatedContentUseCase does
     * not matter.
     */
    private val ssaiTrackingUseCase = SSAITrackingUseCaseImpl(ssaiRepository)

    /**
     * Bookmark traffic goes to the reco service instead of CAPI. It uses its own base URL and a
     * separate bookmark-interval URL, each with a default when the brand omits it.
     */
    private val recoRepository: RecoRepository =
        RecoRepositoryImpl(
            JasperBootstrap.httpRequestFactory,
            brandConfiguration.apiConfiguration.getRecoBaseUrlOrDefault(),
            brandConfiguration.apiConfiguration.getRecoBookmarkIntervalUrlOrDefault()
        )

    /**
     * Bookmarking is switched on per brand through the bookmark section, and a missing section
     * goes through isEnabled on null. The destination code comes from the constructor's
     * playerConfiguration, not from the per-session playerConfig.
     */
    override val bookmarkUseCase =
        BookmarkUseCaseImpl(
            recoRepository,
            authenticationUseCase,
            brandConfiguration.playerConfiguration?.bookmark.isEnabled(),
            playerConfiguration.destinationCode
        )

    /**
     * The blackout enabled flag follows the same nullable-section pattern as heartbeat and
     * bookmark.
     */
    override val blackoutUseCase: BlackoutUseCase =
        BlackoutUseCaseImpl(
            capiRepository,
            brandConfiguration.playerConfiguration?.blackout.isEnabled()
        )

    override val contentImageUseCase: ContentImageUseCase = ContentImageUseCaseImpl(capiRepository, uiLanguage)
    override val clipboardUseCase = JasperBootstrap.clipboardUseCase
    override val rootedDeviceDetectionUseCase = JasperBootstrap.rootedDeviceDetectionUseCase
    /**
     * A new error handler is built for each provider instead of being shared through
     * JasperBootstrap.
     */
    override val errorHandlerUseCase: JasperErrorHandlerUseCase = JasperErrorHandlerUseCaseImpl()
    /**
     * Each provider builds its own WebVTT parser, and thumbnails are fetched through the shared
     * CAPI repository.
     */
    override val trickPlayUseCase: TrickPlayUseCase = TrickPlayUseCaseImpl(
        capiRepository = capiRepository,
        trickPlayWebVttParser = TrickPlayWebVttParserImpl()
    )
    /**
     * The whole brand playerConfiguration, possibly null, is handed to the extension. The monitor
     * receives a limit expressed in seconds.
     */
    override val loadingTimeoutMonitor: LoadingTimeoutMonitor = LoadingTimeoutMonitorImpl(brandConfiguration.playerConfiguration.getLoadingTimeoutLimitInSecondsOrDefault())

    // Web casting is only provided on web platforms
    override val webCastUseCaseProvider: JasperWebCastUseCaseProvider =
        if (listOf(JasperPlatform.WEB, JasperPlatform.WEB_MOBILE).contains(platformInformation.platform)) {
            // For example, a platform of WEB or WEB_MOBILE reaches this branch, while any other
            // platform gets JasperWebCastUseCaseProvider.none. The cast service is read from
            // JasperConfiguration, and every other cast dependency comes from JasperBootstrap.
            // jasperUserSettings must be declared above this point so it is initialized when read.
            JasperWebCastUseCaseProviderImpl(
                castService = JasperConfiguration.castService,
                castRequestUseCase = JasperBootstrap.castRequestUseCase,
                configurationUseCase = JasperBootstrap.castConfigurationUseCase,
                authenticationUseCase = JasperBootstrap.authenticationUseCase,
                contentUseCase = JasperBootstrap.castContentUseCase,
                scheduleUseCase = JasperBootstrap.castScheduleUseCase,
                jasperUserSettings = jasperUserSettings
            )
        } else {
            // Non-web platforms all receive this same provider, so callers never need to handle a
            // null cast provider.
            JasperWebCastUseCaseProvider.none
        }
    /**
     * This exposes the same bootstrap cast request use case that the web cast provider above is
     * built with.
     */
    override val castRequestUseCase = JasperBootstrap.castRequestUseCase
    override val toastUseCase = JasperBootstrap.toastUseCase
    override val instanceSnapshotManagementUseCase = JasperBootstrap.instanceSnapshotManagementUseCase

    /**
     * The repository is private to this provider and is used only by displayAdsUseCase.
     */
    private val displayAdsRepository = JasperDisplayAdsRepositoryImpl()
    /**
     * Built from adsUseCase and welredorUseCase, so it must stay below both of them.
     */
    override val displayAdsUseCase = JasperDisplayAdsUseCaseImpl(adsUseCase, welredorUseCase, displayAdsRepository)

    /**
     * Each call builds a new session, but the metadata, authentication, SSAI, bookmark and ads use
     * cases are the provider-wide instances, so all sessions from one provider share them. The
     * playerConfig given here may differ from the constructor's playerConfiguration, whose
     * destination code is fixed into metadataUseCase and bookmarkUseCase.
     */
    override fun providePlaybackSession(
        playbackRequest: JasperPlaybackRequest,
        playerConfig: JasperPlayerConfiguration,
        isAirplayStreaming: Publisher<Boolean>,
        currentTimestamp: Publisher<Duration>,
        playerState: Publisher<JasperPlayerState>,
        jasperPlayerError: Publisher<JasperPlayerError>,
        playbackSessionContext: JasperPlaybackSessionContext,
    ): PlaybackSessionImpl {
        // The brand configuration passed here is the same one the provider was built with. The
        // per-call publishers (AirPlay state, timestamp, player state and errors) are forwarded
        // unchanged, so this session reads them and the caller stays their source.
        return PlaybackSessionImpl(
            metadataUseCase = metadataUseCase,
            authenticationUseCase = authenticationUseCase,
            ssaiUseCase = ssaiUseCase,
            ssaiTrackingUseCase = ssaiTrackingUseCase,
            bookmarkUseCase = bookmarkUseCase,
            playbackRequest = playbackRequest,
            playerConfiguration = playerConfig,
            isAirplayStreaming = isAirplayStreaming,
            currentTimestamp = currentTimestamp,
            playerState = playerState,
            jasperPlayerError = jasperPlayerError,
            adsUseCase = adsUseCase,
            brandConfiguration = brandConfiguration,
            playbackSessionContext = playbackSessionContext,
        )
    }
}
