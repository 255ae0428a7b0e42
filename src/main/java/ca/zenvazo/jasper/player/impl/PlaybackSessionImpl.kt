/*
 * Builds the reactive description of one playback: content metadata, live schedule, manifest
 * metadata and start position, combined into one shared sessionInfo stream. Offline requests get
 * their metadata built once at construction and wrapped with just, while other requests derive it
 * through MetadataUseCase. The schedule, manifest and start-position streams all read the
 * contentMetadata publisher, and property initializers run in declaration order, so
 * contentMetadata must stay declared above them. Each combined tuple is then paired with every
 * emission of the custom metadata override to produce a session info with merged metadata, an
 * embed URL and a validated start position. Player state is translated separately into an
 * effective state where ERROR wins over blackout, and blackout wins over content switching.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.config.models.getMultiLanguageEnabledOrDefault
import ca.zenvazo.jasper.api.config.models.getUseWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.currentValue
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.BookmarkUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.safeCombineDataState
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared

import io.ktor.http.formUrlEncode

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Holds all the data needed by the player for playback.
 *
 * **Important:** This is an internal implementation class. Do not attempt to instantiate it. Instead use {@link JasperPlaybackSession}.
 */
internal class PlaybackSessionImpl(
    private val metaDataUseCase: MetadataUseCase,
    authTokenHandler: AuthTokenHandler,
    bookmarkUseCase: BookmarkUseCase,
    override val playbackRequest: JasperPlaybackRequest,
    private val backendConfiguration: JasperBackendConfiguration,
    playbackLanguage: String,
    private val playerState: Publisher<JasperPlayerState>,
    private val configuration: JasperConfigurationProvider,
    override val playbackSessionContext: JasperPlaybackSessionContext,
    private val supportedHDRFormat: JasperSupportedHDRFormat,
    private val isUserHDREnabled: Boolean,
    scheduleUseCase: ScheduleUseCase,
    liveScheduleConfiguration: JasperBrandPlayerLiveScheduleConfiguration,
    liveDate: Publisher<Instant>,
    customMetadataOverride: Publisher<JasperOptional<JasperCustomMetadata>>,
    private val playerId: String,
    private val playerViewSize: Publisher<JasperPlayerViewSize>,
    private val isInitiallyAirplayStreaming: Boolean,
) : JasperPlaybackSession {

    /**
     * Root stream for the session. For an Offline request the metadata is built synchronously from
     * the request and backend configuration and emitted as a single Data state; for any other
     * request it comes from buildContentMetadata, with the multi-language flag read from the brand
     * API configuration.
     */
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        if (playbackRequest is JasperPlaybackRequest.Offline) {
            val offlineMetadata = metaDataUseCase.buildOfflineContentMetadata(playbackRequest, backendConfiguration)
            just(DataState.Data(offlineMetadata))
        } else {
            // asStreamingRequest is null-safe here, so the location passed on may be null.
            val streamingRequest = playbackRequest.asStreamingRequest()
            metaDataUseCase.buildContentMetadata(
                playbackRequest.contentId,
                playbackLanguage,
                configuration.apiConfiguration?.capiBrandApiConfiguration.getMultiLanguageEnabledOrDefault(),
                supportedHDRFormat,
                streamingRequest?.location,
                playbackSessionContext,
            )
        }
    /**
     * Derived from the contentMetadata stream and liveDate; its value reaches buildSessionInfo as
     * a JasperOptional schedule, which may be empty.
     */
    private val schedule = scheduleUseCase.scheduleBasedOnPlaybackPosition(
        destinationCode = backendConfiguration.destinationCode,
        contentMetadataDataState = contentMetadata,
        liveScheduleConfiguration = liveScheduleConfiguration,
        liveDate = liveDate,
        playbackLanguage = playbackLanguage
    )
    /**
     * Offline manifest metadata is built from the content id, destination and language alone,
     * without reading the contentMetadata stream.
     */
    private val manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>> =
        if (playbackRequest is JasperPlaybackRequest.Offline) {
            val offlineMetadata = metaDataUseCase.buildOfflineManifestMetadata(
                contentId = playbackRequest.contentId,
                destination = backendConfiguration.destinationCode,
                language = playbackLanguage,
                backendConfiguration = backendConfiguration
            )
            just(DataState.Data(offlineMetadata))
        } else {
            val streamingRequest = playbackRequest.asStreamingRequest()
            // The access token is passed as a lambda, so the token is read from the handler
            // whenever it is invoked rather than fixed at construction. WebVTT captions for VOD
            // are requested only when closed captions are enabled and the VOD flag is also true.
            metaDataUseCase.buildManifestMetadata(
                contentMetadata = contentMetadata,
                encryptedLocation = streamingRequest?.location?.encryptedLocation,
                accessToken = { currentAccessToken(authTokenHandler) },
                useWebVTTClosedCaptionsForVOD = configuration.playerConfiguration?.closedCaptions.isEnabled && configuration.playerConfiguration?.closedCaptions.getUseWebVTTForVODOrDefault(),
                isDescribedVideoEnabled = configuration.playerConfiguration.isDescribedVideoEnabled,
                supportedHDRFormat = supportedHDRFormat,
                forOfflineDownload = false,
                playerId = playerId,
                playerViewSize = playerViewSize,
                backendConfiguration = backendConfiguration,
                isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
                isUserHDREnabled = isUserHDREnabled)
        }
    /**
     * An explicit start position in the request takes precedence over any bookmark, so 90 becomes
     * a 90-second Duration. An explicit 0 is still non-null and likewise skips the bookmark
     * lookup; only a null value falls back to the bookmark.
     */
    private val startPosition: Publisher<DataState<Duration, Throwable>> =
        playbackRequest.startPositionInSeconds?.let {
            just(DataState.data(it.toDuration(DurationUnit.SECONDS)))
        } ?: contentMetadata.switchMapDataState { metadata ->
            bookmarkOffsetState(bookmarkUseCase, metadata)
        }

    /**
     * The four streams are combined and destructured as a tuple, then switched onto
     * customMetadataOverride, so a new override rebuilds the info from the latest tuple without
     * rebuilding the upstream streams. distinctUntilChanged drops equal consecutive results, and
     * shared lets several subscribers reuse one upstream subscription.
     */
    override val sessionInfo: Publisher<DataState<JasperPlaybackSessionInfo, Throwable>> =
        safeCombineDataState(
            contentMetadata,
            schedule,
            manifestMetadata,
            startPosition
        ).switchMapDataState { (contentMetadata, schedule, manifestMetadata, startPosition) ->
            customMetadataOverride.map { customMetadata ->
                buildSessionInfo(contentMetadata, schedule, manifestMetadata, startPosition, customMetadata)
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Both flags are fixed for the returned publisher; a change in blackout or switching needs a
     * new call, and each call builds its own shared stream.
     */
    override fun effectivePlayerState(
        isSwitchingPlaybackRequest: Boolean,
        isBlackoutActive: Boolean,
    ): Publisher<JasperPlayerState> = playerState.map {
        resolveEffectiveState(isBlackoutActive, isSwitchingPlaybackRequest, it)
    }
        .distinctUntilChanged()
        .shared()

    /**
     * Every entry is a non-null Pair, so all four parameters are always kept. The language is
     * uppercased, so "fr" is sent as "FR", and formUrlEncode percent-encodes keys and values.
     */
    private fun buildEmbedUrl(playbackLanguage: String): String {
        val queryParams = listOfNotNull(
            "brand" to backendConfiguration.brand.name,
            "destination" to backendConfiguration.destinationCode,
            "language" to playbackLanguage.uppercase(),
            "contentId" to playbackRequest.contentId,
        )

        return "https://$SHARE_BASE_URL?${queryParams.formUrlEncode()}"
    }

    private fun applyMetadataOverrides(
        contentMetadata: JasperContentMetadata,
        liveSchedule: JasperOptional<JasperLiveSchedule>,
        customMetadataOverride: JasperOptional<JasperCustomMetadata>,
    ): JasperContentMetadata {
        // The schedule is applied first and the custom override on top of it; an empty optional at
        // either step leaves the metadata from the previous step unchanged.
        val scheduledMetadata = liveSchedule.value?.let { contentMetadata.withSchedule(it) } ?: contentMetadata
        return customMetadataOverride.value?.let { scheduledMetadata.withCustomMetadataOverride(it) } ?: scheduledMetadata
    }

    /**
     * Re-requests manifest URL data from the same contentMetadata stream, using the same caption
     * rule, HDR settings and player identity as the manifestMetadata stream above.
     */
    override fun refreshManifestUrl(): Promise<JasperManifestUrlData> =
        metaDataUseCase.getManifestUrlData(
            contentMetadata = contentMetadata,
            encryptedLocation = playbackRequest.asStreamingRequest()?.location?.encryptedLocation,
            useWebVTTClosedCaptionsForVOD = configuration.playerConfiguration?.closedCaptions.isEnabled && configuration.playerConfiguration?.closedCaptions.getUseWebVTTForVODOrDefault(),
            supportedHDRFormat = supportedHDRFormat,
            forOfflineDownload = false,
            playerId = playerId,
            playerViewSize = playerViewSize,
            isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
            isUserHDREnabled = isUserHDREnabled)

    private fun buildSessionInfo(
        contentMetadata: JasperContentMetadata,
        schedule: JasperOptional<JasperLiveSchedule>,
        manifestMetadata: JasperManifestMetadata,
        initialStartPosition: Duration,
        customMetadataOverride: JasperOptional<JasperCustomMetadata>,
    ): DataState<JasperPlaybackSessionInfo, Throwable> {
        val mergedContentMetadata = applyMetadataOverrides(contentMetadata, schedule, customMetadataOverride)
        val ssaiMetadata = manifestMetadata.ssaiMetadata
        // The SSAI adjustment runs only for a non-zero start with SSAI metadata present; a zero
        // start stays zero.
        val actualStartPosition = if (initialStartPosition != Duration.ZERO && ssaiMetadata != null) {
            ssaiMetadata.adjustTimestampForRealDuration(initialStartPosition)
        } else {
            initialStartPosition
        }
        // The upper bound comes from SSAI total duration when available, otherwise from the merged
        // content duration.
        val duration = ssaiMetadata?.totalDuration?.inWholeSeconds ?: mergedContentMetadata.durationInSeconds.toLong()
        // The range is inclusive, so with a duration of 3600 seconds a start of 3600 is kept,
        // while 4000 or a negative value falls back to 0. The log line reports the requested
        // position, not the SSAI-adjusted one.
        val validatedStartPositionInSeconds = if (actualStartPosition.inWholeSeconds in 0..duration) {
            actualStartPosition.inWholeSeconds
        } else {
            JasperLogger.instance.d(TAG, "Start position was set to 0 because the initialStartPosition provided (${initialStartPosition.inWholeSeconds} seconds) is invalid")
            0L
        }

        return DataState.data(
            JasperPlaybackSessionInfo(
                contentMetadata = mergedContentMetadata,
                manifestMetadata = manifestMetadata,
                playbackRequest = playbackRequest,
                embedUrl = buildEmbedUrl(mergedContentMetadata.contentLanguage),
                playbackStartPositionInSeconds = validatedStartPositionInSeconds.toDouble(),
                playbackSessionContext = playbackSessionContext,
            )
        )
    }

    companion object {
        private const val SHARE_BASE_URL = "embed.player.example"

        /**
         * Reads the token state's current value at call time; it does not subscribe to later
         * changes.
         */
        private fun currentAccessToken(authTokenHandler: AuthTokenHandler) =
            authTokenHandler.authTokenDataState.currentValue().accessToken

        /**
         * A missing bookmark becomes Duration.ZERO, so playback without a bookmark starts at the
         * beginning, and the result is then wrapped as a DataState.
         */
        private fun bookmarkOffsetState(
            bookmarkUseCase: BookmarkUseCase,
            contentMetadata: JasperContentMetadata
        ): Publisher<DataState<Duration, Throwable>> =
            bookmarkUseCase.getBookmarkOffset(
                isLive = contentMetadata.isLive,
                contentId = contentMetadata.contentId,
                contentPackageId = contentMetadata.contentPackageId
            ).map { offset -> offset ?: Duration.ZERO }.mapToDataState()

        private const val TAG = "PlaybackSession"

        // An error state is never replaced by blackout or content switching.
        private fun resolveEffectiveState(
            isBlackoutActive: Boolean,
            isSwitchingPlaybackRequest: Boolean,
            playerState: JasperPlayerState,
        ): JasperPlayerState = when {
            playerState == JasperPlayerState.ERROR -> {
                playerState
            }
            // Blackout is checked before switching, so when both flags are true the state is
            // BLACKOUT, not SWITCHING_CONTENT.
            isBlackoutActive -> {
                JasperPlayerState.BLACKOUT
            }
            isSwitchingPlaybackRequest -> {
                JasperPlayerState.SWITCHING_CONTENT
            }
            else -> {
                // With neither flag set, the raw player state passes through unchanged.
                playerState
            }
        }
    }
}
