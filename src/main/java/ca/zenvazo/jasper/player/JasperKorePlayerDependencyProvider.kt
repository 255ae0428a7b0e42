/*
 * Declares what the player core gets from its host: a factory for playback sessions, plus use
 * cases, settings and services that it reads as properties. The interface holds no state, and each
 * implementation decides how every dependency is built. providePlaybackSession is the only member
 * that takes arguments. Each call therefore builds a session against the live player streams
 * handed to it.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.advertising.JasperAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdsUseCase
import ca.zenvazo.jasper.analytics.welredor.JasperWelredorUseCase
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.usecase.BlackoutUseCase
import ca.zenvazo.jasper.api.capi.usecase.BookmarkUseCase
import ca.zenvazo.jasper.api.capi.usecase.ContentImageUseCase
import ca.zenvazo.jasper.api.capi.usecase.HeartbeatUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperMetadataUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperSeriesUseCase
import ca.zenvazo.jasper.api.capi.usecase.RelatedContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.TrickPlayUseCase
import ca.zenvazo.jasper.api.capi.usecase.UpNextUseCase
import ca.zenvazo.jasper.authentication.JasperAuthenticationUseCase
import ca.zenvazo.jasper.cast.JasperCastRequestUseCase
import ca.zenvazo.jasper.cast.JasperWebCastUseCaseProvider
import ca.zenvazo.jasper.clipboard.JasperClipboardUseCase
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.connectivity.JasperConnectivityUseCase
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.security.JasperRootedDeviceDetectionUseCase
import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.state.JasperInstanceSnapshotManagementUseCase
import ca.zenvazo.jasper.toast.JasperToastUseCase
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import kotlin.time.Duration
import org.reactivestreams.Publisher

interface JasperKorePlayerDependencyProvider {
    /**
     * Each call receives the request and configuration together with publishers for AirPlay
     * status, current timestamp, player state and the latest error. This lets the returned session
     * react to the player as it runs.
     */
    fun providePlaybackSession(
        playbackRequest: JasperPlaybackRequest,
        playerConfig: JasperPlayerConfiguration,
        isAirplayStreaming: Publisher<Boolean>,
        currentTimestamp: Publisher<Duration>,
        playerState: Publisher<JasperPlayerState>,
        jasperPlayerError: Publisher<JasperPlayerError?>,
        playbackSessionContext: JasperPlaybackSessionContext,
    ): JasperPlaybackSession

    val platformInformation: JasperPlatformInformation
    /**
     * This is a publisher rather than a single value, so the interface language can change during
     * playback. Consumers have to subscribe to it instead of reading it once.
     */
    val uiLanguage: Publisher<JasperLanguage>
    val contentImageUseCase: ContentImageUseCase
    val upNextUseCase: UpNextUseCase
    val relatedContentUseCase: RelatedContentUseCase
    val seriesUseCase: JasperSeriesUseCase
    val bookmarkUseCase: BookmarkUseCase
    val trickPlayUseCase: TrickPlayUseCase
    val heartbeatUseCase: HeartbeatUseCase
    val i18n: I18N
    val welredorUseCase: JasperWelredorUseCase
    /**
     * Nullable, since an implementation may supply no device identifier; every reader has to
     * handle null.
     */
    val deviceId: String?
    val authenticationUseCase: JasperAuthenticationUseCase
    val jasperUserSettings: JasperUserSettings
    val webCastUseCaseProvider: JasperWebCastUseCaseProvider
    val deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase
    val uiQueue: TrikotDispatchQueue
    val displayAdsUseCase: JasperDisplayAdsUseCase
    val clipboardUseCase: JasperClipboardUseCase
    val rootedDeviceDetectionUseCase: JasperRootedDeviceDetectionUseCase
    val errorHandlerUseCase: JasperErrorHandlerUseCase
    val castRequestUseCase: JasperCastRequestUseCase
    val brandImageFlowResourceProvider: JasperImageFlowProvider
    val metadataUseCase: JasperMetadataUseCase
    /**
     * As a BehaviorSubject, this both holds the current visibility and lets any holder of the
     * provider change it. Every reader shares that one value.
     */
    val debugOverlayVisible: BehaviorSubject<Boolean>
    val adsUseCase: JasperAdsUseCase
    val loadingTimeoutMonitor: LoadingTimeoutMonitor
    val connectivityUseCase: JasperConnectivityUseCase
    val accessibilityUseCase: JasperAccessibilityUseCase
    val toastUseCase: JasperToastUseCase
    val platformConfigurationUseCase: JasperPlatformConfigurationUseCase
    val instanceSnapshotManagementUseCase: JasperInstanceSnapshotManagementUseCase
    val scheduleUseCase: JasperScheduleUseCase
    val blackoutUseCase: BlackoutUseCase
}
