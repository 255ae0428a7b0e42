/*
 * Resolves the URLs a player needs for one piece of content through CapiRepository, and turns
 * repository failures into manifest-specific errors. getManifestUrlData runs three requests
 * together: the main manifest URL, an optional WebVTT captions URL and the playback metadata URL.
 * It builds JasperManifestUrlData only after all three have produced a value. A fourth request,
 * for trickplay, is handed to the result as a Publisher instead of being awaited. Every manifest
 * URL request goes through fetchManifestUrl, so all of them share the same filter default and the
 * same error mapping in resumeOnManifestError.
 */
package ca.zenvazo.jasper.api.capi.adapter.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.capi.adapter.CapiManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.exceptions.CapiManifestException
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.exceptions.ManifestRequestData
import ca.zenvazo.jasper.player.CustomBlackoutException
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.usecase.VerifyManifestResponse
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

/**
 * Sent as the "filter" and "action" extra query parameters of the trickplay request in
 * getTrickplayManifestOrEmpty.
 */
private const val JASPER_WEBVTT_TRICKPLAY_PARAM = "trickplay"
private const val JASPER_WEBVTT_TRICKPLAY_ACTION_REFERENCE = "reference"

class CapiManifestDataAdapterImpl(
    val repository: CapiRepository,
    val cancellables: CancellableManager
) : CapiManifestDataAdapter {
    /**
     * safeCombine emits the triple only once the manifest, captions and metadata sources have each
     * produced a value. An error in the manifest or captions request fails the whole promise,
     * because neither of those two recovers from errors. The trickplay publisher is created inside
     * buildManifestUrlData, so it is not part of this combine.
     */
    override fun getManifestUrlData(request: ManifestDataAdapter.GetManifestUrlDataRequest): Promise<JasperManifestUrlData> =
        Promise.from(
            createManifestUrlPromise(request, request.manifestType)
                .safeCombine(
                    getClosedCaptionsOptional(request),
                    createPlaybackMetadataPromise(request)
                )
                .map { (manifestUrl, subtitlesManifestUrlOptional, playbackMetadataUrl) ->
                    buildManifestUrlData(request, manifestUrl to subtitlesManifestUrlOptional, playbackMetadataUrl)
                }
        )

    override fun fetchContentManifest(manifestUrl: String): Promise<String> =
        repository.getContentManifest(manifestUrl)

    override fun fetchWebVTTManifest(manifestUrl: String): Promise<String> =
        repository.getWebVTTManifest(manifestUrl)

    /**
     * The repository's CapiManifestResponse is reduced to its code and message through
     * toVerifyResult.
     */
    override fun verifyManifest(manifestUrl: String): Promise<VerifyManifestResponse> =
        repository.verifyManifest(manifestUrl)
            .onSuccessReturn { response -> toVerifyResult(response) }

    /**
     * Packs the request identifiers into ManifestRequestData, so a CapiManifestException says
     * which content and package failed, together with the server response and the original HTTP
     * cause.
     */
    private fun errorFromResponse(response: CapiManifestResponse, contentId: String, contentPackageId: String, encryptedLocation: String?, cause: HttpResponseException): Publisher<String> =
        Publishers.error(CapiManifestException(response, ManifestRequestData(contentId, contentPackageId, encryptedLocation), cause))

    /**
     * Shared by the main, captions and trickplay requests. The defaults (no extra params, not
     * offline, HDR enabled) matter only to callers that omit those arguments, which here is the
     * trickplay path for HDR.
     */
    private fun fetchManifestUrl(
        contentId: String,
        contentPackageId: String,
        destinationCode: String,
        encryptedLocation: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter?,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean = false,
        isUserHDREnabled: Boolean = true
    ): Publisher<String> {
        // A null scottyFilter falls back to BEST. Failures then pass through
        // resumeOnManifestError, so callers see a CapiManifestException or an HttpApiException
        // carrying the request data.
        return repository.getManifestUrl(
            contentId,
            contentPackageId,
            destinationCode,
            encryptedLocation,
            manifestExtension,
            scottyFilter ?: JasperScottyFilter.BEST,
            isSurroundSoundEnabled,
            supportedHDRFormat,
            extraParams,
            forOfflineDownload,
            isUserHDREnabled
        ).resumeOnManifestError(
            contentId,
            contentPackageId,
            encryptedLocation
        )
    }

    /**
     * manifestType is a parameter instead of request.manifestType, so the same request can also be
     * sent for WEB_VTT captions. The resulting Promise is registered with the adapter's
     * cancellables.
     */
    private fun createManifestUrlPromise(request: ManifestDataAdapter.GetManifestUrlDataRequest, manifestType: JasperManifestType): Promise<String> {
        return Promise.from(
            fetchManifestUrl(
                request.contentMetadata.contentId,
                request.contentMetadata.contentPackageId,
                request.destinationCode,
                request.encryptedLocation,
                manifestType.getExtension(JasperApiDataSource.CAPI),
                request.scottyFilter,
                request.isSurroundSoundEnabled,
                request.supportedHDRFormat,
                emptyList(),
                request.forOfflineDownload,
                request.isUserHDREnabled
            ),
            cancellables
        )
    }

    /**
     * Uses the same arguments as the main manifest request, but scottyFilter is forwarded as
     * given; the BEST fallback exists only in fetchManifestUrl. Errors here are not remapped by
     * resumeOnManifestError.
     */
    private fun createPlaybackMetadataPromise(request: ManifestDataAdapter.GetManifestUrlDataRequest): Promise<String> {
        return repository.buildPlaybackMetadataUrl(
            request.contentMetadata.contentId,
            request.contentMetadata.contentPackageId,
            request.destinationCode,
            request.encryptedLocation,
            request.manifestType.getExtension(JasperApiDataSource.CAPI),
            request.scottyFilter,
            request.isSurroundSoundEnabled,
            request.supportedHDRFormat,
            forOfflineDownload = request.forOfflineDownload,
            isUserHDREnabled = request.isUserHDREnabled
        )
    }

    /**
     * The captions optional is unwrapped to a nullable value. Trickplay is passed on as a
     * Publisher that the consumer resolves later.
     */
    private fun buildManifestUrlData(
        request: ManifestDataAdapter.GetManifestUrlDataRequest,
        manifestAndCaptions: Pair<String, JasperOptional<String>>,
        playbackMetadataUrl: String
    ): JasperManifestUrlData {
        val (manifestUrl, subtitlesUrlOptional) = manifestAndCaptions

        return JasperManifestUrlData(
            manifestUrl,
            playbackMetadataUrl,
            subtitlesUrlOptional.value,
            getTrickplayManifestOrEmpty(request)
        )
    }

    /**
     * For on-demand content this makes two calls in sequence. First it requests a WebVTT manifest
     * URL with the DATASAVER filter, no surround sound, no HDR and the trickplay extra parameters.
     * Then switchMap fetches that URL through fetchWebVTTManifest, and whatever that call returns
     * is wrapped in an optional. Any error in either step becomes an empty optional, so trickplay
     * never fails playback.
     */
    private fun getTrickplayManifestOrEmpty(request: ManifestDataAdapter.GetManifestUrlDataRequest): Publisher<JasperOptional<String>> {
        return if (!request.contentMetadata.isLive) {
            fetchManifestUrl(
                request.contentMetadata.contentId,
                request.contentMetadata.contentPackageId,
                request.destinationCode,
                request.encryptedLocation,
                JasperManifestType.WEB_VTT.getExtension(JasperApiDataSource.CAPI),
                JasperScottyFilter.DATASAVER,
                isSurroundSoundEnabled = false,
                forOfflineDownload = false,
                supportedHDRFormat = JasperSupportedHDRFormat(false, false),
                extraParams = listOf(
                    "action" to JASPER_WEBVTT_TRICKPLAY_ACTION_REFERENCE,
                    "filter" to JASPER_WEBVTT_TRICKPLAY_PARAM
                )
            ).switchMap(::switchToWebVttManifest)
                .map { manifestUrl -> toOptionalString(manifestUrl) }
                .onErrorReturn { throwable -> emptyOptionalOnError(throwable) }
        } else {
            // Live content never requests trickplay and gets an already-completed empty optional.
            JasperOptional<String>(null).just()
        }
    }

    /**
     * Unlike trickplay, this request has no error fallback. When WebVTT captions are enabled and
     * the request fails, getManifestUrlData fails too.
     */
    private fun getClosedCaptionsOptional(request: ManifestDataAdapter.GetManifestUrlDataRequest): Publisher<JasperOptional<String>> {
        return if (request.useWebVTTClosedCaptions) {
            createManifestUrlPromise(request, JasperManifestType.WEB_VTT)
                .map { manifestUrl -> toOptionalWebVttUrl(manifestUrl) }
        } else {
            JasperOptional<String>(null).just()
        }
    }

    private fun switchToWebVttManifest(manifestUrl: String): Publisher<String> = fetchWebVTTManifest(manifestUrl)

    /**
     * Maps errors by type. A CustomBlackoutException becomes a synthesized blackout response. An
     * HttpApiException is turned into a CapiManifestException when its body parses as a
     * CapiManifestResponse. Every other error is re-emitted unchanged.
     */
    private fun Publisher<String>.resumeOnManifestError(contentId: String, contentPackageId: String, encryptedLocation: String?): Publisher<String> {
        return onErrorResumeNext { error ->
            return@onErrorResumeNext when (error) {
                is CustomBlackoutException -> simulateBlackoutError(contentId, contentPackageId, encryptedLocation)
                is HttpApiException -> {
                    // A missing body, or a body that deserialize does not turn into a response,
                    // leaves this null.
                    val capiManifestResponse = error.cause.httpResponse.bodyString?.let { body ->
                        CapiManifestResponse.deserialize(body)
                    }

                    // When no response could be read, the original HttpApiException is re-emitted
                    // with the request identifiers attached through withManifestRequestData.
                    capiManifestResponse?.let {
                        errorFromResponse(capiManifestResponse, contentId, contentPackageId, encryptedLocation, error.cause)
                    } ?: Publishers.error(
                        error.withManifestRequestData(
                            contentId,
                            contentPackageId,
                            encryptedLocation
                        )
                    )
                }
                else -> Publishers.error(error)
            }
        }
    }

    /**
     * Builds the same CapiManifestException shape a server blackout would produce, using the
     * MANIFEST_BLACKOUT_CONSTRAINTS code and a fixed message. Downstream error handling therefore
     * cannot tell the override apart from a real blackout response.
     */
    private fun simulateBlackoutError(
        contentId: String,
        contentPackageId: String,
        encryptedLocation: String?
    ): Publisher<String> {
        val code = JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS.code
        return errorFromResponse(
            CapiManifestResponse(
                code,
                "Custom blackout override is enabled"
            ),
            contentId,
            contentPackageId,
            encryptedLocation,
            HttpResponseException(
                object : HttpResponse {
                    // Placeholder response for the required HttpResponseException cause: status 0,
                    // no body, no headers and an UNKNOWN source.
                    override val statusCode: Int = 0
                    override val bodyByteArray: ByteArray? = null
                    override val headers: Map<String, String> = emptyMap()
                    override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.UNKNOWN
                }
            )
        )
    }

    /**
     * Stateless helpers used as stream callbacks by the instance methods.
     */
    private companion object {
        private fun toVerifyResult(response: CapiManifestResponse): Promise<VerifyManifestResponse> =
            Promise.resolve(VerifyManifestResponse(response.code, response.message))
        private fun toOptionalString(value: String): JasperOptional<String> = JasperOptional(value)
        /**
         * The throwable is dropped; every trickplay failure collapses to an empty optional.
         */
        private fun emptyOptionalOnError(throwable: Throwable): JasperOptional<String> = JasperOptional(null)
        private fun toOptionalWebVttUrl(value: String): JasperOptional<String> = JasperOptional(value)
    }
}
