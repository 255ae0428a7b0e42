/*
 * Builds the metadata a player needs in two stages. First, a content playback context is fetched,
 * adjusted by watch preferences and paired with the UI language to form content metadata. Second,
 * that content metadata drives a manifest URL request. The request carries a streaming-quality
 * filter, WebVTT and HDR flags, and FreeWheel DLAR and SSAI query parameters, and its result
 * becomes manifest metadata. Both stages pass DataState values through reactive publishers, so
 * errors and pending states from the first stage reach the second unchanged. Offline playback uses
 * synchronous builders that fill in fixed defaults instead of making requests, and a separate path
 * checks that a WebVTT caption manifest has usable content.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerClosedCaptionsConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isSurroundSoundEnabled
import ca.zenvazo.jasper.api.config.models.isUHDRestrictedWhenAdsRequested
import ca.zenvazo.jasper.api.config.models.useWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.api.model.JasperContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformServiceProvider
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.helper.dlar.freewheel.FreeWheelDLARManifestParametersHelper
import ca.zenvazo.jasper.player.helper.dlar.freewheel.impl.FreeWheelDLARManifestParametersHelperImpl
import ca.zenvazo.jasper.player.helper.ssai.freewheel.FreeWheelSSAIManifestParametersHelper
import ca.zenvazo.jasper.player.helper.ssai.freewheel.impl.FreeWheelSSAIManifestParametersHelperImpl
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.toContentItem
import ca.zenvazo.jasper.player.shouldUseFlexmonLicenseServer
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.usecase.JasperContentPlaybackContextUseCase
import ca.zenvazo.jasper.usecase.MetadataUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase
import ca.zenvazo.jasper.utils.getCurrentOrNull
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.randomUUID
import ca.zenvazo.jasper.utils.switchMapDataState

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

/**
 * Get the metadata needed for playback.
 *
 * @property platformInformation Extra data about the device that will be added as query attributes
 * to the manifest URL request
 */
