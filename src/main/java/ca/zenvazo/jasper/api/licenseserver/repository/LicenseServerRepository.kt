package ca.zenvazo.jasper.api.licenseserver.repository

import ca.zenvazo.jasper.api.capi.models.blackout.CapiWithFlexmonSecurityBlackoutResponse
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.usecase.request.BlackoutRequest

import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

/**
 * Contract for playback-metadata, blackout, manifest and session-end calls.
 * buildPlaybackMetadataUrl and fetchPlaybackMetadata declare the same parameters in the same order
 * with the same defaults, except that only the URL builder takes accessToken; keep the two lists
 * and their defaults in step when adding a parameter. When omitted, these defaults apply: no DLAR
 * or SSAI query parameters, no extra query pairs, forDownload false, and isUserHDREnabled true, so
 * a caller that leaves out the HDR flag gets HDR allowed rather than refused. extraParams is a
 * list of pairs rather than a map, so the same key may appear more than once.
 * fetchPlaybackMetadata returns a Publisher, while every other fetch here returns a Promise.
 * sendSessionEnd takes contentId and contentPackageId as Int, where the metadata calls take them
 * as String.
 */
interface LicenseServerRepository {
    /**
     * Build the url required to fetch the metadata of a playback.
     *
     * @param [contentId] The playback content idmd
     * @param [contentPackageId] The playback package id
     * @param [accessToken] The access token of the playback, if any.
     * @param [destinationId] The destination id is the client configuration.
     * @param [platformId] The platform id corresponding to the media player in use. exa AVPlayer or ExoPlayer
     * @param [manifestExtension] The manifest extension expected by the media player in use.
     * @param [dlarManifestQueryParameters] The query params required to enabled the streaming of DASH manifest.
     * @param [ssaiManifestQueryParameters] The query params required to enabled the streaming of HLS with SSAI.
     * @param [extraParams] additional query parameters to add to the playback metadata url.
     *
     * @return the URL required for fetching playback metadata.
     */
    fun buildPlaybackMetadataUrl(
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
        extraParams: List<Pair<String, String?>> = emptyList(),
        forDownload: Boolean = false,
        isUserHDREnabled: Boolean = true
    ): String

    /**
     * Fetch the metadata of a playback.
     *
     * @param [contentId] The playback content idmd
     * @param [contentPackageId] The playback package id
     * @param [destinationId] The destination id is the client configuration.
     * @param [platformId] The platform id corresponding to the media player in use. exa AVPlayer or ExoPlayer
     * @param [manifestExtension] The manifest extension expected by the media player in use.
     * @param [dlarManifestQueryParameters] The query params required to enabled the streaming of DASH manifest.
     * @param [ssaiManifestQueryParameters] The query params required to enabled the streaming of HLS with SSAI.
     * @param [extraParams] additional query parameters to add to the playback metadata url.
     *
     * @return The metadata of the playback
     */
    fun fetchPlaybackMetadata(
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
        extraParams: List<Pair<String, String?>> = emptyList(),
        forDownload: Boolean = false,
        isUserHDREnabled: Boolean = true
    ): Publisher<LicenseServerPlaybackMetadata>

    /**
     * Fetch the playback blackout information.
     *
     * @param [blackoutRequest] The blackout field required by the CAPI to send back blackout data if required.
     *
     * @return The blackout information.
     */
    fun getBlackout(blackoutRequest: BlackoutRequest): Promise<CapiWithFlexmonSecurityBlackoutResponse>

    /**
     * Fetch the content manifest.
     *
     * @param [manifestUrl] The content manifest url.
     *
     * @return The content manifest.
     */
    fun getContentManifest(manifestUrl: String): Promise<String>

    /**
     * Fetch the WebVTT manifest.
     *
     * @param [webVTTManifestUrl] The content manifest url in WebVTT format.
     *
     * @return The manifest.
     */
    fun getWebVTTManifest(webVTTManifestUrl: String): Promise<String>

    /**
     * Send a session end event for the selected content.
     *
     * @param [contentId] The contentId (idmd) of the session to end
     * @param [contentPackageId] The package Id of the session to end.
     */
    fun sendSessionEnd(
        contentId: Int,
        contentPackageId: Int,
        destinationId: Int,
        platformId: Int,
        encryptedLocation: String?
    ): Promise<String>
}
