/*
 * Builds playback metadata for a content id. The content item and the content package are fetched
 * together. After both arrive, manifest URLs and base manifest URLs are requested for every
 * configured manifest type plus WebVTT. The results are combined with the first UI language into a
 * JasperCapiContentMetadata, which is emitted as a DataState. Errors in the manifest step are
 * rewritten into CapiManifestException when a manifest response can be read from them. An active
 * custom blackout override produces the same kind of error before any manifest request is made.
 * Separate entry points verify a manifest URL, check that a WebVTT manifest is long enough, and
 * build offline metadata without any network call.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.models.JasperCapiBreak
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.api.capi.models.JasperCapiManifestResponse
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.api.capi.models.filterNotNullBreak
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiData
import ca.zenvazo.jasper.api.capi.usecase.ContentPackageUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperContentUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperMetadataUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperVerifyManifestResponse
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerClosedCaptionsConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.useWebVTTForVODOrDefault
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.extension.isValid
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperManifestWebVTTValidationState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperManifestMetadata
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.filterFromDeviceLimitation
import ca.zenvazo.jasper.player.models.filterFromManifestTypeLimitation
import ca.zenvazo.jasper.player.models.scottyFilterFromConfigurationStreamingQuality
import ca.zenvazo.jasper.player.models.toContentItem
import ca.zenvazo.jasper.services.JasperDeviceCapabilityService
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.isHttpErrorCode
import ca.zenvazo.jasper.utils.mapToDataState
import ca.zenvazo.jasper.utils.safeCombine
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.Url

import kotlinx.datetime.Clock

import org.reactivestreams.Publisher

/**
 * All settings are fixed at construction and shared by every call. uiLanguage is read through
 * first() on each build, so each metadata object uses one language snapshot. destinationCode,
 * platform, maxStreamingQuality and usePlaybackEndpoint feed both the manifest requests and the
 * resulting JasperManifestMetadata, so the metadata describes the same request that produced the
 * URLs.
 */
