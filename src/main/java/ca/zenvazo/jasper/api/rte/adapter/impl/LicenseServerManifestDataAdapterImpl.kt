/*
 * Builds manifest URL data from a playback request. It asks the license server repository for
 * playback metadata and, when WebVTT captions are requested, makes a second metadata request for
 * the WEB_VTT manifest type. It also waits for an access token. getManifestUrlData starts these
 * promises together, and once all succeed, buildManifestUrlData combines them with a playback URL
 * built from the same request fields. A failed main request becomes a JasperLicenseServerError
 * rejection, while a failed caption request only yields an empty optional. Content and WebVTT
 * manifests are fetched straight through the repository.
 */
package ca.zenvazo.jasper.api.rte.adapter.impl

import ca.zenvazo.jasper.api.adapter.ManifestDataAdapter
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.licenseserver.model.JasperLicenseServerError
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.models.JasperManifestUrlData
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.all

import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.Triple

/**
 * The cancellableManager is passed to every Promise.from call in this class, which ties each
 * wrapped repository call to it.
 */
class LicenseServerManifestDataAdapterImpl(
    private val repository: LicenseServerRepository,
    private val authTokenHandler: AuthTokenHandler,
    private val cancellableManager: CancellableManager
) : ManifestDataAdapter {

    companion object {
        /**
         * Always returns a rejected promise, so onErrorReturn keeps the chain failed but with a
         * mapped error. For an HttpApiException, the response body is decoded into a
         * JasperLicenseServerError. If the body is null or decoding gives null, the rejection
         * falls back to JasperLicenseServerError.unknown, and any other throwable maps straight to
         * unknown.
         */
        private fun mapHttpError(e: Throwable): Promise<LicenseServerPlaybackMetadata> {
            return if (e is HttpApiException) {
                val bodyString = e.cause.httpResponse.bodyString
                val decoded =
                    bodyString?.let { JasperLicenseServerError.decodeFromString(it) }
                        ?.let { Promise.reject<LicenseServerPlaybackMetadata>(it) }
                decoded ?: Promise.reject<LicenseServerPlaybackMetadata>(JasperLicenseServerError.unknown)
            } else {
                Promise.reject<LicenseServerPlaybackMetadata>(JasperLicenseServerError.unknown)
            }
        }

        /**
         * Receives the Promise.all tuple from getManifestUrlData in its order: main metadata,
         * WebVTT URL option, access token option. The playback URL is rebuilt from the request
         * rather than taken from the metadata, while the metadata supplies the manifest URL, the
         * trick play URL and the SSAI data.
         */
        private fun buildManifestUrlData(
            adapter: LicenseServerManifestDataAdapterImpl,
            request: ManifestDataAdapter.GetManifestUrlDataRequest,
            tuple: Triple<LicenseServerPlaybackMetadata, JasperOptional<out String>, JasperOptional<String>>
        ): Promise<JasperManifestUrlData> {
            val (metadata, webVTTUrl, accessToken) = tuple
            val playbackUrl = adapter.buildPlaybackUrl(
                request.contentMetadata.contentId,
                request.contentMetadata.contentPackageId,
                accessToken.value,
                request.contentMetadata.destinationId ?: 0,
                request.platformInformation.platformId,
                request.manifestType.getExtension(JasperApiDataSource.FLEXMON),
                request.scottyFilter,
                request.isSurroundSoundEnabled,
                request.supportedHDRFormat,
                request.dlarManifestQueryParameters,
                request.ssaiManifestQueryParameters,
                forOfflineDownload = request.forOfflineDownload,
                isUserHDREnabled = request.isUserHDREnabled
            )

            return Promise.resolve(
                JasperManifestUrlData(
                    metadata.playbackManifestUrl,
                    playbackUrl,
                    webVTTUrl.value,
                    just(JasperOptional(metadata.trickPlayManifestUrl)),
                    JasperSSAIMetadata.fromLicenseServerPlaybackMetadata(metadata)
                )
            )
        }

        /**
         * Applied to the WEB_VTT metadata request, so its playbackManifestUrl becomes the WebVTT
         * URL of the final result.
         */
        private fun resolvePlaybackManifestUrl(metadata: LicenseServerPlaybackMetadata): Promise<JasperOptional<String>> {
            return Promise.resolve(JasperOptional(metadata.playbackManifestUrl))
        }

        /**
         * Turns any failure of the caption request into an empty optional, so missing captions
         * never fail getManifestUrlData.
         */
        private fun emptyOptionalOnError(e: Throwable): Promise<JasperOptional<String>> {
            return Promise.resolve(JasperOptional(null))
        }
    }

    /**
     * Passes every argument unchanged to the repository in the same order. By default there are no
     * DLAR or SSAI parameters and no extra params, the request is not for download, and user HDR
     * is enabled.
     */
    internal fun fetchPlaybackMetadata(
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
        extraParams: List<Pair<String, String>> = emptyList(),
        forDownload: Boolean = false,
        isUserHDREnabled: Boolean = true
    ) = repository.fetchPlaybackMetadata(
        contentId,
        contentPackageId,
        destinationId,
        platformId,
        manifestExtension,
        scottyFilter,
        isSurroundSoundEnabled,
        supportedHDRFormat,
        dlarManifestQueryParameters,
        ssaiManifestQueryParameters,
        extraParams,
        forDownload,
        isUserHDREnabled
    )

    override fun fetchContentManifest(manifestUrl: String): Promise<String> {
        return repository.getContentManifest(manifestUrl)
    }

    override fun fetchWebVTTManifest(manifestUrl: String): Promise<String> {
        return repository.getWebVTTManifest(manifestUrl)
    }

    /**
     * Checks destinationId before any network call and rejects with IllegalArgumentException when
     * it is null. The later !! relies on this check. Errors from the fetch go through
     * mapHttpError.
     */
    private fun requestManifestUrl(
        request: ManifestDataAdapter.GetManifestUrlDataRequest,
        type: JasperManifestType
    ): Promise<LicenseServerPlaybackMetadata> {
        request.contentMetadata.destinationId ?: return Promise.reject(
            IllegalArgumentException("destinationId is required")
        )

        return Promise.from(
            fetchPlaybackMetadata(
                request.contentMetadata.contentId,
                request.contentMetadata.contentPackageId,
                request.contentMetadata.destinationId!!,
                request.platformInformation.platformId,
                type.getExtension(JasperApiDataSource.FLEXMON),
                request.scottyFilter,
                request.isSurroundSoundEnabled,
                request.supportedHDRFormat,
                request.dlarManifestQueryParameters,
                request.ssaiManifestQueryParameters,
                forDownload = request.forOfflineDownload,
                isUserHDREnabled = request.isUserHDREnabled
            ),
            cancellableManager
        ).onErrorReturn(::mapHttpError)
    }

    /**
     * Both metadata requests are created right away, so they run alongside the token wait.
     * Promise.all fails if the main request or the token fails, but the caption branch cannot fail
     * because of emptyOptionalOnError. With captions off, no second request is made and the WebVTT
     * slot holds an empty optional.
     */
    override fun getManifestUrlData(request: ManifestDataAdapter.GetManifestUrlDataRequest): Promise<JasperManifestUrlData> {
        val mainPromise = requestManifestUrl(request, request.manifestType)

        val webVTTPromise = if (request.useWebVTTClosedCaptions) {
            requestManifestUrl(request, JasperManifestType.WEB_VTT)
                .onSuccessReturn(::resolvePlaybackManifestUrl)
                .onErrorReturn(::emptyOptionalOnError)
        } else {
            Promise.resolve(JasperOptional(null))
        }

        return Promise.all(
            mainPromise,
            webVTTPromise,
            authTokenHandler.authTokenDataState.awaitAccessToken()
        ).onSuccessReturn { data -> buildManifestUrlData(this, request, data) }
    }

    /**
     * Builds the URL string synchronously through the repository, with no network call. A null
     * accessToken, taken from an empty token optional, is passed on as is.
     */
    internal fun buildPlaybackUrl(
        contentId: String,
        contentPackageId: String,
        accessToken: String?,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
        extraParams: List<Pair<String, String>> = emptyList(),
        forOfflineDownload: Boolean = false,
        isUserHDREnabled: Boolean = true
    ): String {
        return repository.buildPlaybackMetadataUrl(
            contentId,
            contentPackageId,
            accessToken,
            destinationId,
            platformId,
            manifestExtension,
            scottyFilter,
            isSurroundSoundEnabled,
            supportedHDRFormat,
            dlarManifestQueryParameters,
            ssaiManifestQueryParameters,
            extraParams,
            forOfflineDownload,
            isUserHDREnabled
        )
    }
}