@Suppress("LongParameterList")
internal class MetadataUseCaseImpl(
    private val contentUseCase: JasperContentPlaybackContextUseCase,
    private val watchPreferencesUseCase: WatchPreferencesUseCase,
    private val manifestDataAdapter: ManifestDataAdapter,
    private val destinationCode: String,
    private val platformInformation: JasperPlatformInformation,
    private val deviceId: String?,
    private val uiLanguage: Publisher<JasperUILanguage>,
    private val manifestType: JasperManifestType,
    private val usePlaybackEndpoint: Boolean,
    private val drmLicenceServerUrl: String,
    private val enabledSkipBreaks: List<JasperSkippableSection.JasperBreak.Type>,
    private val deviceCapabilityService: JasperDeviceCapabilityService,
    private val configuration: JasperConfigurationProvider,
    private val dataPrivacyPublisher: Publisher<JasperDataPrivacyConfiguration>,
    private val freeWheelDLARManifestParametersHelper: FreeWheelDLARManifestParametersHelper =
        FreeWheelDLARManifestParametersHelperImpl(
            configuration,
            platformInformation
        ),
    private val freeWheelSSAIManifestParametersHelper: FreeWheelSSAIManifestParametersHelper =
        FreeWheelSSAIManifestParametersHelperImpl(
            configuration,
            platformInformation
        ),
    private val platformServiceProvider: JasperPlatformServiceProvider
) : MetadataUseCase {

    /**
     * Fetches the playback context for the content, using the destination code given to the
     * constructor and the encrypted location when a location is supplied (null otherwise). Each
     * playback context state is then switched into mapContentMetadataState. The result is made
     * shared so that consumers such as buildManifestMetadata and getManifestUrlData can subscribe
     * to the same upstream instead of each triggering its own fetch.
     */
    override fun buildContentMetadata(
        contentId: String,
        playbackLanguage: String,
        multiLanguageEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        location: JasperLocation?,
        playbackSessionContext: JasperPlaybackSessionContext
    ): Publisher<DataState<JasperContentMetadata, Throwable>> {
        // 1. Get playback context
        val playbackContextPublisher = contentUseCase.fetchPlaybackContextById(
            contentId = contentId,
            destinationCode = destinationCode,
            playbackLanguage = playbackLanguage,
            encryptedLocation = location?.encryptedLocation
        )

        // 2. Map into metadata with error handling
        return playbackContextPublisher.switchMapDataState { playbackContext: JasperContentPlaybackContext ->
            playbackContext.mapContentMetadataState(playbackSessionContext)
        }.shared()
    }

    /**
     * Builds content metadata synchronously from an offline request, without calling the content
     * use case. If the request has no metadata, a minimal context is used that holds only the
     * content id and an empty package id, and the duration falls back to 0. The UI language is
     * taken from the global configuration first, then from the lowercased playback language code
     * (for example "FR" becomes "fr"), and finally defaults to EN. Breaks are kept only when their
     * type is in enabledSkipBreaks.
     */
    override fun buildOfflineContentMetadata(
        playbackRequest: JasperPlaybackRequest.Offline,
        backendConfiguration: JasperBackendConfiguration
    ): JasperContentMetadata {
        val itemPlaybackContext = playbackRequest.metadata?.toContentItem()
        val playbackContext = itemPlaybackContext ?: JasperContentPlaybackContext( // Default content playback context
            id = playbackRequest.contentId,
            contentPackage = JasperContentPackage(id = ""),
        )
        return JasperContentMetadata(
            playbackContext = playbackContext,
            contentPackageId = "",
            durationInSeconds = playbackRequest.metadata?.durationInSeconds ?: 0f,
            contentLanguage = playbackRequest.playbackLanguage.lowercase(),
            uiLanguage = JasperConfiguration.uiLanguage.value
                ?: JasperUILanguage.fromCode(
                    playbackRequest.playbackLanguage.lowercase()
                )
                ?: JasperUILanguage.EN,
            breaks = playbackRequest.metadata?.breaks?.filter { it.type in enabledSkipBreaks } ?: listOf()
        )
    }

    /**
     * Produces offline manifest metadata with no network work. There is no location, the access
     * token lambda yields null, URL data is empty, the filter is BEST, and captions and described
     * video are off. Only the Flexmon licence flag is read from backendConfiguration.
     */
    override fun buildOfflineManifestMetadata(
        contentId: String,
        destination: String,
        language: String,
        backendConfiguration: JasperBackendConfiguration
    ) = JasperManifestMetadata(
        contentId = contentId,
        contentPackageId = "",
        encryptedLocation = null,
        destination = destination,
        destinationId = null,
        accessToken = {
            null
        },
        deviceId = null,
        platformInformation = platformInformation,
        isLive = false,
        language = language,
        manifestUrlData = JasperManifestUrlData.empty,
        scottyFilter = JasperScottyFilter.BEST,
        usePlaybackEndpoint = false,
        useWebVTTClosedCaptions = false,
        isDescribedVideoEnabled = false,
        drmLicenceServerUrl = "",
        shouldUseFlexmonLicenseServerPayload = backendConfiguration.shouldUseFlexmonLicenseServer(),
    )

    /**
     * Each new content metadata state replaces the previous inner manifest publisher through
     * switchMap. Only the manifest derived from the latest content state keeps emitting, and an
     * older in-flight request is no longer observed.
     */
    override fun buildManifestMetadata(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        encryptedLocation: String?,
        accessToken: () -> String?,
        useWebVTTClosedCaptionsForVOD: Boolean,
        isDescribedVideoEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean,
        isUserHDREnabled: Boolean
    ): Publisher<DataState<JasperManifestMetadata, Throwable>> = contentMetadata.switchMap { contentMetadataState ->
        contentMetadataState.buildManifestMetadataPublisher(
            encryptedLocation = encryptedLocation,
            accessToken = accessToken,
            useWebVTTClosedCaptionsForVOD = useWebVTTClosedCaptionsForVOD,
            isDescribedVideoEnabled = isDescribedVideoEnabled,
            supportedHDRFormat = supportedHDRFormat,
            forOfflineDownload = forOfflineDownload,
            playerId = playerId,
            playerViewSize = playerViewSize,
            backendConfiguration = backendConfiguration,
            isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
            isUserHDREnabled = isUserHDREnabled
        )
    }

    /**
     * Resolves from the Data values of the content metadata; filterIsData drops pending and error
     * states. WebVTT is requested only when the content is not live. The response is unwrapped to
     * the URL data alone, so the FreeWheel parameters built during the request are not returned
     * here.
     */
    override fun getManifestUrlData(
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        encryptedLocation: String?,
        useWebVTTClosedCaptionsForVOD: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        isInitiallyAirplayStreaming: Boolean,
        isUserHDREnabled: Boolean
    ): Promise<JasperManifestUrlData> = Promise.from(
        contentMetadata
            .filterIsData()
            .map { it.value }
    )
        .onSuccessReturn { metadata ->
            requestManifestUrlData(
                contentMetadata = metadata,
                encryptedLocation = encryptedLocation,
                useWebVTTClosedCaptionsForVOD = useWebVTTClosedCaptionsForVOD && !metadata.isLive,
                supportedHDRFormat = supportedHDRFormat,
                forOfflineDownload = forOfflineDownload,
                playerId = playerId,
                playerViewSize = playerViewSize,
                isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
                isUserHDREnabled = isUserHDREnabled
            ).onSuccessReturn { manifestUrlDataResponse ->
                Promise.resolve(manifestUrlDataResponse.getUrlData())
            }
        }

    /**
     * Validation is skipped only when a captions configuration exists and turns WebVTT off for
     * VOD. A null configuration goes on to validation. Pending and error manifest states map to
     * UNKNOWN, and a Data state with no WebVTT URL maps to NOT_REQUIRED.
     */
    override fun getManifestWebVTTValidationState(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        closedCaptionsConfiguration: JasperBrandPlayerClosedCaptionsConfiguration?
    ): Publisher<JasperManifestWebVTTValidationState> {
        // Return early if the feature is not enabled
        if (closedCaptionsConfiguration != null && !closedCaptionsConfiguration.useWebVTTForVODOrDefault) {
            return just(JasperManifestWebVTTValidationState.NOT_REQUIRED)
        }

        // Fetch and validate the WebVTT manifest
        return manifestMetadata.switchMap { metadataState ->
            when (metadataState) {
                is DataState.Data -> {
                    // The validation Promise serves as the inner publisher of switchMap, so a
                    // newer manifest state replaces a validation that is still running.
                    metadataState.value.manifestWebVTTUrl
                        ?.fetchWebVTTValidation()
                        ?: Promise.resolve(JasperManifestWebVTTValidationState.NOT_REQUIRED)
                }

                is DataState.Pending -> just(JasperManifestWebVTTValidationState.UNKNOWN)

                is DataState.Error -> just(JasperManifestWebVTTValidationState.UNKNOWN)
            }
        }
    }

    /**
     * Combines the watch-preference-adjusted context with only the first UI language. Later
     * language changes therefore do not rebuild the content metadata. Missing package fields get
     * defaults: an empty id and language, a duration of 0, a null up-next offset and manifest
     * host, and an empty breaks list. Breaks are filtered by enabledSkipBreaks. mapToDataState
     * wraps the mapped values as DataState.
     */
    private fun JasperContentPlaybackContext.mapContentMetadataState(
        playbackSessionContext: JasperPlaybackSessionContext
    ): Publisher<DataState<JasperContentMetadata, Throwable>> = watchPreferencesUseCase
        .applyWatchPreference(this, playbackSessionContext)
        .safeCombine(uiLanguage.first())
        .map { (playbackContext: JasperContentPlaybackContext, uiLanguage: JasperUILanguage) ->
            JasperContentMetadata(
                playbackContext = playbackContext,
                contentPackageId = playbackContext.contentPackage?.id.orEmpty(),
                durationInSeconds = playbackContext.contentPackage?.durationInSeconds ?: 0f,
                upNextOffsetInSeconds = playbackContext.contentPackage?.upNextOffsetInSeconds,
                contentLanguage = playbackContext.contentPackage?.language.orEmpty(),
                uiLanguage = uiLanguage,
                manifestHost = playbackContext.contentPackage?.manifestHost,
                breaks = playbackContext.contentPackage?.breaks?.filter { it.type in enabledSkipBreaks }
                    ?: listOf()
            )
        }.mapToDataState()

    /**
     * Waits for the data privacy configuration and the UI language before building the request,
     * because the SSAI parameters need both. The request and its DLAR and SSAI parameters are
     * built from those values together with the content metadata and the current player view size,
     * which may be null if none has been published yet.
     */
    private fun requestManifestUrlData(
        contentMetadata: JasperContentMetadata,
        encryptedLocation: String?,
        useWebVTTClosedCaptionsForVOD: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        isInitiallyAirplayStreaming: Boolean,
        isUserHDREnabled: Boolean
    ): Promise<ManifestUrlDataResponse> = Promise.from(
        dataPrivacyPublisher
            .safeCombine(uiLanguage)
    )
        .onSuccessReturn { (dataPrivacy: JasperDataPrivacyConfiguration, language: JasperUILanguage) ->

            val currentPlayerViewSize = playerViewSize.getCurrentOrNull()
            // The maximum quality from the player configuration is the starting point. It is
            // narrowed further below by manifest type and platform limits, then by device support
            // for ultimate streaming, then by SSAI ad restrictions.
            val maxStreamingQuality: JasperScottyFilter = JasperScottyFilter
                .fromStreamingQuality(quality = configuration.playerConfiguration?.maxStreamingQuality)
            // The surround-sound flag is read from the player configuration and passed into the
            // request as isSurroundSoundEnabled.
            val hdVideoSound = configuration.playerConfiguration.isSurroundSoundEnabled
            // May be null when no advertising, video ad or SSAI configuration exists. The
            // isEnabledForVOD and isUHDRestrictedWhenAdsRequested extensions below are read
            // directly on this nullable value.
            val brandAdvertisingVideoAdSSAIConfig: JasperBrandAdvertisingVideoAdSSAIConfiguration? =
                configuration.advertisingConfiguration?.videoAd?.ssai
            // FreeWheel tracking parameters
            val dlarRequestId: String = randomUUID()
            // A new DLAR request id is generated on every call, so each manifest request carries
            // its own id together with the FreeWheel cohorts and AirPlay state.
            val dlarManifestQueryParameters = freeWheelDLARManifestParametersHelper.getParameters(
                contentMetadata,
                playerId,
                dlarRequestId,
                currentPlayerViewSize,
                JasperBootstrap.welredorUseCase.freeWheelCohorts,
                isInitiallyAirplayStreaming
            )
            // SSAI gets its own request id, separate from the DLAR one.
            val ssaiRequestId: String = randomUUID()
            // Unlike DLAR, the SSAI parameters also depend on the data privacy configuration, the
            // UI language and the open measurement service version. That version is null when the
            // platform provides no such service.
            val ssaiJasperManifestQueryParameters = freeWheelSSAIManifestParametersHelper.getParameters(
                contentMetadata,
                playerId,
                ssaiRequestId,
                currentPlayerViewSize,
                JasperBootstrap.welredorUseCase.freeWheelCohorts,
                dataPrivacy,
                isInitiallyAirplayStreaming,
                language,
                platformServiceProvider.openMeasurementService?.version
            )

            // Once the adapter returns, the URL data is paired with the exact DLAR and SSAI
            // parameter objects sent in the request. This lets buildManifestMetadataPublisher copy
            // them into the manifest metadata without regenerating their ids.
            Promise.from(
                manifestDataAdapter.getManifestUrlData(
                    request = ManifestDataAdapter.GetManifestUrlDataRequest(
                        contentMetadata = contentMetadata,
                        supportedHDRFormat = supportedHDRFormat,
                        encryptedLocation = encryptedLocation,
                        forOfflineDownload = forOfflineDownload,
                        useWebVTTClosedCaptions = useWebVTTClosedCaptionsForVOD,
                        manifestType = manifestType,
                        destinationCode = destinationCode,
                        platformInformation = platformInformation,
                        scottyFilter = maxStreamingQuality
                            .filterFromManifestTypeLimitation(
                                manifestType = manifestType,
                                platformType = platformInformation.platform,
                                usePlaybackEndpoint = usePlaybackEndpoint
                            )
                            .filterFromDeviceLimitation(
                                deviceSupportsUltimateStreaming = deviceCapabilityService
                                    .supportsUltimateStreaming
                            )
                            .filterFromSSAIAdRestriction(
                                isSSAIAdEnabled = brandAdvertisingVideoAdSSAIConfig.isEnabledForVOD,
                                isUHDRestrictedWhenAdsRequested = brandAdvertisingVideoAdSSAIConfig
                                    .isUHDRestrictedWhenAdsRequested,
                                videoAdRule = contentMetadata.videoAdRule
                            ),
                        isSurroundSoundEnabled = hdVideoSound,
                        dlarManifestQueryParameters = dlarManifestQueryParameters,
                        ssaiManifestQueryParameters = ssaiJasperManifestQueryParameters,
                        isUserHDREnabled = isUserHDREnabled)
                )
            ).onSuccessReturn { manifestUrlData ->
                Promise.resolve(
                    ManifestUrlDataResponse(
                        manifestUrlData = manifestUrlData,
                        dlarManifestQueryParameters = dlarManifestQueryParameters,
                        ssaiManifestQueryParameters = ssaiJasperManifestQueryParameters,
                    )
                )
            }
        }

    /**
     * Downloads the WebVTT manifest at this URL and judges it by length alone. A body of at least
     * MIN_WEBVTT_LENGTH characters is VALID; for example, 99 characters is INVALID. A failed fetch
     * also yields INVALID instead of an error, so the returned Promise resolves on both paths.
     */
    private fun String.fetchWebVTTValidation(): Promise<JasperManifestWebVTTValidationState> = manifestDataAdapter
        .fetchWebVTTManifest(this)
        .onSuccessReturn { manifest ->
            // Make sure the manifest is a valid WebVTT one
            if (manifest.length >= MIN_WEBVTT_LENGTH) {
                Promise.resolve(JasperManifestWebVTTValidationState.VALID)
            } else {
                Promise.resolve(JasperManifestWebVTTValidationState.INVALID)
            }
        }
        .onErrorReturn { Promise.resolve(JasperManifestWebVTTValidationState.INVALID) }

    /**
     * Container grouping JasperManifestUrlData with DLAR and SSAI query parameters.
     * Responsibility: minimal transport between fetch phase and final metadata mapping. No mapping.
     */
    class ManifestUrlDataResponse(
        private val manifestUrlData: JasperManifestUrlData,
        // FreeWheel  DLAR
        private val dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        private val ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
    ) {
        /**
         * Returns the same value as getUrlData.
         */
        fun getData(): JasperManifestUrlData = manifestUrlData

        /**
         * Null when the helper produced no DLAR parameters.
         */
        fun getDlarManifestQueryParameters(): JasperDLARManifestQueryParameters? =
            dlarManifestQueryParameters

        /**
         * Null when the helper produced no SSAI parameters.
         */
        fun getSsaiManifestQueryParameters(): JasperSSAIManifestQueryParameters? =
            ssaiManifestQueryParameters

        fun getUrlData(): JasperManifestUrlData = manifestUrlData

        /**
         * Two responses are equal only when the URL data and both parameter sets are equal. This
         * lets distinctUntilChanged further down compare results by value.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ManifestUrlDataResponse) return false

            if (manifestUrlData != other.manifestUrlData) return false
            if (dlarManifestQueryParameters != other.dlarManifestQueryParameters) return false
            if (ssaiManifestQueryParameters != other.ssaiManifestQueryParameters) return false

            return true
        }

        /**
         * Combines the three field hashes with multiplier 31, and a null parameter set contributes
         * 0. This keeps hashCode consistent with equals.
         */
        override fun hashCode(): Int {
            var result = manifestUrlData.hashCode()
            result = 31 * result + (dlarManifestQueryParameters?.hashCode() ?: 0)
            result = 31 * result + (ssaiManifestQueryParameters?.hashCode() ?: 0)
            return result
        }

        /**
         * The URL data is labelled "data" in the output, matching getData.
         */
        override fun toString(): String {
            return "ManifestUrlDataResponse(" +
                    "data=$manifestUrlData, " +
                    "dlarManifestQueryParameters=$dlarManifestQueryParameters, " +
                    "ssaiManifestQueryParameters=$ssaiManifestQueryParameters" +
                    ")"
        }
    }

    /**
     * Error and pending content states are re-emitted as single-item publishers, keeping the error
     * value, with no request made. A Data state triggers the manifest URL request. The
     * enableWebVTT value computed there is used both in the request and in the resulting metadata,
     * so the two agree.
     */
    private fun DataState<JasperContentMetadata, Throwable>.buildManifestMetadataPublisher(
        encryptedLocation: String?,
        accessToken: () -> String?,
        useWebVTTClosedCaptionsForVOD: Boolean,
        isDescribedVideoEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        forOfflineDownload: Boolean,
        playerId: String,
        playerViewSize: Publisher<JasperPlayerViewSize>,
        backendConfiguration: JasperBackendConfiguration,
        isInitiallyAirplayStreaming: Boolean,
        isUserHDREnabled: Boolean
    ): Publisher<DataState<JasperManifestMetadata, Throwable>> = when (this) {
        // Forward error data state
        is DataState.Error -> just(DataState.error(this.error))

        // Forward pending data state
        is DataState.Pending -> just(DataState.pending())

        // Fetch the manifest URL and build metadata
        is DataState.Data -> {
            // WebVTT closed captions are only used for VOD
            val enableWebVTT = useWebVTTClosedCaptionsForVOD && !this.value.isLive
            // The response is mapped to manifest metadata that takes the content id, package id,
            // destination id, live flag and language from the content metadata. The destination,
            // device id, endpoint choice and licence server URL come from the constructor.
            requestManifestUrlData(
                contentMetadata = this.value,
                encryptedLocation = encryptedLocation,
                useWebVTTClosedCaptionsForVOD = enableWebVTT,
                supportedHDRFormat = supportedHDRFormat,
                forOfflineDownload = forOfflineDownload,
                playerId = playerId,
                playerViewSize = playerViewSize,
                isInitiallyAirplayStreaming = isInitiallyAirplayStreaming,
                isUserHDREnabled = isUserHDREnabled
            ).map { result: ManifestUrlDataResponse ->
                val manifestUrlData = result.getData()
                // Copied from the response rather than rebuilt, so the request ids match the ones
                // sent with the manifest request.
                val dlarManifestQueryParameters: JasperDLARManifestQueryParameters? =
                    result.getDlarManifestQueryParameters()
                // Copied from the response for the same reason as the DLAR parameters.
                val ssaiJasperManifestQueryParameters: JasperSSAIManifestQueryParameters? =
                    result.getSsaiManifestQueryParameters()

                // Here scottyFilter is derived from the player configuration's maximum quality
                // only, without the manifest type, device and SSAI filters applied in
                // requestManifestUrlData. ssaiMetadata comes from the returned URL data.
                // distinctUntilChanged then suppresses consecutive equal states.
                JasperManifestMetadata(
                    contentId = this.value.contentId,
                    contentPackageId = this.value.contentPackageId,
                    encryptedLocation = encryptedLocation,
                    destination = destinationCode,
                    destinationId = this.value.destinationId,
                    accessToken = accessToken,
                    deviceId = deviceId,
                    platformInformation = platformInformation,
                    isLive = this.value.isLive,
                    language = this.value.contentLanguage,
                    manifestUrlData = manifestUrlData,
                    scottyFilter = JasperScottyFilter
                        .fromStreamingQuality(
                            quality = configuration.playerConfiguration?.maxStreamingQuality
                        ),
                    usePlaybackEndpoint = usePlaybackEndpoint,
                    useWebVTTClosedCaptions = enableWebVTT,
                    isDescribedVideoEnabled = isDescribedVideoEnabled,
                    drmLicenceServerUrl = drmLicenceServerUrl,
                    shouldUseFlexmonLicenseServerPayload = backendConfiguration.shouldUseFlexmonLicenseServer(),
                    dlarManifestQueryParameters = dlarManifestQueryParameters,
                    ssaiManifestQueryParameters = ssaiJasperManifestQueryParameters,
                    ssaiMetadata = manifestUrlData.ssaiMetadata
                )
            }.mapToDataState().distinctUntilChanged()
        }
    }

    /**
     * Holds the length threshold that fetchWebVTTValidation uses to separate VALID from INVALID
     * caption manifests.
     */
    companion object {
        // Minimum length of a valid WebVTT manifest
        private const val MIN_WEBVTT_LENGTH = 100
    }
}