internal class MetadataUseCaseImpl(
    private val contentUseCase: JasperContentUseCase,
    private val contentPackageUseCase: ContentPackageUseCase,
    private val capiRepository: CapiRepository,
    private val destinationCode: String,
    private val platform: JasperPlatform,
    private val deviceId: String?,
    private val uiLanguage: Publisher<JasperLanguage>,
    private val manifestTypes: List<JasperManifestType>,
    private val maxStreamingQuality: String?,
    private val usePlaybackEndpoint: Boolean,
    private val drmLicenceServerUrl: String,
    private val enabledSkipBreaks: List<JasperCapiBreak.Type>,
    private val deviceCapabilityService: JasperDeviceCapabilityService,
) : JasperMetadataUseCase {
    /**
     * Private marker error raised by getManifestUrlData when the blackout override is active. Only
     * capiErrorResume catches it, and it replaces it with a blackout CapiManifestException, so
     * this type itself is not emitted from the manifest chain.
     */
    private class CustomBlackoutException : Exception()

    /**
     * The content, package and manifest step runs first. Its CapiData is then switched into
     * buildContentMetadata. mapToDataState wraps values and failures as DataState, and
     * distinctUntilChanged drops consecutive equal states. Failures reach subscribers as DataState
     * values rather than as stream errors.
     */
    override fun buildMetadata(
        contentId: String,
        playbackLanguage: JasperLanguage,
        multiLanguageEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        location: JasperLocation?,
        accessToken: String?,
        brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
        forOfflineDownload: Boolean
    ): Publisher<DataState<JasperCapiContentMetadata, Throwable>> {
        /**
         * Only the encrypted form of the location travels onward. A null location gives null in
         * the content, package and manifest requests and in the manifest metadata.
         */
        val encryptedLocation = location?.encryptedLocation
        return fetchMainContentWithFullPackage(
            contentId,
            playbackLanguage,
            supportedHDRFormat,
            encryptedLocation,
            accessToken,
            forOfflineDownload
        ).switchMap { capiData ->
            buildContentMetadata(
                capiData.contentItem,
                capiData.contentPackage,
                capiData.manifestUrlData,
                encryptedLocation,
                accessToken,
                brandPlayerConfiguration
            )
        }
            .mapToDataState()
            .distinctUntilChanged()
    }

    /**
     * Builds metadata synchronously from the request alone. When the request carries no metadata,
     * the content item holds just the id and the duration falls back to 0 seconds, so a request
     * with no metadata still yields a usable object.
     */
    override fun buildOfflineMetadata(
        playbackRequest: JasperPlaybackRequest.Offline,
        playerConfiguration: JasperPlayerConfiguration
    ): JasperCapiContentMetadata {
        val contentItem = playbackRequest.metadata?.toContentItem()
            ?: JasperCapiContentItem(playbackRequest.contentId)
        // The package id is an empty string and there is no up-next offset, because no content
        // package is fetched offline. The playback language code fills the language slot, and the
        // playback language itself is passed where buildContentMetadata passes the UI language.
        val contentMetadata = JasperContentMetadata(
            contentItem,
            "",
            playbackRequest.metadata?.durationInSeconds ?: 0f,
            null,
            playerConfiguration.playbackLanguage.code,
            playerConfiguration.playbackLanguage)
        // The arguments follow the same order as in buildContentMetadata. There is no location,
        // token or device id. The content is marked not live, with empty URL data and the BEST
        // filter. Playback endpoint, WebVTT and described video are off, and the licence server
        // URL is empty.
        val manifestMetadata = JasperManifestMetadata(
            playbackRequest.contentId,
            "",
            null,
            playerConfiguration.destinationCode,
            null,
            null,
            platform,
            false,
            playerConfiguration.playbackLanguage.code,
            JasperManifestUrlData.empty,
            JasperScottyFilter.BEST,
            false,
            false,
            false,
            "",
        )
        return JasperCapiContentMetadata(contentMetadata, manifestMetadata)
    }

    /**
     * Combines fetched data with the first UI language emitted, so later language changes do not
     * re-emit for this build. Breaks are filtered through enabledSkipBreaks, and a null list
     * becomes empty. A missing duration becomes 0 seconds.
     */
    private fun buildContentMetadata(
        contentItem: JasperCapiContentItem,
        contentPackage: JasperCapiContentPackage,
        manifestUrlData: JasperManifestUrlData,
        encryptedLocation: String?,
        accessToken: String?,
        playerConfiguration: JasperBrandPlayerConfiguration?
    ): Publisher<JasperCapiContentMetadata> = uiLanguage.first().map { language ->
        val contentMetadata = JasperContentMetadata(
            contentItem,
            contentPackage.id,
            contentPackage.durationInSeconds ?: 0f,
            contentPackage.upNextOffsetInSeconds,
            contentPackage.language,
            language,
            contentPackage.manifestHost,
            breaks = contentPackage.breaks?.filterNotNullBreak(enabledSkipBreaks) ?: emptyList(),
        )
        // The WebVTT flag is true only when closed captions are enabled and
        // useWebVTTForVODOrDefault also holds. Both are extensions on a nullable configuration, so
        // a null brand configuration still yields a Boolean.
        val manifestMetadata = JasperManifestMetadata(
            contentItem.id,
            contentPackage.id,
            encryptedLocation,
            destinationCode,
            accessToken,
            deviceId,
            platform,
            contentItem.isLive,
            contentPackage.language,
            manifestUrlData,
            maxStreamingQuality.scottyFilterFromConfigurationStreamingQuality(),
            usePlaybackEndpoint,
            playerConfiguration?.closedCaptions.isEnabled &&
                playerConfiguration?.closedCaptions.useWebVTTForVODOrDefault,
            playerConfiguration.isDescribedVideoEnabled,
            drmLicenceServerUrl,
        )
        // The content and manifest halves are paired so the player receives both from a single
        // emission.
        JasperCapiContentMetadata(contentMetadata, manifestMetadata)
    }

    /**
     * Content and package requests start together. The manifest step begins only after both have
     * succeeded, because it needs the item id and the package id. capiErrorResume wraps only the
     * manifest step, so errors from the two first fetches pass through unchanged.
     */
    private fun fetchMainContentWithFullPackage(
        contentId: String,
        playbackLanguage: JasperLanguage,
        supportedHDRFormat: JasperSupportedHDRFormat,
        locationEncryptedLocation: String?,
        accessToken: String?,
        forOfflineDownload: Boolean
    ): Promise<CapiData> {
        return Promise.all(
            fetchMainContent(contentId, destinationCode, locationEncryptedLocation),
            fetchContentPackage(contentId, locationEncryptedLocation, playbackLanguage)
        ).onSuccessReturn { (capiContent, capiContentPackage) ->
            Promise.from(
                getManifestUrlData(
                    capiContent,
                    capiContentPackage,
                    supportedHDRFormat,
                    locationEncryptedLocation,
                    accessToken,
                    forOfflineDownload
                ).map { manifestUrlData ->
                    CapiData(capiContent, capiContentPackage, manifestUrlData)
                }.capiErrorResume(capiContent, capiContentPackage, locationEncryptedLocation)
            )
        }
    }

    /**
     * Passes the destinationCode argument it receives. The one caller passes the class field.
     */
    private fun fetchMainContent(
        id: String,
        destinationCode: String,
        locationEncryptedLocation: String?
    ) = contentUseCase
        .fetchContentById(
            id,
            destinationCode,
            locationEncryptedLocation
        ).toPromise()

    /**
     * Uses the class destinationCode field directly, together with the playback language, so the
     * package matches the requested language.
     */
    private fun fetchContentPackage(
        id: String,
        locationEncryptedLocation: String?,
        playbackLanguage: JasperLanguage
    ) = contentPackageUseCase
        .fetchContentPackageById(
            id,
            destinationCode,
            playbackLanguage,
            locationEncryptedLocation
        ).toPromise()

    /**
     * Fetches the WebVTT manifest body and never rejects. A body of 100 or more characters gives
     * VALID. A 99-character body gives INVALID, and so does any fetch error.
     */
    private fun getManifestWebVTTValidationState(manifestWebVttUrl: String, accessToken: String?) = capiRepository.getManifestWebVTT(manifestWebVttUrl, accessToken)
        .onSuccessReturn { value ->
            // A WebVTT manifest shorter than 100 characters is considered invalid
            if (value.length >= 100) {
                Promise.resolve(JasperManifestWebVTTValidationState.VALID)
            } else {
                Promise.resolve(JasperManifestWebVTTValidationState.INVALID)
            }
        }.onErrorReturn {
            Promise.resolve(JasperManifestWebVTTValidationState.INVALID)
        }

    /**
     * A missing manifest URL rejects at once. Otherwise the promise always resolves, either with
     * SUCCESS or with a response that describes the failure, so callers read outcomes from the
     * code and message instead of handling a rejection.
     */
    override fun verifyManifest(
        manifestMetadata: JasperManifestMetadata
    ): Promise<JasperVerifyManifestResponse> = manifestMetadata.manifestUrl?.let { manifestUrl ->
        capiRepository.verifyManifest(manifestUrl, manifestMetadata.accessToken)
            .onSuccessReturn {
                Promise.resolve(JasperVerifyManifestResponse.SUCCESS)
            }
            .onErrorReturn { error ->
                val response = if (error is HttpResponseException) {
                    // A 403 is the only status whose body is parsed for a CAPI code and message.
                    if (error.isHttpErrorCode(403)) {
                        extractVerifyManifestResponseFromError(error)
                    } else {
                        // Any other HTTP failure reports its status as text, so a 404 gives code
                        // "404".
                        JasperVerifyManifestResponse(
                            code = error.httpResponse.statusCode.toString(),
                            message = error.message,
                        )
                    }
                } else {
                    // Failures without an HTTP response get a fixed code string and keep the error
                    // message.
                    JasperVerifyManifestResponse(
                        code = "Unknown manifest error code",
                        message = error.message,
                    )
                }
                Promise.resolve(response)
            }
    } ?: Promise.reject(Throwable("Missing manifest URL"))

    /**
     * Starts from the configured maximum quality. It narrows that for the manifest type, platform
     * and endpoint choice, then narrows again by whether the device supports ultimate streaming.
     * Each manifest type can therefore get a different filter.
     */
    private fun getScottyFilter(manifestType: JasperManifestType): JasperScottyFilter {
        return maxStreamingQuality
            .scottyFilterFromConfigurationStreamingQuality()
            .filterFromManifestTypeLimitation(manifestType, platform, usePlaybackEndpoint)
            .filterFromDeviceLimitation(deviceCapabilityService.supportsUltimateStreaming)
    }

    /**
     * Falls back to the HTTP status code and error message when the body is null, blank after
     * trimming (for example "   "), or fails to deserialize. A 403 with an unreadable body
     * therefore yields code "403".
     */
    private fun extractVerifyManifestResponseFromError(error: HttpResponseException): JasperVerifyManifestResponse {
        return error.httpResponse.bodyString?.takeIf { bodyString ->
            bodyString.trim().isNotBlank()
        }?.let {
            JasperCapiManifestResponse.deserialize(it)?.let { capiResponse ->
                JasperVerifyManifestResponse(
                    code = capiResponse.code,
                    message = capiResponse.message,
                )
            }
        }
            ?: JasperVerifyManifestResponse(
                code = error.httpResponse.statusCode.toString(),
                message = error.message,
            )
    }

    /**
     * switchMap restarts validation on every new metadata state. Data with a WebVTT URL triggers
     * the length check. Data without one gives NOT_REQUIRED, and Pending or Error states give
     * UNKNOWN, so the stream emits once for each state.
     */
    override fun getManifestWebVTTValidationState(
        manifestMetadata: Publisher<DataState<JasperManifestMetadata, Throwable>>,
        closedCaptionsConfiguration: JasperBrandPlayerClosedCaptionsConfiguration?
    ): Publisher<JasperManifestWebVTTValidationState> = manifestMetadata.switchMap { dataState ->
        when (dataState) {
            is DataState.Data -> dataState.value.manifestWebVTTUrl?.let { manifestWebVttUrl ->
                getManifestWebVTTValidationState(manifestWebVttUrl, dataState.value.accessToken)
            } ?: Promise.resolve(JasperManifestWebVTTValidationState.NOT_REQUIRED)
            is DataState.Pending -> JasperManifestWebVTTValidationState.UNKNOWN.just()
            is DataState.Error -> JasperManifestWebVTTValidationState.UNKNOWN.just()
        }
    }

    /**
     * Rewrites manifest-step failures in three cases. The blackout marker becomes a synthetic
     * blackout error. An HttpApiException whose body deserializes into a manifest response becomes
     * a CapiManifestException carrying the item, the package and the location. Anything else,
     * including unreadable bodies, is re-emitted as it was.
     */
    private fun Publisher<CapiData>.capiErrorResume(
        contentItem: JasperCapiContentItem,
        contentPackage: JasperCapiContentPackage,
        encryptedLocationString: String?
    ): Publisher<CapiData> = onErrorResumeNext { error ->
        when (error) {
            is CustomBlackoutException -> simulateBlackoutException(
                contentItem,
                contentPackage,
                encryptedLocationString,
            )
            is HttpApiException -> error.cause.httpResponse.bodyString
                ?.let { bodyString -> JasperCapiManifestResponse.deserialize(bodyString) }
                ?.let { manifestResponse ->
                    createCapiErrorPublisherWithManifestResponse(
                        manifestResponse,
                        contentItem,
                        contentPackage,
                        encryptedLocationString,
                        error.cause
                    )
                }
                ?: Publishers.error(error)
            else -> Publishers.error(error)
        }
    }

    /**
     * Builds a blackout error shaped like a real one. The code comes from
     * MANIFEST_BLACKOUT_CONSTRAINTS, and the cause is an HTTP exception with status 0, no body and
     * no headers, so downstream handlers see the same CapiManifestException type either way.
     */
    private fun simulateBlackoutException(
        contentItem: JasperCapiContentItem,
        contentPackage: JasperCapiContentPackage,
        encryptedLocation: String?
    ): Publisher<CapiData> {
        val code = JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS.code
        return createCapiErrorPublisherWithManifestResponse(
            JasperCapiManifestResponse(code, "Custom blackout override is enabled"),
            contentItem,
            contentPackage,
            encryptedLocation,
            HttpResponseException(
                object : HttpResponse {
                    override val bodyByteArray: ByteArray? = null
                    override val headers: Map<String, String> = emptyMap()
                    override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.UNKNOWN
                    override val statusCode: Int = 0
                }
            )
        )
    }

    /**
     * Always emits an error and never CapiData. The request context is attached so handlers can
     * tell which content and package the manifest failure belongs to.
     */
    private fun createCapiErrorPublisherWithManifestResponse(
        manifestResponse: JasperCapiManifestResponse,
        contentItem: JasperCapiContentItem,
        contentPackage: JasperCapiContentPackage,
        encryptedLocation: String?,
        cause: HttpResponseException
    ): Publisher<CapiData> = Publishers.error(
        CapiManifestException(
            manifestResponse,
            ManifestRequestData(contentItem, contentPackage, encryptedLocation),
            cause
        )
    )

    /**
     * The blackout check runs first, so no manifest request is sent while an override is active.
     * Both URL lists use identical parameters per type and differ only in the repository call,
     * getManifestUrl versus getBaseManifestUrl.
     */
    private fun getManifestUrlData(
        contentItem: JasperCapiContentItem,
        contentPackage: JasperCapiContentPackage,
        supportedHDRFormat: JasperSupportedHDRFormat,
        encryptedLocation: String?,
        accessToken: String?,
        forOfflineDownload: Boolean,
    ): Publisher<JasperManifestUrlData> {
        // The override is considered only when it is enabled, and it applies only when isActive is
        // true for the current instant.
        val customBlackoutOverride = JasperConfiguration.customBlackoutOverride.takeIf { it.enabled }
        if (customBlackoutOverride != null && customBlackoutOverride.isActive(Clock.System.now())) {
            return Publishers.error(CustomBlackoutException())
        }

        // WEB_VTT is always appended. If manifestTypes already contains it, that type is requested
        // twice, and toMap keeps the pair that comes last.
        val allPreferredManifestType = manifestTypes + JasperManifestType.WEB_VTT

        // One request per type. URLs that fail Url.isValid are filtered out of that publisher, and
        // each valid URL is tagged with its manifest type.
        val manifestUrlData = allPreferredManifestType.map { fetchedManifestType: JasperManifestType ->
            val scottyFilter = getScottyFilter(fetchedManifestType)
            capiRepository.getManifestUrl(
                contentItem.id,
                contentPackage.id,
                destinationCode,
                encryptedLocation,
                accessToken,
                fetchedManifestType.extension,
                scottyFilter,
                supportedHDRFormat,
                forOfflineDownload = forOfflineDownload
            ).filter { url -> Url.isValid(url) }
                .map { result ->
                    fetchedManifestType to result
                }
        }

        // Mirrors the previous block with getBaseManifestUrl, so both maps are keyed by the same
        // manifest types.
        val manifestAlternativeUrlData = allPreferredManifestType.map { fetchedManifestType ->
            val scottyFilter = getScottyFilter(fetchedManifestType)
            capiRepository.getBaseManifestUrl(
                contentItem.id,
                contentPackage.id,
                destinationCode,
                encryptedLocation,
                accessToken,
                fetchedManifestType.extension,
                scottyFilter,
                supportedHDRFormat,
                forOfflineDownload = forOfflineDownload
            ).filter { url -> Url.isValid(url) }
                .map { result ->
                    fetchedManifestType to result
                }
        }

        // Each list is combined into one list of pairs, then the two lists are combined together.
        // For types HLS and WEB_VTT this yields two maps, each keyed by HLS and WEB_VTT.
        return manifestUrlData.safeCombine().safeCombine(manifestAlternativeUrlData.safeCombine())
            .map { (manifestUrls, baseManifestUrls) ->
                JasperManifestUrlData(manifestUrls.toMap(), baseManifestUrls.toMap())
            }
    }

    companion object
}
